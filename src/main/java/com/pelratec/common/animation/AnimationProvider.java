/*
 * Tracks one page-turn gesture and the animation that finishes it, keeping only mode, coordinates,
 * speed and target page while a subclass draws the frames. A drag runs startManualScrolling,
 * scrollTo for each move, then startAnimatedScrollingAfterManual on release, which picks between
 * finishing the turn and sliding back; a tap starts startFullAnimatedScrolling directly. Each
 * frame the reader calls doStep to move the end point and then draw, until doStep calls terminate.
 * Page bitmaps come from the shared BitmapManager, picked by getPageToScrollTo.
 */
package com.pelratec.common.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.pelratec.bookshelf.ui.commonview.HorizontalReaderView.Direction;
import com.pelratec.bookshelf.ui.commonview.HorizontalReaderView.PageIndex;

/**
 * 翻页动画：手指拖动（ManualScrolling），松手或点按后自动翻完（AnimatedScrollingForward）
 * 或退回当前页（AnimatedScrollingBackward）。阅读页每帧调用 doStep() 与 draw()。
 */
public abstract class AnimationProvider {

    public enum Mode {
        NoScrolling(false),
        ManualScrolling(false),
        AnimatedScrollingForward(true),
        AnimatedScrollingBackward(true);

        /** 自动进行的动画，由阅读页不断重绘推进 */
        public final boolean Auto;

        Mode(boolean auto) {
            Auto = auto;
        }
    }

    private Mode myMode = Mode.NoScrolling;
    /** 动画结束后要停在的页；为空时由拖动位置决定 */
    private PageIndex myTarget;

    protected final BitmapManager myBitmapManager;
    protected Direction myDirection = Direction.rightToLeft;
    protected int myStartX;
    protected int myStartY;
    protected int myEndX;
    protected int myEndY;
    protected float mySpeed;
    protected int myWidth;
    protected int myHeight;

    protected AnimationProvider(BitmapManager manager) {
        myBitmapManager = manager;
    }

    public Mode getMode() {
        return myMode;
    }

    public boolean inProgress() {
        return myMode != Mode.NoScrolling;
    }

    public void terminate() {
        myMode = Mode.NoScrolling;
        mySpeed = 0;
    }

    public void setup(Direction direction, int width, int height) {
        myDirection = direction;
        myWidth = width;
        myHeight = height;
    }

    public void startManualScrolling(int x, int y) {
        // A touch while an automatic animation runs does not interrupt it.
        if (myMode.Auto) {
            return;
        }
        myMode = Mode.ManualScrolling;
        myTarget = null;
        myStartX = myEndX = x;
        myStartY = myEndY = y;
    }

    public void scrollTo(int x, int y) {
        if (myMode == Mode.ManualScrolling) {
            myEndX = x;
            myEndY = y;
        }
    }

    /**
     * 松手：拖过十分之一页，或快速划动（velocity 像素/秒）时翻到目标页，否则退回
     */
    public void startAnimatedScrollingAfterManual(int x, int y, int speed, float velocity) {
        if (myMode != Mode.ManualScrolling) {
            return;
        }
        myEndX = x;
        myEndY = y;
        PageIndex target = getPageToScrollTo(x, y);
        // Only the axis of the direction counts. Example: width 1080 gives a threshold of 108, so
        // a 150 px drag turns the page, while an 80 px drag slides back unless the velocity
        // exceeds 1000.
        int moved = Math.abs(myDirection.IsHorizontal ? x - myStartX : y - myStartY);
        int size = myDirection.IsHorizontal ? myWidth : myHeight;
        boolean fling = Math.abs(velocity) > 1000 && target != PageIndex.current;
        if (target != PageIndex.current && (moved > size / 10 || fling)) {
            myTarget = target;
            myMode = Mode.AnimatedScrollingForward;
        } else {
            myTarget = PageIndex.current;
            myMode = Mode.AnimatedScrollingBackward;
        }
        // A speed below 1 is raised to 1, so the first frame moves at least 4 px.
        mySpeed = Math.max(speed, 1) * 4;
    }

