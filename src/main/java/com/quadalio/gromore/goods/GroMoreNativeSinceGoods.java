/*
 * Builds a self-rendered GroMore native ad view. installNative inflates the layout chosen by
 * getLayoutId, sizes the image slots from the entity's pixel size, and fills in the title,
 * description and icon. It then shows the image, video or three-image slots according to the
 * material's image mode, and that mode also sets the click list and the binder ids. registerView
 * ties all of this to the material. A close button and an optional bubble hint are added before
 * renderSuccess hands the view on.
 */
package com.quadalio.gromore.goods;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.InternalBehavior;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.gromore.R;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 文案：标题、描述
 */
public class GroMoreNativeSinceGoods extends BaseGroMoreNativeSinceGoods {

    public GroMoreNativeSinceGoods(AdEntity entity, IThirdAdListener listener, GMNativeAd model) {
        super(entity, listener, model);
    }

    /**
     * Runs the whole build in one pass. An unsupported image mode posts error 4002 and returns
     * before registerView and renderSuccess, so no view is delivered in that case.
     */
    @Override
    protected void installNative(Context context) {
        Activity activity = ActivityUtils.toActivity(context);
        int layoutId = getLayoutId();
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TTMediaView ivMediaView = view.findViewById(R.id.mv_video);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSubTitle = view.findViewById(R.id.tv_sub_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ImageView ivImg1 = view.findViewById(R.id.iv_img1);
        ImageView ivImg2 = view.findViewById(R.id.iv_img2);
        ImageView ivImg3 = view.findViewById(R.id.iv_img3);
        // Each slot is resized only when the entity carries a positive width and height; otherwise
        // the layout's own sizes stay.
        setImageViewSize(ivImg);
        setImageViewSize(ivImg1);
        setImageViewSize(ivImg2);
        setImageViewSize(ivImg3);
        setImageViewSize(ivMediaView);

        // The root and both text views are clickable in every mode; mode-specific views are added
        // below, and the creative list stays empty.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        clickViews.add(tvTitle);
        clickViews.add(tvSubTitle);
        List<View> creativeViews = new ArrayList<>();
        // The binder starts from the same layout id used for inflation and is extended per mode
        // before build is called at registration.
        GMViewBinder.Builder builder = new GMViewBinder.Builder(layoutId)
                .titleId(tvTitle.getId())//主标题view控件id
                .iconImageId(ivIcon.getId())//icon图标控件id
                .descriptionTextId(tvSubTitle.getId()); //文案描述view控件id
        String title = material.getTitle();
        String desc = material.getDescription();
        // A null title or description is shown as empty text.
        tvTitle.setText(title == null ? "" : title);
        tvSubTitle.setText(desc == null ? "" : desc);
        Glide.with(context).load(material.getIconUrl()).into(ivIcon);

        switch (material.getAdImageMode()) {
            case 2:
            case 3:
            case 16: //图片
                builder.iconImageId(ivIcon.getId());
                clickViews.add(ivImg);
                ivImg.setVisibility(View.VISIBLE);
                Glide.with(context).load(material.getImageUrl()).into(ivImg);
                break;
            case 5:
            case 15: //视频
                ivMediaView.setVisibility(View.VISIBLE);
                clickViews.add(ivMediaView);
                //TTMediaView视频控件id
                builder.mediaViewIdId(ivMediaView.getId());
                break;
            case 4: //组图
                // Images are loaded only when the list has at least three entries, and each null
                // URL is skipped. The three slots are shown and bound even when nothing was
                // loaded.
                if (material.getImageList() != null && material.getImageList().size() >= 3) {
                    String icon1 = material.getImageList().get(0);
                    String icon2 = material.getImageList().get(1);
                    String icon3 = material.getImageList().get(2);
                    if (icon1 != null) Glide.with(context).load(icon1).into(ivImg1);
                    if (icon2 != null) Glide.with(context).load(icon2).into(ivImg2);
                    if (icon3 != null) Glide.with(context).load(icon3).into(ivImg3);
                }
                ivImg1.setVisibility(View.VISIBLE);
                ivImg2.setVisibility(View.VISIBLE);
                ivImg3.setVisibility(View.VISIBLE);
                builder.groupImage1Id(ivImg1.getId())
                        .groupImage2Id(ivImg2.getId())
                        .groupImage3Id(ivImg3.getId());
                clickViews.add(ivImg1);
                clickViews.add(ivImg2);
                clickViews.add(ivImg3);
                break;
            default:
                postError(new ThirdAdError("4002", "图片展示样式错误"));
                return;
        }

        ivClose.setVisibility(View.VISIBLE);
        // Clicks on the close icon prefer the SDK dislike dialog, with this object as its
        // callback. If the activity is destroyed, the ad has no dislike support or no dialog is
        // returned, the ad is closed directly. The click is reported to analytics in both cases.
        ivClose.setOnClickListener(v -> {
            GMAdDislike dislikeDialog;
            if (!ActivityUtils.assertActivityDestroyed(activity) && material.hasDislike()) {
                dislikeDialog = material.getDislikeDialog(activity);
            } else {
                dislikeDialog = null;
            }
            if (dislikeDialog != null) {
                dislikeDialog.showDislikeDialog();
                dislikeDialog.setDislikeCallback(this);
            } else {
                closeAd();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });

        // Registration must follow the switch, since builder.build captures the ids set there and
        // the click list is complete only at this point.
        material.registerView(view, clickViews, creativeViews, builder.build());

        enableRedSpot(view);
        renderSuccess(view);
    }

    private void setImageViewSize(View imageView) {
        int picWidth = entity.picWidth;
        int picHeight = entity.picHeight;
        if (picWidth > 0 && picHeight > 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = picWidth;
            layoutParams.height = picHeight;
            imageView.setLayoutParams(layoutParams);
        }
    }

    //是否开启红点
    private void enableRedSpot(View view) {
        // Leaves the layout untouched when the view lacks the hint or the bubble, or when no
        // behavior is returned. When the red spot is enabled, the bubble is shown with a linear
        // animation and the behavior's text, or with a formatted string using its no-ad time when
        // that text is null.
        if (view == null) return;
        TextView tvHint = view.findViewById(R.id.tv_hint);
        View llBubble = view.findViewById(R.id.ll_bubble);
        if (tvHint == null || llBubble == null) return;
        InternalBehavior behavior = queryBehavior();
        if (behavior == null) return;
        boolean isEnable = behavior.enableRedSpotState();
        if (isEnable) {
            //启用红点提示
            llBubble.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(llBubble.getContext(), R.anim.anim_feeds_bubble);
            animation.setInterpolator(new LinearInterpolator());
            llBubble.startAnimation(animation);  //设置动画
            if (behavior.getText() != null) {
                tvHint.setText(behavior.getText());
            } else {
                tvHint.setText(llBubble.getResources().getString(R.string.feeds_bubble_text, behavior.getNoAdvertisementTime()));
            }
        } else {
            llBubble.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the vertical layout only for a portrait ratio. A missing width ratio becomes 1 and a
     * missing height ratio becomes 0, so ratioW 9 and ratioH 16 give the vertical layout, while
     * ratioH 0 or a square ratio gives the default one.
     */
    protected int getLayoutId() {
        if (entity == null) return R.layout.layout_gromore_feed_since;
        float ratioW = entity.ratioW <= 0 ? 1.0f : entity.ratioW;
        float ratioH = entity.ratioH <= 0 ? 0.0f : entity.ratioH;
        if (ratioW > 0 && ratioH > 0 && ratioW < ratioH) {
            return R.layout.layout_gromore_feed_since_v;
        }
        return R.layout.layout_gromore_feed_since;
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        super.onRenderSuccess(width, height);
    }
}
