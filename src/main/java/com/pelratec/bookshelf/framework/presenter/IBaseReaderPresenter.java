/*
 * Declares the onDestroy lifecycle hook that reader presenters must implement.
 */
package com.pelratec.bookshelf.framework.presenter;

public interface IBaseReaderPresenter {
    /**
     * 生命周期onDestroy
     */
    void onDestroy();
}
