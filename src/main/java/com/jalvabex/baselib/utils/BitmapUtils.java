/*
 * Static bitmap helpers: colour overlay, corner rounding through a path mask, a three-pass box
 * blur, centred watermarks, JPEG compression to a size limit and subsampled file decoding. Most
 * work on an ARGB_8888 copy, but doBlur may change its input and setTransparencyMark may recycle
 * both inputs. doBlur drives boxBlur, which walks a flat pixel array through clamp and index.
 */
package com.jalvabex.baselib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap effects and sizes: tint, rounded corners, blur, watermark, compression, scaled decoding.
 */
public class BitmapUtils {

    private static final int CORNER_TOP_LEFT = 1;
    private static final int CORNER_TOP_RIGHT = 2;
    private static final int CORNER_BOTTOM_LEFT = 4;
    private static final int CORNER_BOTTOM_RIGHT = 8;

    /** A copy of bitmap with color laid over it at alpha (0..255). */
    public static Bitmap addColorSkin(Bitmap bitmap, int color, int alpha) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        return result;
    }

    /**
     * A copy of bitmap with the corners given by the CORNER_* bits rounded to radius (15: all
     * four, 3: the top two).
     */
    public static Bitmap fillet(Bitmap bitmap, int radius, int corners) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float r = radius;
        // addRoundRect reads x and y radii per corner in the order top-left, top-right,
        // bottom-right, bottom-left; corners 5 (top-left and bottom-left) sets r in the first and
        // last pairs only.
        float[] radii = {
                (corners & CORNER_TOP_LEFT) != 0 ? r : 0, (corners & CORNER_TOP_LEFT) != 0 ? r : 0,
                (corners & CORNER_TOP_RIGHT) != 0 ? r : 0, (corners & CORNER_TOP_RIGHT) != 0 ? r : 0,
                (corners & CORNER_BOTTOM_RIGHT) != 0 ? r : 0, (corners & CORNER_BOTTOM_RIGHT) != 0 ? r : 0,
                (corners & CORNER_BOTTOM_LEFT) != 0 ? r : 0, (corners & CORNER_BOTTOM_LEFT) != 0 ? r : 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(path, paint);
        // The path was drawn as an opaque mask; SRC_IN keeps the bitmap only where that mask is,
        // so the cut corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * A box blur of radius pixels (three passes, close to a Gaussian). With canReuseInBitmap the
     * given (mutable) bitmap is blurred in place.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (sentBitmap == null || radius < 1) {
            return sentBitmap;
        }
        // Blurs in place only when asked and the bitmap is mutable, since setPixels needs a
        // mutable bitmap.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
                : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // Rows go from pixels into temp, then columns from temp back into pixels, so every pass
        // ends in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Sliding-window mean per channel along every row or column: the sum of the 2r+1 pixels around
     * i is updated by one entering and one leaving pixel, so each line costs the same whatever the
     * radius.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0;
            // Seeds the window for position 0 through clamp; with r = 1 it holds pixels 0, 0 and
            // 1, so the edge pixel counts twice.
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, length), w, horizontal)];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            int n = 2 * r + 1;
            for (int i = 0; i < length; i++) {
                // Integer mean per channel, with alpha read through >>> so it stays positive; with
                // n = 3 a red sum of 100 gives 33.
                out[index(line, i, w, horizontal)] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                // The pixel at i - r leaves and the one at i + r + 1 enters, both clamped, so
                // beyond either end the edge pixel repeats.
                int pOut = in[index(line, clamp(i - r, length), w, horizontal)];
                int pIn = in[index(line, clamp(i + r + 1, length), w, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        }
        // Drawables without an intrinsic size report -1, and createBitmap needs at least 1 pixel
        // each way.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A new bitmap: background with mark drawn in its centre. With recycle both sources are
     * recycled.
     */
    public static Bitmap setTransparencyMark(Bitmap mark, Bitmap background, boolean recycle) {
        // Copied before any recycling, so the result stays valid; a mark wider than the background
        // gets a negative offset and is clipped.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(mark, (result.getWidth() - mark.getWidth()) / 2f,
                (result.getHeight() - mark.getHeight()) / 2f, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (recycle) {
            mark.recycle();
            background.recycle();
        }
        return result;
    }

    /** JPEG bytes of bitmap, quality lowered step by step until they fit in limitKb kilobytes. */
    public static byte[] compressOfByteArray(Bitmap bitmap, int limitKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down by 10 but not below 10, so the result may still exceed the limit; the
        // size is floored to kilobytes, so 103,000 bytes count as 100 and pass a limit of 100.
        while (out.size() / 1024 > limitKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /** The image at path, decoded at a size whose longer side is at most about maxSide pixels. */
    public static Bitmap fromFileOfCompress(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles while halving still leaves the longer side at or above maxSide: 4000 px with
        // maxSide 1000 gives 2, then 4 (1000 px), and stops before 8 (500 px); a maxSide of 0 or
        // less keeps full size.
        while (maxSide > 0 && longer / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
