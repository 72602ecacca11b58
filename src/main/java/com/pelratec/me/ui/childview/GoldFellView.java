/*
 * Animates a shower of falling coins: a fixed set of image views is built once, and each call to
 * start gives every coin a random start X, tilt and delay, then drives them all with one
 * ValueAnimator. Every coin shows its own frame drawable built from the coin images, while a
 * shared integer value counts from 0 to twice the screen height. On each frame, the step since the
 * previous frame is added to every coin whose delay has passed, and X slides toward a random
 * target in the left quarter. When the animation ends, the frame drawables are stopped and the
 * animator is dropped, so the next start builds a fresh one.
 */
package com.pelratec.me.ui.childview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.common.ui.widget.GifDrawable;
import com.utils.log.Log;

/**
 * desc   : 金币下落view
 */
public class GoldFellView extends FrameLayout {
    private static final String TAG_LOG = "GoldFellView";
    /**
     * Number of coin views, and the length of every random array produced in start.
     */
    private final static int MAX_COUNT = 15;
    private static final int GOLD_W = UnitUtils.dp2px(60);
    private Context mContext;
    /**
     * Coin views and their frame drawables share indexes; a drawable slot stays null until the
     * first start fills it.
     */
    private ImageView[] mGold;
    private GifDrawable[] mGifs;
    private Drawable[] mDrawables;
    private ValueAnimator mMoveAnim;

    public GoldFellView(@NonNull Context context) {
        this(context, null);
    }

