// Stand-in for the unserved com.previewlibrary library, written from the app's calls: the image
// loader an image-preview screen is given (TestImageLoader implements it).
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface IZoomMediaLoader {
    void displayImage(Fragment fragment, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void displayGifImage(Fragment fragment, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void onStop(Fragment fragment);

    void clearMemory(Context c);
}
