/*
 * Callbacks a splash screen gives its manager, including an ad container that may be null.
 */
package com.pelratec.common.loading.ui;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

public interface ISplashView {

    void next();

    void showToast(String s);

    @Nullable
    ViewGroup getGeneralAdContainerGroup();

    void onFinishActivity();

    void onShowAd();
}
