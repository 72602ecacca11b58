package com.pelratec.discover.framework.view;

import com.pelratec.discover.mapping.TagData;

import java.util.List;

/**
 * 标签页的View接口，规定了view层能够进行的相关操作。
 * 与ViewModel层紧密相连
 */
public interface ITagTopListView {
    /**
     * viewModel在获取到标签列表数据后通过此接口回调到View层。
     * 用于初始化界面的Tab
     * @param list 标签列表
     */
    void initTabView(List<TagData> list);

    /**
     * 加载失败时展示失败页面
     */
    void showLoadFailed();

    /**
     * 当加载标签数据时获取失败时，调用此接口
     */
    void getTabDataFailed();

    /**
     * 展示加载loading显示
     */
    void showLoadingView();

    /**
     * 隐藏加载loading
     */
    void hideLoadingView();


}
