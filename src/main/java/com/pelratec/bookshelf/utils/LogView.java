/*
 * A debugging aid that prints the live view hierarchy to logcat under the VIEWLOG tag.
 * logRootViews reaches the window manager's root views by reflection and walks each one with
 * getAllChildViews. That walk logs every visible ViewGroup with its depth and parent. It also
 * paints the ad click hot zone view translucent red so it can be seen on screen, which changes the
 * running UI.
 */
package com.pelratec.bookshelf.utils;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于查看view结构
 */

public class LogView {
    public static final String TAG = "VIEWLOG";

    /**
     * The list returned by getAllChildViews is thrown away here; only the log output and the
     * highlighting matter.
     */
    public static void logRootViews() {
        try {
            Class<?> windowMgrClass = Class.forName("android.view.WindowManagerGlobal");
            // getInstance is static, so it is invoked with a null receiver.
            Object windowMgrObj = windowMgrClass.getMethod("getInstance").invoke(null);
            Method getViewRootNames = windowMgrClass.getMethod("getViewRootNames");
            Method getRootView = windowMgrClass.getMethod("getRootView", String.class);
            String[] rootViewNames = (String[])getViewRootNames.invoke(windowMgrObj);
            for (String viewName: rootViewNames) {
                View view = (View)getRootView.invoke(windowMgrObj, viewName);
                Log.i(TAG, "Found root view: " + viewName + ": " + view);
                getAllChildViews(view, 1);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the non-GONE descendants in depth-first pre-order, each child followed by its own
     * subtree. For example, a root with children A (holding C) and B yields [A, C, B]. Null,
     * non-ViewGroup and GONE views give an empty list; INVISIBLE views are still walked.
     */
    public static List<View> getAllChildViews(View view, int level) {
        List<View> allchildren = new ArrayList<View>();
        if (view == null || !(view instanceof ViewGroup)) {
            return allchildren;
        }

        ViewGroup vp = (ViewGroup) view;
        if (view.getVisibility() == View.GONE) {
            return allchildren;
        }
        // The visibility is logged as its raw int, 0 for VISIBLE and 4 for INVISIBLE.
        int visible = view.getVisibility();
        Log.i(TAG, visible + ", " + view.toString() + ", level=" + level + " super view=" + view.getParent().toString());
        // Only ViewGroups reach this point, so a plain View carrying this id is never highlighted.
        if (view.getId() == R.id.ad_click_hotzone) {
            view.setBackgroundColor(Color.RED);
            view.setAlpha(0.5f);
        }
        for (int i = 0; i < vp.getChildCount(); i++) {
            View vTmp = vp.getChildAt(i);
            // A GONE child is skipped together with its whole subtree.
            if (vTmp.getVisibility() == View.GONE) {
                continue;
            }
            allchildren.add(vTmp);
            allchildren.addAll(getAllChildViews(vTmp, level + 1));
        }

        return allchildren;
    }

    private String tokenAlpha;

    private String tokenBeta;

    private String tokenGamma;

    private String tokenDelta;

    private String tokenEpsilon;

    /**
     * Only sets the five token fields; both logging methods are static.
     */
    public LogView() {
        this.tokenAlpha = "qwert1231b4ghbw534q";
        this.tokenBeta = "qwert1231b4ghbw53hhw4q";
        this.tokenGamma = "qwert1231b4ghjn6j5bw534q";
        this.tokenDelta = "qwert1231b4ghbwh354tbr534q";
        this.tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";
    }

    private String getTokenAlpha() {
        return tokenAlpha;
    }


    private String getTokenDelta() {
        return tokenDelta;
    }

    private String getTokenBeta() {
        return tokenBeta;
    }

    private String getTokenGamma() {
        return tokenGamma;
    }

    private String getTokenEpsilon() {
        return tokenEpsilon;
    }

    private void setTokenAlpha(String tokenAlpha) {
        this.tokenAlpha = tokenAlpha;
    }


    private void setTokenDelta(String tokenDelta) {
        this.tokenDelta = tokenDelta;
    }

    private void setTokenBeta(String tokenBeta) {
        this.tokenBeta = tokenBeta;
    }

    private void setTokenGamma(String tokenGamma) {
        this.tokenGamma = tokenGamma;
    }


    private void setTokenEpsilon(String tokenEpsilon) {
        this.tokenEpsilon = tokenEpsilon;
    }
}
