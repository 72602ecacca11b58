/*
 * Shows the about screen: a toolbar with back navigation, five rows leading to agreement pages or
 * the contact screen, and a version line. onCreate inflates the layout, then findView binds the
 * views and setView fills labels and attaches listeners, so the two must run in that order after
 * setContentView. Four rows load a bundled HTML asset and open it in AboutContentActivity with
 * HTML parsing on, while repeated taps on the version text reveal the display version name in a
 * toast. Every click handled here is also passed to the analytics helper.
 */
package com.pelratec.me.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.file.AssetsFileUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.widget.LineLayout;
import com.pelratec.common.utils.AppUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 关于页面
 */

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound in findView; all are null until then, so setView and onClick depend on findView having
     * run.
     */
    private Toolbar mToolbar;
    private LineLayout mLicenceLine;
    private LineLayout mPrivacyLine;
    private LineLayout mObligeeLine;
    private LineLayout mTchnicalLine;
    private LineLayout mContactUs;
    private TextView mVersion;

    private String storedValueA = "qwert1231b4ghbw534q";
    private String storedValueB = "qwert1231b4ghbw53hhw4q";
    private String storedValueC = "qwert1231b4ghjn6j5bw534q";
    private String storedValueD = "qwert1231b4ghbwh354tbr534q";
    private String storedValueE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Taps on the version text since the last reveal; it lives only as long as this activity
     * instance.
     */
    private int count = 0;

    @Override
    public String getPVTitle() {
        // Reads from the application context, so it does not depend on this activity's views being
        // ready.
        return ReaderApplication.getContext().getString(R.string.pv_title_about);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because findViewById returns null for ids that are not
        // in the inflated layout.
        setContentView(R.layout.activity_about);
        findView();
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void findView() {
        mToolbar = findViewById(R.id.action_bar);

        mLicenceLine = findViewById(R.id.linelayout_licence);
        mPrivacyLine = findViewById(R.id.linelayout_privacy);
        mObligeeLine = findViewById(R.id.linelayout_obligee);
        mTchnicalLine = findViewById(R.id.linelayout_technical_service);
        mContactUs = findViewById(R.id.linelayout_contact_us);
        mVersion = findViewById(R.id.text_view_version);
    }

    protected void setView() {
        // The navigation icon goes through onBackPressed, so it finishes the activity the same way
        // the system back key does.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            private String storedValueA = "qwert1231b4ghbw534q";
            private String storedValueB = "qwert1231b4ghbw53hhw4q";
            private String storedValueC = "qwert1231b4ghjn6j5bw534q";
            private String storedValueD = "qwert1231b4ghbwh354tbr534q";
            private String storedValueE = "qwert1231b4g5jwnhsthbw534q";

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            private String getStoredValueA() {
                return storedValueA;
            }

            private String getStoredValueD() {
                return storedValueD;
            }

            private String getStoredValueB() {
                return storedValueB;
            }

            private String getStoredValueC() {
                return storedValueC;
            }

            private String getStoredValueE() {
                return storedValueE;
            }

            private void setStoredValueA(String storedValueA) {
                this.storedValueA = storedValueA;
            }

            private void setStoredValueD(String storedValueD) {
                this.storedValueD = storedValueD;
            }

            private void setStoredValueB(String storedValueB) {
                this.storedValueB = storedValueB;
            }

            private void setStoredValueC(String storedValueC) {
                this.storedValueC = storedValueC;
            }

            private void setStoredValueE(String storedValueE) {
                this.storedValueE = storedValueE;
            }
        });

        mLicenceLine.setText(ReaderApplication.getContext().getString(R.string.licence));
        // This activity is the shared listener for all rows and the version text; onClick tells
        // them apart by view id.
        mLicenceLine.setOnClickListener(this);

        mPrivacyLine.setText(ReaderApplication.getContext().getString(R.string.privacy));
        mPrivacyLine.setOnClickListener(this);

        mObligeeLine.setText(ReaderApplication.getContext().getString(R.string.obligee));
        mObligeeLine.setOnClickListener(this);

        mTchnicalLine.setText(ReaderApplication.getContext().getString(R.string.technical_service_title));
        mTchnicalLine.setOnClickListener(this);

        mContactUs.setText(ReaderApplication.getContext().getResources().getString(R.string.about_contact_us));
        mContactUs.setOnClickListener(this);

        // The version name is inserted as the format argument of about_version_text.
        mVersion.setText(ReaderApplication.getContext().getResources().getString(R.string.about_version_text, AppUtils.getVersionName(ReaderApplication.getContext())));
        mVersion.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        // Ids not matched by any branch fall through to the tracking call with no other effect.
        int i = v.getId();
        if (i == R.id.linelayout_technical_service) {
            // The asset file is read on the UI thread and its full text is put in the launch
            // intent; true asks the content page to parse it as HTML.
            AboutContentActivity.open(AboutActivity.this, ReaderApplication.getContext().getString(R.string.technical_service_title),
                    AssetsFileUtils.getStringFromAssets(AboutActivity.this, "技术服务声明.html"), true);

        } else if (i == R.id.linelayout_licence) {
            AboutContentActivity.open(AboutActivity.this, ReaderApplication.getContext().getString(R.string.licence),
                    AssetsFileUtils.getStringFromAssets(AboutActivity.this, "用户服务协议.html"), true);

        } else if (i == R.id.linelayout_privacy) {
            AboutContentActivity.open(AboutActivity.this, ReaderApplication.getContext().getString(R.string.privacy),
                    AssetsFileUtils.getStringFromAssets(AboutActivity.this, "隐私协议.html"), true);

        } else if (i == R.id.linelayout_obligee) {
            AboutContentActivity.open(AboutActivity.this, ReaderApplication.getContext().getString(R.string.obligee),
                    AssetsFileUtils.getStringFromAssets(AboutActivity.this, "权利人保护引导.html"), true);

        } else if (i == R.id.linelayout_contact_us) {
            //联系我们
            ContactUsActivity.openActivity(AboutActivity.this);
        } else if (i == R.id.text_view_version) {
            // Example: taps 1 to 9 only raise count; the tenth makes it 10, resets it to 0 and
            // shows the toast, so the next reveal needs ten more taps.
            count++;
            if (count == 10){
                count = 0;
                // Concatenating with "" makes the argument a String even when the version name is
                // null.
                ToastUtils.showToast(ReaderApplication.getContext(),""+ AppUtils.getDisplayVersionName(ReaderApplication.getContext()), 1);
            }
        }
        // Reached for every click, including version taps that do not show the toast.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        // Overriding back here routes both the toolbar icon and the system back key through
        // ActivityUtils.finish.
        ActivityUtils.finish(this);
    }

    private String getStoredValueA() {
        return storedValueA;
    }

    private String getKeyDelta() {
        return storedValueD;
    }

    private String getKeyBeta() {
        return storedValueB;
    }

    private String getKeyGamma() {
        return storedValueC;
    }

    private String getStoredValueE() {
        return storedValueE;
    }

    private void setStoredValueA(String storedValueA) {
        this.storedValueA = storedValueA;
    }

    private void setStoredValueD(String storedValueD) {
        this.storedValueD = storedValueD;
    }

    private void setKeyBeta(String storedValueB) {
        this.storedValueB = storedValueB;
    }

    private void setKeyGamma(String storedValueC) {
        this.storedValueC = storedValueC;
    }

    private void setStoredValueE(String storedValueE) {
        this.storedValueE = storedValueE;
    }
}
