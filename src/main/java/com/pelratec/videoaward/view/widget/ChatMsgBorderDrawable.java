/*
 * Draws an unfilled rounded-rectangle outline one dp wide with one-dp corner radii, inset one dp
 * inside the drawable's bounds. setBorderColor and any bounds change both trigger a redraw.
 */
package com.pelratec.videoaward.view.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.jalvabex.baselib.utils.UnitUtils;

/**
 * 描述： 不填充颜色的圆角矩形
 */
public class ChatMsgBorderDrawable extends Drawable {
    private int dp1 = UnitUtils.dp2px(1);
    private RectF rect = new RectF();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChatMsgBorderDrawable(int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp1);
        paint.setColor(color);
    }

    public void setBorderColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The stroke is centred on the path, so this inset keeps it wholly inside the bounds. If
        // one dp is 3 px, bounds 0..100 become 3..97.
        rect.top = bounds.top + dp1;
        rect.left = bounds.left + dp1;
        rect.bottom = bounds.bottom - dp1;
        rect.right = bounds.right - dp1;
        canvas.drawRoundRect(rect, dp1, dp1, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Reported as transparent, so callers treat the drawable as not covering what lies behind
        // it.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        invalidateSelf();
    }
}
