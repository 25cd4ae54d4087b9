/*
 * An immutable value holding a current page index for a StateStore, compared and hashed by that
 * single index.
 */
package app.state;

public final class PagerState implements StateStore.SavedState {
    private final int currentPageIndex;

    public PagerState(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public final int getCurrentPageIndex() {
        return this.currentPageIndex;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PagerState)) {
            return false;
        } else {
            PagerState state = (PagerState)other;
            return this.currentPageIndex == state.currentPageIndex;
        }
    }

    public int hashCode() {
        // The index itself serves as the hash, which matches equals comparing only that field.
        return this.currentPageIndex;
    }

    public String toString() {
        return "PagerState(currentPageIndex=" + this.currentPageIndex + ")";
    }
}
