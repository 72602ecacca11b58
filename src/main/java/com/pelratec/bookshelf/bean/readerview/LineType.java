/*
 * Four kinds of line; every new Line starts as NORMAL_LINE.
 */
package com.pelratec.bookshelf.bean.readerview;

public enum LineType {
    TITLE_LINE, TITLE_UNDER_LINE, PARAGRAPH_END, NORMAL_LINE;


}
