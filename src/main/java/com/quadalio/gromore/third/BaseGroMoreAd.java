/*
 * Defers each GroMore mediation ad load until the SDK config is ready. The final onLoad keeps the
 * bundle. It calls the subclass's onLoadGM at once when the config is already loaded or when
 * isNotLoadGmConfig opts out. Otherwise it registers itself as the config callback, and configLoad
 * later runs onLoadGM with the kept bundle. onDestroy unregisters that callback.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

public abstract class BaseGroMoreAd extends BaseThirdAd implements GMSettingConfigCallback {

    public BaseGroMoreAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
        // Theme status is 1 for night mode and 0 otherwise; resetAdEntity applies it again from
        // the new entity.
        GMMediationAdSdk.setThemeStatus(entity.isNightMode ? 1 : 0);
    }

    @Override
    public void resetAdEntity(AdEntity entity) {
        super.resetAdEntity(entity);
        GMMediationAdSdk.setThemeStatus(this.entity.isNightMode ? 1 : 0);
    }

    //保存bundle，供配置加载完成回调时使用
    private Bundle bundle;

    @Override
    protected final void onLoad(Bundle bundle) {
        // Stored before any branch because configLoad reads it later. A second onLoad before the
        // config arrives replaces it, so the latest bundle is the one used.
        this.bundle = bundle;
        if (isNotLoadGmConfig()) {
            onLoadGM(bundle);
            return;
        }
        //配置已加载则直接拉取，否则注册回调等待配置加载
        if (GMMediationAdSdk.configLoadSuccess()) {
            onLoadGM(bundle);
        } else {
            GMMediationAdSdk.registerConfigCallback(this);
        }
    }

    @Override
    public void configLoad() {
        onLoadGM(bundle);
    }

    @Override
    protected void onDestroy() {
        GMMediationAdSdk.unregisterConfigCallback(this);
    }

    /**
     * Builds the slot and starts the SDK load; runs at once from onLoad or later from configLoad.
     */
    protected abstract void onLoadGM(Bundle bundle);

    /**
     * 是否不要加载GM配置
     */
    protected boolean isNotLoadGmConfig() {
        return false;
    }
}
