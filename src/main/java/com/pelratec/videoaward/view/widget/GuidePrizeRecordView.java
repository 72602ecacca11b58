/*
 * Draws up to two bitmaps, a target and a tip, each with its top-left corner at its own point in
 * the view's coordinates. refresh swaps both entities and redraws.
 */
package com.pelratec.videoaward.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 在指定位置绘制目标图片和提示图片
 */
public class GuidePrizeRecordView extends View {

    private Entity targetEntity;
    private Entity tipEntity;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuidePrizeRecordView(Context context) {
        this(context, null);
    }

    public GuidePrizeRecordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuidePrizeRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An entity is skipped when it is null, lacks a point or bitmap, or has a recycled bitmap.
        // The tip is drawn after the target, so it lies on top wherever they overlap.
        if (targetEntity != null && targetEntity.isValid()) {
            canvas.drawBitmap(targetEntity.bitmap, targetEntity.point.x, targetEntity.point.y, paint);
        }
        if (tipEntity != null && tipEntity.isValid()) {
            canvas.drawBitmap(tipEntity.bitmap, tipEntity.point.x, tipEntity.point.y, paint);
        }
    }

    public void refresh(Entity targetEntity, Entity tipEntity) {
        this.targetEntity = targetEntity;
        this.tipEntity = tipEntity;
        invalidate();
    }

    /**
     * The fields are public and read on every draw, so changes to them show after the next
     * invalidate.
     */
    public static class Entity {
        public Point point;
        public Bitmap bitmap;

        public boolean isValid() {
            return point != null && bitmap != null && !bitmap.isRecycled();
        }
    }
}
