/*
 * Turns a chapter's Content into a ParsedChapter of typed lines grouped into pages. buildText
 * builds one spanned string, with a bold 1.2× title and blank line first in online mode and each
 * non-empty source line as an indented paragraph; parseChapter lays that out with a StaticLayout
 * at mContentWidth, stacks line baselines and starts a new Page when a line would pass
 * mContentHeight. Paint, spacing and content size are fields shared by all callers of the single
 * instance, and only getInstance is synchronized; getInstance re-measures the screen, and the
 * reparse methods refresh paint size or dimensions before laying out stored raw text again.
 */
package com.pelratec.bookshelf.controller;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.StringUtils;
import com.pelratec.bookshelf.bean.readerview.Line;
import com.pelratec.bookshelf.bean.readerview.LineType;
import com.pelratec.bookshelf.bean.readerview.Page;
import com.pelratec.bookshelf.bean.readerview.ParsedChapter;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.mapping.Content;
import com.pelratec.bookshelf.utils.ReaderContainerUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.regex.Pattern;

/**
 * 翻页的工厂
 */
public class ChapterPageFactory {
    private static final String TAG = "ChapterPageFactory";

    public static final String TAGS_TAIL[] = new String[]{"<tail>", "</tail>"};

    private static ChapterPageFactory sInstance;

    /**
     * [\s\S]* matches any character including line breaks and is greedy, so in
     * "a<tail>x</tail>b<tail>y</tail>" the match runs from the first <tail> to the final </tail>.
     */
    Pattern hideTagPattern = Pattern.compile(TAGS_TAIL[0] + "[\\s\\S]*" + TAGS_TAIL[1]);

    private ReadSetting mReadSetting = ReadSetting.getInstance();
    private static final int MODE_ONLINE = 1001;
    private static final int MODE_LOCAL = 1002;
    /**
     * Online mode adds the styled title in buildText and enables title line typing in
     * parseChapter; setLocalMode switches both off.
     */
    private int mMode = MODE_ONLINE;

    private TextPaint mPaint = new TextPaint();
    private Paint mDefaultPaint;

    private float mTextSpacingMulti;
    private float mTextSpacingAdd;
    /**
     * Offsets subtracted from the visible size: width loses both horizontal paddings, height loses
     * 2.7 × vertical padding plus, after resetWidth, the notch height.
     */
    private int mContentWidthOffset;
    private int mContentHeightOffset;

    private int mContentWidth;
    private int mContentHeight;

    /**
     * Reads ReadSetting once; font size, color and spacing are copied into fields, so later
     * setting changes reach layout only through the reparse methods, and the font path refreshes
     * only font size and the spacing multiplier.
     */
    private ChapterPageFactory() {
        mPaint.setTextSize(mReadSetting.getReaderFontSize());
        mPaint.setColor(mReadSetting.getTextColor());
        mPaint.setAntiAlias(true);
        mDefaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mTextSpacingMulti = mReadSetting.getSpacingMulti();
        mTextSpacingAdd = mReadSetting.getSpacingAdd();

        mContentWidthOffset = mReadSetting.getPaddingX() * 2;
        // The cast truncates: a vertical padding of 15 gives 40.5, stored as 40.
        mContentHeightOffset = (int) (mReadSetting.getPaddingY() * 2.7);
    }

