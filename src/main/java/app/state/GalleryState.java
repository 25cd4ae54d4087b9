/*
 * An immutable value pairing a visible item index with a scroll offset, kept in a StateStore. Two
 * instances are equal only when both fields match, and the hash mixes both fields.
 */
package app.state;

public final class GalleryState implements StateStore.SavedState {
    private final int visibleItemIndex;
    private final int scrollOffset;

    public GalleryState(int visibleItemIndex, int scrollOffset) {
        this.visibleItemIndex = visibleItemIndex;
        this.scrollOffset = scrollOffset;
    }

    public final int getVisibleItemIndex() {
        return this.visibleItemIndex;
    }

    public final int getScrollOffset() {
        return this.scrollOffset;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GalleryState)) {
            return false;
        } else {
            GalleryState state = (GalleryState)other;
            if (this.visibleItemIndex != state.visibleItemIndex) {
                return false;
            } else {
                return this.scrollOffset == state.scrollOffset;
            }
        }
    }

    public int hashCode() {
        // Index times 31 plus offset; for example, (2, 5) gives 67, and overflow simply wraps.
        return this.visibleItemIndex * 31 + this.scrollOffset;
    }

    public String toString() {
        return "GalleryState(visibleItemIndex=" + this.visibleItemIndex + ", scrollOffset=" + this.scrollOffset + ")";
    }
}
