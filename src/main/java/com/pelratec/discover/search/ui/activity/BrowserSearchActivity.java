/*
 * Reuses the search screen behaviour of SearchActivity unchanged and adds only a static launcher
 * that starts this subclass from the given activity.
 */
package com.pelratec.discover.search.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.jalvabex.baselib.utils.ActivityUtils;

/**
 * @ClassName BrowserSearchActivity
 */
public class BrowserSearchActivity extends SearchActivity {

    public static void openActivity(Activity from) {
        Intent intent = new Intent(from, BrowserSearchActivity.class);
        ActivityUtils.startActivity(from, intent);
    }
}
