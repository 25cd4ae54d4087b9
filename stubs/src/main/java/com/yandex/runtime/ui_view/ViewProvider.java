// Stand-in for the Yandex MapKit runtime, which no registry serves: lets the app's code run; draws nothing.
package com.yandex.runtime.ui_view;

import android.view.View;

/** Wraps a view meant to be drawn as a map icon; keeps it, draws nothing. */
public class ViewProvider {
    private final View view;

    public ViewProvider(View view) {
        this.view = view;
    }
}
