// Stand-in for Yandex DivKit, which no registry serves: lets the app's code run; renders nothing.
package com.yandex.div.internal.widget.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain, empty FrameLayout that only remembers the current page index. */
public class ScrollableViewPager extends FrameLayout {
    private int currentItem;

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        currentItem = item;
    }
}
