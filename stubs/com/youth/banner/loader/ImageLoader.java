// Stand-in for the unserved com.youth.banner library, written from the app's calls:
// the app's image loader puts one banner image (path) into the banner's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
