/*
 * Draws one reader page onto a Canvas. The layers go in this order: the background, the battery
 * and clock in the top-right corner, and, when a page is given, the chapter title header, the
 * justified body lines, a centred tail note with tappable link lines, and the page number and
 * chapter percentage footer. drawPage is the entry point. It re-applies the colour mode first, so
 * that every shared paint matches the theme before anything is drawn. Widths returned by the
 * corner and footer helpers feed the next helper, so the title and percentage are placed to the
 * left of the items already drawn.
 */
package com.pelratec.bookshelf.controller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.bookshelf.bean.readerview.Line;
import com.pelratec.bookshelf.bean.readerview.Page;
import com.pelratec.bookshelf.constants.Constants;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.utils.ReaderContainerUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the layout state shared by every drawing step: screen size, paddings, content width, the
 * battery bitmap and the paints. One instance is reused across pages, so the paints and cached
 * drawables keep their state between calls.
 */
public class DrawHelper {
    private static final String TAG = "DrawHelper";

    //电池的画笔
    private Paint mBatteryPaint;


    private String fillerTextFirst ="qwert1231b4ghbw534q";
    private String fillerTextSecond = "qwert1231b4ghbw53hhw4q";
    private String fillerTextThird = "qwert1231b4ghjn6j5bw534q";
    private String fillerTextFourth = "qwert1231b4ghbwh354tbr534q";
    private String fillerTextFifth = "qwert1231b4g5jwnhsthbw534q";

    protected ChapterPageFactory mChapterPageFactory;
    //屏幕的高和宽
    protected int mWidth, mHeight;
    protected ReadSetting.ColorMode mColorMode;
    private Context mContext;
    private Resources mResources;

    /**
     * Builds the tail-note background. Its result is cached in mPageTailBackground.
     */
    private DrawPageTailBackgroundHelper mDrawPageTailBackgroundHelper = null;
    //页尾背景图片，缓存起来，减少创建的时间
    protected Drawable mPageTailBackground = null;

    private ReadSetting mReadSetting;
    //时间的格式化显示
    private SimpleDateFormat mSimpleDataFormat;

    //左右边框的距离
    protected int mPaddingLeft;
    //右边的距离
    protected int mPaddingRight;
    //上下边的距离
    protected int mPaddingTop, mPaddingBottom;

    private Bitmap mBatteryFrame;
    //电池位置偏移
    private final int mBatteryPosOffset = UnitUtils.dp2px(5);
    //电池充满状态的宽度
    private int mBatteryFullWidth;
    //状态栏（刘海屏）的偏移高度
    protected int mStatusBarOffsetHeight;
    //两个英文空格的宽度，用于计算省略号和正式内容区域的分界点
    private int mTwoEnglishSpaceWidth;
    //英文省略号的宽度
    private int mEnglishEllipsisWidth;

    /**
     * A green paint with a 2-pixel stroke. It is set up here but no drawing method in this class
     * uses it.
     */
    protected Paint mDebugPaint;
    //内容区域的宽度
    protected int mContentWidth;

    //电池电量
    private int mBatteryLevel = 0;

    //章节进度
    private float mChapterPercent;

    /**
     * A centre-aligned paint for the tail note, so each line is drawn at the screen's horizontal
     * centre.
     */
    private TextPaint mVipTextPaint;

    /**
     * Lazily loaded by drawBackground for the VIOLET and PAPER modes and kept for later pages.
     */
    protected Drawable mBackgroundBlueBg = null;
    protected Drawable mBackgroundYellowBg = null;

