// Stand-in for the Yandex MapKit runtime, which no registry serves: lets the app's code run; draws nothing.
package com.yandex.runtime.image;

import android.content.Context;

/** Names an image for a map icon; the image is never loaded. */
public class ImageProvider {
    private final int resourceId;

    private ImageProvider(int resourceId) {
        this.resourceId = resourceId;
    }

    public static ImageProvider fromResource(Context context, int resourceId) {
        return new ImageProvider(resourceId);
    }
}
