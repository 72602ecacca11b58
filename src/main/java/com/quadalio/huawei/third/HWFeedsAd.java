/*
 * Loads native feed ads and wraps each one as a goods item built from an inflated layout. The
 * constructor builds one loader with two callbacks. Its native-ad callback inflates and fills one
 * view per ad and adds it to goodsList. Its listener's load callback hands the collected goods to
 * the base in one batch and empties the list. Subclasses can swap the layout through getLayoutId
 * and change delivery through adLoaded.
 */
package com.quadalio.huawei.third;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.huawei.goods.HWFeedsAdGoods;
import com.huawei.R;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.AppDownloadButtonStyle;
import com.huawei.hms.ads.AppDownloadStatus;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;

import java.util.ArrayList;
import java.util.List;

public class HWFeedsAd extends BaseHWAd implements NativeAd.NativeAdLoadedListener {

    /**
     * Shared with subclasses; it is filled by onNativeAdLoaded and emptied after each delivery, so
     * a later load starts from an empty list.
     */
    protected final List<HWFeedsAdGoods> goodsList = new ArrayList<>();
    protected final NativeAdLoader nativeAdLoader;

    public HWFeedsAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, entity.adId);
        // Load success goes through the overridable adLoaded rather than posting directly, so
        // subclasses decide how the gathered goods are delivered. Open and leave events are
        // ignored.
        AdListener sdkAdListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                adLoaded();
            }

            @Override
            public void onAdFailed(int i) {
                postError(new ThirdAdError(String.valueOf(i), ""));
            }

            @Override
            public void onAdClicked() {
                postClickEnter();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdImpression() {
                postExposure();
            }

            @Override
            public void onAdLeave() {

            }

            @Override
            public void onAdClosed() {
                postClickClose();
                postFinish();
            }
        };
        builder.setNativeAdLoadedListener(this).setAdListener(sdkAdListener);

        VideoConfiguration videoConfig = new VideoConfiguration.Builder().setStartMuted(true).build();
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder().setVideoConfiguration(videoConfig).build();
        builder.setNativeAdOptions(adConfiguration);
        nativeAdLoader = builder.build();
    }

    /**
     * Uses the big-image layout by default. Any layout returned here must contain the view ids
     * that initNativeAdView looks up.
     */
    protected int getLayoutId() {
        return R.layout.view_hw_feeds_big_img;
    }

    protected void adLoaded() {
        // An empty list here means no ad reached onNativeAdLoaded, and this is reported as an
        // error rather than as an empty delivery.
        if (goodsList.isEmpty()) {
            postError(new ThirdAdError("5001", "广告列表为空"));
        } else {
            // toArray copies the list into a new array, so clearing the list afterwards does not
            // affect the delivered goods.
            postReceived(goodsList.toArray(new BaseAdGoods[0]));
            goodsList.clear();
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Null ads are skipped quietly and never become goods.
        if (nativeAd == null) {
            return;
        }
        // Inflating with a null parent returns the layout root itself, and the cast requires that
        // root to be a NativeView.
        NativeView nativeAdView = (NativeView) LayoutInflater.from(activity).inflate(getLayoutId(), null);
        initNativeAdView(nativeAd, nativeAdView);
        HWFeedsAdGoods goods = new HWFeedsAdGoods(entity, adListener, nativeAdView);
        goodsList.add(goods);
    }

    /**
     * Binds one native ad to its view. Theme colours are applied first, then the title, media,
     * source and call-to-action views are registered and filled. Last, the ad is attached and an
     * optional download button is registered.
     */
    private void initNativeAdView(NativeAd nativeAd, NativeView nativeAdView) {
        ViewGroup background = nativeAdView.findViewById(R.id.background);
        TextView title = nativeAdView.findViewById(R.id.ad_title);
        TextView source = nativeAdView.findViewById(R.id.ad_source);
        AppDownloadButton appDownloadButton = nativeAdView.findViewById(R.id.app_download_btn);
        Resources resources = activity.getResources();
        // The entity's night-mode flag picks dark or light colours. The background, title and
        // source views must exist in the layout, but the download button may be absent.
        if (entity.isNightMode) {
            background.setBackgroundResource(R.color.pad_bg_color_dark);
            title.setTextColor(resources.getColor(R.color.pad_text_color_white));
            source.setTextColor(resources.getColor(R.color.pad_text_color_white_99));
            if (appDownloadButton != null) {
                appDownloadButton.setAppDownloadButtonStyle(new DarkAppDownloadStyle(activity));
            }
        } else {
            background.setBackgroundResource(R.color.pad_bg_color_light);
            title.setTextColor(resources.getColor(R.color.pad_text_color_black));
            source.setTextColor(resources.getColor(R.color.pad_text_color_gray));
            if (appDownloadButton != null) {
                appDownloadButton.setAppDownloadButtonStyle(new LightAppDownloadStyle(activity));
            }
        }

        // Each part is first registered on the native view and then filled from the ad through the
        // registered getter.
        nativeAdView.setTitleView(nativeAdView.findViewById(R.id.ad_title));
        ((TextView)nativeAdView.getTitleView()).setText(nativeAd.getTitle());

        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        nativeAdView.setAdSourceView(nativeAdView.findViewById(R.id.ad_source));

        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));

        // A missing source leaves the text unchanged and makes the view invisible, so it keeps its
        // space in the layout.
        if (nativeAd.getAdSource() != null) {
            ((TextView) nativeAdView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        nativeAdView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);

        // The call-to-action text is set only when that view is a TextView. A null call-to-action
        // hides the view but keeps its space.
        if (nativeAd.getCallToAction() != null) {
            View view = nativeAdView.getCallToActionView();
            if (view instanceof TextView) {
                ((TextView) view).setText(nativeAd.getCallToAction());
            }
        }
        nativeAdView.getCallToActionView().setVisibility(nativeAd.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);

        nativeAdView.setNativeAd(nativeAd);
        // If the download button registers, it takes the place of the call-to-action view, which
        // is removed from the layout. If registration fails, the button itself is removed instead.
        if (appDownloadButton != null) {
            boolean registerResult = nativeAdView.register(appDownloadButton);
            if (registerResult) {
                appDownloadButton.setVisibility(View.VISIBLE);
                // This method can refresh app information.
                appDownloadButton.refreshAppStatus();
                // Hide the default call-to-action button.
                nativeAdView.getCallToActionView().setVisibility(View.GONE);
                // The status listener is set but left empty, so download state changes are not
                // reported.
                appDownloadButton.setOnDownloadStatusChangedListener(new AppDownloadButton.OnDownloadStatusChangedListener() {
                    @Override
                    public void onStatusChanged(AppDownloadStatus appDownloadStatus) {

                    }
                });
            } else {
                appDownloadButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onLoad(Bundle optionBundle) {
        // Requests one ad when the bundle has no load_count.
        int loadCount = optionBundle.getInt("load_count", 1);
        nativeAdLoader.loadAds(new AdParam.Builder().build(), loadCount);
    }

    @Override
    protected void onDestroy() {

    }

    /**
     * The dark style uses white text on the rounded button shape when idle, and white text while
     * processing.
     */
    private static class DarkAppDownloadStyle extends AppDownloadButtonStyle {
        public DarkAppDownloadStyle(Context context) {
            super(context);
            normalStyle.setTextColor(context.getResources().getColor(R.color.pad_text_color_white));
            normalStyle.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.native_button_rounded_corners_shape, context.getTheme()));

            processingStyle.setTextColor(context.getResources().getColor(R.color.pad_text_color_white));
        }
    }

    /**
     * The light style matches the dark one except that the processing text is black.
     */
    private static class LightAppDownloadStyle extends AppDownloadButtonStyle {
        public LightAppDownloadStyle(Context context) {
            super(context);
            normalStyle.setTextColor(context.getResources().getColor(R.color.pad_text_color_white));
            normalStyle.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.native_button_rounded_corners_shape, context.getTheme()));

            processingStyle.setTextColor(context.getResources().getColor(R.color.pad_text_color_black));
        }
    }
}
