/*
 * Callbacks fired by the bookshelf top bar's style-switch and search buttons.
 */
package com.pelratec.bookshelf.ui.childview;

public interface IBookshelfActionbarEventListener {
    void switchBookshelfStyle();
    void onSearch();
}
