/*
 * Holds the reader's shared values: text size and padding level ranges, header and footer spacing,
 * format patterns for the clock, page number and chapter percentage, and the string names of the
 * reading settings. Most fields are compile-time constants that other classes copy in when they
 * compile, while the three UnitUtils-based sizes are computed once when the class is first loaded.
 */
package com.pelratec.bookshelf.constants;

import com.jalvabex.baselib.utils.UnitUtils;

public class Constants {

    /**
     * As a constant false, code guarded by if (Constants.DEBUG) may be left out by javac, and
     * dependent classes must be recompiled to see a changed value.
     */
    public static final boolean DEBUG = false;

    public static final String TWO_ENGLISH_SPACES = "  ";
    /**
     * Two ideographic full-width spaces, the same text ChapterPageFactory writes before each
     * paragraph as its indent.
     */
    public static final String TWO_CHINESE_SPACES = "　　";
    public static final String ENGLISH_ELLIPSIS = "...";

    public static final int DEFAULT_CONTENT_TEXT_SIZE = 12;
    /**
     * Taken as inclusive bounds, these give twelve text size levels (0 to 11) and five padding
     * levels (0 to 4).
     */
    public static final int MIN_CONTENT_TEXT_SIZE_LEVEL = 0;
    public static final int MAX_CONTENT_TEXT_SIZE_LEVEL = 11;
    public static final int MIN_CONTENT_TEXT_PADDING_LEVEL = 0;
    public static final int MAX_CONTENT_TEXT_PADDING_LEVEL = 4;

    /**
     * Computed at class load rather than inlined, so the pixel value follows the UnitUtils
     * conversion in effect at that moment and is not recomputed afterwards.
     */
    public static final int PADDING_TOP_OF_PAGE_HEADER = UnitUtils.dp2px(16); // 页眉高度
    public static final int PADDING_BOTTOM_OF_PAGE_FOOTER = UnitUtils.dp2px(16); // 页脚高度
    public static final int PADDING_TOP_OF_FIRST_PAGE = 0; // 第一页顶部留白
    // 页眉页脚文字大小(sp)
    public static final int HEADER_TEXT_SIZE = 8;
    /**
     * The (int) cast truncates, so a converted width under 1.0 becomes 0, which an Android Paint
     * draws as a one-pixel hairline.
     */
    public static final int TITLE_UNDERLINE_STROKE_WIDTH = (int)UnitUtils.dp2pxF(0.5f);
    // 阅读器的时间风格
    public static final String READER_VIEW_TIME_FORMAT = "HH:mm";
    /**
     * With String.format, current page 3 of 12 gives "3/12".
     */
    public static final String PAGE_NUMBER_FORMAT = "%d/%d"; // 阅读器的页码样式
    /**
     * Needs a float or double argument; 37.456 gives "37.46%", and an int argument makes
     * String.format throw IllegalFormatConversionException.
     */
    public static final String CHAPTER_NUMBER_FORMAT = "%.2f%%"; // 本章百分比

    public static final String READ_SETTING_FILE_NAME = "read_setting";

    /*
     * [阅读设置]
     */
    public static final String KEY_BACKGROUND_COLOR = "background_color";
    /**
     * Changing any key string in this group means a value saved under the old string is no longer
     * found through the constant.
     */
    public static final String KEY_TEXT_COLOR = "text_color";
    public static final String KEY_READ_MODE = "read_mode";
    public static final String KEY_NIGHT_THEME = "night_theme";
    public static final String KEY_FONT_SIZE_LEVEL = "font_size_level";
    public static final String KEY_FONT_PADDING_LEVEL = "font_padding_level";
    public static final String KEY_SPACING_ADD = "spacing_add";
    public static final String KEY_SPACING_MULTI = "spacing_multi";
    public static final String KEY_ANIMATION_TYPE = "key_animation_type";
    public static final String KEY_PADDING_X = "padding_x";
    public static final String KEY_PADDING_Y = "padding_y";
    public static final String KEY_BRIGHTNESS = "brightness";
    public static final String KEY_SCREEN_OFFTIME_IN_MINUTE = "screen_offtime_in_minute";
    public static final String KEY_USE_VOLUME_KEYS = "use_volume_key";

    public static final String KEY_IS_LOCK_ROTAION = "key_is_lock_rotaion";
    public static final String KEY_IS_PORTRAIT = "key_is_portrait";
    public static final String KEY_FULL_SCREEN = "key_full_screen_v2";

    public static final String KEY_READER_THEME = "key_reader_theme";
    public static final String KEY_DEFAULT_RECOMMEND_THEME= "key_default_recommend_theme";

    public static final String KEY_SYSTEM_BRIGHTNESS = "system_brightness";

    /**
     * 自动滚动的最大速度限制
     */
    public static final int AUTO_REFRESH_MAX_SPEED = 20;
    public static final String KEY_DISPLAY_MIMC_BAR = "key_display_mimc_bar";
    public static final String KEY_SEARCH_FT_RESULT = "key_search_ft_result";
    /**
     * A separate string from KEY_DISPLAY_MIMC_BAR, so the two names address independent entries.
     */
    public static final String KEY_DISPLAY_MIMC_BAR_V2 = "key_display_mimc_bar_v2";

    public static final String KEY_SHOW_TAIL = "key_show_tail";
    public static final String KEY_AUTO_CACHE_IN_WIFI = "auto_cache_in_wifi";
    public static final String KEY_SHOW_CACHE_GUIDE_VIEW = "show_cache_guide_view";
    public static final String KEY_SHOW_READ_GUIDE_VIEW = "show_read_guide_view";

    // -------------- 自动朗读 -----------------

    public static final String KEY_SPEAK_SPEED = "key_speak_speed";
    public static final String KEY_SPEAK_ROLE = "key_speak_role";
    public static final String KEY_CUSTOM_PROGRESS = "key_custom_progress";
    public static final int AUTO_SPEAK_MAX_SPEED = 15;
    /**
     * A count of speaking roles, not a role value itself.
     */
    public static final int AUTO_SPEAK_ROLE_NUM = 2;

    private String stashOne = "qwert1231b4ghbw534q";
    private String stashTwo = "qwert1231b4ghbw53hhw4q";
    private String stashThree = "qwert1231b4ghjn6j5bw534q";
    private String stashFour = "qwert1231b4ghbwh354tbr534q";
    private String stashFive = "qwert1231b4g5jwnhsthbw534q";

    private String getStashOne() {
        return stashOne;
    }

    private String getStashFour() {
        return stashFour;
    }

    private String getStashTwo() {
        return stashTwo;
    }

    private String getStashThree() {
        return stashThree;
    }

    private String getStashFive() {
        return stashFive;
    }

    private void setStashOne(String stashOne) {
        this.stashOne = stashOne;
    }

    private void setStashFour(String stashFour) {
        this.stashFour = stashFour;
    }

    private void setStashTwo(String stashTwo) {
        this.stashTwo = stashTwo;
    }

    private void setStashThree(String stashThree) {
        this.stashThree = stashThree;
    }

    private void setStashFive(String stashFive) {
        this.stashFive = stashFive;
    }
}
