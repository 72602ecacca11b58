package com.quadalio;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowDialog;

/** Finds the placeholder ad the stand-ins show (a view described as "ad:AD_ID"). */
public final class AdViews {

    private AdViews() {
    }

    /** The ad id shown in the view tree, or null. */
    public static String shownIn(View view) {
        CharSequence d = view.getContentDescription();
        if (d != null && d.toString().startsWith("ad:")) {
            // Substring from 3 drops the three-character prefix, so ad:tt-5-601 yields tt-5-601.
            return d.toString().substring(3);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String id = shownIn(group.getChildAt(i));
                if (id != null) {
                    return id;
                }
            }
        }
        return null;
    }

    /** The ad id in the full-screen ad now showing, or null. */
    public static String fullScreen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? shownIn(dialog.getWindow().getDecorView()) : null;
    }
}
