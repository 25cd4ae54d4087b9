/*
 * Stores one glyph's shape list and metrics, identified by its character, font family and style.
 */
package lottie;

import java.util.List;

public class FontCharacter {
    private final double width;
    private final String style;
    private final List shapes;
    private final String fontFamily;
    private final double size;
    private final char character;

    public FontCharacter(List shapes, char character, double width, double size, String style, String fontFamily) {
        this.shapes = shapes;
        this.character = character;
        this.width = width;
        this.size = size;
        this.style = style;
        this.fontFamily = fontFamily;
    }

    /**
     * Lets callers compute a glyph's key without an instance; for example, 'a' (97) gives (3007 +
     * family hash) * 31 + style hash. A null family or style throws NullPointerException.
     */
    public static int hash(char character, String fontFamily, String style) {
        return (((31 * character) + fontFamily.hashCode()) * 31) + style.hashCode();
    }

    public List getShapes() {
        return this.shapes;
    }

    public double getSize() {
        return this.size;
    }

    @Override
    public int hashCode() {
        // Uses the same formula as hash, so an instance and a key built from its three values
        // always agree.
        return hash(this.character, this.fontFamily, this.style);
    }
}
