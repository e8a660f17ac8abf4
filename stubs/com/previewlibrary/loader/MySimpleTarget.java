// Stand-in for the unserved com.previewlibrary library, written from the app's calls: told by an
// IZoomMediaLoader whether the image loaded.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
