/*
 * Shows a static explanation screen whose only interaction is a back button. openActivity launches
 * it from any Activity with an explicit intent. onCreate inflates the layout, applies status-bar
 * immersion to the action bar and registers the activity itself as the back button's click
 * listener. onClick then finishes the screen and reports the click to the analytics helper.
 */
package com.pelratec.QQqun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.common.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GroupApplyExplainActivity extends BaseActivity implements View.OnClickListener {

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GroupApplyExplainActivity.class));
    }

    private ImageView mBtnBack;
    private String keyOne = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_explain);
        immerseStatusBar(findViewById(R.id.action_bar));
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(this);
    }

    @Override
    public String getPVTitle() {
        // Supplies no page-view title string for this screen.
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
        // Tracking runs for every click, including the back click, because finish() only schedules
        // the activity's end and returns.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private String getKeyOne() {
        return keyOne;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBeta() {
        return keyBeta;
    }

    private String getKeyGamma() {
        return keyGamma;
    }

    private String getKeyFive() {
        return keyFive;
    }

    private void setKeyOne(String keyOne) {
        this.keyOne = keyOne;
    }

    private void setKeyDelta(String delta) {
        this.keyDelta = delta;
    }

    private void setKeyBeta(String beta) {
        this.keyBeta = beta;
    }

    private void setKeyGamma(String key) {
        this.keyGamma = key;
    }

    private void setKeyFive(String key) {
        this.keyFive = key;
    }
}
