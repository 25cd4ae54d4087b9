package s;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.F0_2;
import androidx.camera.core.impl.B0_2;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class h_2 {

    @Nullable
    private final r.g_2 a;

    public h_2(@NonNull B0_2 config) {
        this.a = config.b(r.g_2.class);
    }

    private void a(@NonNull Set<F0_2> surfaces) {
        for (F0_2 surface : surfaces) {
            surface.c().p(surface);
        }
    }

    private void b(@NonNull Set<F0_2> detachedSurfaces) {
        for (F0_2 surface : detachedSurfaces) {
            surface.c().q(surface);
        }
    }

    /**
     * Runs the action for the current entry. While the quirk is present, the entries that precede
     * it in the first list are handed to b() before, and those that precede it in the second list
     * to a() after.
     */
    public void c(
            @NonNull F0_2 current,
            @NonNull List<F0_2> usedSurfaces,
            @NonNull List<F0_2> deattachedtSurfaces,
            @NonNull a_2 surfaceAction) {
        // Without the quirk only the action runs, and both lists are ignored.
        if (d()) {
            // entries of the first list before the current one
            Set<F0_2> detachedSurfacesBeforeCurrent = new LinkedHashSet<>();
            for (F0_2 surface : usedSurfaces) {
                // Matching is by identity. If current is not in the list, every entry is
                // collected.
                if (surface == current) {
                    break;
                }
                // The LinkedHashSet keeps list order and drops repeated entries, so each surface
                // is handled once.
                detachedSurfacesBeforeCurrent.add(surface);
            }
            b(detachedSurfacesBeforeCurrent);
        }

        surfaceAction.a(current);

        // This second check runs after the action, so the a() calls always follow it.
        if (d()) {
            // entries of the second list before the current one
            Set<F0_2> detachedSurfacesAfterCurrent = new LinkedHashSet<>();
            for (F0_2 surface : deattachedtSurfaces) {
                if (surface == current) {
                    break;
                }
                detachedSurfacesAfterCurrent.add(surface);
            }
            a(detachedSurfacesAfterCurrent);
        }
    }

    public boolean d() {
        return a != null;
    }

    public interface a_2 {
        void a(F0_2 surface);
    }
}