    /**
     * 初始化边距、屏幕尺寸、电池图片和各画笔
     *
     * @param context
     */
    public DrawHelper(Context context) {
        mContext = context;
        mResources = context.getResources();

        mChapterPageFactory = ChapterPageFactory.getInstance(context);
        mReadSetting = ReadSetting.getInstance();

        // The notch/status-bar height is added to the top padding and to every header y
        // coordinate, so header text sits below a cut-out.
        mStatusBarOffsetHeight = mReadSetting.getHeightWithNotchFullScreen(context);

        //从读取器设置拿取设置的边界
        mPaddingLeft = mReadSetting.getPaddingX();
        mPaddingRight = mReadSetting.getPaddingX();

        mPaddingTop = mReadSetting.getPaddingY();
        mPaddingBottom = mReadSetting.getPaddingY();

        // The top padding reserves 20dp for the header row plus the notch offset. The bottom
        // padding reserves 16dp for the footer row. Body lines are offset by mPaddingTop.
        mPaddingTop += UnitUtils.dp2px(20) + mStatusBarOffsetHeight;
        mPaddingBottom += UnitUtils.dp2px(16);

        //获取屏幕的宽高
        Point point = ReaderContainerUtils.getVisiblePoint(context);
        mWidth = point.x;
        mHeight = point.y;

        // For example, a 1080-pixel screen with 48-pixel side paddings gives a content width of
        // 984.
        mContentWidth = mWidth - (mPaddingLeft + mPaddingRight);

        mBatteryFrame = BitmapFactory.decodeResource(mResources, R.drawable.battery_frame);
        //遍历电池框第一行像素，以最后一个非透明像素的位置确定充满时候的宽度
        for (int i = 0; i < mBatteryFrame.getWidth(); i++) {
            int color = mBatteryFrame.getPixel(i, 0);
            if (color != 0) {
                // Each non-transparent pixel in row 0 overwrites the value, so the last opaque
                // pixel wins. For example, if the last opaque pixel is at x=37, the full fill
                // width is 35.
                mBatteryFullWidth = i - 2;
            }
        }

        mColorMode = mReadSetting.getColorMode();

        //初始化电池画笔
        mBatteryPaint = new Paint();
        mBatteryPaint.setStyle(Paint.Style.FILL);
        mBatteryPaint.setAntiAlias(true);
        mBatteryPaint.setDither(true);
        //设置电池的颜色
        mBatteryPaint.setColor(mColorMode.HeaderAndFooterColor);

        //初始化字体画笔
        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setColor(mColorMode.HeaderAndFooterColor);
        mTextPaint.setTextSize(UnitUtils.dp2px(12));

        mVipTextPaint = new TextPaint();
        mVipTextPaint.setStyle(Paint.Style.FILL);
        mVipTextPaint.setAntiAlias(true);
        mVipTextPaint.setDither(true);
        //设置会员提示文字的颜色
        mVipTextPaint.setColor(mColorMode.HeaderAndFooterColor);
        //设置字体大小
        mVipTextPaint.setTextSize(UnitUtils.dp2px(14));
        mVipTextPaint.setTextAlign(Paint.Align.CENTER);

        //获取到两个英文空格和省略号的宽度
        mTwoEnglishSpaceWidth = (int) mTextPaint.measureText("  ");
        mEnglishEllipsisWidth = (int) mTextPaint.measureText("...");

        mDebugPaint = new Paint();
        mDebugPaint.setStrokeWidth(2);
        mDebugPaint.setColor(0xFF00FF00);

        //初始化格式化时间
        mSimpleDataFormat = new SimpleDateFormat("HH:mm");

        //页尾的背景
        mDrawPageTailBackgroundHelper = new DrawPageTailBackgroundHelper();
    }

    public void setChapterPercent(float value) {
        mChapterPercent = value;
    }

    public void setBatteryLevel(int value) {
        mBatteryLevel = value;
    }

