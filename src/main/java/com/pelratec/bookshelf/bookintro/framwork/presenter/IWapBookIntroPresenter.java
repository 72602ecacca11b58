/*
 * Contract for loading a book intro by name and checking or changing its bookshelf state.
 */
package com.pelratec.bookshelf.bookintro.framwork.presenter;

public interface IWapBookIntroPresenter {
    void init(String name);

    void onDestroy();

    boolean isOnBookshelf();

    boolean addToBookshelf();

    boolean removeFromBookshelf();
}
