/*
 * A ViewGroup that passes its constructors to the framework, adds no drawing of its own and never
 * positions its children.
 */
package com.jalvabex.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ShadowLayout extends ViewGroup {


    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Empty, so no child ever gets a layout() call; children keep the bounds they already had,
     * which are zero for a new view.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }
}
