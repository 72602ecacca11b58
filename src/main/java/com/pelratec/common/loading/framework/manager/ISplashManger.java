/*
 * Lifecycle callbacks, plus ad setup, that a splash manager implements.
 */
package com.pelratec.common.loading.framework.manager;

public interface ISplashManger {
    void initAD();

    void onRestart();

    void onResume();

    void onPause();

    void onDestroy();
}
