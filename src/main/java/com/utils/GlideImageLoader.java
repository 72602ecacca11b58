/*
 * Supplies the pages of a banner. createImageView returns a tagged ad container when the
 * BannerData image URL is "ad", and a plain ImageView otherwise; displayImage fills either kind.
 * Image pages load the banner URL with a placeholder. The ad page reuses one FrameLayout, lyAd,
 * moving it into whichever container is being bound, and asks a feeds ad controller to load an ad
 * into it. The controller's callbacks switch lyAd's background and the ad label and close icon
 * between shown and hidden.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.quadalio.adwrap.FeedsAdController;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.jalvabex.baselib.imageloader.ImageLoader;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.R;
import com.pelratec.bookshelf.mapping.BannerData;
import com.pelratec.common.utils.imageload.BannerImageUtils;
import com.pelratec.common.utils.imageload.CommonImageLoaderUtils;
import com.pelratec.report.umeng.UmengEventHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.loader.ImageLoaderInterface;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Header广告的
 */
public class GlideImageLoader implements ImageLoaderInterface<View> {

    /**
     * Null when the host is not a FragmentActivity.
     */
    private FeedsAdController adController;
    private static final String TAG = "GlideImageLoader";
    /**
     * The single ad host, shared across binds. It is created on the first ad bind and moved
     * between containers afterwards.
     */
    private FrameLayout lyAd;
    private int spaceId;
    private SoftReference<Activity> mActivityReference;

    /**
     * An inner class, so its callbacks can reach lyAd and setAdIconVisible.
     */
    private class BookshelfHeadFeedsAdController extends FeedsAdController {

        public BookshelfHeadFeedsAdController(@NonNull FragmentActivity activity,
                                              @NonNull Lifecycle lifecycle,
                                              int spaceId) {
            super(activity, lifecycle, spaceId);
        }

        /**
         * The empty override replaces the superclass's resume handling.
         */
        @Override
        public void onResume() {

        }

        /**
         * When an ad arrives, gives the host the page background and shows the ad label and close
         * icon.
         */
        @Override
        public void onReceived(@Nullable AdInfo adInfo, @Nullable List<? extends IAdGoods> list) {
            super.onReceived(adInfo, list);
            if (lyAd != null) {
                lyAd.setBackgroundResource(R.drawable.page_background_color);
                setAdIconVisible(View.VISIBLE);
            }
        }

        @Override
        public void onError(@Nullable AdInfo adInfo, @Nullable AdError adError) {
            super.onError(adInfo, adError);
        }

        /**
         * On close, makes the background transparent again and hides the label and icon. INVISIBLE
         * keeps their layout space.
         */
        @Override
        public void onClickClose(@Nullable AdInfo adInfo) {
            super.onClickClose(adInfo);
            if (lyAd != null) {
                lyAd.setBackgroundResource(com.zhihu.matisse.R.color.transparent);
                setAdIconVisible(View.INVISIBLE);
            }
        }
    }

