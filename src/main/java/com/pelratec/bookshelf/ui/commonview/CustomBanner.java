/*
 * Extends the youth Banner carousel with its own page indicator. The built-in indicator style is
 * forced to 0, and a full-size overlay view is added on top of the pages to draw a row of white
 * dots near the bottom-right corner. Every constructor runs the same init, so the overlay exists
 * however the banner is created. setImages gives the overlay the page count and onPageSelected
 * gives it the current index, and each update redraws it.
 */
package com.pelratec.bookshelf.ui.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.UnitUtils;
import com.youth.banner.Banner;

import java.util.List;

/**
 * 支持自定义指示器
 *
 */
public class CustomBanner extends Banner {

    private static final String TAG_LOG = "CustomBanner";

    /**
     * Overlay that draws the dots. It is created in init, so any call that arrives before then
     * sees null, which is why every use is null-checked.
     */
    private CustomBannerIndicator mIndicator;

    public CustomBanner(Context context) {
        super(context);
        init(context);
    }

    public CustomBanner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }


    public CustomBanner(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        defaultConfigBanner();
        //初始化自定义指示器
        initCustomIndicator(context);
    }

    /**
     * 默认配置
     */
    private void defaultConfigBanner() {
        // Any value passed here is replaced by 0 in the override below, so the argument itself has
        // no effect.
        setBannerStyle(0);
    }


    /**
     * 初始化自定义指示器
     *
     * @param context
     */
    private void initCustomIndicator(Context context) {
        // MATCH_PARENT in both directions gives the overlay the banner's full size. drawIndicator
        // needs this because it places the dots from getWidth() and getHeight().
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mIndicator = new CustomBannerIndicator(context);
        addView(mIndicator, params);
    }

    @Override
    public Banner setBannerStyle(int bannerStyle) {
        // 始终使用样式 0，不显示自带指示器
        return super.setBannerStyle(0);
    }

    @Override
    public Banner setImages(@NonNull List<?> imageUrls) {
        // Only lists with more than one image get dots. With 0 or 1 images the total becomes 0, so
        // the draw loop runs zero times; 4 images give 4 dots. The current index is kept as it
        // was.
        if (mIndicator != null)
            mIndicator.updateIndicator((imageUrls != null && imageUrls.size() > 1) ?
                    imageUrls.size() :
                    0);
        return super.setImages(imageUrls);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The received position is reduced by 1 before it is stored, so position 1 highlights dot
        // 0 and position 3 highlights dot 2. Position 0 becomes -1, and any value outside
        // 0..total-1 matches no dot, so all dots draw dimmed. The total is passed back unchanged.
        if (mIndicator != null)
            mIndicator.updateIndicator(position - 1, mIndicator.getPageTotal());
    }

    /**
     * 不需要绘制 底部 fill 背景
     *
     * @param notShow
     */
    public void setNotShowBottomCover(boolean notShow) {
        if (mIndicator != null) {
            mIndicator.setNotShowBottomCover(notShow);
        }
    }


    /**
     * Transparent overlay that holds the indicator state; being private, it can only be created
     * from CustomBanner.
     */
    private class CustomBannerIndicator extends View {
        private Paint mSelectedIndicatorPaint;//选中
        private Paint mIndicatorPaint;
        private Paint mBottomFillPaint;

        public CustomBannerIndicator(Context context) {
            this(context, null);
        }

        public CustomBannerIndicator(Context context,
                                     @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public CustomBannerIndicator(Context context,
                                     @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initPaint();
        }

        private boolean isNotShowBottomCover = false;

        private int mPageTotal = 0;

        private int mCurrentPosition = 0;

        private float mIndicatorPosRadius = UnitUtils.dp2px(3);
        private float mIndicatorPosMargin = UnitUtils.dp2px(6);

        private float mIndicatorMargin = UnitUtils.dp2px(16);


        private float mIndicatorYOffset = UnitUtils.dp2px(1);

        private float mIndicatorBottomMargin = UnitUtils.dp2px(24);//底部距离

        private float mIndicatorFillMaxHeight = UnitUtils.dp2px(14);//底部cover 阴影高度
        private float mIndicatorFillYOffset = UnitUtils.dp2px(14);

        private void initPaint() {
            // Both dot paints are white. The selected one is fully opaque (alpha 255) and the
            // others use alpha 102 of 255, about 40 percent, so the current page stands out.
            mSelectedIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mSelectedIndicatorPaint.setColor(Color.WHITE);
            mSelectedIndicatorPaint.setAlpha(255);
            mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mIndicatorPaint.setColor(Color.WHITE);
            mIndicatorPaint.setAlpha(102);
            // This runs from the constructor after the field initialisers, so the flag is still
            // false here and the fill paint is always created. Later calls to
            // setNotShowBottomCover neither recreate nor remove it.
            if (!isNotShowBottomCover) {
                mBottomFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mBottomFillPaint.setColor(Color.WHITE);
            }
        }


        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawIndicator(canvas);
        }


        private void drawBottomFill(Canvas canvas) {
            if (!isNotShowBottomCover && mBottomFillPaint != null) {
                Path path = new Path();
                path.moveTo(0, getHeight() - mIndicatorFillMaxHeight);
                path.lineTo(0, getHeight());
                path.lineTo(getWidth(), getHeight());
                path.lineTo(getWidth(), getHeight() - mIndicatorFillMaxHeight);
                path.quadTo(getWidth() / 2, getHeight() + mIndicatorFillYOffset, 0, getHeight() - mIndicatorFillMaxHeight);
                canvas.drawPath(path, mBottomFillPaint);

                Paint linePaint = new Paint();
                linePaint.setStrokeWidth(UnitUtils.dp2pxF(0.5f));
                linePaint.setColor(Color.WHITE);
                canvas.drawLine(0,getHeight(),getWidth(),getHeight(),linePaint);

            }
        }

        /**
         * Lays the dots out from right to left. The rightmost centre sits 16dp plus one 3dp radius
         * in from the right edge and 24dp above the bottom. Each further dot moves left by two
         * radii plus the 6dp gap, 12dp in all. For a 360dp wide view with 3 pages, the centres are
         * at 341, 329 and 317dp.
         */
        private void drawIndicator(Canvas canvas) {
            float startX = getWidth();
            float startY = getHeight();
            PointF pointF = new PointF(startX - mIndicatorMargin - mIndicatorPosRadius, startY - mIndicatorBottomMargin);
            // Counting down puts the highest index on the right and index 0 on the left. A total
            // of 0 or less draws nothing.
            for (int i = mPageTotal - 1; i >= 0; i--) {
                canvas.drawCircle(pointF.x, pointF.y + 0, mIndicatorPosRadius,
                        i == mCurrentPosition ?
                                mSelectedIndicatorPaint :
                                mIndicatorPaint);
                pointF.x -= ((mIndicatorPosRadius * 2) + mIndicatorPosMargin);
            }
        }

        /**
         * Both values are stored without checks, and invalidate() schedules onDraw, so the new
         * state shows on the next frame.
         */
        public void updateIndicator(int position, int total) {
            this.mCurrentPosition = position;
            this.mPageTotal = total;
            invalidate();
        }

        /**
         * An int argument picks this overload, not the Integer one, so passing a plain int such as
         * 3 sets the total to 3 and keeps the current index.
         */
        public void updateIndicator(int total) {
            updateIndicator(mCurrentPosition, total);
        }

        /**
         * Only a boxed Integer argument reaches this overload; it changes the index and keeps the
         * total. A null argument throws NullPointerException when it is unboxed.
         */
        public void updateIndicator(Integer currentPosition) {
            updateIndicator(currentPosition, mPageTotal);
        }

        public int getCurrentPosition() {
            return mCurrentPosition;
        }

        public int getPageTotal() {
            return mPageTotal;
        }

        public boolean isNotShowBottomCover() {
            return isNotShowBottomCover;
        }

        public void setNotShowBottomCover(boolean notShowBottomCover) {
            if (this.isNotShowBottomCover != notShowBottomCover) {
                this.isNotShowBottomCover = notShowBottomCover;
                invalidate();
            }
        }



        private String keyOne = "qwert1231b4ghbw534q";

        private String keyTwo = "qwert1231b4ghbw53hhw4q";

        private String keyThree = "qwert1231b4ghjn6j5bw534q";

        private String keyFour = "qwert1231b4ghbwh354tbr534q";

        private String keyFive = "qwert1231b4g5jwnhsthbw534q";

        private String getKeyOne() {
            return keyOne;
        }

        private String getKeyFour() {
            return keyFour;
        }

        private String getKeyTwo() {
            return keyTwo;
        }

        private String getKeyThree() {
            return keyThree;
        }

        private String getKeyFive() {
            return keyFive;
        }

        private void setKeyOne(String keyOne) {
            this.keyOne = keyOne;
        }

        private void setKeyFour(String keyFour) {
            this.keyFour = keyFour;
        }

        private void setKeyTwo(String keyTwo) {
            this.keyTwo = keyTwo;
        }

        private void setKeyThree(String keyThree) {
            this.keyThree = keyThree;
        }

        private void setKeyFive(String keyFive) {
            this.keyFive = keyFive;
        }

    }

    private String keyOne = "qwert1231b4ghbw534q";

    private String keyTwo = "qwert1231b4ghbw53hhw4q";

    private String keyThree = "qwert1231b4ghjn6j5bw534q";

    private String keyFour = "qwert1231b4ghbwh354tbr534q";

    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    private String getKeyOne() {
        return keyOne;
    }

    private String getKeyFour() {
        return keyFour;
    }

    private String getKeyTwo() {
        return keyTwo;
    }

    private String getKeyThree() {
        return keyThree;
    }

    private String getKeyFive() {
        return keyFive;
    }

    private void setKeyOne(String keyOne) {
        this.keyOne = keyOne;
    }

    private void setKeyFour(String keyFour) {
        this.keyFour = keyFour;
    }

    private void setKeyTwo(String keyTwo) {
        this.keyTwo = keyTwo;
    }

    private void setKeyThree(String keyThree) {
        this.keyThree = keyThree;
    }

    private void setKeyFive(String keyFive) {
        this.keyFive = keyFive;
    }

}
