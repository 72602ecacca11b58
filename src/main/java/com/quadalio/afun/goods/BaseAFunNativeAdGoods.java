/*
 * Builds a self-rendered native ad from SDK data. Subclasses supply initThird, which registers
 * this object as the SDK view's event listener and fills fsAd, and they also supply the layout
 * ids. render inflates the Ks layout, fills its title, description, icon and image or video slot
 * from fsAd, and binds it to the SDK view so clicks and the close button are tracked. SDK
 * callbacks become exposure, click, close, finish and error reports. Application lifecycle
 * callbacks forward resume and pause of the hosting activity to the SDK view until onDestroy
 * unregisters them.
 */
package com.quadalio.afun.goods;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadalio.afun.R;
import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.bumptech.glide.Glide;
import com.fun.xm.ad.FSADView;
import com.fun.xm.ad.FSSRAdData;
import com.fun.xm.ad.listener.FSADEventListener;
import com.funshion.video.entity.FSADClickParams;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAFunNativeAdGoods<T extends FSADView> extends BaseAdGoods<T>
        implements Application.ActivityLifecycleCallbacks, FSADEventListener {

    /**
     * Hosting activity whose resume and pause are forwarded. It stays null when the context gives
     * no live activity, so the lifecycle callbacks then never match.
     */
    private Activity mCurActivity;
    /**
     * Inflated layout that onRenderSuccess reports; it stays null when fsAd is null.
     */
    private View adView = null;
    protected FSSRAdData fsAd;

    public BaseAFunNativeAdGoods(T advert, AdEntity entity, IThirdAdListener thirdAdListener) {
        super(advert, entity, thirdAdListener);
    }

    @Override
    protected void render(Context context) {
        super.render(context);
        // initThird must run first because it sets fsAd, which the next check reads.
        initThird();
        if (fsAd != null) {
            adView = renderFSView(context, fsAd);
        }
        // Also covers a null fsAd, since adView is then never assigned.
        if (adView == null) {
            postErrorForAdNull("广告视图为空");
            return;
        }
        ImageView ivClose = adView.findViewById(R.id.iv_close);
        // The whole root view is the single click area; ivClose is null if the layout has no
        // iv_close.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        material.bindAdToView(adView, clickViews, null, null, ivClose);
        Activity act = ActivityUtils.toActivity(context);
        // A destroyed activity is not stored, so no lifecycle callback can match it.
        if (!ActivityUtils.assertActivityDestroyed(act)) {
            this.mCurActivity = act;
        }
        if (act != null) {
            act.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    protected abstract void initThird();

    @Override
    protected void onDestroy() {
        // Unregisters through the stored activity's application, then drops the reference so this
        // object no longer holds the activity.
        super.onDestroy();
        if (mCurActivity != null) {
            mCurActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
            mCurActivity = null;
        }
    }

    private View renderFSView(Context context, FSSRAdData fsAd) {
        int layoutId = getKsLayoutId();
        // Inflated without a parent; only the children's layout params, which setImageViewSize
        // edits, are needed.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        ViewGroup mv_video = view.findViewById(R.id.mv_video);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_sub_title = view.findViewById(R.id.tv_sub_title);

        ImageView iv_img1 = view.findViewById(R.id.iv_img1);
        ImageView iv_img2 = view.findViewById(R.id.iv_img2);
        ImageView iv_img3 = view.findViewById(R.id.iv_img3);
        // Every media slot gets the same entity-sized box, whichever one the layout shows.
        setImageViewSize(iv_img);
        setImageViewSize(iv_img1);
        setImageViewSize(iv_img2);
        setImageViewSize(iv_img3);
        setImageViewSize(mv_video);

        String title = fsAd.getTitle();
        String desc = fsAd.getDesc();
        tv_title.setText(title == null ? "" : title);
        tv_sub_title.setText(desc == null ? "" : desc);

        Glide.with(context).load(fsAd.getDspIcon()).into(iv_icon);
        // Image ads load the material into iv_img through Glide, and video ads pass mv_video to
        // the SDK view via bindMediaView. An ad that is neither leaves both slots empty.
        if (fsAd.isImage()) {
            Glide.with(context).load(fsAd.getMaterial()).into(iv_img);
        } else if (fsAd.isVideo()) {
            material.bindMediaView(mv_video);
        }
        return view;
    }

    private void setImageViewSize(View target) {
        // Resizes only when both sides are positive: picWidth 690 and picHeight 388 set that box,
        // while a 0 on either side keeps the layout's own size.
        if (entity.picWidth > 0 && entity.picHeight > 0) {
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            lp.width = entity.picWidth;
            lp.height = entity.picHeight;
            target.setLayoutParams(lp);
        }
    }


    /**
     * Id of the layout that renderFSView inflates.
     */
    protected abstract int getKsLayoutId();
    protected abstract int getBdLayoutId();

    @Override
    public void onADStatusChanged(boolean b, int i) {

    }

    @Override
    public void onADClick(FSADClickParams params) {
        postClickEnter();
    }

    @Override
    public void onADShow() {
        postExposure();
    }

    @Override
    public void onRenderSuccess() {
        // A success callback with no built view is turned into a render error.
        if (adView == null) {
            postErrorForRenderFailed();
            return;
        }
        renderSuccess(adView);
    }

    @Override
    public void onRenderFail() {
        postErrorForRenderFailed();
    }

    @Override
    public void onADError(int i, String s) {
        // The SDK error code and message are folded into the error detail text.
        postErrorForRenderFailed("code=" + i + ", msg=" + s);
    }

    @Override
    public void onADClose() {
        // Reports the close click first, then finish.
        postClickClose();
        postFinish();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Only events of the recorded activity reach the SDK view.
        if (mCurActivity == activity && material != null) {
            material.onResume();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (mCurActivity == activity && material != null) {
            material.onPause();
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Stops receiving callbacks once the recorded activity is destroyed.
        if (mCurActivity == activity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

}