    /**
     * adController stays null unless the context is a FragmentActivity, and showAd then loads
     * nothing.
     */
    public GlideImageLoader(Activity context) {
        mActivityReference = new SoftReference<>(context);
        spaceId = context.getResources().getInteger(R.integer.space_id_feed_bookshelf_head);
        if (context instanceof androidx.fragment.app.FragmentActivity) {
            androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) context;
            Lifecycle lifecycle = activity.getLifecycle();

            // The controller is tied to the activity's lifecycle.
            adController = new BookshelfHeadFeedsAdController(activity, lifecycle, spaceId);
        }
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        final int placeholderResId = BannerImageUtils.getBackgroundDrawableId();
        // An ad page is recognised by the tag set in createImageView, not by path.
        if (imageView instanceof ViewGroup && BANNER_ITEM_AD_CONTAINER.equals(imageView.getTag())) {
            FrameLayout lyAdContainer = imageView.findViewById(R.id.ad_load);
            TextView tvAdIcon = imageView.findViewById(R.id.tv_ad_icon);
            ImageView ivAdClose = imageView.findViewById(R.id.iv_ad_close);
            // A close tap hides the container, label and button for 3000 ms, then shows them
            // again. The click is tracked on both paths.
            ivAdClose.setOnClickListener(v -> {
                // Any of these is null if the inflated layout lacks the id; then only the click is
                // tracked.
                if (lyAdContainer == null || tvAdIcon == null || ivAdClose == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                lyAdContainer.setVisibility(View.INVISIBLE);
                tvAdIcon.setVisibility(View.INVISIBLE);
                ivAdClose.setVisibility(View.INVISIBLE);
                ivAdClose.postDelayed(() -> {
                    lyAdContainer.setVisibility(View.VISIBLE);
                    tvAdIcon.setVisibility(View.VISIBLE);
                    ivAdClose.setVisibility(View.VISIBLE);
                }, 3000);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // The first bind creates lyAd with the container's layout params. Later binds detach
            // it from its old parent first, because addView throws for a view that already has a
            // parent.
            if (lyAd == null) {
                lyAd = new FrameLayout(context);
                //设置广告父布局背景
                lyAd.setBackgroundResource(com.zhihu.matisse.R.color.transparent);
                lyAd.setLayoutParams(lyAdContainer.getLayoutParams());
            } else {
                ViewParent parent = lyAd.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(lyAd);
                }
            }
            lyAdContainer.addView(lyAd);

            LogUtils.i(TAG, "lyAdContainer=" + lyAdContainer + " lyAd=" + lyAd);

            lyAdContainer.invalidate();

            // Runs on every bind of the ad page, so a new load is requested each time.
            showAd(lyAd);
            //广告页背景
            imageView.setBackgroundResource(placeholderResId);
        } else if (imageView instanceof ImageView) {
            // Non-ad pages require path to be a BannerData; any other type fails the cast.
            String imageCover = ((BannerData) path).getImgUrl();

            ImageView readImageView = (ImageView) imageView;

            ImageLoader.Builder imageLoader = new ImageLoader.Builder()
                    .url(imageCover)
                    .imgView(readImageView);
            // The same drawable serves as both placeholder and error image.
            imageLoader.error(placeholderResId)
                    .placeHolder(placeholderResId);
            CommonImageLoaderUtils.load(context, imageLoader);
        }
    }

    /**
     * Does nothing without a controller. loadAndShowAd returns a non-empty message on failure,
     * which is reported as a feeds-load failure under a fixed placement label.
     */
    private void showAd(ViewGroup container) {
        if (adController == null) {
            return;
        }
        String errorMsg = adController.loadAndShowAd(container, 0);
        if (!TextUtils.isEmpty(errorMsg)) {
            UmengEventHelper.onFeedsLoadFailed("书架顶部", errorMsg);
        }
    }

    @Override
    public View createImageView(Context context, Object path) {
        if (isAd(path)) {
            ViewGroup viewGroup = (ViewGroup) View.inflate(context, R.layout.banner_item_ad_container, null);
            viewGroup.setTag(BANNER_ITEM_AD_CONTAINER);
            return viewGroup;
        }

        ImageView imageView = new ImageView(context);
        return imageView;
    }

    /**
     * The literal image URL "ad" marks an ad slot. The cast requires BannerData here as well.
     */
    private boolean isAd(Object path) {
        return "ad".equals(((BannerData) path).getImgUrl());
    }

    private static final String BANNER_ITEM_AD_CONTAINER = "banner_item_ad_container";

    /**
     * lyAd sits inside the ad_load container, whose parent is the inflated item holding the label
     * and close icon, hence the search two levels up. Does nothing while lyAd is detached.
     */
    private void setAdIconVisible(int visible){
        if (lyAd == null){
            return;
        }
        if (lyAd.getParent() != null && lyAd.getParent().getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) lyAd.getParent().getParent());
            TextView tvAdIcon = viewGroup.findViewById(R.id.tv_ad_icon);
            ImageView ivAdClose = viewGroup.findViewById(R.id.iv_ad_close);
            if (tvAdIcon != null){
                tvAdIcon.setVisibility(visible);
            }
            if (ivAdClose != null){
                ivAdClose.setVisibility(visible);
            }
        }
    }

    public void onDestroy() {
    }
}
