package s;

import android.annotation.SuppressLint;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.camera.core.impl.K0_2;

/**
 * Picks the larger of a given size and the PRIV size supplied by an optional quirk.
 */
public class l_2 {

    @Nullable
    private final r.n_2 a;

    public l_2() {
        this(r.k_2.a(r.n_2.class));
    }

    @VisibleForTesting
    l_2(@Nullable r.n_2 a) {
        this.a = a;
    }

    @NonNull
    @SuppressLint("RestrictedApi")
    public Size a(@NonNull Size previewSize) {
        // Without the quirk, or without a PRIV size from it, the given size is returned unchanged.
        if (a == null) {
            return previewSize;
        }
        Size improvedPreviewSize = a.a(K0_2.b_2.PRIV);
        if (improvedPreviewSize == null) {
            return previewSize;
        }

        // Return the max size between the improved and original preview size.
        return improvedPreviewSize.getWidth() * improvedPreviewSize.getHeight()
                > previewSize.getWidth() * previewSize.getHeight()
                ? improvedPreviewSize
                : previewSize;
    }
}
