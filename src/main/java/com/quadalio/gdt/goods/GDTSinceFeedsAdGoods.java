/*
 * Self-renders a GDT unified native ad into an inflated layout. render picks the layout from the
 * entity's width and height ratio, fills title, description and icon, and sizes images to the
 * entity's picture size. It shows one image, three images or a video according to the ad pattern
 * type, then binds the views and registers itself for SDK events. The result is handed to
 * renderSuccess before binding. Exposure, click and error callbacks are forwarded to the base
 * class, and a red-spot bubble is shown afterwards from the stored behavior. Subclasses override
 * only the layout.
 */
package com.quadalio.gdt.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.InternalBehavior;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gdt.R;
import com.bumptech.glide.Glide;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GDTSinceFeedsAdGoods extends BaseAdGoods<NativeUnifiedADData> implements NativeADEventListener {

    /**
     * Set during render; enableRedSpot returns early while they are still null.
     */
    private View parentHint;
    private TextView tvHint;

    public GDTSinceFeedsAdGoods(AdEntity entity, IThirdAdListener listener, NativeUnifiedADData adData) {
        super(adData, entity, listener);
    }

    @Override
    public boolean isDownloadType() {
        // Reports false when there is no material.
        if (null != material) {
            return material.isAppAd();
        }
        return false;
    }

    @Override
    protected long getEffectiveTime() {
        return 2700000L;
    }

    @Override
    public void updateBehavior(ViewGroup viewGroup) {
        super.updateBehavior(viewGroup);
    }

    /**
     * Reads the behavior for this ad. When none is found, the bubble is left as it is. When the
     * red spot is enabled, the bubble is shown with a linear-interpolated animation, and its text
     * is the configured text or, if that is null, the format string filled with
     * noAdvertisementTime. When it is disabled, the bubble is hidden.
     */
    private void enableRedSpot() {
        if (null == tvHint || parentHint == null) {
            return;
        }

        InternalBehavior internalBehavior = queryBehavior();
        if (null != internalBehavior) {
            if (internalBehavior.enableRedSpotState()) {
                parentHint.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(parentHint.getContext(),
                        R.anim.anim_feeds_bubble);
                LinearInterpolator interpolator = new LinearInterpolator();
                animation.setInterpolator(interpolator);
                parentHint.startAnimation(animation);
                if (internalBehavior.getText() != null) {
                    tvHint.setText(internalBehavior.getText());
                } else {
                    //无广告时间
                    tvHint.setText(parentHint.getResources().getString(R.string.feeds_bubble_text,internalBehavior.getNoAdvertisementTime()));
                }
            } else {
                parentHint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void render(Context context) {
        super.render(context);
        // Inflated with a null root, so the layout is not attached anywhere yet. A null result
        // aborts render with error 2000.
        ViewGroup adViewContainer = (ViewGroup) LayoutInflater.from(context)
                .inflate(getLayoutResId(), null, false);
        if (adViewContainer == null) {
            postError(new ThirdAdError("2000", "广告视图创建失败"));
            return;
        }

        // The inflated layout is wrapped in NativeAdContainer, and the wrapper, not the layout, is
        // what is bound and returned to renderSuccess.
        NativeAdContainer nativeAdContainer = new NativeAdContainer(context);
        nativeAdContainer.addView(adViewContainer);


        renderAdUi(context, adViewContainer, material);

        // Each image view and the video view below are resized only when the entity has positive
        // picWidth and picHeight.
        ImageView iv_img = adViewContainer.findViewById(R.id.iv_img);
        ImageView iv_img1 = adViewContainer.findViewById(R.id.iv_img1);
        ImageView iv_img2 = adViewContainer.findViewById(R.id.iv_img2);
        ImageView iv_img3 = adViewContainer.findViewById(R.id.iv_img3);
        setImageViewSize(iv_img);
        setImageViewSize(iv_img1);
        setImageViewSize(iv_img2);
        setImageViewSize(iv_img3);

        ImageView iv_close = adViewContainer.findViewById(R.id.iv_close);
        tvHint = adViewContainer.findViewById(R.id.tv_hint);
        parentHint = adViewContainer.findViewById(R.id.ll_bubble);

        // The close button gets a listener only when click perspective is off. A tap clears the
        // container and then reports the close.
        if (!entity.isClickPerspective()) {
            iv_close.setOnClickListener((view) -> {
                clearContainer();
                postClickClose();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        // The three-image views start hidden and are shown only for pattern type 3.
        iv_img1.setVisibility(View.GONE);
        iv_img2.setVisibility(View.GONE);
        iv_img3.setVisibility(View.GONE);

        MediaView mv_video = adViewContainer.findViewById(R.id.mv_video);

        setImageViewSize(mv_video);

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adViewContainer);
        List<ImageView> imageViews = new ArrayList<>();

        // 广告样式类型：1、4 单图，3 三图，2 视频
        if (material.getAdPatternType() == 1 ||
                material.getAdPatternType() == 4) {
            clickableViews.add(adViewContainer);
            imageViews.add(iv_img);
        } else if (material.getAdPatternType() == 3) {
            clickableViews.add(adViewContainer);
            iv_img1.setVisibility(View.VISIBLE);
            iv_img2.setVisibility(View.VISIBLE);
            iv_img3.setVisibility(View.VISIBLE);
            imageViews.add(iv_img1);
            imageViews.add(iv_img2);
            imageViews.add(iv_img3);
        }

        // Ordering: the container is cleared and the result handed over before the SDK binds the
        // ad to it.
        clearContainer();
        renderSuccess(nativeAdContainer);
        material.bindAdToView(context, nativeAdContainer, null, clickableViews);
        // For a pattern with images, the video view is hidden and the images are bound. For
        // pattern 2, the video plays muted. Any other pattern binds neither and leaves the video
        // view's visibility from the layout.
        if (!imageViews.isEmpty()) {
            mv_video.setVisibility(View.GONE);
            material.bindImageViews(imageViews, 0);
        } else if (material.getAdPatternType() == 2) {
            mv_video.setVisibility(View.VISIBLE);
            material.bindMediaView(mv_video,
                    new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(
                            0).build(),
                    null);
        }
        // Registering this object routes exposure, click, error and status callbacks to the
        // methods below.
        material.setNativeAdEventListener(this);

        // Posted to the view's queue so the bubble is set up after render returns, using the hint
        // views captured above.
        parentHint.post(() -> enableRedSpot());
    }

    /**
     * picWidth 300 and picHeight 200 set the view's layout params to 300 by 200. If either is 0 or
     * less, the view is left unchanged.
     */
    private void setImageViewSize(View imageView) {
        if (entity != null && (entity.picWidth > 0 && entity.picHeight > 0)) {
            ViewGroup.LayoutParams gaussianLayoutParams = imageView.getLayoutParams();
            gaussianLayoutParams.width = entity.picWidth;
            gaussianLayoutParams.height = entity.picHeight;
            imageView.setLayoutParams(gaussianLayoutParams);
        }
    }

    /**
     * A ratioW of 0 or less becomes 1, and a ratioH of 0 or less becomes 0. The taller layout is
     * chosen only when ratioH is positive and greater than ratioW: 9 by 16 picks it, while 16 by
     * 9, or a missing ratioH, falls back to the default. A null entity also gets the default
     * layout.
     */
    protected int getLayoutResId() {

        if (entity != null) {
            float ratioW = entity.ratioW <= 0f ? 1f : entity.ratioW;
            float ratioH = entity.ratioH <= 0f ? 0f : entity.ratioH;
            if (ratioW > 0f && ratioH > 0f && ratioW < ratioH) {
                return R.layout.layout_gdt_feed_since_v;
            }
            return R.layout.layout_gdt_feed_since;
        }
        return R.layout.layout_gdt_feed_since;
    }

    /**
     * Applies the same test as getLayoutResId, so it is true exactly when the taller layout was
     * chosen. Unlike that method, it needs a non-null entity.
     */
    protected boolean isH() {
        float ratioW = entity.ratioW <= 0f ? 1f : entity.ratioW;
        float ratioH = entity.ratioH <= 0f ? 0f : entity.ratioH;
        return ratioW > 0f && ratioH > 0f && ratioW < ratioH;
    }

    private void renderAdUi(Context context, View adViewContainer, NativeUnifiedADData adData) {

        TextView tv_title = adViewContainer.findViewById(R.id.tv_title);
        TextView tv_sub_title = adViewContainer.findViewById(R.id.tv_sub_title);

        // Night mode always gives a grey title. Otherwise the title is white when isH holds and
        // uses agg_text_color_back when it does not.
        if (isH()) {
            if (entity.isNightMode) {
                tv_title.setTextColor(tv_title.getContext().getResources().getColor(R.color.agg_text_color_grey));
            } else {
                tv_title.setTextColor(tv_title.getContext().getResources().getColor(R.color.agg_text_color_white));
            }
        } else {
            if (entity.isNightMode) {
                tv_title.setTextColor(tv_title.getContext().getResources().getColor(R.color.agg_text_color_grey));
            } else {
                tv_title.setTextColor(tv_title.getContext().getResources().getColor(R.color.agg_text_color_back));
            }
        }

        ImageView iv_icon = adViewContainer.findViewById(R.id.iv_icon);
        String title = adData.getTitle();
        String desc = adData.getDesc();
        // A null title or description is shown as an empty string.
        if (title == null) {
            title = "";
        }
        if (desc == null) {
            desc = "";
        }
        // Types 3 and 4 set text only, and types 1 and 2 also load the icon with Glide. Other
        // types leave both text views as inflated.
        switch (adData.getAdPatternType()) {
            case 3:
            case 4:
                tv_title.setText(title);
                tv_sub_title.setText(desc);
                break;
            case 1:
            case 2:
                Glide.with(context).load(adData.getIconUrl()).into(iv_icon);
                tv_title.setText(title);
                tv_sub_title.setText(desc);
                break;
            default:

                break;
        }
    }

    @Override
    public void onADExposed() {
        postExposure();
    }

    @Override
    public void onADClicked() {
        postClickEnter();

    }

    @Override
    public void onADError(AdError adError) {
        // With no adError, the report carries an empty code and a fixed message. Otherwise the
        // numeric code is turned into a string, and a null message keeps the default.
        String msg = "广告错误";
        String errorCode = "";
        if (null != adError) {
            if (adError.getErrorMsg() != null) {
                msg = adError.getErrorMsg();
            }
            errorCode = adError.getErrorCode() + "";
        }
        ThirdAdError thirdAdError = new ThirdAdError(errorCode, msg);

        postError(thirdAdError);
    }

    @Override
    public void onADStatusChanged() {

    }
}
