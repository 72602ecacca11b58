/*
 * Finds titles enclosed in 《 and 》 in a piece of text. One pass records bracket positions, and a
 * second pass pairs them into start and end indexes of the enclosed text. The pairs are then used
 * either to cut out cleaned title strings or to attach blue, non-underlined clickable spans that
 * report the clicked title to a listener.
 */
package com.pelratec.bookshelf.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalvabex.baselib.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 从指定的文本中赛选出符合指定格式的书名内容
 */
public class BookNameFinderUtils {

    private static final String TAG = "BookNameFinderUtils";

    //寻找符合格式的内容
    private static List<Integer[]> findBookNameIndexArray(String text) {
        //将文本转换为字符数组
        char[] charArray = text.toCharArray();
        //查找书名号开头的位置
        boolean isLastBookNameHead = false;
        // Holds the last bracket that was recorded. The initial space means none has been recorded
        // yet.
        char lastChar = ' ';
        List<Integer> bookNameIndexList = new ArrayList<>();
        if (charArray != null && charArray.length > 0) {
            for (int i = 0; i < charArray.length; i++) {
                char currentChar = charArray[i];
                //当前位置的字符为书名号开头
                if (currentChar == '《') {
                    //上一次记录的也是书名号开头，则移除上一次的位置信息，记录当前位置
                    if (lastChar == currentChar) {
                        // Two opening brackets in a row drop the earlier, unclosed one, so "《A《B》"
                        // records 2 and 4 and yields only "B".
                        bookNameIndexList.remove(bookNameIndexList.size() - 1);
                    }
                    // Set on the first opening bracket and never cleared, so it only causes
                    // closing brackets that come before any 《 to be ignored.
                    isLastBookNameHead = true;
                    bookNameIndexList.add(i);
                    lastChar = currentChar;
                } else if (isLastBookNameHead && currentChar == '》') {
                    //上一次记录的不是书名号结尾，则记录当前位置
                    if (lastChar != currentChar) {
                        // Repeated closing brackets count once, which keeps the list alternating
                        // open, close. For example, "《A》》" records only 0 and 2.
                        bookNameIndexList.add(i);
                    }
                    lastChar = currentChar;
                }
            }
        }
        LogUtils.i(TAG, "查找到书名号的位置：" + bookNameIndexList);
        //将位置信息转化为数组
        List<Integer[]> bookNameIndexArray = new ArrayList<>();
        // Stepping by two pairs each open with its close. A trailing unclosed open is left out, as
        // in "《A》《B", which records 0, 2, 3 and gives one pair.
        for (int i = 0; i + 1 < bookNameIndexList.size(); i += 2) {
            int bookNameFirst = bookNameIndexList.get(i);
            int bookNameEnd = bookNameIndexList.get(i + 1);
            // Start is one past 《, and end is the 》 itself used as an exclusive bound. So "x《AB》"
            // gives [2, 4), and "《》" gives an empty range.
            bookNameIndexArray.add(new Integer[]{bookNameFirst + 1, bookNameEnd});
        }
        return bookNameIndexArray;
    }

    //获取到书名
    private static List<String> findBookName(String text, List<Integer[]> bookNameIndexArray) {
        //根据位置信息获取到书名
        List<String> bookList = new ArrayList<>();
        for (int i = 0; i < bookNameIndexArray.size(); i++) {
            Integer[] bookIndexArray = bookNameIndexArray.get(i);
            // Trimming and removing newline, carriage return and tab characters means the returned
            // name can differ from the text the span covers.
            String bookName = text.substring(bookIndexArray[0], bookIndexArray[1]).trim().replaceAll("[\n\r\t]", "");
            bookList.add(bookName);
        }
        LogUtils.i(TAG, "查找到的书名：" + bookList);
        return bookList;
    }

    //获取到书名
    public static List<String> findBookName(String text) {
        List<Integer[]> bookNameIndexArray = findBookNameIndexArray(text);
        List<String> bookName = findBookName(text, bookNameIndexArray);
        return bookName;
    }

    //生成支持点击的Spannable对象
    public SpannableStringBuilder buildSpannableString(String text, final OnClickListener listener) {
        // An instance method, unlike the finders. The span ranges come from the raw index pairs,
        // not from the cleaned names.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        List<Integer[]> bookNameIndexArray = findBookNameIndexArray(text);
        final List<String> bookNames = findBookName(text, bookNameIndexArray);
        //注入可点击的事件
        if (bookNameIndexArray.size() > 0) {
            for (int i = 0; i < bookNameIndexArray.size(); i++) {
                Integer[] bookNameIndex = bookNameIndexArray.get(i);
                // Span i and name i come from the same index list, so finalI selects the title for
                // this span.
                final int finalI = i;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onClick(widget, bookNames.get(finalI));
                        }
                        // The click is reported to the analytics tracker after the listener runs,
                        // and also when no listener was given.
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.BLUE);
                        ds.setUnderlineText(false);
                    }
                };
                spannableStringBuilder.setSpan(clickableSpan, bookNameIndex[0], bookNameIndex[1], 0);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * 书名点击的接口方法
     */
    public interface OnClickListener {

        void onClick(View widget, String bookName);
    }
}
