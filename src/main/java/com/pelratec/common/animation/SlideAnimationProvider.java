/*
 * Draws one frame of a slide page transition. The incoming page is painted still, and the outgoing
 * page is shifted over it by the drag distance along the animation axis. A grey line marks the
 * outgoing page's moving edge while that edge is on screen. Positions, sizes and direction are
 * inherited fields.
 */
package com.pelratec.common.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class SlideAnimationProvider extends LinearAnimationProvider {
    private String tagFirst= "qwert1231b4ghbw534q";

    private String tagSecond= "qwert1231b4ghbw53hhw4q";


    private String tagThird= "qwert1231b4ghjn6j5bw534q";


    private String tagFourth= "qwert1231b4ghbwh354tbr534q";


    private String tagFifth= "qwert1231b4g5jwnhsthbw534q";



    /**
     * A single Paint is reused for every frame, so nothing is allocated while drawing.
     */
    private final Paint myPaint = new Paint();

    public SlideAnimationProvider(BitmapManager manager) {
        super(manager);
    }

    @Override
    protected void drawInternal(Canvas canvas) {

        // The incoming page is drawn first, at the origin, so it shows through wherever the
        // outgoing page has moved away.
        canvas.drawBitmap(getBitmapTo(), 0, 0, myPaint);
        myPaint.setColor(Color.rgb(127, 127, 127));
        // the outgoing page slides over the incoming one, with a grey line at its moving edge
        if (myDirection.IsHorizontal) {
            // A positive delta puts the page's left edge at delta. A negative one puts its right
            // edge at delta plus width. For example, width 480, start 400 and end 100 give delta
            // -300, so the line goes at 180.
            final int delta = myEndX - myStartX;
            canvas.drawBitmap(getBitmapFrom(), delta, 0, myPaint);
            // The line is drawn only while the edge is strictly inside the screen, so there is no
            // line at zero or at a full width.
            if (delta > 0 && delta < myWidth) {
                canvas.drawLine(delta, 0, delta, myHeight + 1, myPaint);
            } else if (delta < 0 && delta > -myWidth) {
                canvas.drawLine(delta + myWidth, 0, delta + myWidth, myHeight + 1, myPaint);
            }
        } else {
            // The vertical case works the same way, using y positions and the height.
            final int delta = myEndY - myStartY;
            canvas.drawBitmap(getBitmapFrom(), 0, delta, myPaint);
            if (delta > 0 && delta < myHeight) {
                canvas.drawLine(0, delta, myWidth + 1, delta, myPaint);
            } else if (delta < 0 && delta > -myHeight) {
                canvas.drawLine(0, delta + myHeight, myWidth + 1, delta + myHeight, myPaint);
            }
        }
    }

    private String getTagFirst() {
        return tagFirst;
    }

    private String getTagFourth() {
        return tagFourth;
    }

    private String getTagSecond() {
        return tagSecond;
    }

    private String getTagThird() {
        return tagThird;
    }

    private String getTagFifth() {
        return tagFifth;
    }

    private void setTagFirst(String tagFirst) {
        this.tagFirst = tagFirst;
    }

    private void setTagFourth(String tagFourth) {
        this.tagFourth = tagFourth;
    }

    private void setTagSecond(String tagSecond) {
        this.tagSecond = tagSecond;
    }

    private void setTagThird(String tagThird) {
        this.tagThird = tagThird;
    }

    private void setTagFifth(String tagFifth) {
        this.tagFifth = tagFifth;

    }
}
