/*
 * Offers two one-shot static loads tied to the view's Glide lifecycle, and a Builder that gathers
 * url, placeholder and circle options from a Context. The Builder's setters return the same
 * instance, so calls chain. Each into() call builds a fresh Glide request from the fields as they
 * stand then.
 */
package com.solvemex.driver_common.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Loads images into ImageViews through Glide.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Loads url into view, showing placeholder while loading and error when the load fails.
     */
    public static void load(String url, int placeholder, int error, ImageView view) {
        Glide.with(view).load(url).placeholder(placeholder).error(error).into(view);
    }

    public static void loadResource(int resId, ImageView view) {
        Glide.with(view).load(resId).into(view);
    }

    public static final class Builder {
        private final Context context;
        private String url;
        private int placeholder;
        private boolean circle;

        Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder load(String url) {
            return url(url);
        }

        /**
         * Kept for the chained form; the request starts in into(ImageView).
         */
        public Builder load() {
            return this;
        }

        public Builder placeholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        public Builder circle() {
            this.circle = true;
            return this;
        }

        public Builder circleCrop() {
            return circle();
        }

        public void into(ImageView view) {
            RequestBuilder<Drawable> request = Glide.with(context).load(url);
            // A placeholder of 0 is treated as unset, so no placeholder is applied.
            if (placeholder != 0) {
                request = request.placeholder(placeholder);
            }
            // circle() and circleCrop() set the same flag, so calling either one or both gives a
            // single circular crop.
            if (circle) {
                request = request.circleCrop();
            }
            request.into(view);
        }
    }
}
