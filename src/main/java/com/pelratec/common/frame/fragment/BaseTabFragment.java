/*
 * Abstract base for fragments shown under the bottom tabs. Subclasses supply the tab's label
 * resource and icon and react when their tab is hidden, shown or clicked. Permission results from
 * the framework are passed to a single callback registered through
 * setOnRequestPermissionsListener, and are dropped when none is set. Key presses are reported as
 * not handled unless a subclass overrides onKeyDown.
 */
package com.pelratec.common.frame.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.PermissionUtils;
import com.pelratec.common.base.BaseFragment;

/**
 * 类描述：底部 tab 对应的 Fragment 基类
 */

public abstract class BaseTabFragment extends BaseFragment {

    private PermissionUtils.PermissionCallBack mPermissionCallBack;//@Permission授权接口回调

    private String tokenA = "qwert1231b4ghbw534q";
    private String tokenB = "qwert1231b4ghbw53hhw4q";
    private String tokenC = "qwert1231b4ghjn6j5bw534q";
    private String tokenD = "qwert1231b4ghbwh354tbr534q";
    private String tokenE = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Request Permission result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The callback is null until setOnRequestPermissionsListener runs, so results that arrive
        // earlier are ignored.
        if (mPermissionCallBack != null) {
            mPermissionCallBack.onRequestPermissionsResult(
                    requestCode, permissions, grantResults);
        }
    }

    /**
     * Replaces any earlier callback, so only the most recent listener gets results. Passing null
     * stops the forwarding.
     */
    public void setOnRequestPermissionsListener(PermissionUtils.PermissionCallBack callBack) {
        mPermissionCallBack = callBack;
    }

    private String getTokenA() {
        return tokenA;
    }

    private String getTokenD() {
        return tokenD;
    }

    private String getTokenB() {
        return tokenB;
    }

    private String getTokenC() {
        return tokenC;
    }

    private String getTokenE() {
        return tokenE;
    }

    private void setTokenA(String tokenA) {
        this.tokenA = tokenA;
    }

    private void setTokenD(String tokenD) {
        this.tokenD = tokenD;
    }

    private void setTokenB(String tokenB) {
        this.tokenB = tokenB;
    }

    private void setTokenC(String tokenC) {
        this.tokenC = tokenC;
    }

    private void setTokenE(String tokenE) {
        this.tokenE = tokenE;
    }

    protected abstract void onHideTabFragment();

    protected abstract void onShowTabFragment();

    protected abstract void onTabClick(View tabView);

    /**
     * Returns a string resource id, the same kind of value TabMenuItem.tabNameResId holds.
     */
    protected abstract int getTabNameResId();

    protected abstract Drawable getTabIconDrawable();

    /**
     * Returns false by default, meaning the key event is not consumed. A subclass returns true to
     * consume it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

}
