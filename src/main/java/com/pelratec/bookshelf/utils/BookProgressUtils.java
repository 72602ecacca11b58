/*
 * Turns a local book's progress value into a percentage of the file length, formatted with two
 * decimals and capped at 100.
 */
package com.pelratec.bookshelf.utils;

import com.pelratec.bookshelf.localreader.modal.LocalBook;

import java.io.File;
import java.text.DecimalFormat;

public class BookProgressUtils {
    private static DecimalFormat mDecimalFormat ;
    public static String getReadProgress(File parentFile,LocalBook book) {
        //初始化进度计算方式
        if (mDecimalFormat == null){
            mDecimalFormat = new DecimalFormat("#0.00") ;
        }
        long length = parentFile.length() ;
        // With progress 2500 and a 10000-byte file this gives 25.0, which is formatted as
        // "25.00%".
        double percent = book.getProgress() * 100d / length ;
        if (percent > 100){
            percent = 100 ;
        }
        String progress = mDecimalFormat.format(percent) + "%" ;
        return progress;
    }
}
