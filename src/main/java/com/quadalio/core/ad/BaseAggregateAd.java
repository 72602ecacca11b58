/*
 * Runs a waterfall over the sources of one ad space. load() clears any previous run and reads the
 * executable sequence from AggregateDBMemoryCache; next() advances index, turns each AdSequence
 * into an AdEntity and asks ThirdSdkManager for an implementation, skipping entries that have
 * none. Every third-party ad gets the shared transfer station as its listener, and only one ad is
 * alive at a time because each step destroys the previous one. After destroy(), load() and next()
 * do nothing.
 */
package com.quadalio.core.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.constant.ADConst;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.InternalBehavior;
import com.quadalio.common.utils.LogUtils;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.listener.AggregateListenerTransferStation;
import com.quadalio.core.ad.listener.IAdListener;
import com.quadalio.core.api.AggregateAD;
import com.quadalio.core.api.DataProxyImpl;
import com.quadalio.core.api.ThirdSdkManager;
import com.quadalio.core.database.AggregateDBMemoryCache;
import com.quadalio.core.database.entitys.AdSequence;
import com.quadalio.core.database.entitys.AdSpace;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合广告（瀑布流）：按广告位的可执行序列（sn顺序，频次未用完）逐个向第三方请求，
 * 一个广告源失败就请求下一个，第一个收到广告的广告源被锁定，之后的事件只认它。
 */
public abstract class BaseAggregateAd {

    private static final String TAG = "AggregateAD";

    protected final Activity activity;
    protected final int spaceId;
    protected final ViewGroup adContainer;
    /** 传给第三方广告的参数：load_count、banner_auto_refresh_interval、download_type、support_free */
    protected final Bundle bundle = new Bundle();

    /** 期望的图片宽高（px） */
    public int picWidth;
    public int picHeight;

    /**
     * Zero means unset; createAdEntity then falls back to the container's width or the screen
     * width.
     */
    private int containerWidth;
    private int ratioW;
    private int ratioH;
    private boolean nightMode;

    private final DataProxyImpl dataProxy = new DataProxyImpl();
    private final AggregateListenerTransferStation transferStation;
    private IAdListener adListener;

    /**
     * Starts empty, so before the first load isLast() compares index -1 with size - 1 = -1 and
     * returns true.
     */
    private List<AdSequence> sequenceList = new ArrayList<>();
    private int index = -1;
    /**
     * currentThirdAd is the source whose request is in flight; lockThirdAd keeps the ad captured
     * by lock().
     */
    private BaseThirdAd currentThirdAd;
    private BaseThirdAd lockThirdAd;
    private boolean lock;
    private boolean destroy;

    public BaseAggregateAd(Activity activity, int spaceId, ViewGroup adContainer, IAdListener adListener) {
        this.activity = activity;
        this.spaceId = spaceId;
        this.adContainer = adContainer;
        this.adListener = adListener;
        // The transfer station receives this object, the data proxy and the business listener, and
        // is passed as the listener to every third-party ad created in next().
        this.transferStation = new AggregateListenerTransferStation(this, dataProxy, adListener);
    }

    /**
     * 从第一个可执行的广告源开始请求
     */
    public void load() {
        if (destroy) {
            LogUtils.e(TAG, "广告已销毁，不能加载：" + spaceId);
            return;
        }
        // Destroys any ad still in flight and clears the lock, so a reload starts a fresh
        // waterfall from the first entry.
        releaseThirdAd();
        lock = false;
        lockThirdAd = null;
        index = -1;
        sequenceList = AggregateDBMemoryCache.executableSequence(spaceId);
        if (sequenceList.isEmpty()) {
            postNoSource(new AdError("1002", "广告位" + spaceId + "没有可执行的广告序列"));
            return;
        }
        next();
    }

    /**
     * 请求下一个广告源；SDK未初始化或不支持该类型时跳过
     */
    public void next() {
        if (destroy) {
            return;
        }
        // This also destroys a locked ad if it is the current one; equalLockAd() then turns false
        // because currentThirdAd becomes null or another ad.
        releaseThirdAd();
        // With three entries and index at -1, a call tries entry 0; if that entry has no
        // implementation, the same call moves on to entries 1 and 2, then reports error 1003.
        while (index < sequenceList.size() - 1) {
            index++;
            AdEntity entity = createAdEntity(sequenceList.get(index));
            BaseThirdAd thirdAd = ThirdSdkManager.createThirdAd(activity, adContainer, entity, transferStation);
            if (thirdAd == null) {
                LogUtils.e(TAG, "没有可用的广告实现，跳过：" + entity);
                continue;
            }
            LogUtils.i(TAG, "请求广告：" + entity);
            // Recorded before load so that a callback fired during load, such as lock(), refers to
            // this ad.
            currentThirdAd = thirdAd;
            // The same bundle goes to every source on every load, so keys set once stay in effect
            // across reloads.
            thirdAd.load(bundle);
            return;
        }
        postNoSource(new AdError("1003", "广告位" + spaceId + "没有可用的广告源"));
    }

