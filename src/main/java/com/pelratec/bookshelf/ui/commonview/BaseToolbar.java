/*
 * Abstract FrameLayout base for toolbars that builds a fixed set of slide animations during
 * construction and exposes them to subclasses through protected fields. Every constructor ends in
 * initAnimation, so the animations exist before any subclass constructor body runs. Subclasses
 * start them on their own child views. When the top bar finishes sliding out, delayDismiss is
 * called, and key presses are always reported as unhandled.
 */
package com.pelratec.bookshelf.ui.commonview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 工具Bar基类
 */
public abstract class BaseToolbar extends FrameLayout {
  /**
   * Animation
   **/
  protected static final int ANIMOTION_TIME = 100;

  /**
   * Slides in from 1.1 times the view's own height above its resting place down to it, a tenth of
   * a height further up than where the slide-out below ends (-1.0).
   */
  protected Animation mTopActionBarFadeInAnimation;
  protected Animation mTopActionBarFadeOutAnimation;
  /**
   * Vertical pair for a bottom bar: the fade-in rises from one full height below to rest, and the
   * fade-out on the next field drops back down by one height.
   */
  protected Animation mFadeInAnimation;

  protected Animation mFadeOutAnimation;
  /**
   * Horizontal pair: the fade-in enters from one full width to the right over 300 ms (three times
   * the base 100 ms), and the fade-out leaves to the right in 100 ms.
   */
  protected Animation mCacheButtonFadeInAnimation;
  protected Animation mCacheButtonFadeOutAnimation;
  public BaseToolbar(@NonNull Context context) {
    super(context);
    initAnimation();
  }

  public BaseToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initAnimation();
  }

  public BaseToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAnimation();
  }

  private void initAnimation() {
    mTopActionBarFadeInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, -1.1f, Animation.RELATIVE_TO_SELF, 0.0f);
    mTopActionBarFadeInAnimation.setDuration(ANIMOTION_TIME);

    mTopActionBarFadeOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
    mTopActionBarFadeOutAnimation.setDuration(ANIMOTION_TIME);
    // Only the top-bar slide-out has a listener; when it ends, delayDismiss is scheduled with the
    // same 100 ms used as the animation duration.
    mTopActionBarFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }
      @Override
      public void onAnimationEnd(Animation animation) {
        delayDismiss(ANIMOTION_TIME);
      }
      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    mFadeInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    mFadeInAnimation.setDuration(ANIMOTION_TIME);

    mFadeOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
    mFadeOutAnimation.setDuration(ANIMOTION_TIME);

    mCacheButtonFadeInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    mCacheButtonFadeInAnimation.setDuration(ANIMOTION_TIME*3);

    mCacheButtonFadeOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 1.0f,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    mCacheButtonFadeOutAnimation.setDuration(ANIMOTION_TIME);
  }

  /**
   * new Handler() binds to the calling thread's Looper, so this must run on a thread that has one;
   * the animation-end callback that calls it runs on the UI thread.
   */
  public void delayDismiss(long postTime) {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
      }
    }, postTime);
  }

  /**
   * Returns false without calling super, so this view never consumes a key press and the event is
   * left to other handlers.
   */
  @Override
  public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
    return false;
  }
}
