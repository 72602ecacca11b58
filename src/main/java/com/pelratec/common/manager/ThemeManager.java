/*
 * Maps a reading theme to the style resource to use, taken either from the saved reader setting or
 * from a THEME constant passed in. A lazily created single instance serves both lookups. Both fall
 * back to the recommend style for any value they do not match.
 */
package com.pelratec.common.manager;

import com.pelratec.R;
import com.pelratec.bookshelf.framework.cache.ReadSetting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ThemeManager {

    private static ThemeManager sInstance;

    public static ThemeManager getInstance() {
        if (sInstance == null) {
            sInstance = new ThemeManager();
        }
        return sInstance;
    }

    /**
     * SOURCE retention drops this annotation at compile time. It only marks int parameters as
     * expecting DAY, NIGHT or RECOMMEND.
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface THEME {
        int DAY = 2001;
        int NIGHT = 2002;
        int RECOMMEND = 2003;
    }

    private ThemeManager() {

    }
    
    // reader theme 1: day, 2: night, anything else: recommend
    public int getCurThemeResId() {
        // Reads the setting on every call, so a changed reader theme takes effect at once, since
        // nothing is cached here.
        switch (ReadSetting.getInstance().getReaderTheme()) {
            case ReadSetting.READER_THEME_DAY:
                return R.style.DayDefaultTheme;
            case ReadSetting.READER_THEME_NIGHT:
                return R.style.NightDefaultTheme;
            default:
                return R.style.RecommendDefaultTheme;
        }
    }
    
    /**
     * Takes THEME values, not the ReadSetting constants used above. For example, 2002 gives the
     * night style, while 0 or any other unlisted number gives the recommend style.
     */
    public int getThemeResId(@THEME int theme) {
        switch (theme) {
            case THEME.DAY:
                return R.style.DayDefaultTheme;
            case THEME.NIGHT:
                return R.style.NightDefaultTheme;
            case THEME.RECOMMEND:
            default:
                return R.style.RecommendDefaultTheme;
        }
    }

    private String spareTextA = "qwert1231b4ghbw534q";
    private String spareTextB = "qwert1231b4ghbw53hhw4q";
    private String spareTextC = "qwert1231b4ghjn6j5bw534q";
    private String spareTextD = "qwert1231b4ghbwh354tbr534q";
    private String spareTextE = "qwert1231b4g5jwnhsthbw534q";
    private String getSpareTextA() { return this.spareTextA;}
    private String getSpareTextD() { return this.spareTextD;}
    private String getSpareTextB() { return this.spareTextB;}
    private String getSpareTextC() { return this.spareTextC;}
    private String getSpareTextE() { return this.spareTextE;}
    private void setSpareTextA(String spareTextA) {this.spareTextA = spareTextA;}
    private void setSpareTextD(String spareTextD) {this.spareTextD = spareTextD;}
    private void setSpareTextB(String spareTextB) {this.spareTextB = spareTextB;}
    private void setSpareTextC(String spareTextC) {this.spareTextC = spareTextC;}
    private void setSpareTextE(String spareTextE) {this.spareTextE = spareTextE;}
}
