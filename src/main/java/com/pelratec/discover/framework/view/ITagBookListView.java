package com.pelratec.discover.framework.view;

import com.pelratec.discover.search.bean.BaseTopListData;

import java.util.List;

/**
 * 按标签分类的榜单列表页面的UI接口，规定了页面、与viewModel层和相关view的交互
 */
public interface ITagBookListView {

    /**
     * 请求书籍列表完成
     * @param id 请求的榜单的Id
     */
    void requestBookListFinish(String id);

    /**
     * 设置书籍数据
     * @param id 请求的榜单的Id
     * @param dataList 榜单数据
     */
    void setBookDataList(String id,List<BaseTopListData> dataList);


    /**
     * 请求数据失败的情况下展示的接口
     */
    void showLoadFailed();

    /**
     * 加载榜单数据失败提示信息
     * @param error 错误信息
     */
    void requestBookListError(String error);

    /**
     * 展示加载loading显示
     */
    void showLoadingView();

    /**
     * 隐藏加载loading
     */
    void hideLoadingView();
}
