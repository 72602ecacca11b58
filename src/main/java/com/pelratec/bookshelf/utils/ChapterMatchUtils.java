/*
 * Maps a remembered chapter index onto a newer chapter list. Titles are compared after clearWord
 * keeps only CJK ideographs, ASCII letters and digits. When new chapters match, the last match's
 * cidx is returned. Otherwise an index past the middle of the old total is shifted by a size-based
 * offset, and the given index is returned whenever no rule applies.
 */
package com.pelratec.bookshelf.utils;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.bookshelf.mapping.ChapterMeta;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于匹配数组的index
 */
public class ChapterMatchUtils {

    private static final String TAG = "CatalogMatchActivity";
    //定义不需要过滤的文字
    private static String regex  = "[\\u3400-\\u9FFFA-Za-z0-9]+";
    private static Pattern pattern = Pattern.compile(regex);
    /**
     * Copied once when the class is initialized, so later changes to the source flag are not seen
     * here.
     */
    private static boolean isLogDebugMode = DebugUtils.isLogDebugMode ;

    public static String clearWord(String word){
        if (TextUtils.isEmpty(word)){
            return word ;
        }
        StringBuilder words = new StringBuilder();
        Matcher matcher = pattern.matcher(word);
        while(matcher.find()){
            words.append(matcher.group());
        }
        String lastWords = words.toString() ;
        // If nothing survives the filter, as with a title made only of punctuation, the original
        // string is returned rather than an empty one. For example, "Chapter 1: Start" becomes
        // "Chapter1Start".
        if (! TextUtils.isEmpty(lastWords)) {
            return lastWords;
        }
        return word ;
    }

    public static int matchIndex(List<ChapterMeta> newChapterMetas,String matchTitle,int matchIndex,int matchTotalSize){
        //过滤错误的匹配情况
        if (newChapterMetas == null || newChapterMetas.isEmpty() || TextUtils.isEmpty(matchTitle) || matchTotalSize <= 0){
            // A missing list, an empty title or a non-positive total returns the input index
            // unchanged.
            return matchIndex ;
        }
        //开始匹配
        if (isLogDebugMode){
            LogUtils.i(TAG," \n" + "-----------------------------------\n" +
                    "开始匹配 matchTotalSize=" + matchTotalSize + ";" + " matchTitle=" + matchTitle + "; matchIndex=" + matchIndex);
        }
        //清除无用的字符信息
        String matchMatchTitle = clearWord(matchTitle) ;
        //开始匹配集合中符合条件的数据进行过滤
        int newestChapterCount = newChapterMetas.size() ;//最新的章节总数
        List<ChapterMeta> sameChapterMetas = new ArrayList<>() ;//保存相同名称的对象集合
        for (int i = 0;i<newestChapterCount;i++){
            ChapterMeta chapterMeta = newChapterMetas.get(i) ;
            String title = clearWord(chapterMeta.title) ;
            if (title.equals(matchMatchTitle)){//匹配到名称
               sameChapterMetas.add(chapterMeta) ;
            }
        }
        if (!sameChapterMetas.isEmpty()) {//寻找到相同的起始位置
            //记录最后一个匹配的标题
            matchIndex = sameChapterMetas.get(sameChapterMetas.size() - 1).cidx ;
            if (isLogDebugMode){
                LogUtils.e(TAG,"TheadId=" + Thread.currentThread().getId() + " outputIndex=" + matchIndex+ "; \nSameChapterMetas size=" + sameChapterMetas.size() + " list=" + sameChapterMetas.toString() + "\n" + "-----------------------------------");
            }
        }else {//匹配可靠的初始位置
            // This is integer division: a total of 41 gives 20, and only indexes above that are
            // shifted.
            int matchReliableStartIndex = matchTotalSize / 2 ;//匹配的最后章节不能在一半位置的前
            //  0........................|.................|...matchIndex...|
            if (matchReliableStartIndex < matchIndex ){
                //将移动index之后的位置作为新的起始点
                int outputIndex = newestChapterCount - matchTotalSize - matchIndex ;
                if (outputIndex >= newestChapterCount || outputIndex < 0){
                    //错误输出index
                    return matchIndex ;
                }
                //寻找对应的内容
                if (isLogDebugMode){
                    ChapterMeta outputChapterMeta = outputIndex >= newestChapterCount ? null : newChapterMetas.get(outputIndex) ;
                    // This debug lookup guards against matchIndex lying past the end of the new
                    // list.
                    ChapterMeta indexChapterMeta = matchIndex >= newestChapterCount ? null : newChapterMetas.get(matchIndex) ;
                    LogUtils.w(TAG,"TheadId=" + Thread.currentThread().getId() + " MatchChapter"+" onFailed message=匹配章节失败;" + " matchChapterTotal=" + matchTotalSize + ";" + " newChapterTotal=" + newChapterMetas.size() + ";" + " \noutputIndex=" + outputIndex + "; " + "\nOutputChapterMeta=" + (outputChapterMeta == null ? "null" : outputChapterMeta.toString()) + "; \nIndexChapterMeta=" + (indexChapterMeta == null ? "null" : indexChapterMeta.toString()) + "\n" + "-----------------------------------");
                }
                matchIndex = outputIndex ;//输出新的起始位置
            }
        }
        return matchIndex ;
    }
}
