package s;

import android.annotation.SuppressLint;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.K0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the size supplied by an optional quirk for the given type to the front of a size list.
 */
public class p_2 {

    @Nullable
    private final r.n_2 a;

    public p_2() {
        this(r.k_2.a(r.n_2.class));
    }
    
    p_2(@Nullable r.n_2 a) {
        this.a = a;
    }

    @NonNull
    @SuppressLint("RestrictedApi")
    public List<Size> a(K0_2.b_2 format, @NonNull List<Size> sizeList) {
        // Without the quirk or a size for this format, the same list instance is returned.
        if (a == null) {
            return sizeList;
        }
        Size improvedPreviewSize = a.a(format);
        if (improvedPreviewSize == null) {
            return sizeList;
        }

        // A new list is built, and the input list is not modified.
        List<Size> newList = new ArrayList<>();
        newList.add(improvedPreviewSize);
        for (Size size : sizeList) {
            // avoid dup size
            if (!size.equals(improvedPreviewSize)) {
                newList.add(size);
            }
        }
        return newList;
    }
}
