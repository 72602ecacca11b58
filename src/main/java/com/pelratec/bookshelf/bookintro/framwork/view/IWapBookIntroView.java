/*
 * Callbacks for a book introduction screen: new book data, a not-displayable notice, toasts and
 * waiting-dialog toggles.
 */
package com.pelratec.bookshelf.bookintro.framwork.view;

import com.pelratec.bookshelf.bookintro.mapping.BookIntroData;

public interface IWapBookIntroView {
    void onBookNotDisplay();

    void onBookDataChange(BookIntroData data);

    void showToast(String msg);

    void showWaitingDialog();

    void hideWaitingDialog();
}
