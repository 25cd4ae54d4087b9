/*
 * Resolves Lottie Font descriptions to Android Typefaces, with a cache at two levels. getTypeface
 * first checks a cache keyed by family and style name. On a miss, loadTypeface returns a cached
 * per-family typeface, the font's own typeface, or one read from fonts/ plus family plus
 * extension, and applyStyle then derives the bold or italic variant before the result is stored.
 * The AssetManager comes from the callback's View context; when the callback is not a View, a
 * warning is logged and assets stays null.
 */
package manager;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import lottie.Font;

import utils.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class LottieFontManager {

    private final Map styledTypefaces = new HashMap<>();
    private final Map assetTypefaces = new HashMap<>();
    private final AssetManager assets;
    /**
     * Appended to the family name to form the asset path, so a change affects only families that
     * are not yet cached.
     */
    private String fileExtension = ".ttf";

    public LottieFontManager(Drawable.Callback callback, com.airbnb.lottie.b_2 lottieClient) {
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
        } else {
            assets = ((View) callback).getContext().getAssets();
        }
    }

    public void setLottieClient(com.airbnb.lottie.b_2 lottieClient) {}

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    private Typeface loadTypeface(Font font) {
        String family = font.getFamily();
        // A family cache hit wins even over a typeface that the Font itself carries.
        Typeface typeface = (Typeface) assetTypefaces.get(family);
        if (typeface != null) {
            return typeface;
        }

        font.getName();
        font.getStyle();
        // A font-supplied typeface is returned without being stored in the family cache.
        Typeface assetTypeface = font.getTypeface();
        if (assetTypeface != null) {
            return assetTypeface;
        }

        assetTypeface = Typeface.createFromAsset(assets, "fonts/" + family + fileExtension);
        assetTypefaces.put(family, assetTypeface);
        return assetTypeface;
    }

    private Typeface applyStyle(Typeface typeface, String style) {
        // Example: the style "Bold Italic" contains both words and gives BOLD_ITALIC, while
        // "Regular" contains neither and gives NORMAL.
        boolean italic = style.contains("Italic");
        boolean bold = style.contains("Bold");
        int styleInt = Typeface.NORMAL;
        if (italic && bold) {
            styleInt = Typeface.BOLD_ITALIC;
        } else if (italic) {
            styleInt = Typeface.ITALIC;
        } else if (bold) {
            styleInt = Typeface.BOLD;
        }

        // The typeface is reused when it already has the wanted style, which avoids creating a new
        // object.
        if (typeface.getStyle() == styleInt) {
            return typeface;
        }

        return Typeface.create(typeface, styleInt);
    }

    public Typeface getTypeface(Font font) {
        // A new key of family plus style name for every lookup, so a stored key never changes.
        Object key = Arrays.asList(font.getFamily(), font.getStyle());
        Typeface typeface = (Typeface) styledTypefaces.get(key);

        if (typeface != null) {
            return typeface;
        }

        Typeface loadedTypeface = loadTypeface(font);
        // The font's style field supplies the style name here.
        loadedTypeface = applyStyle(loadedTypeface, font.getStyle());
        styledTypefaces.put(key, loadedTypeface);
        return loadedTypeface;
    }

}
