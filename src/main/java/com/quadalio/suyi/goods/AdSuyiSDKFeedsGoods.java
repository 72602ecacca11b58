/*
 * Renders one ADSuyi native ad item into the container that the base class supplies, and reports
 * problems through postError instead of throwing. Template (express) ads are handed to the SDK,
 * which builds and renders their view. Self-rendered feed ads are inflated from one of two local
 * layouts and filled with an icon, a platform mark, texts and either a media view or an image.
 * They are then registered for close and click handling. Any exception raised during rendering is
 * caught and reported as error 6001.
 */
package com.quadalio.suyi.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;
import cn.admobiletop.adsuyi.util.ADSuyiViewUtil;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.suyi.R;
import com.bumptech.glide.Glide;

@SuppressLint("InflateParams")
public class AdSuyiSDKFeedsGoods extends BaseAdGoods<ADSuyiNativeAdInfo> {

    public AdSuyiSDKFeedsGoods(IThirdAdListener adListener, AdEntity entity, ADSuyiNativeAdInfo material) {
        super(material, entity, adListener);
    }

    @Override
    public void render(Context context) {
        try {
            // The container comes from the base class; without it nothing can be shown, so error
            // 4002 is posted and rendering stops.
            ViewGroup container = getContainer();
            if (container == null) {
                postError(new ThirdAdError("4002", "容器为空"));
                return;
            }
            // Express ads carry their own SDK-built view, and the result of renderSuccess on that
            // view decides whether the SDK is asked to render into the container.
            if (material.isNativeExpress()) {
                ADSuyiNativeExpressAdInfo adInfo = (ADSuyiNativeExpressAdInfo) material;

                View adView = adInfo.getNativeExpressAdView(container);
                if (renderSuccess(adView)) {
                    adInfo.render(container);
                }
                return;
            }
            // Any non-express material is treated as a feed ad; if the SDK has already released
            // it, it is rejected with 4003 before any view is inflated.
            ADSuyiNativeFeedAdInfo adInfo = (ADSuyiNativeFeedAdInfo) material;
            if (ADSuyiAdUtil.adInfoIsRelease(adInfo)) {
                postError(new ThirdAdError("4003", "广告已经被释放了"));
                return;
            }

            //渲染自渲染广告视图
            View itemView;
            // hasMediaView is checked again below to choose between attaching the media view and
            // loading the image URL. The media layout must therefore contain flMediaContainer, and
            // the other layout must contain ivImage.
            if (adInfo.hasMediaView()) {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_native_ad_native_ad_media, null, false);
            } else {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_native_ad_native_ad, null, false);
            }
            //装载广告内容容器
            container.addView(itemView);

            // 广告素材内容
            RelativeLayout rlAdContainer = itemView.findViewById(R.id.rlAdContainer);
            ImageView ivIcon = itemView.findViewById(R.id.ivIcon);
            ImageView ivAdTarget = itemView.findViewById(R.id.ivAdTarget);
            ImageView ivClose = itemView.findViewById(R.id.ivClose);

            TextView tvTitle = itemView.findViewById(R.id.tvTitle);
            TextView tvDesc = itemView.findViewById(R.id.tvDesc);
            TextView tvAdType = itemView.findViewById(R.id.tvAdType);

            //广告图标
            Glide.with(context).load(adInfo.getIconUrl()).into(ivIcon);
            //平台标识
            ivAdTarget.setImageResource(adInfo.getPlatformIcon());

            String title = adInfo.getTitle();
            String desc = adInfo.getDesc();
            String cta = adInfo.getCtaText();
            // Missing texts become empty strings, so each of the three TextViews is set on every
            // render.
            if (desc == null) {
                desc = "";
            }
            if (cta == null) {
                cta = "";
            }
            if (title == null) {
                title = "";
            }
            tvTitle.setText(title);
            tvDesc.setText(desc);
            tvAdType.setText(cta);

            //加载视图或图片
            if (adInfo.hasMediaView()) {
                View mediaView = adInfo.getMediaView(container);
                // A missing media view posts 5002 but does not return, so the item stays in the
                // container and is still registered for close and interaction below.
                if (mediaView == null) {
                    postError(new ThirdAdError("5002", "广告为空-视图为空"));
                } else {
                    //将媒体视图放入预留的容器中
                    ViewGroup flMediaContainer = itemView.findViewById(R.id.flMediaContainer);
                    ADSuyiViewUtil.addAdViewToAdContainer(flMediaContainer, mediaView);
                }

            } else {
                //加载图片
                ImageView ivImage = itemView.findViewById(R.id.ivImage);
                String imageUrl = adInfo.getImageUrl();
                Glide.with(context).load(imageUrl).into(ivImage);
            }

            //注册关闭按钮
            adInfo.registerCloseView(ivClose);

            //注册交互视图
            adInfo.registerViewForInteraction((ViewGroup) itemView, rlAdContainer, tvAdType);

        } catch (Exception e) {
            // A failed cast of material to either subtype also lands here and is reported as 6001.
            e.printStackTrace();
            postError(new ThirdAdError("6001", "发生异常：" + e.getMessage()));
        }
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    protected long getEffectiveTime() {
        return 0;
    }
}
