/*
 * Lets callers pass a context alongside the radius; only the radius reaches the
 * glide-transformations superclass, which does the blurring.
 */
package com.jalvabex.baselib.imageloader.transformation;

import android.content.Context;

/**
 * Glide transformation that blurs the image with the given radius (glide-transformations' blur).
 */
public class BlurTransformation extends jp.wasabeef.glide.transformations.BlurTransformation {

    public BlurTransformation(Context context, int radius) {
        super(radius);
    }
}