    /**
     * 单例模式获取这个工厂
     */
    public static synchronized ChapterPageFactory getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ChapterPageFactory();
        }

        // Runs on every call, not just at creation, so each caller gets content dimensions
        // measured for the current screen, including after rotation.
        sInstance.resetWidth(context);

        return sInstance;
    }

    public void setLocalMode(boolean value) {
        mMode = value ? MODE_LOCAL : MODE_ONLINE;
    }

    /**
     * 重新设置宽高
     */
    public void resetWidth(Context context) {
        Point visiblePoint = ReaderContainerUtils.getVisiblePoint(context);
        mContentHeightOffset = (int) ((mReadSetting.getPaddingY() * 2.7)
                + mReadSetting.getHeightWithNotchFullScreen(context));
        // For example a visible width of 1080 with a horizontal padding of 40 leaves 1080 − 80 =
        // 1000 for text.
        mContentWidth = visiblePoint.x - mContentWidthOffset;
        // 高度会因屏幕的旋转而改变
        mContentHeight = visiblePoint.y - mContentHeightOffset;
    }

    /**
     * 拼接章节文本：在线模式先加粗放大的标题，正文每段以两个全角空格缩进，空行忽略
     */
    private CharSequence buildText(Content data) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int type = mMode;

        if (type == MODE_ONLINE) {
            builder.append(data.getTitle());

            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.2f);
            // INCLUSIVE_EXCLUSIVE spans do not grow over text appended at their end, so the "\n\n"
            // added next stays plain.
            builder.setSpan(relativeSizeSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            builder.setSpan(styleSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The second newline forms a layout line holding only "\n", which parseChapter
            // recognises as TITLE_UNDER_LINE to end the title lines.
            builder.append("\n\n");
        }

        String contentText = data.getContent();

        // A null content makes the StringReader constructor throw NullPointerException.
        BufferedReader reader = new BufferedReader(new StringReader(contentText));
        try {
            String str;
            boolean isBlankLine = true;// 尚未写入任何段落
            while ((str = reader.readLine()) != null) {
                CharSequence trimmedLine = StringUtils.trim(str);
                if (trimmedLine.length() == 0) {
                    continue;
                }

                if (!isBlankLine) {
                    builder.append('\n');
                }

                builder.append("　　");
                builder.append(trimmedLine);

                isBlankLine = false;
            }
        } catch (IOException e) {
            // Only logged; the text built up to the failing line is still returned.
            LogUtils.e(TAG, "BufferedReader.readLine() failed: " + e.toString());
        }
        return builder;
    }

    /**
     * 获取用来绘制正文文字的画笔
     */
    public Paint getTextPaint() {
        // This is the same TextPaint every layout uses, so a caller that changes it alters later
        // pagination.
        return mPaint;
    }

    /**
     * 获取默认画笔
     */
    public Paint getDefaultPaint() {
        return mDefaultPaint;
    }

    /**
     * Return a new parsedChapter with same raw text as given `parsedChapter`.
     */
    public ParsedChapter reparseChapterWithFontsChanged(ParsedChapter parsedChapter) {
        mPaint.setTextSize(mReadSetting.getReaderFontSize());
        mTextSpacingMulti = mReadSetting.getSpacingMulti();

        // The given chapter is only read; a fresh ParsedChapter with its title, raw text, index
        // and tail is returned.
        return parseChapter(parsedChapter);
    }

    /**
     * Return a new parsedChapter with same raw text as given `parsedChapter`.
     */
    public ParsedChapter reparseChapterWithSizeChanged(ParsedChapter parsedChapter, int width, int height) {
        // width and height are full sizes; the padding offsets from the last resetWidth or the
        // constructor are subtracted here.
        mContentWidth = width - mContentWidthOffset;
        mContentHeight = height - mContentHeightOffset;
        return parseChapter(parsedChapter);
    }

    /**
     * 解析章节内容
     */
    public ParsedChapter parseChapter(Content chapterData, int chapterIndex) {
        CharSequence rawText = this.buildText(chapterData);
        // Online mode always appends the title and "\n\n", so null comes back only in local mode
        // when every content line is blank.
        if (rawText.length() == 0) {
            return null;
        }
        // In online mode the raw text already begins with the title; the title is also passed
        // separately to the ParsedChapter.
        return parseChapter(chapterData.getTitle(), rawText, chapterIndex, chapterData.getTail());
    }

    /**
     * Return a new parsedChapter with same raw text from given `parsedChapter`.
     */
    private ParsedChapter parseChapter(ParsedChapter parsedChapter) {
        return this.parseChapter(parsedChapter.title, parsedChapter.rawText, parsedChapter.chapterIndex, parsedChapter.tail);
    }

    /**
     * 将文字解析成行并分页
     * 看结构 ParsedChapter、Line、Page 这三个类
     *
     * @param title        章节标题
     * @param rawText      章节内容
     * @param chapterIndex 章节位置
     */
    private ParsedChapter parseChapter(CharSequence title, CharSequence rawText, int chapterIndex, CharSequence mTail) {
        StaticLayout layout = new StaticLayout(rawText, mPaint, mContentWidth, Layout.Alignment.ALIGN_NORMAL,
                mTextSpacingMulti, mTextSpacingAdd, true);

        final int lineCount = layout.getLineCount();
        final ParsedChapter chapter = new ParsedChapter(title, rawText, lineCount);
        chapter.tail = mTail;
        // 基线位置
        int baseY = 0;
        int lineIndex = 0;
        int pageIndex = 1;
        boolean isTitle = true;

        Page page = new Page(0, 0, lineCount, chapter);
        for (int line_no = 0; line_no < lineCount; ++line_no) {
            Line line;
            final int start = layout.getLineStart(line_no);
            final int end = layout.getLineEnd(line_no);
            // getLineAscent is negative, so lineTop is the height above the baseline and
            // lineBottom the depth below it.
            final int lineTop = -layout.getLineAscent(line_no);
            final int lineBottom = layout.getLineDescent(line_no);

            baseY += lineTop;
            // Page break test: with mContentHeight 1000 and paint descent 8, a baseline at 990
            // fits (998), but one at 1000 gives 1008 and moves this line to a new page.
            if (baseY + mPaint.descent() > mContentHeight) {
                // endLineIndex is exclusive: the overflowing line becomes the first line of the
                // next page.
                page.endLineIndex = line_no;
                chapter.addPage(page);
                // lineIndex 是章节内的行号
                page = new Page(pageIndex, lineIndex, lineCount, chapter);

                // The first baseline of each page sits one ascent below the top.
                baseY = lineTop;
                pageIndex += 1;
            }
            line = new Line(line_no, start, end, layout.getLineAscent(line_no), layout.getLineDescent(line_no), page);
            // 這一行的基线位置
            line.baseY = baseY;
            baseY += lineBottom;

            final boolean paragraphEnd = line.end == 0
                    || (rawText != null && rawText.length() > 0 && '\n' == rawText.charAt(line.end - 1))
                    || line.end == rawText.length();

            // Lines stay TITLE_LINE, covering a wrapped title, until the line that is only "\n";
            // with an empty title that line comes first. Local mode never enters this branch.
            if (isTitle && mMode == MODE_ONLINE) {
                if (rawText != null && rawText.length() > 0 && '\n' == rawText.charAt(start)
                        && start + 1 == end) {
                    line.type = LineType.TITLE_UNDER_LINE;
                    isTitle = false;
                } else {
                    line.type = LineType.TITLE_LINE;
                }
            } else if (paragraphEnd) {
                // 当前行是段落的结尾行
                line.type = LineType.PARAGRAPH_END;
            } else {
                line.type = LineType.NORMAL_LINE;
            }

            chapter.lines[line_no] = line;
            lineIndex = lineIndex + 1;
        }
        // The last page is added after the loop, so a chapter of a single line still gets one
        // page.
        chapter.addPage(page);
        chapter.chapterIndex = chapterIndex;
        return chapter;
    }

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