    /**
     * Only the width-dependent values are recomputed. The paddings stay as set in the constructor.
     */
    public void setScreenSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        mContentWidth = mWidth - mPaddingLeft - mPaddingRight;
    }

    protected void setMode(ReadSetting.ColorMode mode) {
        // Compares against the previous mode so the cached tail background is dropped only on a
        // real theme change.
        if (mColorMode != mode) {
            mPageTailBackground = null;
        }
        mColorMode = mode;

        //模式改变，更改电池的颜色
        mBatteryPaint.setColor(mColorMode.HeaderAndFooterColor);
        //模式改变，更改文本的颜色
        mTextPaint.setColor(mColorMode.HeaderAndFooterColor);

        //模式改变，更改会员提示文本
        mVipTextPaint.setColor(mColorMode.HeaderAndFooterColor);

        //自定义文字颜色
        if (mColorMode == ReadSetting.ColorMode.CUSTOM) {
            mBatteryPaint.setColor(ReadSetting.getInstance().getCustomTextColor());
            //设置文本的颜色
            mTextPaint.setColor(ReadSetting.getInstance().getCustomTextColor());
            //会员提示颜色
            mVipTextPaint.setColor(ReadSetting.getInstance().getCustomTextColor());
        }
    }

    public ReadSetting.ColorMode getMode() {
        return mColorMode;
    }

    /**
     * 内容背景设置
     *
     * @param canvas 画布
     */
    protected void drawBackground(Canvas canvas) {
        // VIOLET and PAPER draw a stretched image that is loaded once and cached. If the image is
        // null, the mode's solid colour is used instead.
        if (mColorMode == ReadSetting.ColorMode.VIOLET && mResources != null) {
            if (mBackgroundBlueBg == null) {
                mBackgroundBlueBg = mResources.getDrawable(R.drawable.img_blue_bg);
            }
            Drawable drawable = mBackgroundBlueBg;
            if (drawable != null) {
                drawable.setBounds(0, 0, mWidth, mHeight);
                drawable.draw(canvas);
            } else {
                canvas.drawColor(mColorMode.BgColor);
            }
            return;
        }

        if (mColorMode == ReadSetting.ColorMode.PAPER && mResources != null) {
            if (mBackgroundYellowBg == null) {
                mBackgroundYellowBg = mResources.getDrawable(R.drawable.img_yello_bg);
            }
            Drawable drawable = mBackgroundYellowBg;
            if (drawable != null) {
                drawable.setBounds(0, 0, mWidth, mHeight);
                drawable.draw(canvas);
            } else {
                canvas.drawColor(mColorMode.BgColor);
            }
            return;
        }

        // CUSTOM wraps the user's background bitmap in a new drawable on every call and stretches
        // it to the full screen. Every other mode fills with its solid BgColor.
        if (mColorMode == ReadSetting.ColorMode.CUSTOM) {
            Bitmap bitmap = ReadSetting.getInstance().getCustomBgBitmap();
            Drawable drawable = new BitmapDrawable(mResources, bitmap);
            drawable.setBounds(0, 0, mWidth, mHeight);
            drawable.draw(canvas);
        } else {
            canvas.drawColor(mColorMode.BgColor);
        }
    }

    /**
     * 底部会员提示语
     *
     * @param canvas 画布
     * @param page   页
     */
    protected void drawVipChapterTips(Canvas canvas, Page page) {
        // Pages whose chapter has no tail text draw nothing here, not even the background.
        CharSequence initTailStr = page.parent.tail;

        if (TextUtils.isEmpty(initTailStr)) {
            return;
        }

        CharSequence tailStr = page.parent.tail;
        //首先画背景
        if (mPageTailBackground == null) {
            mPageTailBackground = mDrawPageTailBackgroundHelper.createPageTailBackground(mWidth, mHeight);
        }
        mPageTailBackground.draw(canvas);

        //匹配可点击的标签
        Matcher matcher = tagAPattern.matcher(tailStr);
        String matchContent = null;
        if (matcher.find()) {
            //获取标签内容
            matchContent = matcher.group(1);
        }

        int indexStart = -1;
        int indexEnd = -1;
        if (!TextUtils.isEmpty(matchContent)) {
            ///将特殊标识去掉，否则影响文字显示计算
            String replacedStr = tailStr.toString().replaceAll(tagAPattern.pattern(), Matcher.quoteReplacement(matchContent));
            tailStr = replacedStr;

            indexStart = replacedStr.indexOf(matchContent);
            indexEnd = indexStart + matchContent.length();

            // The map is created with an empty rect set under the link text only when the page has
            // no map yet. Rects found below are added to the set fetched from this map.
            if(page.clickRectMap == null) {
                page.clickRectMap = new LinkedHashMap<>();
                page.clickRectMap.put(matchContent, new HashSet<>());
            }
        }

        int realWidth = mContentWidth - mPaddingLeft - mPaddingRight;
        //计算当前页面文字显示场景
        StaticLayout sl = new StaticLayout(tailStr, 0, tailStr.length(), mVipTextPaint, realWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        int lineCount = sl.getLineCount();

        //获取偏移量，这里主要是底部预留的空间和方栏
        int offset = UnitUtils.dp2px(ReadSetting.getInstance().isPortrait() ? 60 : 45);

        //需要居中数据，因此单独处理
        for (int i = lineCount - 1; i >= 0; i--) {
            //当前行的开始文字
            int lineStart = sl.getLineStart(i);
            //当前行的结束文字
            int lineEnd = sl.getLineEnd(i);
            //单行高度
            int height = sl.getHeight() / lineCount;
            //中心点横坐标
            int centerX = mWidth / 2;
            //当前y坐标
            int baseY = mHeight - offset - (lineCount - i - 1) * height;

            boolean isContainsClickContent = false;
            // A line counts as clickable when it overlaps [indexStart, indexEnd).
            // A line that holds part of the tag content also gets an underline and a rect.
            if(indexStart > -1 && lineStart < indexEnd) {
                if(indexEnd > -1 && lineEnd > indexStart) {
                    isContainsClickContent = true;
                }
            }

            if(isContainsClickContent) {
                //当前行的宽度
                float lineWidth = sl.getLineWidth(i);
                //求背景距离左侧的距离
                float left = centerX - lineWidth / 2.0f;
                int clickLeft = (int) left;
                // The tap rect spans from 0.7 of a line height above the baseline to 0.3 below it,
                // covering the glyphs plus a little of the descender area. Horizontally it covers
                // the line's own centred width.
                int clickTop = (int) (baseY - height + height * 0.3);
                int clickRight = (int) (clickLeft + sl.getLineWidth(i));
                int clickBottom = (int) (baseY + height * 0.3);
                if(page.clickRectMap != null) {
                    HashSet<Rect> listRect = page.clickRectMap.get(matchContent);
                    if(listRect == null) {
                        listRect = new HashSet<>();
                    }
                    listRect.add(new Rect(clickLeft, clickTop, clickRight, clickBottom));
                }
            }

            //可点击的行需要加下划线
            mVipTextPaint.setUnderlineText(isContainsClickContent);

            //居中绘制当前行
            canvas.drawText(tailStr.toString().substring(lineStart, lineEnd), centerX, baseY, mVipTextPaint);
        }
    }

    /**
     * 首先绘制电池，这个绘制到右上角
     *
     * @param canvas 画布
     */
    protected float drawBattery(Canvas canvas) {
        // After release() the bitmap is gone and nothing is drawn. In that case 0 is returned, so
        // the header reserves no unfilled-battery space.
        if (mBatteryFrame != null && !mBatteryFrame.isRecycled()) {
            //向右偏移一定偏移量
            int left = mWidth - mBatteryFrame.getWidth() - mPaddingRight;
            //向下偏移一定偏移量
            int top = Constants.PADDING_TOP_OF_PAGE_HEADER + mBatteryPosOffset + mStatusBarOffsetHeight;
            //电池内未填充部分的宽度
            int fillSpaceWidth = 0;
            // For example, with level 60 and a full width of 35, the unfilled part is 35 - 21 =
            // 14. The fill's right edge then moves 14 pixels left of where it would be at full
            // charge.
            if (mBatteryLevel == 100) {
                //电池充满
                fillSpaceWidth = 0;
            } else {
                //根据电池充满时的宽度和当前电量的比例计算出未填充的宽度
                double proportion = mBatteryLevel / 100.0;
                fillSpaceWidth = mBatteryFullWidth - (int) (proportion * mBatteryFullWidth);
            }
            //填充时内部需要的偏移量
            int insideOffset = 2;
            //绘制内部填充，右边界随当前电量变化
            canvas.drawRect(left + insideOffset, top + insideOffset, mWidth - mPaddingRight - 5 - fillSpaceWidth, top - insideOffset + mBatteryFrame.getHeight(), mBatteryPaint);
            //绘制电池
            canvas.drawBitmap(mBatteryFrame, left, top, mBatteryPaint);
            // Returns the unfilled width. drawHeader subtracts it from the title's space.
            return fillSpaceWidth;
        }
        return 0;
    }

    //绘制时间
    protected float drawTime(Canvas canvas) {
        //电池的宽度
        int batteryWidth = 0;
        if (mBatteryFrame != null) {
            batteryWidth = mBatteryFrame.getWidth();
        }

        //绘制当前的时间
        String strTime = mSimpleDataFormat.format(new Date());
        //当前时间的文字大小
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // descent - ascent is the full text height. Adding it to the header top puts the baseline
        // so the whole line sits below that top edge.
        float baseLine = fontMetrics.descent - fontMetrics.ascent;

        //放置在电池的左侧10.0f位置
        float leftTime = mWidth - mTextPaint.measureText(strTime) - batteryWidth - 10.0f - mPaddingRight;

        canvas.drawText(strTime, leftTime, Constants.PADDING_TOP_OF_PAGE_HEADER + baseLine + mStatusBarOffsetHeight, mTextPaint);
        //返回当前时间的宽度
        return mTextPaint.measureText(strTime);
    }

    //绘制章节进度
    protected void drawChapterPage(Canvas canvas, float width) {
        //绘制当前进度百分比
        String strReadPercent = String.format("%.2f%%", mChapterPercent);
        //当前的进度
        float readPercent = mWidth - mTextPaint.measureText(strReadPercent) - mPaddingRight - width - 10.0f;

        canvas.drawText(strReadPercent, readPercent, mHeight - Constants.PADDING_BOTTOM_OF_PAGE_FOOTER - mTextPaint.descent(), mTextPaint);
    }

    //绘制章节标题
    protected void drawChapterTitle(Canvas canvas, String chapterTitle, float value) {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float baseLine = fontMetrics.descent - fontMetrics.ascent;

        float titlePaintWidth = mTextPaint.measureText(chapterTitle);

        // breakText counts how many leading characters fit in value. Those characters are drawn
        // with "..." appended; drawHeader has already reserved the ellipsis width.
        if (titlePaintWidth > value) {
            //不能完全显示，就截取一部分
            int len = mTextPaint.breakText(chapterTitle, true, value, null);
            canvas.drawText(chapterTitle.substring(0, len) + "...", mPaddingLeft, baseLine + Constants.PADDING_TOP_OF_PAGE_HEADER + mStatusBarOffsetHeight, mTextPaint);
        } else {
            canvas.drawText(chapterTitle, mPaddingLeft, baseLine + Constants.PADDING_TOP_OF_PAGE_HEADER + mStatusBarOffsetHeight, mTextPaint);
        }
    }

    protected float drawPageNumber(Canvas canvas, int index, int pageCount) {
        // index is 1-based here: drawFooter passes page.index + 1. For example, "3/12".
        String strReadPercent = String.format("%d/%d", index, pageCount);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();

        float baseLine = fontMetrics.descent - fontMetrics.ascent;
        float paintWidth = mTextPaint.measureText(strReadPercent);
        // Right-aligned against the right padding on the footer baseline. The returned width
        // positions the percentage to its left.
        float startPos = mWidth - paintWidth - mPaddingRight;

        canvas.drawText(strReadPercent, startPos, mHeight - Constants.PADDING_BOTTOM_OF_PAGE_FOOTER - mTextPaint.descent(), mTextPaint);

        return paintWidth;
    }

    /**
     * Only the battery bitmap is freed. After this call, drawing still works but the battery is
     * skipped and its width counts as 0.
     */
    public void release() {
        if (mBatteryFrame != null && !mBatteryFrame.isRecycled()) {
            mBatteryFrame.recycle();
            mBatteryFrame = null;
        }
    }

    public void drawPage(Canvas canvas, Page page) {
        // The night theme overrides the saved colour mode. setMode runs on every draw so that a
        // theme change made between pages takes effect.
        if (ReadSetting.getInstance().isNightTheme()) {
            setMode(ReadSetting.ColorMode.NIGHT);
        } else {
            setMode(ReadSetting.getInstance().getColorMode());
        }

        // Re-read on each draw so that header positions follow the current notch state.
        // mPaddingTop keeps the value computed in the constructor.
        mStatusBarOffsetHeight = mReadSetting.getHeightWithNotchFullScreen(mContext);

        Paint textPaint = mChapterPageFactory.getTextPaint();
        // The body paint belongs to ChapterPageFactory and is recoloured here before each page is
        // drawn.
        textPaint.setColor(mColorMode == ReadSetting.ColorMode.CUSTOM ? ReadSetting.getInstance().getCustomTextColor() : mColorMode.TextColor);

        // 绘制背景
        drawBackground(canvas);

        // Battery and time are drawn even when page is null. Their returned widths are needed by
        // the header only.
        float batteryRightOffset = drawBattery(canvas);
        float timeWidth = drawTime(canvas);

        if (page != null) { // 章节内容绘制
            // 头部
            drawHeader(canvas, page, timeWidth, batteryRightOffset);

            // 内容
            drawPageContent(canvas, textPaint, page);

            // 尾部
            drawFooter(canvas, page);
        }
    }

    /**
     * 绘制页尾, 包含章节的百分比等信息的显示
     *
     * @param canvas 画布
     * @param page   内容的分页结果
     */
    private void drawFooter(Canvas canvas, Page page) {
        // 最后一页显示 尾部提示文案
        if (page.index == page.parent.pageList.size() - 1 && !TextUtils.isEmpty(page.parent.tail)) {
            drawVipChapterTips(canvas, page);
        }

        // 显示页码
        float pageLeftPos = drawPageNumber(canvas, page.index + 1, page.parent.getPageCount());

        // 绘制章节
        drawChapterPage(canvas, pageLeftPos);
    }

    /**
     * 绘制页头, 包含章节标题等信息的显示
     *
     * @param canvas          画布
     * @param page            内容的分页结果
     * @param timeWidth       时间的宽度
     * @param batteryRightPos 电池内未填充部分的宽度
     */
    private void drawHeader(Canvas canvas, Page page, float timeWidth, float batteryRightPos) {
        // 绘制标题
        float batteryWidth = mBatteryFrame != null ? mBatteryFrame.getWidth() + 10.0f : 0;
        // The title gets the content width minus two spaces, an ellipsis, the time, the battery
        // frame with its 10-pixel gap, and the battery's unfilled width.
        float titleMaxWidth = mContentWidth - mTwoEnglishSpaceWidth - mEnglishEllipsisWidth - timeWidth - batteryWidth - batteryRightPos;
        drawChapterTitle(canvas, page.parent.title.toString(), titleMaxWidth);
    }

    protected void drawPageContent(Canvas canvas, Paint textPaint, Page page) {
        Line[] lines = page.parent.lines;
        int start = page.startLineIndex;
        int end = page.endLineIndex;

        CharSequence text = page.parent.rawText;
        LogUtils.i(TAG, "HorizontalReaderView content=" + text.subSequence(0, Math.min(50, text.length())));
        // The page covers lines [startLineIndex, endLineIndex) of its chapter's line array, so the
        // end index is exclusive.
        for (int i = start; i < end; i++) {
            drawLine(canvas, textPaint, lines[i], text);
        }
    }

    /**
     * 绘制一行的字符
     *
     * @param canvas   画布
     * @param textPaint 画笔
     * @param line     行的描述
     * @param text     字符序列
     */
    protected void drawLine(Canvas canvas, Paint textPaint, Line line, CharSequence text) {
        // line.start/end index into the chapter's raw text. line.baseY is relative to the content
        // top, so mPaddingTop is added to every y coordinate.
        int startPos = line.start;
        int endPos = line.end;
        switch (line.type) {
            case TITLE_LINE:// 标题的行
                // Title lines are drawn 1.2 times larger and fake-bold. The size and bold flag are
                // restored afterwards because this paint is shared and reused for the other lines.
                float oldSize = textPaint.getTextSize();
                textPaint.setTextSize(1.2f * oldSize);
                textPaint.setFakeBoldText(true);
                canvas.drawText(text, startPos, endPos, mPaddingLeft, line.baseY + mPaddingTop, textPaint);
                textPaint.setFakeBoldText(false);
                textPaint.setTextSize(oldSize);
                break;
            case TITLE_UNDER_LINE:// 画标题的下横线
                float strokeWidth = textPaint.getStrokeWidth();
                textPaint.setStrokeWidth(Constants.TITLE_UNDERLINE_STROKE_WIDTH);
                // The rule is drawn at baseline plus ascent, which puts it about one text height
                // above this line's baseline. It spans from the left padding to the same distance
                // from the right edge.
                canvas.drawLine(mPaddingLeft, line.baseY + mPaddingTop + textPaint.ascent(), mWidth - mPaddingLeft, line.baseY + mPaddingTop + textPaint.ascent(), textPaint);
                textPaint.setStrokeWidth(strokeWidth);
                break;
            case PARAGRAPH_END:// 段落的结尾
                // 直接绘制文字
                canvas.drawText(text, startPos, endPos, mPaddingLeft,
                        line.baseY + mPaddingTop, textPaint);
                break;
            default:// 非段落的结尾
                // 两端对齐，逐字绘制，剩余空间平均分配到字符间
                float[] widths = new float[endPos - startPos];
                textPaint.getTextWidths(text, startPos, endPos, widths);
                float totalWidth = 0.0f;
                for (int i = 0; i < widths.length; i++) {
                    totalWidth += widths[i];
                }
                // The leftover width is spread over the gaps between characters. For example, 10
                // characters measuring 300 in a 318-wide content area give a gap of 18 / 9 = 2
                // pixels.
                float gap = (mContentWidth - totalWidth) / (widths.length - 1);
                float x = mPaddingLeft;
                for (int i = startPos; i < endPos; i++) {
                    canvas.drawText(text, i, i + 1, x, line.baseY + mPaddingTop, textPaint);
                    x += widths[i - startPos] + gap;
                }
                break;
        }
    }

    //返回顶部边界
    public int getPaddingTop() {
        return mPaddingTop;
    }

    //返回底部边界
    public int getPaddingBottom() {
        return mPaddingBottom;
    }

    /**
     * Used by drawVipChapterTips to find and unwrap the single tappable link in the tail text.
     */
    public static final Pattern tagAPattern = Pattern.compile("<a>([\\s\\S]*)</a>");


    /**
     * The 12dp header/footer paint for title, time, page number and percentage. Its colour follows
     * setMode.
     */
    private Paint mTextPaint;

    private String getFillerTextFirst() {
        return fillerTextFirst;
    }

    private String getFillerTextFourth() {
        return fillerTextFourth;
    }

    private String getFillerTextSecond() {
        return fillerTextSecond;
    }

    private String getFillerTextThird() {
        return fillerTextThird;
    }

    private String getFillerTextFifth() {
        return fillerTextFifth;
    }


    private void setFillerTextFirst(String fillerTextFirst) {
        this.fillerTextFirst = fillerTextFirst;
    }

    private void setFillerTextFourth(String fillerTextFourth) {
        this.fillerTextFourth = fillerTextFourth;
    }

    private void setFillerTextSecond(String fillerTextSecond) {
        this.fillerTextSecond = fillerTextSecond;
    }

    private void setFillerTextThird(String fillerTextThird) {
        this.fillerTextThird = fillerTextThird;
    }

    private void setFillerTextFifth(String fillerTextFifth) {
        this.fillerTextFifth = fillerTextFifth;
    }
}
