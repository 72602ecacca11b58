/*
 * Connects the reader screen's top and bottom bars to the owning activity. init finds the back,
 * night-mode, settings and chapter-list buttons, registers this object as their click listener,
 * and sets up a SpeakExtends helper on the top bar. onClick sends each button id to an activity
 * method. The chapter-list button hides the bars, then calls the subclass's openDrawer 50 ms
 * later. The order of use is constructor, then init, then clicks; destroy releases the helper
 * created in init.
 */
package com.pelratec.bookshelf.framework.manager;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.ui.activity.BaseReaderActivity;
import com.pelratec.bookshelf.ui.childview.ReaderBottomBar;
import com.pelratec.bookshelf.ui.childview.ReaderTopBar;
import com.pelratec.bookshelf.ui.childview.SpeakExtends;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Typed by the concrete activity, so subclasses can call its methods without casting.
 */
public abstract class BaseReaderActionBarManager<Activity extends BaseReaderActivity> implements View.OnClickListener {

    public final static String TAG = "BaseReaderActionBarManager";

    ReaderTopBar mTopBar;
    ReaderBottomBar mBottomBar;
    View mIvBack;
    View mBtnSetting;
    View mBtnCatalog;
    View mBtnNightTheme;
    SpeakExtends mSpeakExtends;
    /**
     * The owning activity; every click action and finishActivity go through it.
     */
    Activity mActivity;

    public BaseReaderActionBarManager(@NonNull Activity activity) {
        mActivity = activity;
    }

    public void init(@NonNull ReaderTopBar topBar,
                     @NonNull ReaderBottomBar bottomBar) {
        mTopBar = topBar;
        mBottomBar = bottomBar;
        if (mTopBar != null) {
            mIvBack = mTopBar.findViewById(R.id.iv_back);
            mIvBack.setOnClickListener(this);

            View btnAutoSpeak = mTopBar.findViewById(R.id.btn_auto_speak);
            // Each init call creates a new SpeakExtends, and destroy releases only the latest one.
            mSpeakExtends = new SpeakExtends();
            mSpeakExtends.init(btnAutoSpeak, mActivity);
        }
        if (mBottomBar != null) {

            // The bottom bar itself also listens, so a tap on its background reaches onClick,
            // matches no id and is only tracked.
            mBottomBar.setOnClickListener(this);
            mBtnNightTheme = mBottomBar.findViewById(R.id.button_night_mode);
            mBtnNightTheme.setOnClickListener(this);

            mBtnSetting = mBottomBar.findViewById(R.id.button_setting);
            mBtnSetting.setOnClickListener(this);

            mBtnCatalog = mBottomBar.findViewById(R.id.button_chapter_list);
            mBtnCatalog.setOnClickListener(this);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finishActivity();
        } else if (i == R.id.button_night_mode) {
            mActivity.switchNightTheme();
        } else if (i == R.id.button_setting) {
            mActivity.showSettingDialog();
        } else if (i == R.id.button_chapter_list) {
            mActivity.hideActionBar();
            // Opens the drawer 50 ms after hideActionBar is called rather than in the same step.
            openDrawerDelayed(50);
            UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_readingcata");
        }
        // SensorsData click tracking runs after every branch, including ids that match none.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Setting the field to null makes a second destroy a no-op; the views and the activity
     * reference are kept.
     */
    public void destroy() {
        if (mSpeakExtends != null) {
            mSpeakExtends.release();
            mSpeakExtends = null;
        }
    }

    /**
     * Subclasses supply how the catalog drawer opens; it may run later through a posted Runnable
     * rather than inside onClick.
     */
    abstract public void openDrawer();

    //region Getter/Setter

    private String reserveNoteOne = "qwert1231b4ghbw534q";
    private String reserveNoteFour = "qwert1231b4ghbwh354tbr534q";
    private String reserveNoteTwo = "qwert1231b4ghbw53hhw4q";
    private String reserveNoteThree = "qwert1231b4ghjn6j5bw534q";
    private String reserveNoteFive = "qwert1231b4g5jwnhsthbw534q";

    private String getReserveNoteOne() {
        return reserveNoteOne;
    }

    private String getReserveNoteFour() {
        return reserveNoteFour;
    }

    private String getReserveNoteTwo() {
        return reserveNoteTwo;
    }

    private String getReserveNoteThree() {
        return reserveNoteThree;
    }

    private String getReserveNoteFive() {
        return reserveNoteFive;
    }

    private void setReserveNoteOne(String reserveNoteOne) {
        this.reserveNoteOne = reserveNoteOne;
    }

    private void setReserveNoteFour(String reserveNoteFour) {
        this.reserveNoteFour = reserveNoteFour;
    }

    private void setReserveNoteTwo(String reserveNoteTwo) {
        this.reserveNoteTwo = reserveNoteTwo;
    }

    private void setReserveNoteThree(String reserveNoteThree) {
        this.reserveNoteThree = reserveNoteThree;
    }

    private void setReserveNoteFive(String reserveNoteFive) {
        this.reserveNoteFive = reserveNoteFive;
    }
//endregion Getter/Setter

    protected void finishActivity() {
        // The back button closes the whole activity; because this method is protected, a subclass
        // can replace it.
        mActivity.finish();
    }

    /**
     * A delay of zero or less opens the drawer at once on the calling thread; otherwise the call
     * is posted.
     */
    private void openDrawerDelayed(int delay) {
        if (delay <= 0) {
            openDrawer();
        } else {
            // new Handler() with no Looper binds to the calling thread's looper, so this needs a
            // thread that has one, the UI thread when reached from onClick.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openDrawer();
                }


                //region Getter/Setter
                private String reserveNoteOne = "qwert1231b4ghbw534q";
                private String reserveNoteFour = "qwert1231b4ghbwh354tbr534q";
                private String reserveNoteTwo = "qwert1231b4ghbw53hhw4q";
                private String reserveNoteThree = "qwert1231b4ghjn6j5bw534q";
                private String reserveNoteFive = "qwert1231b4g5jwnhsthbw534q";

                private String getReserveNoteOne() {
                    return reserveNoteOne;
                }

                private String getReserveNoteFour() {
                    return reserveNoteFour;
                }

                private String getReserveNoteTwo() {
                    return reserveNoteTwo;
                }

                private String getReserveNoteThree() {
                    return reserveNoteThree;
                }

                private String getReserveNoteFive() {
                    return reserveNoteFive;
                }

                private void setReserveNoteOne(String reserveNoteOne) {
                    this.reserveNoteOne = reserveNoteOne;
                }

                private void setReserveNoteFour(String reserveNoteFour) {
                    this.reserveNoteFour = reserveNoteFour;
                }

                private void setReserveNoteTwo(String reserveNoteTwo) {
                    this.reserveNoteTwo = reserveNoteTwo;
                }

                private void setReserveNoteThree(String reserveNoteThree) {
                    this.reserveNoteThree = reserveNoteThree;
                }

                private void setReserveNoteFive(String reserveNoteFive) {
                    this.reserveNoteFive = reserveNoteFive;
                }
//endregion Getter/Setter
            }, delay);
        }
    }
}
