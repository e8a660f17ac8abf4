/*
 * Image loader for the preview library that loads a path into an ImageView as a bitmap through
 * Glide and reports success or failure back to the library's target. Requests are bound to the
 * given fragment. Because of that binding, onStop can pause them and clearMemory can empty Glide's
 * memory cache.
 */
package com.telnovel.android.mvp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telnovel.android.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class TestImageLoader implements IZoomMediaLoader {

    @Override
    @SuppressLint("CheckResult")
    public void displayImage(@NonNull Fragment fragment, @NonNull String path, ImageView imageView, @NonNull final MySimpleTarget simpleTarget) {
        // Configures the launcher icon as both placeholder and error image, switches off disk
        // caching so every view reloads the source, and center-crops the result; the returned
        // options are not reassigned, which is why the CheckResult lint check is suppressed.
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.ic_launcher);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.transform(new CenterCrop());
        options.placeholder(R.mipmap.ic_launcher);

        Glide.with(fragment).asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Passes null rather than a drawable. Returning false lets Glide go on to
                        // show the error image in the view.
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves the request unconsumed, so Glide still sets the
                        // bitmap into imageView itself.
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .load(path)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void displayGifImage(@NonNull Fragment fragment, @NonNull String path, ImageView imageView, @NonNull final MySimpleTarget simpleTarget) {

    }

    @Override
    public void onStop(@NonNull Fragment fragment) {
        // Pauses the Glide requests associated with this fragment.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context context) {
        // Clears only Glide's in-memory caches; disk caching is already off for these loads.
        Glide.get(context).clearMemory();
    }
}
