/*
 * Converts colours between RGB and HSB and builds the reading page's colours from an int settings
 * array. Indices 0–2 give the background's hue, saturation/brightness and alpha reduction, and
 * indices 3–4 give the text's hue and saturation/brightness. getReadBgBitmap loads a saved
 * background image, falling back to a bundled drawable, and paints the colour from getReadBgColor
 * over a mutable copy. getAverageColor samples at most the top-left 7x7 pixels.
 */
package com.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.utils.io.FileUtils;

import java.util.Arrays;

public class ColorUtil {
    /**
     * Hue comes from param[3]. param[4] is a combined value: up to 100 it is saturation at full
     * brightness, and above 100 saturation is capped and brightness falls, e.g. 130 gives s=100,
     * b=70. Alpha is fixed at 204.
     */
    public static int getTextColor(int[] param) {
        float h = param[3];
        int s = param[4];
        float b = 100.0F;
        if(s > 100) {
            b = 200 - s;
            s = 100;
        }

        // A hue of 360 or more resets to 0, so the fractional part f in hsb2rgb stays below 1.
        h = h < 360.0F?h:0.0F;
        int[] rgb = hsb2rgb(h, s / 100.0F, b / 100.0F);
        return Color.argb(204, rgb[0], rgb[1], rgb[2]);
    }

    public static int getReadBgColor(int[] param) {
        float h = param[0];
        int s = param[1];
        float b = 100.0F;
        if(s > 100) {
            b = 200 - s;
            s = 100;
        }

        h = h < 360.0F?h:0.0F;
        int[] rgb = hsb2rgb(h, s / 100.0F, b / 100.0F);
        // param[2] is subtracted from full opacity, so larger values make the background more
        // transparent, e.g. 55 gives alpha 200.
        return Color.argb(255 - param[2], rgb[0], rgb[1], rgb[2]);
    }

    public static Bitmap getReadBgBitmap(int[] param) {
        Bitmap srcBitmap = null;
        // A saved bitmap in the "config" data directory wins. If it cannot be decoded, srcBitmap
        // stays null and the bundled drawable is used.
        if(FileUtils.hasDataFile("read_bg.bitmap", "config")) {
            srcBitmap = BitmapFactory.decodeFile(FileUtils.getDataFilePath("read_bg.bitmap", "config"));
        }

        if(srcBitmap == null) {
            srcBitmap = BitmapFactory.decodeResource(ReaderApplication.getContext().getResources(), R.drawable.img_pic_bg);
        }

        if(param == null) {
            return srcBitmap;
        } else {
            // Canvas can only draw into a mutable bitmap, so the tint goes onto an ARGB_8888 copy.
            Bitmap dstBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(dstBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(getReadBgColor(param));
            // Covers the whole image with the background colour, with 4-pixel rounded corners.
            canvas.drawRoundRect(new RectF(0.0F, 0.0F, srcBitmap.getWidth(), srcBitmap.getHeight()), 4.0F, 4.0F, paint);
            return dstBitmap;
        }
    }

    /**
     * Returns {hue 0–360, saturation 0–1, brightness 0–1}. Sorting a copy gives min and max, e.g.
     * (255,0,0) gives max 255, min 0, so b=1, s=1, h=0.
     */
    public static float[] rgb2hsb(int r, int g, int b) {
        int[] rgbs = new int[]{r, g, b};
        Arrays.sort(rgbs);
        int max = rgbs[2];
        int min = rgbs[0];
        float hsb_b = max / 255.0F;
        float hsb_s = 0.0F;
        float hsb_h = 0.0F;
        if(max != 0) {
            hsb_s = (float)(max - min) / max;
        }

        // A grey has no hue, and this branch also avoids dividing by max - min = 0.
        if(max == min) {
            hsb_h = 0.0F;
        } else if(max == r && g >= b) {
            hsb_h += 60.0F * (g - b) / (max - min);
        } else if(max == r && g < b) {
            // With red largest and blue above green the raw hue is negative, so 360 is added, e.g.
            // (255,0,128) gives about -30.1 + 360 = 329.9.
            hsb_h = 360.0F + 60.0F * (g - b) / (max - min);
        } else if(max == g) {
            hsb_h = 120.0F + 60.0F * (b - r) / (max - min);
        } else if(max == b) {
            hsb_h = 240.0F + 60.0F * (r - g) / (max - min);
        }

        return new float[]{hsb_h, hsb_s, hsb_b};
    }

    /**
     * h is in degrees and s, b are in 0–1. The hue is split into sector i and fraction f, e.g.
     * h=120, s=1, b=1 gives i=2, f=0, p=0, t=0, so the result is (0,255,0). The parameter b is
     * reused as the output blue channel only after p, q and t have been computed from it.
     */
    public static int[] hsb2rgb(float h, float s, float b) {
        h /= 60.0F;
        int i = (int)(h % 6.0F);
        float f = h - i;
        float p = b * (1.0F - s);
        float q = b * (1.0F - f * s);
        float t = b * (1.0F - (1.0F - f) * s);
        float r;
        float g;
        switch(i) {
            case 0:
                r = b;
                g = t;
                b = p;
                break;
            case 1:
                r = q;
                g = b;
                b = p;
                break;
            case 2:
                r = p;
                g = b;
                b = t;
                break;
            case 3:
                r = p;
                g = q;
                b = b;
                break;
            case 4:
                r = t;
                g = p;
                b = b;
                break;
            case 5:
                r = b;
                g = p;
                b = q;
                break;
            // Reached only for a negative sector, e.g. hue -90 gives -1.5 and sector -1, which
            // yields black.
            default:
                g = 0.0F;
                r = 0.0F;
                b = 0.0F;
        }

        // The casts truncate rather than round.
        return new int[]{(int)(r * 255.0D), (int)(g * 255.0D), (int)(b * 255.0D)};
    }

    /**
     * Sums each channel over up to 49 pixels from the top-left corner, divides by the pixel count,
     * and rebuilds an opaque colour.
     */
    public static int getAverageColor(Bitmap bitmap) {
        int cx = Math.min(bitmap.getWidth(), 7);
        int cy = Math.min(bitmap.getHeight(), 7);
        long r = 0L;
        long g = 0L;
        long b = 0L;

        for(int x = 0; x < cx; ++x) {
            for(int y = 0; y < cy; ++y) {
                int piexl = bitmap.getPixel(x, y);
                // Channels are summed while still in their bit positions. 49 × 0xFF0000 fits
                // easily in a long, and the shifts happen after the division.
                r += 16711680 & piexl;
                g += 65280 & piexl;
                b += 255 & piexl;
            }
        }

        long xy = cx * cy;
        return android.graphics.Color.rgb((int)(r / xy >> 16 & 255L), (int)(g / xy >> 8 & 255L), (int)(b / xy & 255L));
    }
}
