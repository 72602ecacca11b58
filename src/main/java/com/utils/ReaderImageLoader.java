/*
 * A lazily created singleton that forwards image display to ImageLoadHelper. Before each display
 * it blocks network downloads when Wi-Fi is off and the user's setting limits pictures to Wi-Fi.
 */
package com.utils;

import android.widget.ImageView;

import com.jalvabex.baselib.utils.NetUtils;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.utils.imageload.ImageLoadHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载管理类
 */
@Deprecated
public class ReaderImageLoader {

    private static ReaderImageLoader mInstance;

    private ReaderImageLoader() {
    }

    public static ReaderImageLoader getInstance() {
        if (mInstance == null) {
            mInstance = new ReaderImageLoader();
        }
        return mInstance;
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        // Recomputed on every call, so a network or setting change applies from the next display.
        // The flag is set on the shared helper, so it also affects other loads made through it
        // afterwards.
        boolean deny = !NetUtils.isWifiEnable() && ConfigSharedPreferences.getInstance().isShowPicOnlyInWifi();
        ImageLoadHelper.getInstance().denyNetworkDownloads(deny);
        ImageLoadHelper.getInstance().displayImage(uri, imageView, options);
    }

    /**
     * Same as the overload above, but passes a loading listener through.
     */
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        boolean deny = !NetUtils.isWifiEnable() && ConfigSharedPreferences.getInstance().isShowPicOnlyInWifi();
        ImageLoadHelper.getInstance().denyNetworkDownloads(deny);
        ImageLoadHelper.getInstance().displayImage(uri, imageView, options, listener);
    }
}
