/*
 * Loads a book cover into an ImageView, either as is or blurred as a background. Both share the
 * same request: a fixed drawable when there is no address, a loading placeholder, and a fallback
 * image on error. They differ only in which loader runs the request.
 */
package com.pelratec.common.utils.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalvabex.baselib.imageloader.ImageLoader;
import com.jalvabex.baselib.imageloader.ImageLoaderUtils;
import com.pelratec.R;

/**
 * 书籍封面：加载中显示书底图，无地址或失败显示默认封面
 */
public class BookCoverUtils {

    public static void loadCover(Context context, ImageView imgView, String url) {
        if (context == null || imgView == null) {
            return;
        }
        ImageLoader.Builder builder = new ImageLoader.Builder();
        // A null or empty address loads the default cover directly instead of requesting an empty
        // URL.
        if (TextUtils.isEmpty(url)) {
            builder.url(R.drawable.no_cover);
        } else {
            builder.url(url);
        }
        // The view is set on the builder, so the loader knows which ImageView to fill.
        builder.placeHolder(R.drawable.img_book_bg).error(R.drawable.no_cover).imgView(imgView);
        CommonImageLoaderUtils.load(context, builder);
    }

    /** The cover, blurred, as a page background. */
    public static void loadCoverBackground(Context context, ImageView imgView, String url) {
        if (context == null || imgView == null) {
            return;
        }
        ImageLoader.Builder builder = new ImageLoader.Builder();
        if (TextUtils.isEmpty(url)) {
            builder.url(R.drawable.no_cover);
        } else {
            builder.url(url);
        }
        builder.placeHolder(R.drawable.img_book_bg).error(R.drawable.no_cover).imgView(imgView);
        // Unlike loadCover, this builds the request and runs the blur loader on it.
        ImageLoaderUtils.getInstance().loadBlurImage(context, builder.build());
    }
}
