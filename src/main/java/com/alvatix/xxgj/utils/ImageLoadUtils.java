/*
 * Thin Glide wrappers: an instance remembers one context for repeated loads, and the static
 * methods load a URL into an ImageView or into a custom target.
 */
package com.alvatix.xxgj.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

public class ImageLoadUtils {
    private Context context;

    public ImageLoadUtils(Context context) {
        this.context = context;
    }

    public void loadImg(String url, ImageView iv) {
        loadImg(context, url, iv);
    }

    public static void loadImg(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    public static void loadSelfImg(String url, @DrawableRes int placeholder, ImageView iv) {
        // Glide is bound to the view here rather than to a context, and the same placeholder shows
        // both while loading and when loading fails.
        Glide.with(iv).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(iv);
    }

    public static void loadResource(Context context, String url, SimpleTarget<Drawable> target) {
        Glide.with(context).load(url).into(target);
    }
}