    /**
     * 点按翻页：从 (x, y) 开始自动翻到 pageIndex
     */
    public void startFullAnimatedScrolling(PageIndex pageIndex, int x, int y, int speed) {
        if (myMode.Auto) {
            return;
        }
        myTarget = pageIndex;
        myStartX = myEndX = x;
        myStartY = myEndY = y;
        myMode = Mode.AnimatedScrollingForward;
        mySpeed = Math.max(speed, 1) * 4;
    }

    /** 推进一帧；翻完或退回后动画结束 */
    public void doStep() {
        if (!myMode.Auto) {
            return;
        }
        int size = myDirection.IsHorizontal ? myWidth : myHeight;
        // Signed offset of the end point from the touch start along the direction's axis.
        int moved = myDirection.IsHorizontal ? myEndX - myStartX : myEndY - myStartY;
        int step = Math.round(mySpeed);
        if (myMode == Mode.AnimatedScrollingForward) {
            // 朝目标页方向移动，直到移动满一页
            int sign = towardsSign(myTarget);
            moved += sign * step;
            // Example: width 1080, turning right to left to the next page from moved -200 with
            // mySpeed 4: steps of 4, 6 and 9 give -204, -210 and -219, and the frame that reaches
            // -1080 or beyond is clamped to exactly -1080 and ends the animation.
            if (Math.abs(moved) >= size) {
                moved = sign * size;
                terminate();
            }
        } else {
            // 退回起点
            if (Math.abs(moved) <= step) {
                moved = 0;
                terminate();
            } else {
                moved -= Integer.signum(moved) * step;
            }
        }
        if (myDirection.IsHorizontal) {
            myEndX = myStartX + moved;
        } else {
            myEndY = myStartY + moved;
        }
        // Each frame moves 1.5 times as far as the one before, so the turn accelerates.
        mySpeed *= 1.5f;
    }

    /** 翻到 target 时拖动坐标变化的方向 */
    private int towardsSign(PageIndex target) {
        // For right-to-left and up, the next page lies towards smaller coordinates; every other
        // direction is the mirror image.
        boolean forwardToNext = myDirection == Direction.rightToLeft || myDirection == Direction.up;
        if (target == PageIndex.next) {
            return forwardToNext ? -1 : 1;
        } else if (target == PageIndex.previous) {
            return forwardToNext ? 1 : -1;
        }
        return 0;
    }

    public PageIndex getPageToScrollTo() {
        if (myTarget != null) {
            return myTarget;
        }
        return getPageToScrollTo(myEndX, myEndY);
    }

    /** 拖到 (x, y) 时将要显示的页 */
    public PageIndex getPageToScrollTo(int x, int y) {
        int moved = myDirection.IsHorizontal ? x - myStartX : y - myStartY;
        // No movement along the axis keeps the current page.
        if (moved == 0) {
            return PageIndex.current;
        }
        boolean forwardToNext = myDirection == Direction.rightToLeft || myDirection == Direction.up;
        // Example: right to left, dragging from x 900 to 600 gives -300, so the next page;
        // dragging right gives the previous one.
        return (moved < 0) == forwardToNext ? PageIndex.next : PageIndex.previous;
    }

    public final void draw(Canvas canvas) {
        // Subclasses supply only drawInternal; draw itself cannot be overridden.
        drawInternal(canvas);
    }

    protected abstract void drawInternal(Canvas canvas);

    protected Bitmap getBitmapFrom() {
        return myBitmapManager.getBitmap(PageIndex.current);
    }

    protected Bitmap getBitmapTo() {
        // Before release this follows the drag, so the incoming page can switch between next and
        // previous as the finger crosses the start point.
        return myBitmapManager.getBitmap(getPageToScrollTo());
    }
}
