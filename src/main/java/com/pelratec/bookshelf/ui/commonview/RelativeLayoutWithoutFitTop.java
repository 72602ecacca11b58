/*
 * RelativeLayout that zeroes the top system-window inset before the inherited handling, so when it
 * fits system windows it receives no top padding and its content can extend under the status bar
 * area. The padding overrides only delegate to the superclass.
 */
package com.pelratec.bookshelf.ui.commonview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeLayoutWithoutFitTop extends RelativeLayout {
    public RelativeLayoutWithoutFitTop(Context context) {
        this(context, null);
    }

    public RelativeLayoutWithoutFitTop(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeLayoutWithoutFitTop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fitSystemWindows(Rect rect) {
        // This changes the passed Rect itself, so the caller's inset object also loses its top
        // value.
        rect.top = 0;
        return super.fitSystemWindows(rect);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
    }
}
