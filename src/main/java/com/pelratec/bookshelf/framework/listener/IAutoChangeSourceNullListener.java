/*
 * Single callback that reports a failure as a text tip.
 */
package com.pelratec.bookshelf.framework.listener;

/**
 * 没有书源源列表监听器
 */
public interface IAutoChangeSourceNullListener {

    void onFailed(String tip);
}
