/*
 * Describes a font by family, name and style, together with its ascent. The Typeface is not known
 * at construction and stays null until setTypeface attaches one; it is the only field that can
 * change.
 */
package lottie;

import android.graphics.Typeface;

public class Font {

  private final String family;
  private final String name;
  private final String style;

  private Typeface typeface;
  private final float ascent;

  public Font(String family, String name, String style, float ascent) {
    this.family = family;
    this.name = name;
    this.style = style;
    this.ascent = ascent;
  }

  public String getFamily() {
    return family;
  }

  public String getStyle() {
    return style;
  }

  public String getName() {
    return name;
  }

  public Typeface getTypeface() {
    return typeface;
  }

  public void setTypeface(Typeface typeface) {
    this.typeface = typeface;
  }
}
