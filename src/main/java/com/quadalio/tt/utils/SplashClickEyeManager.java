/*
 * Shrinks a splash-screen view into a small floating window and parks it in a corner of the
 * screen. It is a process-wide singleton. setSplashInfo records the splash ad, the view, its
 * screen position and the decor size, and recomputes the window size. One of the two start methods
 * then animates the view onto its target spot in decorView. When the animation ends, the view is
 * re-parented into a fixed-size FrameLayout inside splashViewContainer. AnimationCallBack reports
 * the start, with its duration, and the end. The size, margins, side and duration are kept in
 * fields and read when the animation starts.
 */
package com.quadalio.tt.utils;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashClickEyeManager {
    public static final int LEFT = 1; //悬浮在左边
    public static final int RIGHT = 0; //悬浮在右边
    private static final String TAG = "SplashClickEyeManager";
    /**
     * Lazily created by getInstance under double-checked locking; volatile makes the constructed
     * instance visible to other threads.
     */
    private static volatile SplashClickEyeManager mInstance;
    private Context context;
    private TTSplashAd mSplashAd;
    //开屏页原始位置
    private final int[] mOriginSplashPos = new int[2];
    private View mSplashShowView;
    //开屏页点睛悬浮窗的宽
    private int mClickEyeViewWidth;
    //开屏页点睛悬浮窗的高
    private int mClickEyeViewHeight;
    //开屏页点睛悬浮窗默认放在右下角，此值定义距离屏幕右侧距离 单位px
    private int mClickEyeViewMargin;
    //开屏页点睛悬浮窗默认放在屏幕底部，距离底部距离 单位px
    private int mClickEyeViewMarginBottom;
    //动画持续时间
    private int mClickEyeViewAnimationTime;
    //悬浮点睛具体位置 默认放在右边 RIGHT=0  左边 LEFT=1
    private int mClickEyeViewPos;
    //DecorView的宽
    private int mDecorViewWidth;
    //DecorView的高
    private int mDecorViewHeight;
    //是否支持开屏页点睛悬浮
    private boolean mIsSupportSplashClickEye = false;

	/**
	 * Sizes are computed here before any ad is set, so they always start from the screen-based
	 * default; setSplashInfo recomputes them later.
	 */
	private SplashClickEyeManager(Context context) {
        this.context = context;
        initClickEyeViewData(context);
        mClickEyeViewMargin = UIUtils.dp2px(context, 16);
        mClickEyeViewMarginBottom = UIUtils.dp2px(context, 300);
        mClickEyeViewPos = RIGHT;
        mClickEyeViewAnimationTime = 300;
	}

    /**
     * 动画持续时间
     *
     * @param animationTime 时间毫秒 大于0有效  默认300毫秒
     */
    public void setClickEyeViewAnimationTime(int animationTime) {
        mClickEyeViewAnimationTime = animationTime > 0 ? animationTime : 300;
    }

    /**
     * 设置点睛悬浮窗具体位置
     *
     * @param clickEyePos 默认放在右边 RIGHT=0  左边 LEFT=1
     */
    public void setClickEyeViewPos(int clickEyePos) {
        // Any value other than 0 or 1 falls back to RIGHT.
        mClickEyeViewPos = clickEyePos == RIGHT || clickEyePos == LEFT ? clickEyePos : RIGHT;
    }

    /**
     * 开屏页点睛悬浮窗默认放在右下角，此值定义距离屏幕边侧的距离 单位px
     */
    public void setClickEyeViewMargin(int margin) {
        mClickEyeViewMargin = margin > 0 ? margin : UIUtils.dp2px(context, 16);
    }

    /**
     * 开屏页点睛悬浮窗默认放在屏幕底部，距离底部距离 单位px
     */
    public void setClickEyeViewMarginBottom(int marginBottom) {
        mClickEyeViewMarginBottom = marginBottom > 0 ? marginBottom : UIUtils.dp2px(context, 300);
    }

    public  static SplashClickEyeManager getInstance(Context context) {
	    if (mInstance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (mInstance == null) {
                    // Only the first caller's context is used, and only its application context is
                    // kept, so the singleton never holds an Activity.
                    mInstance = new SplashClickEyeManager(context.getApplicationContext());
                }
            }
        }
        return mInstance;

    }

    /**
     * With an ad that reports a dp size, that size is converted to px; otherwise the width is a
     * fifth of the shorter screen side and the height is width × 16 / 9.
     */
    private void initClickEyeViewData(Context context){

	    int oh = UIUtils.getScreenHeightInPx(context);
	    int ow = UIUtils.getScreenWidthInPx(context);
        //较短的边
	    int min = Math.min(oh, ow);

        //有splashsdk 获取 TTSplashAd 方法 getSplashClickEyeSizeToDp  动态设置点睛悬浮窗尺寸
        if (mSplashAd != null && mSplashAd.getSplashClickEyeSizeToDp() != null) {

            //如果是dp，需要转换成px
            mClickEyeViewWidth = UIUtils.dp2px(context, mSplashAd.getSplashClickEyeSizeToDp()[0]);
            mClickEyeViewHeight = UIUtils.dp2px(context, mSplashAd.getSplashClickEyeSizeToDp()[1]);
        } else {
            //宽取较短边的五分之一，高按16:9计算
            mClickEyeViewWidth = Math.round(min * 0.2f);
            // E.g. on a 1080×1920 screen: width round(1080 × 0.2) = 216, height round(216 × 16 /
            // 9f) = 384.
            mClickEyeViewHeight = Math.round(mClickEyeViewWidth * 16 / 9f);
        }
    }

    /**
     * 设置开屏页相关数据
     * @param splashAd
     * @param splashShowView
     * @param decorView
     */
    public void setSplashInfo(TTSplashAd splashAd, View splashShowView, View decorView) {

        // The decor size is recorded because the decor may report 0×0 later, when the animation
        // starts; sizes are then recomputed so the ad's dp size takes effect.
        mSplashAd = splashAd;
        mSplashShowView = splashShowView;
        mSplashShowView.getLocationOnScreen(mOriginSplashPos);
        mDecorViewWidth = decorView.getWidth();
        mDecorViewHeight = decorView.getHeight();

        //重新设点睛悬浮窗尺寸
        initClickEyeViewData(context);

    }

    /**
     * 清理静态数据
     */
    public void clearSplashStaticData() {
        // After this, startSplashClickEyeAnimationInTwoActivity returns null until setSplashInfo
        // is called again; sizes and recorded decor dimensions are kept.
        mSplashAd = null;
        mSplashShowView = null;
    }

    public TTSplashAd getSplashAd() {
        return mSplashAd;
    }

    /**
     * Uses the view stored by setSplashInfo, so it works when the splash view was handed over from
     * another screen; returns null if either ViewGroup or the stored ad or view is missing.
     */
    public ViewGroup startSplashClickEyeAnimationInTwoActivity(ViewGroup decorView, final ViewGroup splashViewContainer, final AnimationCallBack callBack) {
        if (decorView == null || splashViewContainer == null) {
            return null;
        }
        if (mSplashAd == null || mSplashShowView == null) {
            return null;
        }
        return startSplashClickEyeAnimation(mSplashShowView, decorView, splashViewContainer, callBack);
    }

    public ViewGroup startSplashClickEyeAnimation(final View splashShowView,
                                                  ViewGroup decorView,
                                                  final ViewGroup splashViewContainer,
                                                  final AnimationCallBack callBack) {
        if (splashShowView == null || splashViewContainer == null) {
            return null;
        }
        //SplashView 当前在屏幕上的位置
        final int[] splashScreenPos = new int[2];
        // Captured before the view is moved; onAnimationEnd adds it to the final offset.
        splashShowView.getLocationOnScreen(splashScreenPos);

        final Context context = splashViewContainer.getContext();

        final int oldWidth = splashShowView.getWidth();
        final int oldHeight = splashShowView.getHeight();

        // A decor that has not been laid out reports 0, so the sizes recorded in setSplashInfo
        // stand in.
        int oldDecorViewWidth = decorView.getWidth();
        int oldDecorViewHeight = decorView.getHeight();
        //宽高为0时使用记录的DecorView尺寸
        if (oldDecorViewWidth == 0) {
            oldDecorViewWidth = mDecorViewWidth;
        }
        if (oldDecorViewHeight == 0) {
            oldDecorViewHeight = mDecorViewHeight;
        }

        // E.g. a 1080 px wide splash view shrinking to 216 px gives scaleX 0.2.
        float scaleX = (float) mClickEyeViewWidth / oldWidth;
        float scaleY = (float) mClickEyeViewHeight / oldHeight;


        // RIGHT: decorWidth − margin − width, e.g. 1080 − 48 − 216 = 816; LEFT: just the margin.
        // Y: decorHeight − marginBottom − height, e.g. 1920 − 900 − 384 = 636.
        float startLocationX = mClickEyeViewPos == LEFT ? mClickEyeViewMargin :
                oldDecorViewWidth - mClickEyeViewMargin - mClickEyeViewWidth;
        float startLocationY = oldDecorViewHeight - mClickEyeViewMarginBottom - mClickEyeViewHeight;

        // The view is moved into decorView at its full original size, so the animated x/y and
        // scale apply in decor coordinates.
        UIUtils.removeFromParent(splashShowView);
        decorView.addView(splashShowView, new FrameLayout.LayoutParams(oldWidth, oldHeight));

        //动画结束后的容器
        final FrameLayout splashViewLayout = new FrameLayout(context);
        // A top-left pivot makes the scaled view's corner land exactly on the x/y target.
        // OvershootInterpolator with tension 0 gives a decelerating curve without overshoot.
        splashShowView.setPivotX(0);
        splashShowView.setPivotY(0);

        //悬浮动画  X轴移动到距边侧mClickEyeViewMargin  Y轴移动到距底部mClickEyeViewMarginBottom  缩放到mClickEyeViewWidth  mClickEyeViewHeight
        splashShowView.animate().scaleX(scaleX).scaleY(scaleY)
                .x(startLocationX)
                .y(startLocationY)
                .setInterpolator(new OvershootInterpolator(0))
                .setDuration(mClickEyeViewAnimationTime)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (callBack != null) {
                            callBack.animationStart(mClickEyeViewAnimationTime);
                        }
                    }

                    // The floating view cannot stay in decorView, so it is moved into
                    // splashViewLayout with scale and position reset, and that layout is offset to
                    // where the animation ended.
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        //动画执行结束，需要重新将splashView移动 到最终的ViewGroup中
                        UIUtils.removeFromParent(splashShowView);
                        splashShowView.setScaleX(1f);
                        splashShowView.setScaleY(1f);
                        splashShowView.setX(0);
                        splashShowView.setY(0);
                        // Offset in container coordinates = target − container screen position +
                        // original view screen position, e.g. 816 − 0 + 0 = 816.
                        int[] anchorPos = new int[2];
                        //获取最终的容器的位置
                        splashViewContainer.getLocationOnScreen(anchorPos);
                        //splashView的最后的位置
                        float transX = (startLocationX - anchorPos[0]) + splashScreenPos[0];
                        float transY = (startLocationY - anchorPos[1]) + splashScreenPos[1];

                        // −1 is MATCH_PARENT, so the view fills the small layout.
                        splashViewLayout.addView(splashShowView, -1, -1);
                        //最终容器放置于指定位置
                        FrameLayout.LayoutParams clickEyeLayoutParams = new FrameLayout.LayoutParams(mClickEyeViewWidth, mClickEyeViewHeight);
                        // The layout is sized to the floating-window dimensions, which is why the
                        // view's scale is reset to 1.
                        splashViewContainer.addView(splashViewLayout, clickEyeLayoutParams);
                        //将悬挂的容器移到动画结束的位置
                        splashViewLayout.setTranslationX(transX);
                        splashViewLayout.setTranslationY(transY);

                        if (callBack != null) {
                            callBack.animationEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

        // Returned at once, but the layout is empty and detached until the animation ends.
        return splashViewLayout;
    }

    //是否支持开屏页点睛悬浮
    public boolean isSupportSplashClickEye() {
        // Only holds what setSupportSplashClickEye stored; nothing in this class reads it.
        return mIsSupportSplashClickEye;
    }

    public void setSupportSplashClickEye(boolean supportSplashClickEye) {
        mIsSupportSplashClickEye = supportSplashClickEye;
    }

    /**
     * animationStart receives the configured duration in ms; animationEnd fires after
     * re-parenting.
     */
    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }

}
