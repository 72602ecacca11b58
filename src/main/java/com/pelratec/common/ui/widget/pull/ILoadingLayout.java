package com.pelratec.common.ui.widget.pull;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Define the behavior for an Loading Layout, i.e. the Views that show the
 * loading icon and Pull To Refresh text. This allows you to customise the look
 * of everything but the content.
 *
 */
public interface ILoadingLayout {

    /**
     * Each setter changes one part of the loading views' look; none of them touches the content
     * being refreshed.
     */
    void setHeaderText(CharSequence headerText);

    void setLoadingDrawable(Drawable drawable);

    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void hideDrawable();

    void setTextTypeface(Typeface tf);
}
