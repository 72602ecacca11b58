/*
 * Paints a white shape that fills its bounds below a peaked top edge. The outline starts
 * paddingTop below the top on the left, runs down and across the bottom, then up to paddingTop on
 * the right. It then goes to a peak arcHeight below the top before closing, so the top edge is two
 * straight slopes. For example, with paddingTop 60 px and arcHeight 24 px, the sides begin 60 px
 * down and the peak sits 24 px down.
 */
package com.pelratec.community.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratec.R;

public class CommunityMainPageDrawable extends Drawable {

    private Path path = new Path();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //padding的位置
    private int paddingTop;
    //顶部图像的高度
    private int arcHeight;

    public CommunityMainPageDrawable(Context context) {
        paint.setColor(Color.WHITE);
        paddingTop = context.getResources().getDimensionPixelSize(R.dimen.dp60);
        arcHeight = context.getResources().getDimensionPixelSize(R.dimen.dp24);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();

        // The shared path is cleared on every draw so the outline is rebuilt from the current
        // bounds and not appended to the last one.
        path.reset();
        path.moveTo(bounds.left, bounds.top + paddingTop);
        path.lineTo(bounds.left, bounds.bottom);
        path.lineTo(bounds.right, bounds.bottom);
        path.lineTo(bounds.right, bounds.top + paddingTop);
        path.lineTo(bounds.right / 2, bounds.top + arcHeight);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // The area above the two slopes is left undrawn, so the drawable is not fully opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
