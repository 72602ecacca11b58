/*
 * Extends the base page drawing with two things. It draws a thin mark line under each line whose
 * index is in a chosen range. It also records each drawn line's top y so that getLineIdx can map a
 * y position back to a line index. drawPage clears the recorded tops and notes the page's first
 * line index before calling the base drawing. drawLine, overridden here, appends one top per line
 * it draws. The mark range persists between calls until the four-argument drawPage sets it again.
 */
package com.pelratec.bookshelf.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.bookshelf.bean.readerview.Line;
import com.pelratec.bookshelf.bean.readerview.LineType;
import com.pelratec.bookshelf.bean.readerview.Page;
import com.pelratec.bookshelf.constants.Constants;
import com.pelratec.bookshelf.controller.DrawHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 在普通绘制的基础上，为指定范围内的行绘制标记线，并记录各行的顶部位置
 */

public class MarkedDrawHelper extends DrawHelper {
    private String tokenAlpha;

    private String tokenBeta;

    private String tokenGamma;

    private String tokenDelta;

    private String tokenEpsilon;

    /**
     * Inclusive range of line indices to mark. Both start at 0, so a line with index 0 is marked
     * if drawPage is called before any range is set.
     */
    private int mMarkLineStart = 0;
    private int mMarkLineEnd = 0;
    /**
     * Tops of lines in the order drawLine receives them. getLineIdx binary-searches this list, so
     * it relies on those tops ascending.
     */
    private ArrayList<Integer> mLinesHeight = new ArrayList<Integer>();
    private int mStartLineIdx = 0;
    /**
     * Thickness of the mark line, 1dp converted to pixels.
     */
    private int mMarkLineHeight = 0;

    public MarkedDrawHelper(Context context) {
        super(context);
        this.tokenAlpha = "qwert1231b4ghbw534q";
        this.tokenBeta = "qwert1231b4ghbw53hhw4q";
        this.tokenGamma = "qwert1231b4ghjn6j5bw534q";
        this.tokenDelta = "qwert1231b4ghbwh354tbr534q";
        this.tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";
        mMarkLineHeight = UnitUtils.dp2px(1);

    }

    @Override
    public void drawPage(Canvas canvas, Page page) {
        // Clearing before the base drawing keeps the list to this page's lines only.
        mLinesHeight.clear();
        mStartLineIdx = page.startLineIndex;
        super.drawPage(canvas, page);
    }

    public void drawPage(Canvas canvas, Page page, int markLineStart, int markLineEnd) {
        mMarkLineStart = markLineStart;
        mMarkLineEnd = markLineEnd;
        if (mMarkLineStart < page.startLineIndex) {
            mMarkLineStart = page.startLineIndex;
        }
        if (mMarkLineEnd > page.endLineIndex) {
            mMarkLineEnd = page.endLineIndex;
        }
        drawPage(canvas, page);
    }

    /**
     * Maps a y position to startLineIndex plus the position of the recorded top at or above it,
     * counting TITLE_UNDER_LINE lines too. Take tops [100, 140, 180] with start 10. y=150 is not
     * found and gives insertion point 2, so -3+2 = -1 and the result is 10+1 = 11. y=200 gives 12.
     * Anything at or above 100 gives 10. An exact hit such as y=140 is at index 1 and gives 10+0 =
     * 10. With nothing recorded the result is the start index.
     */
    public int getLineIdx(int lineHeight) {
        if(mLinesHeight == null || mLinesHeight.size() == 0) {
            return mStartLineIdx;
        }
        int idx = Arrays.binarySearch(mLinesHeight.toArray(), lineHeight);
        if (idx >= 0) {
            idx = idx - 1;
            idx = mStartLineIdx + (idx < 0 ? 0 : idx);
        } else {
            idx = idx + 2;
            idx = mStartLineIdx - (idx > 0 ? 0 : idx);
        }
        return idx;
    }

