/*
 * Shows a bar on the reader screen that slides in and out, and when tapped opens the chat session
 * for the current book, or the login screen if the user is not logged in. Callers set the activity
 * and book id before calling show(), which looks up the session id and installs the click
 * listener. hide() plays the exit animation and posts a delayed switch to GONE on the same Handler
 * that show() clears.
 */
package com.pelratec.bookshelf.ui.childview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.LoginVerifyActivity;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.view.activity.IMSessionActivity;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ReaderMimcBar extends FrameLayout implements IBaseToolView {
    private Activity activity;
    private Animation mAnimationBottomShow;
    private Animation mAnimationBottomHide;
    private String bookId;
    private String mSessionId;
    private final Handler mHandler = new Handler();



    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public ReaderMimcBar(@NonNull Context context) {
        this(context, null);
    }

    public ReaderMimcBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReaderMimcBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAnimationBottomShow = AnimationUtils.loadAnimation(ReaderApplication.getContext(), R.anim.read_mimc_bar_in);
        mAnimationBottomHide = AnimationUtils.loadAnimation(ReaderApplication.getContext(), R.anim.read_mimc_bar_out);

    }
    public void setBookId(String bookId){
        this.bookId = bookId;
    }

    @Override
    public void hide() {
        this.startAnimation(mAnimationBottomHide);
        // The switch to GONE waits for the exit animation's full duration, so the animation plays
        // before the view is removed from layout.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }, mAnimationBottomHide.getDuration());
        destroy();
    }

    @Override
    public void show() {
        // Passing null drops every pending runnable, so a GONE posted by an earlier hide() cannot
        // fire after this show().
        mHandler.removeCallbacksAndMessages(null);
        this.setVisibility(VISIBLE);
        this.startAnimation(mAnimationBottomShow);
        // With a null or empty bookId, mSessionId keeps its previous value, which is null if it
        // was never set.
        if(!TextUtils.isEmpty(bookId)){
                mSessionId = IMSessionManager.getInstance().findTopicIdByBookId(bookId);
        }
        // The listener is replaced on each show(); without an activity a click is only tracked.
        setOnClickListener(v -> {
            if (activity != null) {
                if (UCManager.ins().isLogin()) {
                    IMSessionActivity.openActivity(activity, mSessionId, "tag_page_im_essence");
                } else {
                    LoginVerifyActivity.openActivity(activity);
                }
                UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_chatreading");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public boolean isShowing() {
        // This stays true during the exit animation, until the delayed GONE runs.
        return getVisibility() == VISIBLE;
    }

    public void destroy() {
    }

}
