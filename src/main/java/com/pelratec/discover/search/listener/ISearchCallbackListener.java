package com.pelratec.discover.search.listener;

/**
 * 搜索模块页面数据回调接口
 */
public interface ISearchCallbackListener {

    /**
     * 删除搜索历史数据监听器
     *
     * @param groupPosition 要删除的分组position
     */
    void onClearHistoryListener(int groupPosition);

    /**
     * 书籍搜索关键字标签点击的监听器
     *
     * @param groupPosition 标签所属分组
     * @param childPosition 标签所属位置
     * @param searchTag     标签点击事件的关键字
     */
    void onTagClickListener(int groupPosition, int childPosition, String searchTag);

    /**
     * 热门标签自动刷新动作 自行处理业务数据刷新后的页面刷新
     *
     * @param groupPosition 动作触发对象的分组索引
     */
    void onRefreshListener(int groupPosition);
}
