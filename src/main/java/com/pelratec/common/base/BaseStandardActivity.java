/*
 * Activity base that makes a view with id standardActionBar act as a back button, finishing the
 * activity when clicked, and reports each click to tracking.
 */
package com.pelratec.common.base;

import android.view.View;

import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseStandardActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attached on every resume, so a bar added after onCreate still gets the listener.
        attachBackClick();
    }

    protected void attachBackClick() {
        View standardActionBar = findViewById(R.id.standardActionBar);
        if (null != standardActionBar) {
            standardActionBar.setOnClickListener(this);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Other ids are ignored here, but every click is still reported to tracking.
        if (v.getId() == R.id.standardActionBar) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
