/*
 * Loads a book's introduction by name and manages whether that book sits on the bookshelf. init
 * shows a waiting dialog and starts the model request; on success the dialog is hidden, mBook is
 * taken from BookshelfController by name and author or else built from the result, and the view is
 * updated. The three shelf methods then read and write mBook's record type, where 1 means on the
 * shelf and 0 means off, so they return false until a load has set mBook.
 */
package com.pelratec.bookshelf.bookintro.framwork.presenter;

import android.text.TextUtils;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.DateUtils;
import com.pelratec.R;
import com.pelratec.bookshelf.bookintro.framwork.model.BookIntroModelImpl;
import com.pelratec.bookshelf.bookintro.framwork.model.IBookIntroModel;
import com.pelratec.bookshelf.bookintro.framwork.view.IWapBookIntroView;
import com.pelratec.bookshelf.bookintro.mapping.BookIntroData;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.listener.IGetCommonListener;
import com.lanrolor.fantasyhouse.App;
import com.lanrolor.fantasyhouse.data.entities.Book;

public class WapBookIntroPresenterImpl implements IWapBookIntroPresenter {
    private String spareText1 = "qwert1231b4ghbw534q";
    private String spareText2 = "qwert1231b4ghbw53hhw4q";
    private String spareText3 = "qwert1231b4ghjn6j5bw534q";
    private String spareText4 = "qwert1231b4ghbwh354tbr534q";
    private String spareText5 = "qwert1231b4g5jwnhsthbw534q";
    private static final String TAG = "BookIntroPresenterImpl";

    private IWapBookIntroView mBookIntroView;
    private IBookIntroModel mBookIntroModel;

    /**
     * Book for the loaded intro, preferring the one BookshelfController already holds for the same
     * name and author; stays null until a load succeeds with a non-empty book name.
     */
    private Book mBook;
    /**
     * True when the last loaded intro reports isDisplay() as false.
     */
    private boolean isNotDisplay = false;

    public WapBookIntroPresenterImpl(IWapBookIntroView BookIntroView) {
        this.mBookIntroView = BookIntroView;
        mBookIntroModel = new BookIntroModelImpl();
    }

    @Override
    public void init(String name) {
        if (TextUtils.isEmpty(name))
            return;

        showDialog();
        asyncBookIntro(name);
    }

    @Override
    public boolean isOnBookshelf() {
        if (mBook == null)
            return false;

        // The controller's answer is written back into mBook's record type, which addToBookshelf
        // and removeFromBookshelf read instead of asking the controller.
        boolean isOnBookshelf = BookshelfController.getInstance().isOnBookshelf(mBook.getName(), mBook.getAuthor());
        if (isOnBookshelf) {
            mBook.setRecordType(1);
        } else {
            mBook.setRecordType(0);
        }
        return isOnBookshelf;
    }

    @Override
    public boolean addToBookshelf() {
        if (mBook == null)
            return false;

        // Relies on the record type alone, so calling isOnBookshelf first keeps this check in step
        // with the controller.
        boolean isOnBookshelf = mBook.getRecordType() == 1;
        if (!isOnBookshelf) {
            // Example: capacity 100 with 100 books already stored gives 101 > 100, so a toast is
            // shown and nothing is added; with 99 stored the add proceeds.
            if ((BookshelfController.getInstance().getBookShelfTotal() + 1) > BookshelfController.getInstance().getCapacity()) {
                showToast(BaseApplication.getContext().getString(R.string.book_info_err_bookshelf_is_full));
                return false;
            }

            mBook.setRecordType(1);
            mBook.setDurChapterTime(DateUtils.getTimestamp());
            // 放入书架收藏
            mBook.setOnlyCollected(1);
            BookshelfController.getInstance().addToBookShelf(mBook);
        }
        // Returns true both when the book was just added and when it was already marked as on the
        // shelf.
        return mBook.getRecordType() == 1;
    }

    @Override
    public boolean removeFromBookshelf() {
        if (mBook == null)
            return false;

        boolean isOnBookshelf = mBook.getRecordType() == 1;
        // Removal only clears the record type and saves the book through the DAO's update call
        // instead of deleting it.
        if (isOnBookshelf) {
            mBook.setRecordType(0);
            App.db.getBookDao().update(mBook);
        }
        return mBook.getRecordType() == 0;
    }

    private void asyncBookIntro(String name) {
        mBookIntroModel.asyncBookIntro(name, new IGetCommonListener<BookIntroData>() {
            @Override
            public void onSuccess(BookIntroData data) {
                onGetBookIntroSuccess(data);
            }

            @Override
            public void onFailed(String errCode) {
                onGetBookIntroFailed(errCode);
            }
        });
    }

    private void onGetBookIntroSuccess(BookIntroData data) {
        // The dialog is hidden before any checks, so a null result or empty book name ends the
        // wait without updating the view or mBook.
        hideDialog();
        if (data != null) {
            if (TextUtils.isEmpty(data.getBookName()))
                return;

            String bookName = data.getBookName();
            String author = data.getBookAuthor();
            mBook = BookshelfController.getInstance().getBook(bookName, author);
            if (mBook == null) {
                mBook = data.toBook();
            }

            // The view is told only about data that passes isValid, while mBook is set regardless
            // of validity.
            onBookDataChange(data);
            isNotDisplay = !data.isDisplay();
            // The hidden-book notice is sent after the normal data update.
            if (isNotDisplay) {
                mBookIntroView.onBookNotDisplay();
            }
        }
    }

    private void onGetBookIntroFailed(String errCode) {
        hideDialog();
        // The error code is turned into a user-facing message for the toast.
        showToast(ErrCode.getErrString(errCode));
    }

    private void showToast(String msg) {
        if (mBookIntroView != null) {
            mBookIntroView.showToast(msg);
        }
    }

    private void onBookDataChange(BookIntroData data) {
        if (data != null && data.isValid()) {
            if (mBookIntroView != null) {
                mBookIntroView.onBookDataChange(data);
            }
        }
    }

    private void showDialog() {
        if (mBookIntroView != null) {
            mBookIntroView.showWaitingDialog();
        }
    }

    private void hideDialog() {
        if (mBookIntroView != null) {
            mBookIntroView.hideWaitingDialog();
        }
    }

    @Override
    public void onDestroy() {

    }
}
