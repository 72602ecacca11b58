/*
 * Receives each callback from a third-party ad component and relays it to the business-layer
 * listener and to the global listener from AggregateAD's config, wrapping the AdEntity in a new
 * AdInfo and the ThirdAdError in an AdError. Which events pass depends on the owning
 * BaseAggregateAd: most callbacks are forwarded only while equalLockAd() holds, a receive is
 * accepted only when isLock() is false and then calls lock(), and an error is either reported or
 * moves the aggregate on with next(). The typed sub-listeners are picked out of the one listener
 * at construction, and destroy() drops them while the aggregate and data proxy stay.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.common.base.BaseThirdAdComponent;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdBaseListener;
import com.quadalio.common.listener.IThirdAdVideoListener;
import com.quadalio.common.listener.IThirdInterstitialAdListener;
import com.quadalio.common.listener.IThirdRewardListener;
import com.quadalio.common.proxy.IDataProxy;
import com.quadalio.common.utils.LogUtils;
import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.api.AggregateAD;
import com.quadalio.core.api.StrategyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AggregateListenerTransferStation implements IThirdAdBaseListener,
        IThirdAdVideoListener, IThirdInterstitialAdListener, IThirdRewardListener {

    protected BaseAggregateAd aggregateAd;

    /** 数据代理 */
    protected IDataProxy dataProxy;
    /** 对上（业务层）公共广告回调接口 */
    protected IAdListener adListener;
    /** 对上（业务层）视频广告回调接口 */
    protected IVideoAdListener videoListener;
    /** 对上（业务层）激励广告回调接口 */
    protected IRewardListener rewardListener;
    /** 对上（业务层）广告点击交互回调接口 */
    protected IInteractionAdListener interactiveListener;

    /**
     * Casts once here: a listener implementing several sub-interfaces fills several fields, and
     * one implementing none leaves them null, so video, reward and click events then go only to
     * the global listener.
     */
    public AggregateListenerTransferStation(BaseAggregateAd aggregateAd, IDataProxy dataProxy, IAdListener adListener) {
        this.aggregateAd = aggregateAd;
        this.adListener = adListener;
        this.dataProxy = dataProxy;
        if (adListener instanceof IVideoAdListener) {
            this.videoListener = (IVideoAdListener) adListener;
        }
        if (adListener instanceof IInteractionAdListener) {
            this.interactiveListener = (IInteractionAdListener) adListener;
        }
        if (adListener instanceof IRewardListener) {
            this.rewardListener = (IRewardListener) adListener;
        }
    }

    /**
     * Maps entity fields onto AdInfo's positional constructor, e.g. adPosition becomes adSpaceId;
     * each call builds a new object, so the business and global listeners get separate instances.
     */
    private AdInfo  createAdInfo(AdEntity adEntity) {
        return new AdInfo(adEntity.adSdk, adEntity.adSdkName, adEntity.adType, adEntity.adTypeName, adEntity.adPosition, adEntity.adPositionName, adEntity.appId, adEntity.adId, adEntity.getEcpm());
    }

    private AdError createAdError(ThirdAdError error) {
        return new AdError(error.getErrCode(), error.getErrMsg());
    }

    @Override
    public void onThirdError(AdEntity adEntity, ThirdAdError error) {
        LogUtils.e("AggregateAD", "广告错误：" + adEntity.toString() + " - " + error.toString());
        // Three outcomes: report when equalLockAd() holds; report when isLock() is false and
        // isLast() is true; otherwise call next() and report nothing, so an error from a source
        // that is not last stays hidden from both listeners.
        if (aggregateAd.equalLockAd()) {
            if (adListener != null) {
                adListener.onError(createAdInfo(adEntity), createAdError(error));
            }
            if (AggregateAD.getConfig() != null && AggregateAD.getConfig().getGlobalAdListener() != null) {
                AggregateAD.getConfig().getGlobalAdListener().onError(createAdInfo(adEntity), createAdError(error));
            }
        } else if (!aggregateAd.isLock() && aggregateAd.isLast()) {
            if (adListener != null) {
                adListener.onError(createAdInfo(adEntity), createAdError(error));
            }
            if (AggregateAD.getConfig() != null && AggregateAD.getConfig().getGlobalAdListener() != null) {
                AggregateAD.getConfig().getGlobalAdListener().onError(createAdInfo(adEntity), createAdError(error));
            }
        } else {
            // No listener hears this error; the aggregate is told to move to its next source.
            aggregateAd.next();
        }
    }

    @Override
    public void onThirdReceived(AdEntity adEntity, IAdGoods... goodsArray) {
        LogUtils.i("AggregateAD", "广告接收：" + adEntity.toString());
        // Checked before lock(), so a receive arriving while isLock() is true returns here without
        // touching goods or listeners.
        if (aggregateAd.isLock()) {
            return;
        }
        aggregateAd.lock();
        // The proxy is set on each component before any listener sees the goods; goods of other
        // IAdGoods types are passed on without it.
        if (goodsArray != null && goodsArray.length > 0) {
            for (IAdGoods goods : goodsArray) {
                if (goods instanceof BaseThirdAdComponent) {
                    ((BaseThirdAdComponent) goods).setDataProxy(dataProxy);
                }
            }
        }
        if (adListener != null) {
            // Null or empty varargs give an empty list and a null single goods, so listeners must
            // handle both.
            List<IAdGoods> list = new ArrayList<>();
            if (goodsArray != null && goodsArray.length > 0) {
                list.addAll(Arrays.asList(goodsArray));
            }
            IAdGoods goods = null;
            if (!list.isEmpty()) {
                goods = list.get(0);
            }
            AdInfo adInfo = createAdInfo(adEntity);
            // The first matching type wins: a listener that is both feeds and banner gets only the
            // feeds call. Feeds receives the whole list, banner and splash get no goods, and the
            // other three get only the first element, e.g. three goods yield goods[0] alone. A
            // listener matching none of these receives nothing here.
            if (adListener instanceof IFeedsAdListener) {
                ((IFeedsAdListener) adListener).onReceived(adInfo, list);
            } else if (adListener instanceof IBannerAdListener) {
                ((IBannerAdListener) adListener).onReceived(adInfo);
            } else if (adListener instanceof ISplashAdListener) {
                ((ISplashAdListener) adListener).onReceived(adInfo);
            } else if (adListener instanceof IFullScreenVideoAdListener) {
                ((IFullScreenVideoAdListener) adListener).onReceived(adInfo, goods);
            } else if (adListener instanceof IInterstitialAdListener) {
                ((IInterstitialAdListener) adListener).onReceived(adInfo, goods);
            } else if (adListener instanceof IRewardVideoAdListener) {
                ((IRewardVideoAdListener) adListener).onReceived(adInfo, goods);
            }
        }
        // Runs even when adListener is null, so the global listener still hears accepted receives
        // after destroy().
        if (AggregateAD.getConfig() != null && AggregateAD.getConfig().getGlobalAdListener() != null) {
            AggregateAD.getConfig().getGlobalAdListener().onReceived(createAdInfo(adEntity));
        }
    }

    @Override
    public void onThirdRenderError(AdEntity adEntity, ThirdAdError error) {
        LogUtils.i("AggregateAD", "广告渲染错误：" + adEntity.toString() + " - " + error.toString());
        // Unlike onThirdError, a render error never calls next(); when equalLockAd() is false it
        // is only logged.
        if (aggregateAd.equalLockAd()) {
            if (adListener != null) {
                adListener.onRenderError(createAdInfo(adEntity), createAdError(error));
            }
            if (AggregateAD.getConfig() != null && AggregateAD.getConfig().getGlobalAdListener() != null) {
                AggregateAD.getConfig().getGlobalAdListener().onRenderError(createAdInfo(adEntity), createAdError(error));
            }
        }

    }

    @Override
    public void onThirdExposure(AdEntity adEntity) {
        LogUtils.i("AggregateAD", "广告曝光：" + adEntity.toString());
       if (aggregateAd.equalLockAd()) {
            if (adListener != null) {
                adListener.onExposure(createAdInfo(adEntity));
            }
            if (AggregateAD.getConfig() != null && AggregateAD.getConfig().getGlobalAdListener() != null) {
                AggregateAD.getConfig().getGlobalAdListener().onExposure(createAdInfo(adEntity));
            }
        }
        // Outside the lock check, so the frequency is lowered on every exposure, including ones
        // not forwarded.
        StrategyManager.decreaseFrequency(adEntity);
    }

    @Override
    public void onThirdFinish(AdEntity adEntity) {
        LogUtils.i("AggregateAD", "广告结束：" + adEntity.toString());
        if (aggregateAd.equalLockAd()) {
            if (adListener != null) {
                adListener.onFinish(createAdInfo(adEntity));
            }
            if (AggregateAD.getConfig() != null && AggregateAD.getConfig().getGlobalAdListener() != null) {
                AggregateAD.getConfig().getGlobalAdListener().onFinish(createAdInfo(adEntity));
            }
        }
    }

    @Override
    public void onThirdClickEnter(AdEntity adEntity) {
        LogUtils.i("AggregateAD", "广告点击进入：" + adEntity.toString());
        if (aggregateAd.equalLockAd()) {
            // The aggregate is told of the click before either listener runs.
            aggregateAd.clickAd();
            // Uses the click sub-listener, which stays null unless adListener implements
            // IInteractionAdListener.
            if (interactiveListener != null) {
                interactiveListener.onClickEnter(createAdInfo(adEntity));
            }
            if (AggregateAD.getConfig() != null && AggregateAD.getConfig().getGlobalAdListener() != null) {
                AggregateAD.getConfig().getGlobalAdListener().onClickEnter(createAdInfo(adEntity));
            }
        }
    }

    @Override
    public void onThirdClickClose(AdEntity adEntity) {
        LogUtils.i("AggregateAD", "广告点击关闭：" + adEntity.toString());
        if (aggregateAd.equalLockAd()) {
            if (interactiveListener != null) {
                interactiveListener.onClickClose(createAdInfo(adEntity));
            }
            if (AggregateAD.getConfig() != null && AggregateAD.getConfig().getGlobalAdListener() != null) {
                AggregateAD.getConfig().getGlobalAdListener().onClickClose(createAdInfo(adEntity));
            }
        }
    }

    @Override
    public void onThirdVideoError(AdEntity adEntity, ThirdAdError error) {
        LogUtils.i("AggregateAD", "广告视频播放错误：" + adEntity.toString() + " - " + error);
        if (aggregateAd.equalLockAd()) {
            if (videoListener != null) {
                videoListener.onVideoError(createAdInfo(adEntity), createAdError(error));
            }
            if (AggregateAD.getConfig() != null && AggregateAD.getConfig().getGlobalAdListener() != null) {
                AggregateAD.getConfig().getGlobalAdListener().onVideoError(createAdInfo(adEntity), createAdError(error));
            }
        }
    }

    @Override
    public void onThirdVideoComplete(AdEntity adEntity) {
        LogUtils.i("AggregateAD", "广告视频播放完成：" + adEntity.toString());
        if (aggregateAd.equalLockAd()) {
            if (videoListener != null) {
                videoListener.onVideoComplete(createAdInfo(adEntity));
            }
            if (AggregateAD.getConfig() != null && AggregateAD.getConfig().getGlobalAdListener() != null) {
                AggregateAD.getConfig().getGlobalAdListener().onVideoComplete(createAdInfo(adEntity));
            }
        }
    }

    @Override
    public void onThirdVideoCached(AdEntity adEntity) {
        LogUtils.i("AggregateAD", "广告视频缓存完成：" + adEntity.toString());
        if (aggregateAd.equalLockAd()) {
            if (videoListener != null) {
                videoListener.onVideoCached(createAdInfo(adEntity));
            }
            if (AggregateAD.getConfig() != null && AggregateAD.getConfig().getGlobalAdListener() != null) {
                AggregateAD.getConfig().getGlobalAdListener().onVideoCached(createAdInfo(adEntity));
            }
        }
    }

    @Override
    public void onThirdReward(AdEntity adEntity) {
        LogUtils.i("AggregateAD", "获得广告奖励：" + adEntity.toString());
        if (aggregateAd.equalLockAd()) {
            if (rewardListener != null) {
                rewardListener.onReward(createAdInfo(adEntity));
            }
            if (AggregateAD.getConfig() != null && AggregateAD.getConfig().getGlobalAdListener() != null) {
                AggregateAD.getConfig().getGlobalAdListener().onReward(createAdInfo(adEntity));
            }
        }
    }

    /**
     * Only the business-layer listeners are cleared; aggregateAd and dataProxy stay, so later
     * callbacks still log, call lock(), next() and the frequency update, and reach the global
     * listener.
     */
    public void destroy() {
        adListener = null;
        videoListener = null;
        rewardListener = null;
        interactiveListener = null;
    }

}
