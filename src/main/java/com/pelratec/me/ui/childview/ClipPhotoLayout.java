/*
 * Lets the user place a photo under a square clip frame. One Matrix maps the bitmap onto the view:
 * fitIfNeeded first scales and centres the photo so it covers the frame, then drags, pinches and
 * rotatePhoto are posted onto that same matrix. onDraw paints the photo through the matrix and
 * dims everything outside the frame. clipBitmap redraws through the same matrix into a frame-sized
 * bitmap, so the output matches what is on screen. setImageBitmap and resetPhoto clear the matrix
 * and the fitted flag, so the next draw fits the photo again.
 */
package com.pelratec.me.ui.childview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * Shows a photo under a square clip frame. The user drags and pinches the photo into the frame;
 * rotatePhoto turns it by 90 degrees, resetPhoto drops all moves, and clipBitmap returns the part
 * inside the frame.
 */
public class ClipPhotoLayout extends FrameLayout {

    /**
     * Shared by drawing, the gestures and clipBitmap.
     */
    private final Matrix mMatrix = new Matrix();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Recomputed on every fitIfNeeded call.
     */
    private final RectF mClipRect = new RectF();
    private final Path mMask = new Path();
    private final ScaleGestureDetector mScaleDetector;
    private Bitmap mBitmap;
    /**
     * Once true, fitIfNeeded stops resetting the matrix, so the user's moves are kept.
     */
    private boolean mFitted;
    /**
     * The last single-pointer position, used to turn MOVE events into drag deltas.
     */
    private float mLastX, mLastY;

    public ClipPhotoLayout(Context context) {
        this(context, null);
    }

    public ClipPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales around the pinch focus, on top of the moves already made.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mMatrix.reset();
        mFitted = false;
        invalidate();
    }

    public void rotatePhoto() {
        // Fitting first means the rotation applies to the fitted photo and turns around the
        // current frame centre.
        fitIfNeeded();
        mMatrix.postRotate(90, mClipRect.centerX(), mClipRect.centerY());
        invalidate();
    }

    public void resetPhoto() {
        mMatrix.reset();
        mFitted = false;
        invalidate();
    }

    /** The part of the photo inside the clip frame, as a square bitmap. */
    public Bitmap clipBitmap() {
        if (mBitmap == null) {
            return null;
        }
        fitIfNeeded();
        // At least 1, so createBitmap always gets a valid size.
        int size = Math.max(1, (int) mClipRect.width());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Moves the frame's top-left corner to the output's origin. Example: with the frame at top
        // 420, view row 420 becomes output row 0.
        canvas.translate(-mClipRect.left, -mClipRect.top);
        canvas.drawBitmap(mBitmap, mMatrix, mPaint);
        return out;
    }

    /** Centres the photo so that it covers the clip frame; the frame is the view's width, or the bitmap's when not laid out. */
    private void fitIfNeeded() {
        // Falls back to the bitmap size when the view has not been laid out, so clipBitmap still
        // works before layout.
        int w = getWidth() > 0 ? getWidth() : (mBitmap != null ? mBitmap.getWidth() : 0);
        int h = getHeight() > 0 ? getHeight() : (mBitmap != null ? mBitmap.getHeight() : 0);
        float side = Math.min(w, h);
        // A centred square whose side is the shorter view side: 1080x1920 gives side 1080 and rect
        // (0, 420, 1080, 1500).
        mClipRect.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
        // The frame is still recomputed when already fitted, so size changes move the frame while
        // the photo keeps its transform.
        if (mFitted || mBitmap == null || side <= 0) {
            return;
        }
        // Scales the bitmap's short side to the frame side: 2000x3000 into 1080 gives 0.54, that
        // is 1080x1620, which covers the frame.
        float scale = side / Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate(mClipRect.centerX() - mBitmap.getWidth() * scale / 2f, mClipRect.centerY() - mBitmap.getHeight() * scale / 2f);
        mFitted = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, including the ones used for dragging.
        mScaleDetector.onTouchEvent(event);
        if (event.getPointerCount() == 1) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                invalidate();
            }
            // Updated on DOWN too, so the first MOVE is measured from the touch point.
            mLastX = event.getX();
            mLastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2) {
            int keep = event.getActionIndex() == 0 ? 1 : 0;
            mLastX = event.getX(keep);
            mLastY = event.getY(keep);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        fitIfNeeded();
        canvas.drawBitmap(mBitmap, mMatrix, mPaint);
        mMask.reset();
        // EVEN_ODD leaves the area covered by both rectangles, the frame, unfilled, so only the
        // outside is dimmed.
        mMask.setFillType(Path.FillType.EVEN_ODD);
        mMask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mMask.addRect(mClipRect, Path.Direction.CW);
        mMaskPaint.setColor(Color.argb(150, 0, 0, 0));
        canvas.drawPath(mMask, mMaskPaint);
    }
}
