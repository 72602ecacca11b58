/*
 * Keeps the reader's display and behaviour settings in one lazily created, process-wide instance
 * backed by the private "read_setting" SharedPreferences file. The constructor reads every stored
 * value once into fields and uses defaults for anything missing. After that, getters answer from
 * memory, and each setter updates its field and commits through one shared editor, so the fields
 * and the file stay in step. Several getters turn stored levels, minutes or ordinals into pixel
 * sizes, clamped speeds or settings-panel button ids. The custom background caches a bitmap and a
 * text colour, which setCustomProgress clears; the auto-speak timer lives only in memory.
 */
package com.pelratec.bookshelf.framework.cache;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.NotchScreenUtils;
import com.jalvabex.baselib.utils.RomUtils;
import com.jalvabex.baselib.utils.StringUtils;
import com.jalvabex.baselib.utils.SystemBarUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.constants.Constants;
import com.utils.ColorUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ReadSetting {
    /**
     * Source-only marker for ints that hold one of the READER_THEME_* values; it is not kept at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReaderThemeDef {
    }

    public static final int READER_THEME_DAY = 1;
    public static final int READER_THEME_NIGHT = 2;
    public static final int READER_THEME_RECOMMEND = 3;
    public static final float BRIGHT_RATIO = 0.95f;
    public static final int DEFAULT_BRIGHTNESS = 90; //白天默认亮度

    /**
     * Each mode holds text, marked-text, background and header/footer colours plus the id of its
     * settings button. Modes are persisted by ordinal under "read_mode", so reordering or
     * inserting constants changes which mode an already stored value loads as.
     */
    public static enum ColorMode {
        // 文字颜色，标记文字颜色，背景颜色，页眉页脚颜色，按钮id
        VIOLET(Color.parseColor("#352005"), Color.parseColor("#80222222"), Color.parseColor("#DEE3F6"),
                Color.parseColor("#6f564c"), R.id.btn_reader_setting_bg_violet),// 清新
        SAFE_EYE(Color.parseColor("#102713"), Color.parseColor("#80222222"), Color.parseColor("#BAD9BB"),
                Color.parseColor("#628057"), R.id.btn_reader_setting_bg_safe_eye),// 护眼
        PAPER(Color.parseColor("#352005"), Color.parseColor("#80222222"), Color.parseColor("#e4cfb5"),
                Color.parseColor("#352005"), R.id.btn_reader_setting_bg_paper),// 复古
        CLEAN(Color.parseColor("#333333"), Color.parseColor("#80222222"), Color.parseColor("#EEEFF2"),
                Color.parseColor("#979797"), R.id.btn_reader_setting_bg_gray),// 紫罗兰
        NIGHT(Color.parseColor("#4C4C4C"), Color.parseColor("#ff4C4C4C"), Color.parseColor("#0d0d0d"),
                Color.parseColor("#4C4C4C"), R.id.btn_reader_setting_bg_night),// 夜间
        CUSTOM(Color.parseColor("#333333"), Color.parseColor("#80222222"), Color.parseColor("#fbfbfb"),
                Color.parseColor("#333333"), R.id.reader_setting_bg_custom);// 自定义

        public final int TextColor;
        public final int TextMarkColor;
        public final int BgColor;
        public final int HeaderAndFooterColor;
        public final int id;

        ColorMode(int textColor, int textMarkColor, int captionBgColor, int headerAndFooterColor, int id) {
            TextColor = textColor;
            TextMarkColor = textMarkColor;
            BgColor = captionBgColor;
            HeaderAndFooterColor = headerAndFooterColor;
            this.id = id;
        }
    }

    private String spareKeyOne = "qwert1231b4ghbw534q";
    private String spareKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String spareKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String spareKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String spareKeyFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ReadSetting sInstance;
    /**
     * One editor shared by every setter, so a value put without a commit is written by whichever
     * setter commits next.
     */
    private SharedPreferences.Editor mEditor;

    private int mFontSizeLevel;
    private float mSpacingMulti = 0f;// 行间距
    private float mSpacingAdd = 0f;// 行间距
    private float mPaddingX = 0f;// 内边距X
    private float mPaddingY = 0f;// 内边距Y
    private int mTextColor;// 文字颜色
    private ColorMode mColorMode = ColorMode.VIOLET;// 颜色模式
    private int mBackgroundColor;// 背景颜色
    private int mBrightness; // 亮度
    private boolean mIsNightTheme = false;// 夜间模式（弃用）
    private int mScreenOffTimeInMinute = 0;
    private boolean mIsUseSystemBrightness = false;
    private boolean mShowReadGuideView = true;
    private boolean mShowCacheGuideView = true;
    private boolean mIsUseVolumnKeys = true;
    private boolean mIsAutoCachInWifi = true;
    private AnimationType mAnimationType;
    private boolean mIsPortrait = true; //是否竖屏
    private boolean mIsLockRotaion = true; //是否锁定转屏
    private int mFontPaddingLevel;

    private int mAutoRefreshSpeed = 7; //自动翻页
    private int mAutoSpeakSpeed = 7; //语速7
    private int mAutoSpeakRole = 0; //播音角色
    private int mAutoSpeakTotalTime = 0; //自动播音的总时间 ，单位是秒
    private int mAutoSpeakStartTime = 0;

    /**
     * True unless the device is a VIVO notch phone on API 26 or 27. A value stored under
     * "key_full_screen_v2" overrides this default in the constructor.
     */
    private boolean mIsFullScreen = !RomUtils.hasNotchAtVIVO(ReaderApplication.getContext()) || Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28; //vivo刘海屏机子，8.0/8.1默认不全屏
    private boolean mIsShowTail = true; //显示尾页
    private boolean mIsDisplayMIMCBar = false;
    private boolean mIsDefaultRecommendTheme = false;
    /**
     * READER_THEME_DAY until the constructor loads "key_reader_theme"; isNightTheme and
     * setDefaultRecommendTheme both decide from this value.
     */
    @ReaderThemeDef private int mReaderTheme = READER_THEME_DAY;

    /**
     * Reads the application context's preferences, so ReaderApplication.getContext must already
     * return a context when the singleton is first requested.
     */
    private ReadSetting() {
        SharedPreferences mPrefs = ReaderApplication.getContext().getSharedPreferences("read_setting", Context.MODE_PRIVATE);
        mEditor = mPrefs.edit();

        mTextColor = mPrefs.getInt("text_color", Color.rgb(0x33, 0x33, 0x33));
        mBackgroundColor = mPrefs.getInt("background_color", Color.rgb(0xd9, 0xc8, 0xab));
        // The stored int is an ordinal index into ColorMode.values(); with nothing stored it is
        // CLEAN's ordinal.
        mColorMode = ColorMode.values()[mPrefs.getInt("read_mode", ColorMode.CLEAN.ordinal())];

        mIsNightTheme = mPrefs.getBoolean("night_theme", false);
        mIsUseSystemBrightness = mPrefs.getBoolean("system_brightness", true);
        mFontSizeLevel = mPrefs.getInt("font_size_level", 4);
        mFontPaddingLevel = mPrefs.getInt("font_padding_level", 2);
        mSpacingMulti = mPrefs.getFloat("spacing_multi", 1.2f);
        mSpacingAdd = mPrefs.getFloat("spacing_add", 5f);
        mPaddingX = mPrefs.getFloat("padding_x", 20f);
        mPaddingY = mPrefs.getFloat("padding_y", 30f);

        mBrightness = mPrefs.getInt("brightness", -1);
        // -1 marks "never stored". The default is put into the editor without a commit, so it
        // reaches disk only when a later setter commits.
        if (mBrightness == -1) {
            mBrightness = DEFAULT_BRIGHTNESS;
            mEditor.putInt("brightness", mBrightness);
        }
        mShowReadGuideView = mPrefs.getBoolean("show_read_guide_view", true);
        mShowCacheGuideView = mPrefs.getBoolean("show_cache_guide_view", true);
        mIsUseVolumnKeys = mPrefs.getBoolean("use_volume_key", true);
        mIsAutoCachInWifi = mPrefs.getBoolean("auto_cache_in_wifi", true);

        mScreenOffTimeInMinute = mPrefs.getInt("screen_offtime_in_minute", 1);//默认一分钟
        // Stored as an ordinal; default 0 is SLIDE, the first AnimationType constant.
        mAnimationType = AnimationType.values()[mPrefs.getInt("key_animation_type", 0)];//动画类型
        mIsLockRotaion = mPrefs.getBoolean("key_is_lock_rotaion", mIsLockRotaion);
        mIsPortrait = mPrefs.getBoolean("key_is_portrait", mIsPortrait);

        mAutoRefreshSpeed = mPrefs.getInt("key_refresh_speed", mAutoRefreshSpeed);
        mAutoSpeakSpeed = mPrefs.getInt("key_speak_speed", mAutoSpeakSpeed);
        mAutoSpeakRole = mPrefs.getInt("key_speak_role", mAutoSpeakRole);

        mIsFullScreen = mPrefs.getBoolean("key_full_screen_v2", mIsFullScreen);
        mIsShowTail = mPrefs.getBoolean("key_show_tail", mIsShowTail);

        mIsDisplayMIMCBar = mPrefs.getBoolean("key_display_mimc_bar_v2", mIsDisplayMIMCBar);

        mReaderTheme = mPrefs.getInt("key_reader_theme", mReaderTheme);
        mIsDefaultRecommendTheme = mPrefs.getBoolean("key_default_recommend_theme", mIsDefaultRecommendTheme);

        // Runs last and leaves mCustomProgress null when no custom progress string was saved.
        initCustomProgress(mPrefs);
    }

    /**
     * Synchronized so that two threads asking at the same time on first use cannot each build an
     * instance.
     */
    public synchronized static ReadSetting getInstance() {
        if (sInstance == null) {
            sInstance = new ReadSetting();
        }
        return sInstance;
    }

    private String getSpareKeyOne() {
        return spareKeyOne;
    }

    private String getSpareKeyFour() {
        return spareKeyFour;
    }

    private String getSpareKeyTwo() {
        return spareKeyTwo;
    }

    private String getSpareKeyThree() {
        return spareKeyThree;
    }

    private String getSpareKeyFive() {
        return spareKeyFive;
    }

    private void setSpareKeyOne(String spareKeyOne) {
        this.spareKeyOne = spareKeyOne;
    }

    private void setSpareKeyFour(String spareKeyFour) {
        this.spareKeyFour = spareKeyFour;
    }

    private void setSpareKeyTwo(String spareKeyTwo) {
        this.spareKeyTwo = spareKeyTwo;
    }

    private void setSpareKeyThree(String spareKeyThree) {
        this.spareKeyThree = spareKeyThree;
    }

    private void setSpareKeyFive(String spareKeyFive) {
        this.spareKeyFive = spareKeyFive;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getReaderFontPaddingLevel() {
        return mFontPaddingLevel;
    }

    /**
     * Levels outside the Constants min/max range are ignored silently: nothing is stored and the
     * old level stays.
     */
    public void setReaderFontPaddingLevel(int level) {
        if (level > Constants.MAX_CONTENT_TEXT_PADDING_LEVEL || level < Constants.MIN_CONTENT_TEXT_PADDING_LEVEL) {
            return;
        }
        this.mFontPaddingLevel = level;
        mEditor.putInt("font_padding_level", level);
        mEditor.commit();
    }

    /**
     * Same range rule as the padding level, using the text-size bounds from Constants.
     */
    public void setReaderFontSizeLevel(int level) {
        if (level > Constants.MAX_CONTENT_TEXT_SIZE_LEVEL || level < Constants.MIN_CONTENT_TEXT_SIZE_LEVEL) {
            return;
        }
        this.mFontSizeLevel = level;
        mEditor.putInt("font_size_level", level);
        mEditor.commit();
    }

    public int getReaderFontSizeLevel() {
        return mFontSizeLevel;
    }

    /**
     * Channel values for the custom background, restored from a comma-joined string; null until a
     * value is stored or set.
     */
    private int[] mCustomProgress;

    /**
     * Splits the stored string on commas and parses each part as an int, so "12,200,40" becomes
     * {12, 200, 40}. An empty or missing string leaves the array null.
     */
    private void initCustomProgress(SharedPreferences prefs) {
        String progress = prefs.getString("key_custom_progress", "");
        if (!TextUtils.isEmpty(progress)) {
            String[] progresStrArray = progress.split(",");
            mCustomProgress = new int[progresStrArray.length];
            for (int i = 0; i < progresStrArray.length; i++) {
                mCustomProgress[i] = Integer.parseInt(progresStrArray[i]);
            }
        }
    }

    /**
     * Maps size level to dp and then to pixels. Levels 0–3 give 14–17 dp, levels 5–8 give 19–22
     * dp, and levels 9–11 step by 2 to 24, 26 and 28 dp. Level 4, the stored default, and any
     * level not listed fall back to 18 dp.
     */
    public int getReaderFontSize() {
        int level = getReaderFontSizeLevel();
        int fontSize = 18;
        switch (level) {
            case 0:
                fontSize = 14;
                break;
            case 1:
                fontSize = 15;
                break;
            case 2:
                fontSize = 16;
                break;
            case 3:
                fontSize = 17;
                break;
            case 5:
                fontSize = 19;
                break;
            case 6:
                fontSize = 20;
                break;
            case 7:
                fontSize = 21;
                break;
            case 8:
                fontSize = 22;
                break;
            case 9:
                fontSize = 24;
                break;
            case 10:
                fontSize = 26;
                break;
            case 11:
                fontSize = 28;
                break;
        }
        return UnitUtils.dp2px(fontSize);
    }

    /**
     * Spacing derived from the font size level: 4 dp at level 2, 5 dp at level 3, and 3 dp for
     * every other level, converted to pixels.
     */
    public int getReaderFontSpacing() {
        int level = getReaderFontSizeLevel();
        int fontSpacing = 3;
        switch (level) {
            case 2:
                fontSpacing = 4;
                break;
            case 3:
                fontSpacing = 5;
                break;
        }
        return UnitUtils.dp2px(fontSpacing);
    }

    /**
     * Gap between paragraphs by font size level: 8 dp at level 0, 12 dp at level 2, 16 dp at level
     * 3, otherwise 10 dp, converted to pixels.
     */
    public int getParagraphSpacing() {
        int level = getReaderFontSizeLevel();
        int fontSpacing = 10;
        switch (level) {
            case 0:
                fontSpacing = 8;
                break;
            case 2:
                fontSpacing = 12;
                break;
            case 3:
                fontSpacing = 16;
                break;
        }
        return UnitUtils.dp2px(fontSpacing);
    }

    /**
     * Selects the settings radio button for padding levels 0–3. Any other level selects the
     * level-2 button, which is also the stored default.
     */
    public int getParagraphBtnId() {
        int level = getReaderFontPaddingLevel();
        int btnId = R.id.radio_button_rowledge_2;
        switch (level) {
            case 0:
                btnId = R.id.radio_button_rowledge_0;
                break;
            case 1:
                btnId = R.id.radio_button_rowledge_1;
                break;
            case 2:
                btnId = R.id.radio_button_rowledge_2;
                break;
            case 3:
                btnId = R.id.radio_button_rowledge_3;
                break;
        }
        return btnId;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
        mEditor.putInt("background_color", mBackgroundColor);
        mEditor.commit();
    }

    public ColorMode getColorMode() {
        return mColorMode;
    }

    /**
     * Night reader theme wins over the colour mode: it returns the night button id even when a
     * different ColorMode is stored.
     */
    public int getThemeMode() {
        return getInstance().isNightTheme() ? R.id.btn_reader_setting_bg_night : getInstance().getColorMode().id;
    }

    public void setColorMode(ColorMode mode) {
        this.mColorMode = mode;
        mEditor.putInt("read_mode", mode.ordinal());
        mEditor.commit();
    }

    public boolean isOldNightTheme() {
        return mIsNightTheme;
    }

    /**
     * Night state comes only from the reader theme; the older "night_theme" flag read by
     * isOldNightTheme plays no part.
     */
    public boolean isNightTheme() {
        return getReaderTheme() == READER_THEME_NIGHT;
    }

    /**
     * Turning night off always sets READER_THEME_DAY, even when the recommend theme was the
     * default before night was on.
     */
    public void setNightTheme(boolean isNightTheme) {
        setReaderTheme(isNightTheme ? READER_THEME_NIGHT : READER_THEME_DAY);
    }

    @ReaderThemeDef
    public int getReaderTheme() {
        return mReaderTheme;
    }

    public void setReaderTheme(@ReaderThemeDef int readerTheme) {
        mReaderTheme = readerTheme;
        mEditor.putInt("key_reader_theme", mReaderTheme);
        mEditor.commit();
    }

    public boolean isUseSystemBrightness() {
        return mIsUseSystemBrightness;
    }

    public void setUseSystemBrightness(boolean isUseSystemBrightness) {
        this.mIsUseSystemBrightness = isUseSystemBrightness;
        mEditor.putBoolean("system_brightness", mIsUseSystemBrightness);
        mEditor.commit();
    }

    /**
     * Derived from the padding level rather than read from storage: level 0 gives 1.0, level 2
     * gives 1.4, and each level adds 0.2.
     */
    public float getSpacingMulti() {
        return mFontPaddingLevel * 0.2f + 1.0f;
    }

    public void setSpacingMulti(float spacingMulti) {
        this.mSpacingMulti = spacingMulti;

        mEditor.putFloat("spacing_multi", mSpacingMulti);
        mEditor.commit();
    }

    public float getSpacingAdd() {
        return mSpacingAdd;
    }

    public void setSpacingAdd(float spacingAdd) {
        this.mSpacingAdd = spacingAdd;

        mEditor.putFloat("spacing_add", mSpacingAdd);
        mEditor.commit();
    }

    /**
     * The stored dp value is converted to float pixels and then truncated; the default 20 dp at
     * density 2.5 gives exactly 50.
     */
    public int getPaddingX() {
        return (int) UnitUtils.dp2pxF(mPaddingX);
    }

    public int getPaddingY() {
        return (int) UnitUtils.dp2pxF(mPaddingY);
    }

    /**
     * Stored as given, with no range check; -1 would read back as "never stored" when the next
     * process starts.
     */
    public void setBrightness(int brightness) {
        this.mBrightness = brightness;
        mEditor.putInt("brightness", mBrightness);
        mEditor.commit();
    }

    public int getBrightness() {
        return mBrightness;
    }

    public void setScreenOffTime(int minute) {
        mScreenOffTimeInMinute = minute;
        mEditor.putInt("screen_offtime_in_minute", minute);
        mEditor.commit();
    }

    public int getScreenOffTime() {
        return mScreenOffTimeInMinute;
    }

    public boolean isShowReadGuideView() {
        return mShowReadGuideView;
    }

    public void setShowReadGuideView(boolean isShowGuideView) {
        this.mShowReadGuideView = isShowGuideView;
        mEditor.putBoolean("show_read_guide_view", mShowReadGuideView);
        mEditor.commit();
    }

    public boolean isShowCacheGuideView() {
        return mShowCacheGuideView;
    }

    public void setShowCacheGuideView(boolean isShowGuideView) {
        this.mShowCacheGuideView = isShowGuideView;
        mEditor.putBoolean("show_cache_guide_view", mShowCacheGuideView);
        mEditor.commit();
    }

    public boolean isUseVolumeKeys() {
        return mIsUseVolumnKeys;
    }

    public void setUseVolumeKeys(boolean isUseVolumeKeys) {
        this.mIsUseVolumnKeys = isUseVolumeKeys;
        mEditor.putBoolean("use_volume_key", mIsUseVolumnKeys);
        mEditor.commit();
    }

    public boolean isAutoCacheInWifi() {
        return mIsAutoCachInWifi;
    }

    public void setAutoCacheInWifi(boolean isAutoCachInWifi) {
        this.mIsAutoCachInWifi = isAutoCachInWifi;
        mEditor.putBoolean("auto_cache_in_wifi", mIsAutoCachInWifi);
        mEditor.commit();
    }

    public enum AnimationType {SLIDE, FLIP_OVER, SCROLL, COVER}

    /**
     * Writes only when the type differs from the current one. The ordinal is what gets stored, so
     * the enum order must stay fixed.
     */
    public void setAnimationType(AnimationType type) {
        if (type != mAnimationType) {
            mEditor.putInt("key_animation_type", type.ordinal());
            mAnimationType = type;
            mEditor.commit();
        }
    }

    public AnimationType getAnimationType() {
        return mAnimationType;
    }

    /**
     * Maps the current animation type to its settings radio button; the enum switch covers all
     * four types.
     */
    public int getAnimationResId() {
        int animationResId = R.id.radio_button_slide;
        switch (getAnimationType()) {
            case SLIDE://滑动
                animationResId = R.id.radio_button_slide;
                break;
            case FLIP_OVER://仿真
                animationResId = R.id.radio_button_flip_over;
                break;
            case COVER://覆盖
                animationResId = R.id.radio_button_cover;
                break;
            case SCROLL://上下
                animationResId = R.id.radio_button_scroll;
                break;
        }
        return animationResId;
    }

    /**
     * Only 0, 1 and 5 minutes have buttons. The stored default is 1, and any other value shows the
     * always-bright button.
     */
    public int getScreenOffResId() {
        int screenOffResId = R.id.radio_button_bright_always;
        switch (getScreenOffTime()) {
            case 0:
                screenOffResId = R.id.radio_button_bright_always;
                break;
            case 1:
                screenOffResId = R.id.radio_button_bright_short_min;
                break;
            case 5:
                screenOffResId = R.id.radio_button_bright_long_min;
                break;
        }
        return screenOffResId;
    }

    /**
     * Commits before updating the field; the constructor reads the stored value back on the next
     * launch.
     */
    public void setPortrait(boolean isPortrait) {
        mEditor.putBoolean("key_is_portrait", isPortrait);
        mEditor.commit();
        this.mIsPortrait = isPortrait;
    }

    public boolean isPortrait() {
        return mIsPortrait;
    }

    public void setIsLockRotaion(boolean isLockRotaion) {
        mEditor.putBoolean("key_is_lock_rotaion", isLockRotaion);
        mEditor.commit();
        this.mIsLockRotaion = isLockRotaion;
    }

    public boolean getIsLockRotaion() {
        return mIsLockRotaion;
    }

    public int[] getCustomProgress() {
        return mCustomProgress;
    }

    /**
     * The stored value is returned clamped to 1..AUTO_REFRESH_MAX_SPEED and is never rewritten, so
     * an out-of-range saved value is clamped on every read.
     */
    public int getAutoRefreshSpeed() {
        if (mAutoRefreshSpeed < 1) {
            return 1;
        }
        if (mAutoRefreshSpeed > Constants.AUTO_REFRESH_MAX_SPEED) {
            return Constants.AUTO_REFRESH_MAX_SPEED;
        }
        return mAutoRefreshSpeed;
    }

    public void setAutoRefreshSpeed(int autoRefreshSpeed) {
        mEditor.putInt("key_refresh_speed", autoRefreshSpeed);
        mEditor.commit();
        this.mAutoRefreshSpeed = autoRefreshSpeed;
    }

    /**
     * Clamped to 0..AUTO_SPEAK_MAX_SPEED on read; the stored value stays unchanged.
     */
    public int getAutoSpeakSpeed() {
        if (mAutoSpeakSpeed < 0) {
            return 0;
        }
        if (mAutoSpeakSpeed > Constants.AUTO_SPEAK_MAX_SPEED) {
            return Constants.AUTO_SPEAK_MAX_SPEED;
        }
        return mAutoSpeakSpeed;
    }

    public void setAutoSpeakSpeed(int autoSpeakSpeed) {
        mEditor.putInt("key_speak_speed", autoSpeakSpeed);
        mEditor.commit();
        this.mAutoSpeakSpeed = autoSpeakSpeed;
    }

    /**
     * Always yields 0 or 1: negatives become 0, and 2 or more becomes 1.
     */
    public int getAutoSpeakRole() {
        if (mAutoSpeakRole < 0) {
            return 0;
        }
        if (mAutoSpeakRole >= 2) {
            return 1;
        }
        return mAutoSpeakRole;
    }

    public void setAutoSpeakRole(int autoSpeakRole) {
        mEditor.putInt("key_speak_role", autoSpeakRole);
        mEditor.commit();
        this.mAutoSpeakRole = autoSpeakRole;
    }

    /**
     * Times out only after a start and a positive total have both been set. Elapsed time is now
     * minus start, compared with the total in seconds; for example, start 1000 and total 600 time
     * out once now passes 1600.
     */
    public boolean isAutoSpeakTimeOut() {
        if (mAutoSpeakStartTime > 0 && mAutoSpeakTotalTime > 0) {
            int now = DateUtils.getTimestamp();
            if ((now - mAutoSpeakStartTime) > mAutoSpeakTotalTime) { //超时了
                return true;
            }
        }
        return false;
    }

    /**
     * Restarts the timer from the current timestamp; neither value is persisted, so both reset to
     * 0 when the process restarts.
     */
    public void setAutoSpeakTime(int timeInSecond) {
        mAutoSpeakStartTime = DateUtils.getTimestamp();
        mAutoSpeakTotalTime = timeInSecond;
    }

    /**
     * Pushes the start forward, which extends the deadline: start 1000, total 600, adding 300
     * moves the time-out past 1900. Calling this before setAutoSpeakTime leaves the timer
     * inactive, because the total is still 0.
     */
    public void addAutoSpeakTime(int timeInSecond) {
        mAutoSpeakStartTime += timeInSecond;
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    public void setFullScreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
        mEditor.putBoolean("key_full_screen_v2", mIsFullScreen);
        mEditor.commit();
    }

    public boolean isDispayMIMCBar() {
        return mIsDisplayMIMCBar;
    }

    public void setDispayMIMCBar(boolean isDisplay) {
        mIsDisplayMIMCBar = isDisplay;
        mEditor.putBoolean("key_display_mimc_bar_v2", mIsDisplayMIMCBar);
        mEditor.commit();
    }

    public boolean isDefaultRecommendTheme() {
        return mIsDefaultRecommendTheme;
    }

    /**
     * Always stores the flag, but changes the reader theme only while night is off, so night mode
     * keeps priority. With night off, true switches to the recommend theme and false to the day
     * theme.
     */
    public void setDefaultRecommendTheme(boolean defaultRecommendTheme) {
        mIsDefaultRecommendTheme = defaultRecommendTheme;
        mEditor.putBoolean("key_default_recommend_theme", mIsDefaultRecommendTheme);
        mEditor.commit();

        if (!getInstance().isNightTheme()) {
            if (mIsDefaultRecommendTheme) {
                getInstance().setReaderTheme(ReadSetting.READER_THEME_RECOMMEND);
            } else {
                getInstance().setReaderTheme(ReadSetting.READER_THEME_DAY);
            }
        }
    }

    public boolean isShowTail() {
        return mIsShowTail;
    }

    public void setIsShowTail(boolean isShowTail) {
        this.mIsShowTail = isShowTail;
        mEditor.putBoolean("key_show_tail", isShowTail);
        mEditor.commit();
    }

    /**
     * Persists the array as a comma-joined string, the same format initCustomProgress parses. It
     * then clears both cached values so the next getCustomTextColor and getCustomBgBitmap rebuild
     * them from the new array.
     */
    public void setCustomProgress(int[] progresss) {
        mCustomProgress = progresss;
        mEditor.putString("key_custom_progress", StringUtils.join(mCustomProgress, ","));
        mEditor.commit();

        mCustomTextColor = 0;
        mCustomBgBitmap = null;
    }

    private Bitmap mCustomBgBitmap;

    /**
     * Built once from the current progress and reused until setCustomProgress clears it.
     */
    public Bitmap getCustomBgBitmap() {
        if (mCustomBgBitmap == null) {
            mCustomBgBitmap = ColorUtil.getReadBgBitmap(mCustomProgress);
        }
        return mCustomBgBitmap;
    }

    private int mCustomTextColor;

    /**
     * 0 means "not yet computed", so a computed colour equal to 0 is computed again on every call.
     * Without a saved progress it falls back to the CUSTOM mode's text colour.
     */
    public int getCustomTextColor() {
        if (mCustomTextColor == 0) {
            if (mCustomProgress == null) {
                mCustomTextColor = ColorMode.CUSTOM.TextColor;
            } else {
                mCustomTextColor = ColorUtil.getTextColor(mCustomProgress);
            }
        }
        return mCustomTextColor;
    }

    /**
     * Display label for each colour mode; the labels follow the switch here, not the comments on
     * the enum constants.
     */
    public String getTextByColoMode(ColorMode mode) {
        String modeText = "";
        switch (mode) {
            case VIOLET:
                modeText = "清新";
                break;
            case SAFE_EYE:
                modeText = "护眼";
                break;
            case PAPER:
                modeText = "复古";
                break;
            case CLEAN:
                modeText = "紫罗兰";
                break;
            case NIGHT:
                modeText = "夜间";
                break;
            case CUSTOM:
                modeText = "自定义";
                break;
        }
        return modeText;
    }

    public String getTextByAnimationType(AnimationType mode) {
        String modeText = "";
        switch (mode) {
            case SLIDE:
                modeText = "滑动";
                break;
            case FLIP_OVER:
                modeText = "仿真";
                break;
            case COVER:
                modeText = "覆盖";
                break;
            case SCROLL:
                modeText = "上下";
                break;
        }
        return modeText;
    }

    /**
     * Non-zero only for an Activity on a notch screen while full screen and portrait are both on.
     * It returns the status bar height minus half the vertical padding in pixels, using integer
     * halving: a 72 px bar with 90 px padding gives 72 - 45 = 27.
     */
    public int getHeightWithNotchFullScreen(Context context) {
        int heightWithNotch = 0;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (NotchScreenUtils.isNotchScreen(activity)) {
                if (isFullScreen() && isPortrait()) {
                    heightWithNotch = SystemBarUtils.getStatusBarHeight(ReaderApplication.getContext()) - getPaddingY() / 2;
                }
            }
        }
        return heightWithNotch;
    }
}
