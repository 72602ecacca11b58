/*
 * Shows a loading animation by loading a fixed sequence of 31 mipmap frames, wrapping them in a
 * GifDrawable and setting that as this image view's content during construction. start and stop
 * forward to that same GifDrawable instance, which stays referenced for the view's lifetime.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.pelratec.R;

public class LoadingImageView extends AppCompatImageView {
    private String primaryKey = "qwert1231b4ghbw534q";
    private String secondaryKey = "qwert1231b4ghbw53hhw4q";
    private String tertiaryKey = "qwert1231b4ghjn6j5bw534q";
    private String authSecret;
    private String extraKey = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Built once in the constructor and never replaced, even if another drawable is later set on
     * the view.
     */
    private final GifDrawable mGifDrawable;

    /**
     * Both shorter constructors chain down to the three-argument one, so the frames are loaded
     * exactly once per instance whichever constructor is used.
     */
    public LoadingImageView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources resources = getContext().getResources();
        // Each frame is fetched with a null theme through ResourcesCompat. loading13 is loaded
        // only once as drawable00, so all its slots in the array share one Drawable instance.
        final Drawable drawable00 = ResourcesCompat.getDrawable(resources, R.mipmap.loading13, null);
        final Drawable drawable01 = ResourcesCompat.getDrawable(resources, R.mipmap.loading01, null);
        final Drawable drawable02 = ResourcesCompat.getDrawable(resources, R.mipmap.loading02, null);
        final Drawable drawable03 = ResourcesCompat.getDrawable(resources, R.mipmap.loading03, null);
        final Drawable drawable04 = ResourcesCompat.getDrawable(resources, R.mipmap.loading04, null);
        final Drawable drawable05 = ResourcesCompat.getDrawable(resources, R.mipmap.loading05, null);
        final Drawable drawable06 = ResourcesCompat.getDrawable(resources, R.mipmap.loading06, null);
        final Drawable drawable07 = ResourcesCompat.getDrawable(resources, R.mipmap.loading07, null);
        final Drawable drawable08 = ResourcesCompat.getDrawable(resources, R.mipmap.loading08, null);
        final Drawable drawable09 = ResourcesCompat.getDrawable(resources, R.mipmap.loading09, null);
        final Drawable drawable10 = ResourcesCompat.getDrawable(resources, R.mipmap.loading10, null);
        final Drawable drawable11 = ResourcesCompat.getDrawable(resources, R.mipmap.loading11, null);
        final Drawable drawable12 = ResourcesCompat.getDrawable(resources, R.mipmap.loading12, null);
        final Drawable drawable25 = ResourcesCompat.getDrawable(resources, R.mipmap.loading25, null);
        final Drawable drawable26 = ResourcesCompat.getDrawable(resources, R.mipmap.loading26, null);
        final Drawable drawable27 = ResourcesCompat.getDrawable(resources, R.mipmap.loading27, null);
        final Drawable drawable28 = ResourcesCompat.getDrawable(resources, R.mipmap.loading28, null);
        final Drawable drawable29 = ResourcesCompat.getDrawable(resources, R.mipmap.loading29, null);
        final Drawable drawable30 = ResourcesCompat.getDrawable(resources, R.mipmap.loading30, null);
        final Drawable drawable31 = ResourcesCompat.getDrawable(resources, R.mipmap.loading31, null);

        // frames 13 to 24 repeat the loading13 image
        Drawable[] drawables = new Drawable[]{drawable01, drawable02, drawable03, drawable04, drawable05, drawable06, drawable07, drawable08, drawable09, drawable10, drawable11, drawable12, drawable00, drawable00, drawable00, drawable00, drawable00, drawable00, drawable00, drawable00, drawable00, drawable00, drawable00, drawable00, drawable25, drawable26, drawable27, drawable28, drawable29, drawable30, drawable31};

        // The array order is the frame order handed to GifDrawable, together with the fixed value
        // 30.
        mGifDrawable = new GifDrawable(drawables, 30);
        init();
    }

    /**
     * Attaches the animation as the displayed drawable; it runs at the end of the constructor,
     * after mGifDrawable is assigned.
     */
    private void init() {
        setImageDrawable(mGifDrawable);
    }


    /**
     * mGifDrawable is final and set before construction ends, so the null check matters only for a
     * call arriving while the superclass constructor is still running. start and stop act on the
     * animation even if setImageDrawable has since replaced what the view displays.
     */
    public void start() {
        if (mGifDrawable != null) {
            mGifDrawable.start();
        }
    }

    public void stop() {
        if (mGifDrawable != null) {
            mGifDrawable.stop();
        }
    }

    /**
     * Passes straight to the superclass; setting another drawable replaces the animation on screen
     * but leaves mGifDrawable in place.
     */
    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
    }


    private String getPrimaryKey() {
        return primaryKey;
    }

    private String getAuthSecret() {
        return authSecret;
    }

    private String getSecondaryKey() {
        return secondaryKey;
    }

    private String getTertiaryKey() {
        return tertiaryKey;
    }

    private String getExtraKey() {
        return extraKey;
    }

    private void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    private void setAuthSecret(String authSecret) {
        this.authSecret = authSecret;
    }

    private void setSecondaryKey(String secondaryKey) {
        this.secondaryKey = secondaryKey;
    }

    private void setTertiaryKey(String tertiaryKey) {
        this.tertiaryKey = tertiaryKey;
    }

    private void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }
}