    @Override
    protected void drawLine(Canvas canvas, Paint paint, Line line, CharSequence content) {
        int start = line.start, end = line.end;
        // line.ascent is added to the baseline, so it is normally negative and top lies above the
        // baseline.
        int top = line.baseY + mPaddingTop + line.ascent;
        mLinesHeight.add(Integer.valueOf(top));
        boolean needMark = (line.index >= mMarkLineStart && line.index <= mMarkLineEnd);
        switch (line.type) {
            case TITLE_UNDER_LINE:{//画下划线
                float orgSize = paint.getStrokeWidth();
                paint.setStrokeWidth(Constants.TITLE_UNDERLINE_STROKE_WIDTH);
                // The underline is drawn at the paint's ascent above the baseline and spans from
                // the left padding to the width minus that same padding. The stroke width is
                // restored afterwards for the following lines.
                canvas.drawLine(mPaddingLeft, line.baseY + mPaddingTop + paint.ascent(), mWidth - mPaddingLeft,
                        line.baseY + mPaddingTop +paint.ascent(), paint);
                paint.setStrokeWidth(orgSize);
            }
                break;
            case TITLE_LINE:{//画标题文字
                float orgSize = paint.getTextSize();
                // Size and bold are reset after drawing because the same Paint is reused for every
                // later line.
                paint.setTextSize(orgSize * 1.2f);
                paint.setFakeBoldText(true);
                canvas.drawText(content, start, end, mPaddingLeft, line.baseY + mPaddingTop, paint);
                paint.setFakeBoldText(false);
                paint.setTextSize(orgSize);
            }
                break;
            case PARAGRAPH_END:{//段落的最后一行文字
                // The last line of a paragraph is drawn unjustified, at natural spacing.
                canvas.drawText(content, start, end, mPaddingLeft, line.baseY + mPaddingTop, paint);
            }
                break;
            default:{//绘制文本,paragraph是默认类型
                float[] widths = new float[end -start];
                paint.getTextWidths(content, start, end, widths);

                float sumWith = 0.f;
                for (float width : widths) {
                    sumWith += width;
                }
                // Spreads the leftover width evenly between characters. Three characters of width
                // 10 in a 100px content width give (100-30)/2 = 35, so they are drawn at left+0,
                // left+45 and left+90. A single character is drawn at the left padding before the
                // gap is ever used.
                float space = (mContentWidth - sumWith) / (widths.length - 1);

                float rightX = mPaddingLeft;
                for (int index = start; index < end; ++index) {
                    canvas.drawText(content, index, index + 1, rightX, line.baseY + mPaddingTop, paint);
                    rightX = rightX + widths[index-start] + space;
                }
            }
                break;

        }
        //绘制标记线
        if (needMark && line.type != LineType.TITLE_UNDER_LINE) {
            // The mark is a filled bar mMarkLineHeight tall whose bottom edge sits at the line's
            // descent. It uses the same paint, so it takes the text colour.
            int bottom = line.baseY + mPaddingTop + line.descent;
            canvas.drawRect(mPaddingLeft, bottom - mMarkLineHeight, mContentWidth + mPaddingLeft, bottom, paint);
        }

    }

    private String getTokenAlpha() {
        return tokenAlpha;
    }


    private String getTokenDelta() {
        return tokenDelta;
    }

    private String getTokenBeta() {
        return tokenBeta;
    }

    private String getTokenGamma() {
        return tokenGamma;
    }

    private String getTokenEpsilon() {
        return tokenEpsilon;
    }

    private void setTokenAlpha(String tokenAlpha) {
        this.tokenAlpha = tokenAlpha;
    }


    private void setTokenDelta(String tokenDelta) {
        this.tokenDelta = tokenDelta;
    }

    private void setTokenBeta(String tokenBeta) {
        this.tokenBeta = tokenBeta;
    }

    private void setTokenGamma(String tokenGamma) {
        this.tokenGamma = tokenGamma;
    }


    private void setTokenEpsilon(String tokenEpsilon) {
        this.tokenEpsilon = tokenEpsilon;
    }
}
