/*
 * A BaseFunnyDiscussPageView that only changes getAnyTalkType to return 2. Its constructors pass
 * straight to the base class, and all loading and display are inherited.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.util.AttributeSet;

public class HotAnyTalkViewPage extends BaseFunnyDiscussPageView {
    public HotAnyTalkViewPage(Context context) {
        super(context);
    }

    public HotAnyTalkViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotAnyTalkViewPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getAnyTalkType() {
        return 2;
    }
}
