/*
 * A bottom toolbar view that slides in and out with animations loaded from resources, and reports
 * both the start and the end of each transition to optional listeners. show and hide tell
 * OnShowListener at once, then post a delayed callback to OnAnimationShowListener once the
 * animation time has passed. isShowing reads the view's visibility, so a bar being hidden still
 * counts as showing until that delayed step runs.
 */
package com.pelratec.bookshelf.ui.childview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratec.R;
import com.pelratec.ReaderApplication;

/**
 * 用于阅读器中的底部行为条，该底部行为条的显示和隐藏都有动画，可以监听到
 */
public class ReaderBottomBar extends ConstraintLayout implements IBaseToolView {
    /**底部行为条显示动画*/
    private Animation mAnimationBottomShow;
    /**底部行为条隐藏动画*/
    private Animation mAnimationBottomHide;
    /**显隐监听器*/
    private OnShowListener mShowListener = null;
    /**底部行为条动画监听器*/
    private OnAnimationShowListener mAnimationShowListener = null;

    public ReaderBottomBar(@NonNull Context context) {
        this(context, null);
    }

    public ReaderBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both animations are loaded once here from the application context and reused on every show
     * and hide, so their durations set the callback delays.
     */
    public ReaderBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAnimationBottomShow = AnimationUtils.loadAnimation(ReaderApplication.getContext(), R.anim.read_action_bottom_in);
        mAnimationBottomHide = AnimationUtils.loadAnimation(ReaderApplication.getContext(), R.anim.read_action_bottom_out);
    }

    @Override
    public void hide() {
        startAnimation(mAnimationBottomHide);
        if (mShowListener != null) {
            mShowListener.onHide();
        }
        // Visibility changes to GONE only after the hide animation's duration, so the slide-out
        // stays visible; a caller can wait on onHideFinish to act once the bar is gone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
                if (mAnimationShowListener != null) {
                    mAnimationShowListener.onHideFinish();
                }
            }
        }, mAnimationBottomHide.getDuration());
    }

    @Override
    public void show() {
        // The view must be VISIBLE before the animation starts, or the slide-in would not be
        // drawn.
        setVisibility(View.VISIBLE);
        startAnimation(mAnimationBottomShow);
        if (mShowListener != null) {
            mShowListener.onShow();
        }
        if (null != mAnimationShowListener) {
            new Handler().postDelayed(() -> mAnimationShowListener.onShowFinish(), mAnimationBottomHide.getDuration());
        }
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void setOnShowListener(OnShowListener listener) {
        this.mShowListener = listener;
    }

    public void setOnAnimationShowListener(OnAnimationShowListener listener) {
        this.mAnimationShowListener = listener;
    }
}
