/*
 * Immutable description of one image load, assembled by the nested Builder. The Builder gathers
 * values in mutable fields and build() copies them into final ones, so a built loader never
 * changes and one Builder can produce several loaders. Nothing is checked: unset numbers stay 0
 * and unset objects stay null.
 */
package com.jalvabex.baselib.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * One image load: what to load (a url or a resource id), into which view, and what to show while
 * it loads and when it fails. Built with ImageLoader.Builder, run by ImageLoaderUtils.
 */
public class ImageLoader {

    /**
     * Either a String url or a boxed Integer resource id, whichever url overload was called last.
     */
    private final Object url;
    private final ImageView imgView;
    private final int placeHolder;
    /**
     * Stored apart from the int placeholder, so both can be set on one loader.
     */
    private final Drawable placeHolderDrawable;
    private final int error;

    private ImageLoader(Builder builder) {
        this.url = builder.url;
        this.imgView = builder.imgView;
        this.placeHolder = builder.placeHolder;
        this.placeHolderDrawable = builder.placeHolderDrawable;
        this.error = builder.error;
    }

    public Object getUrl() {
        return url;
    }

    public ImageView getImgView() {
        return imgView;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public Drawable getPlaceHolderDrawable() {
        return placeHolderDrawable;
    }

    public int getError() {
        return error;
    }

    public static class Builder {
        private Object url;
        private ImageView imgView;
        private int placeHolder;
        private Drawable placeHolderDrawable;
        private int error;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * The id is autoboxed to Integer, so callers of getUrl can tell it from a link by its
         * type.
         */
        public Builder url(int resId) {
            this.url = resId;
            return this;
        }

        public Builder imgView(ImageView imgView) {
            this.imgView = imgView;
            return this;
        }

        public Builder placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder placeHolder(Drawable placeHolder) {
            this.placeHolderDrawable = placeHolder;
            return this;
        }

        public Builder error(int error) {
            this.error = error;
            return this;
        }

        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }
}
