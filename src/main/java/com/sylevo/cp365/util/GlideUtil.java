/*
 * Every public method here ends in the full loadImage, which builds one Glide request from the
 * URL, adds a placeholder, an error drawable and transformations only where they are given, and
 * then starts the load into the view.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads a picture from its URL into an ImageView. A placeholder or error drawable id of 0 or less
 * means none.
 */
public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error,
                                 BitmapTransformation... transformations) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (placeholder > 0) {
            request = request.placeholder(placeholder);
        }
        if (error > 0) {
            request = request.error(error);
        }
        // Calling with no transformations gives an empty varargs array, and an explicit null is
        // also allowed; either way no transform is added.
        if (transformations != null && transformations.length > 0) {
            request = request.transform(transformations);
        }
        // Nothing is loaded until this call, so each option must be set on the builder before it.
        request.into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // Passing -1 as the error id means no error drawable is set, and no transformations are
        // passed.
        loadImage(context, url, imageView, placeholder, -1);
    }

    public static void loadImageWithError(Context context, String url, ImageView imageView, int placeholder, int error) {
        // Behaves exactly like the full loadImage with no transformations.
        loadImage(context, url, imageView, placeholder, error);
    }

    public static void loadTransformedImage(Context context, String url, ImageView imageView, int placeholder, int error,
                                            BitmapTransformation... transformations) {
        loadImage(context, url, imageView, placeholder, error, transformations);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholder, int error,
                            BitmapTransformation... transformations) {
        // Same as loadTransformedImage: it goes straight to the full loadImage.
        loadImage(context, url, imageView, placeholder, error, transformations);
    }
}
