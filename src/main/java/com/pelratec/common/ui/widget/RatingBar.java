/*
 * Shows a rating as a horizontal row of star images, each star filled, half or empty, and lets
 * taps change the rating. The constructor reads sizes, the star count, the starting value, the
 * step mode and the three drawables from layout attributes. It then adds one ImageView per star,
 * attaches a tap handler to each star when clickable, and calls setStar with the starting value.
 * setStar clamps the rating, stores it in starStep and repaints every star. A tap works out the
 * new value from the tapped child's index and the current starStep, then passes it to setStar.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;

public class RatingBar extends LinearLayout {

    /**
     * Star size and spacing in pixels, because getDimension converts to px; both are read only
     * when star views are built in the constructor.
     */
    private float starImageSize;
    private float starPadding;
    /**
     * Current rating; after setStar it lies between 0 and starCount, and tap handling derives the
     * last lit star from it.
     */
    private float starStep;
    /**
     * Read on every tap, so a change takes effect on the next tap: Half lets a repeat tap on the
     * last lit star switch it between half and full.
     */
    private StepSize stepSize;
    /**
     * Number of star children, created once in the constructor; setStar indexes children 0 to
     * starCount-1.
     */
    private int starCount;

    //星星显示的图片资源
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;
    /**
     * Read only in the constructor, where it decides whether tap listeners are attached.
     */
    private boolean mClickable;

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }
    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }
    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    @Override
    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public enum StepSize {
        Half(0), Full(1);

        int step;

        StepSize(int step) {
            this.step = step;
        }

        /**
         * Maps the attribute value 0 to Half and 1 to Full; any other value throws
         * IllegalArgumentException, which the constructor passes on.
         */
        public static StepSize fromStep(int step) {
            for (StepSize stepSize : values()) {
                if (stepSize.step == step) {
                    return stepSize;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    private OnRatingChangeListener onRatingChangeListener;

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }


    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    /**
     * The numeric indices passed to the TypedArray getters are positions in the
     * R.styleable.RatingBar array, so they depend on the attribute order in that declaration.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(HORIZONTAL);
        //读取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        //星星尺寸，默认20px
        starImageSize = typedArray.getDimension(5, 20);
        //星星间距，默认10px
        starPadding = typedArray.getDimension(6, 10);
        //初始数量，默认1个
        starStep = typedArray.getFloat(7, 1);
        //要显示的数量，默认5个
        starCount = typedArray.getInteger(1, 5);
        //默认全星
        stepSize = StepSize.fromStep(typedArray.getInt(8, 1));
        //星星为空时的背景
        starEmptyDrawable = typedArray.getDrawable(2);
        //星星选满时的背景
        starFillDrawable = typedArray.getDrawable(3);
        //半星背景
        starHalfDrawable = typedArray.getDrawable(4);
        mClickable = typedArray.getBoolean(0, true);
        //回收
        typedArray.recycle();

        //把imageView添加到viewGroup里
        for (int i = 0; i < starCount; i++) {
            // Margins depend on getChildCount, so each star must be added before the next one is
            // built.
            final ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            if (mClickable) {
                imageView.setOnClickListener(new OnClickListener() {
                    private String unusedKeyOne = "qwert1231b4ghbw534q";
                    private String unusedKeyTwo = "qwert1231b4ghbw53hhw4q";
                    private String unusedKeyThree = "qwert1231b4ghjn6j5bw534q";
                    private String unusedKeyFour = "qwert1231b4ghbwh354tbr534q";
                    private String unusedKeyFive = "qwert1231b4g5jwnhsthbw534q";

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // temp becomes the index of the last lit star: a rating of 3.0 gives 2,
                        // and 2.5 also gives 2 (the half star); 0 gives -1, so any tap counts as
                        // past it. BigDecimal built from Float.toString keeps binary noise out of
                        // the fraction test.
                        int temp = (int) starStep;
                        if (new BigDecimal(Float.toString(starStep)).subtract(new BigDecimal(Integer.toString(temp))).floatValue() == 0f) {
                            temp -= 1;
                        }
                        // A tap past the last lit star lights every star up to the tapped one,
                        // e.g. rating 2, tapping index 4 gives 5.
                        if (indexOfChild(v) > temp) {//点击的位置在选中位置后面时
                            setStar(indexOfChild(v) + 1);//点亮所到之处的所有星星
                        } else if (indexOfChild(v) == temp) {//点击的位置为选中位置时
                            //如果点击的是当前选中位置的item并且显示尺寸为全星则直接返回
                            if (stepSize == StepSize.Full) {
                                // In Full mode a repeat tap on the last lit star keeps the rating,
                                // but the click is still tracked before returning.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            /**
                             * 如果点击的是当前选中位置的item并且显示尺寸为半星，
                             * 则需判断当前selecteImagebackground是什么，如果是starFillDrawable则设置为starHalfDrawable
                             * 如果当前是starHalfDrawable则设置starFillDrawable
                             */
                            if (imageView.getDrawable().getCurrent().getConstantState().equals(starHalfDrawable.getConstantState())) {
                                // The captured imageView is the tapped view itself, so its current
                                // drawable shows whether this star is half. Half becomes full,
                                // anything else becomes half: rating 3, tap index 2 gives 2.5, and
                                // tapping again gives 3.0.
                                setStar(indexOfChild(v) + 1);
                            } else {
                                setStar(indexOfChild(v) + 0.5f);
                            }
                        } else {//在选中位置前面直接按到该位置
                            // A tap before the last lit star sets the rating to that star, e.g.
                            // rating 4, tapping index 1 gives 2, which also clears any half star.
                            setStar(indexOfChild(v) + 1f);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                    private String getUnusedKeyOne() {
                        return unusedKeyOne;
                    }
                    private String getUnusedKeyFour() {
                        return unusedKeyFour;
                    }
                    private String getUnusedKeyTwo() {
                        return unusedKeyTwo;
                    }
                    private String getUnusedKeyThree() {
                        return unusedKeyThree;
                    }
                    private String getUnusedKeyFive() {
                        return unusedKeyFive;
                    }
                    private void setUnusedKeyOne(String unusedKeyOne) {
                        this.unusedKeyOne = unusedKeyOne;
                    }
                    private void setUnusedKeyFour(String unusedKeyFour) {
                        this.unusedKeyFour = unusedKeyFour;
                    }
                    private void setUnusedKeyTwo(String unusedKeyTwo) {
                        this.unusedKeyTwo = unusedKeyTwo;
                    }
                    private void setUnusedKeyThree(String unusedKeyThree) {
                        this.unusedKeyThree = unusedKeyThree;
                    }
                    private void setUnusedKeyFive(String unusedKeyFive) {
                        this.unusedKeyFive = unusedKeyFive;
                    }
                });
            }
            addView(imageView);
        }
        // The listener cannot be set before construction, so this first paint fires no callback.
        setStar(starStep);
    }


    /**
     * 动态创建ImageView
     */
    private ImageView getStarImageView() {
        // Each star gets half of starPadding on each side, with no outer margin on the first or
        // last star. With padding 15, each side gets 7 and the gap is 14. With a single star, only
        // the left margin is zeroed, because the first-child check comes first.
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        int right = Math.round(starPadding) / 2;
        int left = Math.round(starPadding) / 2;
        if (getChildCount() == 0) {
            left = 0;
        } else if (getChildCount() == starCount - 1) {
            right = 0;
        }
        layoutParams.setMargins(left, 0, right, 0);
        imageView.setLayoutParams(layoutParams);
        //设置图片显示充满整个ImageView
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //默认设置为空
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    /**
     * 设置选中的个数
     */
    public void setStar(float starStep) {
        // The listener gets the value before clamping and on every call, even when the rating is
        // unchanged, so it can receive -1 or values above starCount.
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(starStep);
        }
        // Out-of-range values are clamped to 0 and starCount.
        if (starStep < 0) {
            starStep = 0;
        }
        if (starStep > starCount) {
            starStep = starCount;
        }
        this.starStep = starStep;
        //选中full图
        int full = (int) starStep;
        //选中半图
        float half = new BigDecimal(Float.toString(starStep)).subtract(new BigDecimal(Integer.toString(full))).floatValue();

        //前面部分为full，直接点亮星星imageView
        for (int i = 0; i < full; i++) {
            // Children 0 to full-1 are filled. For 3.5 with five stars, full is 3 and children 0
            // to 2 are filled.
            ImageView imageView = (ImageView) getChildAt(i);
            imageView.setImageDrawable(starFillDrawable);
        }
        //后面部分为empty
        for (int i = full; i < starCount; i++) {
            // The remaining children are reset to empty, which clears stars from an earlier higher
            // rating.
            ImageView imageView = (ImageView) getChildAt(i);
            imageView.setImageDrawable(starEmptyDrawable);
        }

        // Any non-zero fraction shows a half star at index full: 3.5 marks child 3, and 2.2 marks
        // child 2. At starCount the fraction is 0, so no child past the end is touched.
        if (half > 0) {
            ImageView imageView = (ImageView) getChildAt(full);
            imageView.setImageDrawable(starHalfDrawable);
        }
    }

    /**
     * Returns the clamped value stored by setStar.
     */
    public float getStarStep() {
        return starStep;
    }

    /**
     * Receives the requested rating as passed to setStar, before clamping.
     */
    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private String unusedKeyOne = "qwert1231b4ghbw534q";
    private String unusedKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String unusedKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String unusedKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String unusedKeyFive = "qwert1231b4g5jwnhsthbw534q";
    private String getUnusedKeyOne() {
        return unusedKeyOne;
    }
    private String getUnusedKeyFour() {
        return unusedKeyFour;
    }
    private String getUnusedKeyTwo() {
        return unusedKeyTwo;
    }
    private String getUnusedKeyThree() {
        return unusedKeyThree;
    }
    private String getUnusedKeyFive() {
        return unusedKeyFive;
    }
    private void setUnusedKeyOne(String unusedKeyOne) {
        this.unusedKeyOne = unusedKeyOne;
    }
    private void setUnusedKeyFour(String unusedKeyFour) {
        this.unusedKeyFour = unusedKeyFour;
    }
    private void setUnusedKeyTwo(String unusedKeyTwo) {
        this.unusedKeyTwo = unusedKeyTwo;
    }
    private void setUnusedKeyThree(String unusedKeyThree) {
        this.unusedKeyThree = unusedKeyThree;
    }
    private void setUnusedKeyFive(String unusedKeyFive) {
        this.unusedKeyFive = unusedKeyFive;
    }
}