    public GoldFellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldFellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mGold = new ImageView[MAX_COUNT];
        mGifs = new GifDrawable[mGold.length];
        mDrawables = new Drawable[]{
                mContext.getResources().getDrawable(R.drawable.img_coin_1),
                mContext.getResources().getDrawable(R.drawable.img_coin_2),
                mContext.getResources().getDrawable(R.drawable.img_coin_3),
                mContext.getResources().getDrawable(R.drawable.img_coin_4),
                mContext.getResources().getDrawable(R.drawable.img_coin_5),
                mContext.getResources().getDrawable(R.drawable.img_coin_6),
                mContext.getResources().getDrawable(R.drawable.img_coin_7),
                mContext.getResources().getDrawable(R.drawable.img_coin_8),
                mContext.getResources().getDrawable(R.drawable.img_coin_9),
                mContext.getResources().getDrawable(R.drawable.img_coin_10),
                mContext.getResources().getDrawable(R.drawable.img_coin_11),
                mContext.getResources().getDrawable(R.drawable.img_coin_12),
                mContext.getResources().getDrawable(R.drawable.img_coin_13),
                mContext.getResources().getDrawable(R.drawable.img_coin_14),
                mContext.getResources().getDrawable(R.drawable.img_coin_15),
                mContext.getResources().getDrawable(R.drawable.img_coin_16)};
        // Views are added once here and reused by every later start, which only resets their
        // rotation and translation.
        addAllGold();
        setClickable(false);
    }

    /**
     * 把MAX_COUNT个gold imageView 添加to GoldFellView
     */
    private void addAllGold() {
        for (int i = 0; i < mGold.length; i++) {
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            LayoutParams params = new LayoutParams(GOLD_W, GOLD_W);
            // Every coin sits at the layout's top-left corner; its visible position comes only
            // from the translationX/Y set later.
            addView(image, params);
            mGold[i] = image;
        }
    }

    /**
     * Returns count values in [low, low + range), since Math.random is below 1 and the cast
     * truncates; e.g. low 0 and range 70 give 0 to 69.
     */
    private int[] getRandomOfRange(int low, int range, int count) {
        int[] x = new int[count];
        for (int i = 0; i < x.length; i++) {
            x[i] = (int) (Math.random() * range + low);
        }
        return x;
    }

    /**
     * 打印random 数组
     */
    private void printArray(int[] array, int n, String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // Joins the first n values with " - " for a single log line.
            sb.append(array[i] + " - ");
        }
        Log.info(TAG_LOG, name + " : " + sb.toString());
    }

    /**
     * Returns early while a fall is already running, so repeated calls neither restart nor overlap
     * it.
     */
    public void start() {
        if (mMoveAnim != null && mMoveAnim.isRunning()) {
            return;
        }
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int height = mContext.getResources().getDisplayMetrics().heightPixels;
        // Start X lies between 0 and width - GOLD_W, so each coin begins within the screen width.
        int[] startPointX = getRandomOfRange(0, width - GOLD_W, MAX_COUNT);
        printArray(startPointX, MAX_COUNT, "startPointX");
        int[] offsetDegree = getRandomOfRange(0, 70, MAX_COUNT);
        printArray(offsetDegree, MAX_COUNT, "offsetDegree");
        // These act as per-coin delays measured in animated pixels, not milliseconds: a coin does
        // not move until the shared value passes its entry.
        int[] startInterval = getRandomOfRange(UnitUtils.dp2px(20), UnitUtils.dp2px(500), MAX_COUNT);
        printArray(startInterval, MAX_COUNT, "startInterval");
        for (int i = 0; i < mGold.length; i++) {
            ImageView image = mGold[i];
            if (mGifs[i] == null) {
                // Each slot gets its own drawable built from all 16 coin images; it is created
                // once and reused on later starts.
                GifDrawable gifDrawable = new GifDrawable(mDrawables, 30);
                image.setImageDrawable(gifDrawable);
                mGifs[i] = gifDrawable;
            }
            image.setRotation(offsetDegree[i]);
            // One coin-height above the layout's top edge, so each coin begins just above that
            // edge before it starts falling.
            image.setTranslationY(-GOLD_W);
            image.setTranslationX(startPointX[i]);
        }
        //开始没有播放gif的就播放
        for (int i = 0; i < mGifs.length; i++) {
            if (mGifs[i] != null && !mGifs[i].isRunning()) {
                mGifs[i].start();
            }
        }
        // Targets lie in the left quarter of the screen, so coins that start further right drift
        // left as they fall.
        int[] endPointX = getRandomOfRange(0, width / 4, MAX_COUNT);
        printArray(endPointX, MAX_COUNT, "endPointX");
        // The shared value runs from 0 to twice the screen height over 2000 ms, and every moving
        // coin falls at that same rate.
        startMove(0, height * 2, 2000, startInterval, startPointX, endPointX);
    }

    /**
     * Animated value from the previous frame; it is reset to 0 when the animation ends, so the
     * next run measures its first step from 0.
     */
    private int mLastValue = 0;

    /**
     * 停止播放动画
     */
    private void stop() {
        //停掉gif
        if (mGifs != null) {
            for (int i = 0; i < mGifs.length; i++) {
                if (mGifs[i] != null && mGifs[i].isRunning()) {
                    mGifs[i].stop();
                }
            }
        }
        if (mMoveAnim != null && mMoveAnim.isRunning()) {
            mMoveAnim.cancel();
        }
        // Clearing the reference makes startMove create a new animator next time, so listeners
        // from this run are not carried over.
        mMoveAnim = null;
    }

    private void startMove(int start, final int end, int duration, final int[] startPosY, final int[] startPointX, final int[] endPointX) {
        if (mMoveAnim != null && mMoveAnim.isRunning()) {
            return;
        }
        if (mMoveAnim == null) {
            mMoveAnim = new ValueAnimator();
        }
        mMoveAnim.setIntValues(start, end);
        mMoveAnim.setDuration(duration);
        mMoveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Step since the last frame: values 0, 300 and 650 give steps 0, 300 and 350, and
                // a coin with delay 500 receives only the 350, so it trails the shared value by
                // everything that passed before it entered.
                int deltaY = Math.abs(value - mLastValue);
                mLastValue = value;
                for (int i = 0; i < mGold.length; i++) {
                    ImageView image = mGold[i];
                    if (value > startPosY[i]) {
                        image.setTranslationY(image.getTranslationY() + deltaY);
                        if (value >= 0) {
                            // Progress uses the shared value over end, not the coin's own fall, so
                            // a late coin jumps to a point partway along its path; at half of end
                            // it sits midway between its start and target X, and equal start and
                            // target leave X unchanged.
                            float perc = value / ((float) end);
                            if (startPointX[i] > endPointX[i]) {
                                image.setTranslationX(startPointX[i] - (startPointX[i] - endPointX[i]) * perc);
                            } else if (startPointX[i] < endPointX[i]) {
                                image.setTranslationX(startPointX[i] + (endPointX[i] - startPointX[i]) * perc);
                            }
                        }
                    }
                }
            }
        });
        mMoveAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after a cancel, so the drawables are stopped and
                // mLastValue is reset either way.
                stop();
                mLastValue = 0;
            }
        });
        mMoveAnim.start();
    }

    /**
     * @return 动画正在进行
     */
    private boolean isRunning() {
        // False before the first start and after each run ends, since the animator reference is
        // dropped then.
        if (mMoveAnim == null) {
            return false;
        }
        return mMoveAnim.isRunning();
    }
}
