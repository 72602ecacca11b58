package com.pelratec.common.contract;

import androidx.annotation.NonNull;

/**
 * Presenter interface
 */

public interface IPresenter<VIEW extends IView> {

    /**
     * Bind the View and Presenter.
     *
     * @param view the view bound to this presenter.
     */
    void setView(@NonNull VIEW view);
}
