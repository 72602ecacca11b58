package com.pelratec.discover.framework.view;

import androidx.annotation.NonNull;

import com.pelratec.common.contract.IView;
import com.pelratec.discover.mapping.TagData;

import java.util.List;

/**
 * 标签列表页面的UI接口，规定了页面、与viewModel层和相关view的交互
 */
public interface IReaderBookCategoryView extends IView {

    /**
     * 设置标签数据列表
     * @param tagList 标签数据列表集合
     */
    void setBookCategoryList(@NonNull List<TagData> tagList);

}
