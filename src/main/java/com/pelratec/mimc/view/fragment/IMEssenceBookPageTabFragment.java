/*
 * Tab on the essence page that reports the book-related essence category as its type.
 */
package com.pelratec.mimc.view.fragment;

import com.pelratec.mimc.bean.EssencesType;

/**
 * 精华页中的“本书相关”标签页
 */
public class IMEssenceBookPageTabFragment extends BaseIMEssencePageTabFragment {

    @Override
    protected int getType() {
        return EssencesType.BOOK_RELATED;
    }
}
