package com.pelratec.common.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 沿一个方向移动的翻页动画基类：记录起点、终点与方向，子类画出两页
 */
public abstract class LinearAnimationProvider {

    public enum Direction {
        leftToRight(true), rightToLeft(true), up(false), down(false);

        public final boolean IsHorizontal;

        Direction(boolean isHorizontal) {
            IsHorizontal = isHorizontal;
        }
    }

    private final BitmapManager myBitmapManager;
    protected int myStartX;
    protected int myStartY;
    protected int myEndX;
    protected int myEndY;
    protected Direction myDirection = Direction.rightToLeft;
    protected int myWidth;
    protected int myHeight;

    protected LinearAnimationProvider(BitmapManager manager) {
        myBitmapManager = manager;
    }

    public void setup(Direction direction, int width, int height) {
        myDirection = direction;
        myWidth = width;
        myHeight = height;
        myBitmapManager.setSize(width, height);
    }

    public void startManualScrolling(int x, int y) {
        myStartX = myEndX = x;
        myStartY = myEndY = y;
    }

    public void scrollTo(int x, int y) {
        myEndX = x;
        myEndY = y;
    }

    public final void draw(Canvas canvas) {
        drawInternal(canvas);
    }

    protected Bitmap getBitmapFrom() {
        return myBitmapManager.getBitmap(0);
    }

    protected Bitmap getBitmapTo() {
        return myBitmapManager.getBitmap(1);
    }

    protected abstract void drawInternal(Canvas canvas);
}
