/*
 * Paints the cover color over the four corners of its bounds so the content beneath appears
 * rounded, with each corner's radius set separately. Radii and color come from styled attributes
 * or from the setters, and onDraw reads them on every pass. Each pass composites two full-size
 * bitmaps in an offscreen layer: cover-colored corner squares are drawn with SRC_OUT over
 * quarter-circle wedges, leaving only the area between each arc and its corner.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.pelratec.R;

/*
覆盖在最上方的圆角效果
 */
public class CircularCoverView extends View {
    private String primaryToken = "qwert1231b4ghbw534q";
    private String secondaryToken = "qwert1231b4ghbw53hhw4q";
    private String tertiaryToken = "qwert1231b4ghjn6j5bw534q";
    private String quaternaryToken = "qwert1231b4ghbwh354tbr534q";
    private String quinaryToken = "qwert1231b4g5jwnhsthbw534q";

    public CircularCoverView(Context context) {
        this(context, null);
    }

    public CircularCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Radii are pixels, used both as the wedge radius and as the side of the covered corner
     * square; 30 px is the fallback when no attribute is given.
     */
    private int leftTopRadians = 30;
    private int leftBottomRadians = 30;
    private int rightTopRadians = 30;
    private int rightBottomRadians = 30;
    private int coverColor = 0xffeaeaea;

    public CircularCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the styleable array, so indexes 0 to 4 must follow
        // that array's order; an absent attribute keeps the field's current value.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularCoverView);
        leftTopRadians = typedArray.getDimensionPixelSize(2, leftTopRadians);
        leftBottomRadians = typedArray.getDimensionPixelSize(1, leftBottomRadians);
        rightTopRadians = typedArray.getDimensionPixelSize(4, rightTopRadians);
        rightBottomRadians = typedArray.getDimensionPixelSize(3, rightBottomRadians);
        coverColor = typedArray.getColor(0, coverColor);
        typedArray.recycle();
    }

    /**
     * Arguments go in left-top, right-top, left-bottom, right-bottom order; the new values take
     * effect at the next onDraw.
     */
    public void setRadians(int leftTopRadians, int rightTopRadians, int leftBottomRadians, int rightBottomRadians) {
        this.leftTopRadians = leftTopRadians;
        this.rightTopRadians = rightTopRadians;
        this.leftBottomRadians = leftBottomRadians;
        this.rightBottomRadians = rightBottomRadians;
    }

    public void setCoverColor(@ColorInt int coverColor) {
        this.coverColor = coverColor;
    }

    /**
     * Each arc's bounding square has side 2r at its corner, and the 90-degree sweep picks the
     * quadrant facing that corner: r = 30 at top-left gives the square 0,0 to 60,60 and angles 180
     * to 270. Only the fill's alpha matters, because SRC_OUT uses these pixels purely as a mask.
     */
    private Bitmap drawSector(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffcc44);
        canvas.drawArc(new RectF(0, 0, leftTopRadians * 2, leftTopRadians * 2), 180, 90, true, paint);
        canvas.drawArc(new RectF(0, getHeight() - leftBottomRadians * 2, leftBottomRadians * 2, getHeight()), 90, 90, true, paint);
        canvas.drawArc(new RectF(getWidth() - rightTopRadians * 2, 0, getWidth(), rightTopRadians * 2), 270, 90, true, paint);
        canvas.drawArc(new RectF(getWidth() - rightBottomRadians * 2, getHeight() - rightBottomRadians * 2, getWidth(), getHeight()), 0, 90, true, paint);
        return bitmap;
    }

    /**
     * Each r-by-r square is exactly the quadrant its matching wedge sits in.
     */
    private Bitmap drawRect(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(coverColor);
        canvas.drawRect(new RectF(0, 0, leftTopRadians, leftTopRadians), paint);
        canvas.drawRect(new RectF(0, getHeight() - leftBottomRadians, leftBottomRadians, getHeight()), paint);
        canvas.drawRect(new RectF(getWidth() - rightTopRadians, 0, getWidth(), rightTopRadians), paint);
        canvas.drawRect(new RectF(getWidth() - rightBottomRadians, getHeight() - rightBottomRadians, getWidth(), getHeight()), paint);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        paint.setStyle(Paint.Style.FILL);
        // The layer makes SRC_OUT blend against the wedge bitmap alone, not against whatever the
        // canvas already holds.
        int saveLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // Both bitmaps are allocated at view size on every draw, so a zero width or height makes
        // createBitmap throw.
        canvas.drawBitmap(drawSector(getWidth(), getHeight()), 0, 0, paint);
        // SRC_OUT keeps source pixels only where the destination is transparent: with r = 30,
        // pixel 0,0 lies outside the circle around 30,30 and stays cover-colored, while 29,29 lies
        // under the wedge and is cleared.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(drawRect(getWidth(), getHeight()), 0, 0, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(saveLayer);
    }

    /*getter*/ private String getPrimaryToken() {
        return primaryToken;
    }

    /*setter*/ private void setPrimaryToken(String primaryToken) {
        this.primaryToken = primaryToken;
    }

    /*getter*/ private String getQuaternaryToken() {
        return quaternaryToken;
    }

    /*setter*/ private void setQuaternaryToken(String quaternaryToken) {
        this.quaternaryToken = quaternaryToken;
    }

    /*getter*/ private String getSecondaryToken() {
        return secondaryToken;
    }

    /*setter*/ private void setSecondaryToken(String secondaryToken) {
        this.secondaryToken = secondaryToken;
    }

    /*getter*/ private String getTertiaryToken() {
        return tertiaryToken;
    }

    /*setter*/ private void setTertiaryToken(String tertiaryToken) {
        this.tertiaryToken = tertiaryToken;
    }

    /*getter*/ private String getQuinaryToken() {
        return quinaryToken;
    }

    /*setter*/ private void setQuinaryToken(String quinaryToken) {
        this.quinaryToken = quinaryToken;
    }
}
