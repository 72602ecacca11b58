/*
 * Reader top toolbar that slides in and out with two animations loaded once from the application
 * context. show() makes the bar visible before animating so the slide-in can be seen, then
 * notifies the show listener at once and the animation listener after the animation's duration.
 * hide() animates and notifies at once, and it only sets GONE once the animation's duration has
 * elapsed. isShowing() is based on visibility alone, so it stays true for the whole hide
 * animation.
 */
package com.pelratec.bookshelf.ui.childview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.ReaderApplication;

public class ReaderTopBar extends LinearLayout implements IBaseToolView {
    private Animation mAnimationTopShow = AnimationUtils.loadAnimation(ReaderApplication.getContext(), R.anim.read_action_top_in);
    private Animation mAnimationTopHide = AnimationUtils.loadAnimation(ReaderApplication.getContext(), R.anim.read_action_top_out);
    /**
     * Told as each animation starts.
     */
    private OnShowListener mShowListener = null;
    /**
     * Told once the animation's duration has passed, when the delayed task runs.
     */
    private OnAnimationShowListener mAnimationShowListener = null;
    public ReaderTopBar(@NonNull Context context) {
        this(context, null);
    }

    public ReaderTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReaderTopBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void hide() {
        startAnimation(mAnimationTopHide);
        if (mShowListener != null) {
            mShowListener.onHide();
        }
        // A no-argument Handler binds to the calling thread's Looper, so hide() and show() need a
        // looper thread such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ReaderTopBar.this.setVisibility(GONE);
                if (mAnimationShowListener != null) {
                    mAnimationShowListener.onHideFinish();
                }
            }
        }, mAnimationTopHide.getDuration());
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        startAnimation(mAnimationTopShow);
        if (mShowListener != null) {
            mShowListener.onShow();
        }
        if (mAnimationShowListener != null) {
            new Handler().postDelayed(() -> mAnimationShowListener.onShowFinish(), mAnimationTopShow.getDuration());
        }
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void setOnShowListener(OnShowListener showListener) {
        mShowListener = showListener;
    }

    public void setOnAnimationShowListener(OnAnimationShowListener showListener) {
        mAnimationShowListener = showListener;
    }
}
