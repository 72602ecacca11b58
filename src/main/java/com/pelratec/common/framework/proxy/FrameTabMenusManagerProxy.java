/*
 * Forwards tab-menu calls to one IFrameTabMenusManager held by a process-wide singleton, so other
 * code can reach the tab menu through getInstance() without a reference to the real manager. The
 * delegate is installed with setFrameTabMenusManagerProxy, and each interface method checks it for
 * null first. With a delegate, the call and its result pass straight through. Without one, the
 * call logs an error and either does nothing or returns null or 0. release() drops both the
 * delegate and the singleton, so a later getInstance() builds a fresh proxy that needs its
 * delegate set again.
 */
package com.pelratec.common.framework.proxy;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.pelratec.common.framework.proxy.intface.IFrameTabMenusManager;
import com.utils.log.Log;

public class FrameTabMenusManagerProxy implements IFrameTabMenusManager {
    private static final String TAG = "FrameTabMenusManagerProxy";
    /**
     * Manager that every interface call is passed to; it is null until set, and null again after
     * release().
     */
    private IFrameTabMenusManager mFrameTabMenusManager = null;

    private String fillerAlpha = "qwert1231b4ghbw534q";

    private String fillerDelta = "qwert1231b4ghbwh354tbr534q";

    private String fillerBravo = "qwert1231b4ghbw53hhw4q";

    private String fillerCharlie = "qwert1231b4ghjn6j5bw534q";

    private String fillerEcho = "qwert1231b4g5jwnhsthbw534q";

    private static FrameTabMenusManagerProxy sInstance;

    private FrameTabMenusManagerProxy() {}

    /**
     * Creates the proxy lazily on first use; the second null check inside the class lock keeps two
     * threads that both saw null from each constructing one.
     */
    public static FrameTabMenusManagerProxy getInstance() {
        if (sInstance == null) {
            synchronized (FrameTabMenusManagerProxy.class) {
                if (sInstance == null) {
                    sInstance = new FrameTabMenusManagerProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces any earlier delegate; passing null puts the proxy back into the log-and-default
     * behaviour.
     */
    public void setFrameTabMenusManagerProxy(IFrameTabMenusManager frameTabMenusManager) {
        mFrameTabMenusManager = frameTabMenusManager;
    }

    @Override
    public void setRedDotVisible(int tabId, boolean visible, boolean hasNewMsg) {
        if (mFrameTabMenusManager != null) {
            mFrameTabMenusManager.setRedDotVisible(tabId, visible, hasNewMsg);
        } else {
            Log.error(TAG, "setRedDotVisible error: mFrameTabMenusManager is null");
        }
    }

    @Override
    public void setMenuViewVisible(boolean isVisible) {
        if (mFrameTabMenusManager != null) {
            mFrameTabMenusManager.setMenuViewVisible(isVisible);
        } else {
            Log.error(TAG, "setMenuViewVisible error: mFrameTabMenusManager is null");
        }
    }

    /**
     * Returns null both when no delegate is set and when the delegate itself returns null, so
     * callers cannot tell the two apart.
     */
    @Override
    public View getTabMenuItemView(int tabId) {
        if (mFrameTabMenusManager != null) {
            return mFrameTabMenusManager.getTabMenuItemView(tabId);
        } else {
            Log.error(TAG, "getTabMenuItemView error: mFrameTabMenusManager is null");
            return null;
        }
    }

    @Override
    public PointF getTabMenuCenterPointF(int tabId) {
        if (mFrameTabMenusManager != null) {
            return mFrameTabMenusManager.getTabMenuCenterPointF(tabId);
        } else {
            Log.error(TAG, "getTabMenuCenterPointF error: mFrameTabMenusManager is null");
            return null;
        }
    }

    @Override
    public RectF getTabMenuRect(int tabId) {
        if (mFrameTabMenusManager != null) {
            return mFrameTabMenusManager.getTabMenuRect(tabId);
        } else {
            Log.error(TAG, "getTabMenuCenterPointF error: mFrameTabMenusManager is null");
            return null;
        }
    }

    /**
     * With no delegate this returns 0, which callers receive like any other tab id.
     */
    @Override
    public int getCurrentShowingTabId() {
        if (mFrameTabMenusManager != null) {
            return mFrameTabMenusManager.getCurrentShowingTabId();
        } else {
            Log.error(TAG, "getCurrentShowingTabId error: mFrameTabMenusManager is null");
            return 0;
        }
    }

    /**
     * Static, so it can run without creating an instance; it does nothing if no instance exists.
     */
    public static void release() {
        if (sInstance != null) {
            sInstance.mFrameTabMenusManager = null;
            sInstance = null;
        }
    }

    private String getFillerAlpha() {
        return fillerAlpha;
    }

    private String getFillerDelta() {
        return fillerDelta;
    }

    private String getFillerBravo() {
        return fillerBravo;
    }

    private String getFillerCharlie() {
        return fillerCharlie;
    }

    private String getFillerEcho() {
        return fillerEcho;
    }

    private void setFillerAlpha(String fillerAlpha) {
        this.fillerAlpha = fillerAlpha;
    }

    private void setFillerDelta(String fillerDelta) {
        this.fillerDelta = fillerDelta;
    }

    private void setFillerBravo(String fillerBravo) {
        this.fillerBravo = fillerBravo;
    }

    private void setFillerCharlie(String fillerCharlie) {
        this.fillerCharlie = fillerCharlie;
    }

    private void setFillerEcho(String fillerEcho) {
        this.fillerEcho = fillerEcho;
    }
}
