/*
 * Base fragment that pauses and resumes image loading with the fragment lifecycle and reports page
 * views through Sensors Data auto-tracking. Resume, hide and show, view creation and
 * user-visible-hint changes each call super first and then the matching tracking helper. The
 * screen URL and the default title are both the canonical class name unless getPVTitle is
 * overridden.
 */
package com.pelratec.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalvabex.baselib.imageloader.ImageLoaderUtils;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements ScreenAutoTracker {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        // Image requests are scoped to this fragment, so pausing here does not affect other
        // fragments.
        ImageLoaderUtils.getInstance().resumeRequests(this);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ImageLoaderUtils.getInstance().pauseRequests(this);
    }

    @Override
    public String getScreenUrl() {
        // Can be null for anonymous or local fragment classes.
        return this.getClass().getCanonicalName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("$screen_name", this.getClass().getCanonicalName());
        properties.put("$title", getPVTitle());
        return properties;
    }

    /**
     * Defaults to the screen URL, so subclasses override it to report a readable title.
     */
    public String getPVTitle() {
        return getScreenUrl();
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden and shown transitions, as in show and hide switching, are reported as page leaves
        // and views.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers pager-style visibility, where onResume alone does not show which page the user
        // can see.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
