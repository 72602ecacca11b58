/*
 * Operations a bookshelf top bar offers its host: setting the event listener, restyling from
 * opacity, grid and edit flags, refreshing the mode and setting search visibility.
 */
package com.pelratec.bookshelf.ui.childview;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface IBookshelfActionbarView {
    void setEventListener(@NonNull IBookshelfActionbarEventListener listener);
    void setNavigationBarAlpha(@NonNull Activity activity, float alpha);
    void setIsGridModel(boolean isGridMode);
    void switchMode();
    void setEditMode(boolean isEdit);
    void setSearchVisibility(int visibility);
}
