package com.pelratec.discover.search.framework.model.listener;

/**
 * Callback for paged classification data. Success also says whether more pages exist.
 */
public interface ISearchClassifyDataListener<T> {

    /**
     * 获取分类数据成功
     *
     * @param data T实际类型的Bean对象
     */
    void onSuccess(T data, boolean hasMore);

    /**
     * 获取分类数据失败
     *
     * @param msg 错误信息
     */
    void onFailed(String msg);
}
