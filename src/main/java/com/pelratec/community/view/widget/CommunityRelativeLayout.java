/*
 * A RelativeLayout that records the last color passed to setBackgroundColor and returns it from
 * getBackgroundColor. It returns 0 before any such call, or when the background is set some other
 * way.
 */
package com.pelratec.community.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CommunityRelativeLayout extends RelativeLayout {


    public CommunityRelativeLayout(Context context) {
        super(context);
    }

    public CommunityRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommunityRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int backgroundColor = 0;
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        super.setBackgroundColor(color);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

}