    private AdEntity createAdEntity(AdSequence sequence) {
        // May be null; the type name, space name and close rate then keep AdEntity's defaults.
        AdSpace adSpace = AggregateDBMemoryCache.getAdSpaceById(spaceId);
        AdEntity entity = new AdEntity();
        entity.adSdk = sequence.sdkType == null ? "" : sequence.sdkType;
        entity.adSdkName = sequence.sdkName;
        entity.adType = sequence.typeId;
        entity.adPosition = spaceId;
        if (adSpace != null) {
            entity.adTypeName = adSpace.typeName;
            entity.adPositionName = adSpace.spaceName;
            entity.closeTouchClickRate = adSpace.closeTouchClickRate;
        }
        entity.appId = sequence.appId;
        entity.adId = sequence.adId;
        entity.sn = sequence.sn;
        entity.renderType = sequence.renderType;
        // A sequence ratio above 0 takes precedence; a 0:0 sequence after setRatio(16, 9) gets
        // 16:9.
        entity.ratioW = sequence.ratioW > 0 ? sequence.ratioW : ratioW;
        entity.ratioH = sequence.ratioH > 0 ? sequence.ratioH : ratioH;
        entity.horizontalMargin = sequence.horizontalMargin;
        entity.picWidth = picWidth;
        entity.picHeight = picHeight;
        // Width is chosen in this order: setContainerWidth, then the container's current width (0
        // before layout), then the screen width in pixels.
        int width = containerWidth;
        if (width <= 0 && adContainer != null) {
            width = adContainer.getWidth();
        }
        if (width <= 0 && activity != null) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
        }
        entity.containerWidth = width;
        entity.isNightMode = nightMode;
        entity.loadTimeOut = ADConst.DEFAULT_LOAD_TIMEOUT;
        return entity;
    }

    /** 当前是否最后一个广告源 */
    public boolean isLast() {
        return index >= sequenceList.size() - 1;
    }

    /** 锁定当前广告源（第一个收到广告的） */
    public void lock() {
        lock = true;
        // Captures whichever ad is current; a second call overwrites the captured ad.
        lockThirdAd = currentThirdAd;
    }

    public boolean isLock() {
        return lock;
    }

    /** 当前广告源是否就是锁定的广告源 */
    public boolean equalLockAd() {
        // Compares by identity, so it is false before lock() and after next() replaces the current
        // ad.
        return lock && lockThirdAd != null && lockThirdAd == currentThirdAd;
    }

    /** 锁定的广告被点击 */
    public void clickAd() {
        LogUtils.i(TAG, "广告被点击：" + spaceId);
    }

    /** 广告位当前生效的行为配置 */
    public InternalBehavior queryBehavior() {
        return dataProxy.queryBehavior(spaceId);
    }

    public void setNotAutoDownload(boolean notAutoDownload) {
        bundle.putBoolean("download_type", notAutoDownload);
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /** 广告源没有配置宽高比时使用的宽高比 */
    public void setRatio(int ratioW, int ratioH) {
        this.ratioW = ratioW;
        this.ratioH = ratioH;
    }

    public void setContainerWidth(int containerWidth) {
        this.containerWidth = containerWidth;
    }

    public void destroy() {
        // The flag is set before releasing, so any callback from the destroyed ad that reaches
        // next() or load() stops there.
        destroy = true;
        releaseThirdAd();
        // From here on, postNoSource skips the business listener; the transfer station keeps its
        // own reference and is destroyed separately.
        adListener = null;
        transferStation.destroy();
    }

    public boolean isDestroy() {
        return destroy;
    }

    public int getSpaceId() {
        return spaceId;
    }

    private void releaseThirdAd() {
        if (currentThirdAd != null) {
            currentThirdAd.destroy();
        }
        currentThirdAd = null;
    }

    /**
     * 没有广告源可以请求时（没有可执行序列，或剩下的都没有可用实现）通知业务层与全局监听
     */
    private void postNoSource(AdError error) {
        LogUtils.e(TAG, error.toString());
        if (adListener != null) {
            // adInfo is null because no source produced an ad.
            adListener.onError(null, error);
        }
        // The global listener is notified whether or not a per-ad listener exists.
        if (AggregateAD.getConfig() != null && AggregateAD.getConfig().getGlobalAdListener() != null) {
            AggregateAD.getConfig().getGlobalAdListener().onError(null, error);
        }
    }
}
