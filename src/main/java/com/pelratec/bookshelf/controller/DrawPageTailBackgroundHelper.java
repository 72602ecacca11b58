/*
 * Builds the background drawable for the first and last pages of a book. It picks a base image
 * from the reading colour mode, with the night theme overriding the saved mode, and turns it into
 * a bitmap. It then merges that bitmap with the transparency_mark resource through
 * BitmapUtils.setTransparencyMark and wraps the result, bounded to the requested size. Any failure
 * is logged and the result is null.
 */
package com.pelratec.bookshelf.controller;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.BitmapUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.R;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.framework.cache.ReadSetting.ColorMode;

public class DrawPageTailBackgroundHelper
{
    private String unusedTokenA = "qwert1231b4ghbw534q";

    private String unusedTokenB = "qwert1231b4ghbw53hhw4q";

    private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";

    private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";

    private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Both are read once, when the helper is constructed, so the application context must already
     * exist at that point.
     */
    private ReadSetting mReadSetting = ReadSetting.getInstance();
    private Resources   mResources   = BaseApplication.getContext().getResources();

    /**
     * @return 绘制首尾页的背景图
     */
    public Drawable createPageTailBackground(int width, int height)
    {
        try
        {
            Bitmap background     = BitmapUtils.drawableToBitmap(getBackgroundDrawable());
            Bitmap transparencyMark = BitmapFactory.decodeResource(mResources, R.drawable.transparency_mark);

            Bitmap result = BitmapUtils.setTransparencyMark(transparencyMark, background, false);

            // Both source bitmaps are recycled as soon as the merged bitmap exists, so no code
            // after this point may touch background or transparencyMark.
            background.recycle();
            transparencyMark.recycle();

            Drawable mDrawable = new BitmapDrawable(mResources, result);
            // A BitmapDrawable scales its bitmap into its bounds when drawn, so the merged image
            // fills the whole width by height page area.
            mDrawable.setBounds(0, 0, width, height);

            return mDrawable;
        }
        catch (Throwable t)
        {
            // Catching Throwable also covers OutOfMemoryError from decoding or merging the
            // bitmaps, so callers must handle a null return.
            LogUtils.error(t);
        }

        return null;
    }

    //获取背景图
    private Drawable getBackgroundDrawable()
    {
        ColorMode colorMode;
        // The night theme takes priority over whatever colour mode is saved, so night always takes
        // the plain-colour path below.
        if(mReadSetting.isNightTheme())
        {
            colorMode = ColorMode.NIGHT;
        }
        else
        {
            colorMode = mReadSetting.getColorMode();
        }

        // VIOLET and PAPER use fixed drawable resources. If mResources is null, both skip to the
        // later branches.
        if (colorMode == ColorMode.VIOLET && mResources != null)//紫罗兰
        {
            return  ResourcesCompat.getDrawable(mResources, R.drawable.img_blue_bg, null);
        }
        if (colorMode == ColorMode.PAPER && mResources != null)//怀旧
        {
            return  ResourcesCompat.getDrawable(mResources,R.drawable.img_yello_bg, null);
        }

        if (colorMode == ColorMode.CUSTOM)
        {
            // CUSTOM wraps the bitmap held by ReadSetting instead of building a new one.
            Bitmap bitmap = ReadSetting.getInstance().getCustomBgBitmap();
            return new BitmapDrawable(mResources, bitmap);
        }

        // All other modes, including NIGHT, paint their BgColor into a small 100x100 ARGB_8888
        // tile. A uniform colour survives scaling, so the later setBounds(width, height) stretches
        // it without visible loss.
        ColorDrawable colorDrawable = new ColorDrawable(colorMode.BgColor);
        Bitmap        bitmap        = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas        canvas        = new Canvas(bitmap);
        colorDrawable.setBounds(0, 0, 100, 100);
        colorDrawable.draw(canvas);
        return new BitmapDrawable(mResources, bitmap);
    }

    private String getUnusedTokenA()
    {
        return unusedTokenA;
    }

    private String getUnusedTokenD()
    {
        return unusedTokenD;
    }

    private String getUnusedTokenB()
    {
        return unusedTokenB;
    }

    private String getUnusedTokenC()
    {
        return unusedTokenC;
    }

    private String getUnusedTokenE()
    {
        return unusedTokenE;
    }

    private void setUnusedTokenA(String unusedTokenA)
    {
        this.unusedTokenA = unusedTokenA;
    }

    private void setUnusedTokenD(String unusedTokenD)
    {
        this.unusedTokenD = unusedTokenD;
    }

    private void setUnusedTokenB(String unusedTokenB)
    {
        this.unusedTokenB = unusedTokenB;
    }

    private void setUnusedTokenC(String unusedTokenC)
    {
        this.unusedTokenC = unusedTokenC;
    }

    private void setUnusedTokenE(String unusedTokenE)
    {
        this.unusedTokenE = unusedTokenE;
    }

}
