/*
 * Shows the intro page for one book id passed as the "bid" extra. onCreate hands the id to
 * WapBookIntroPresenterImpl, which calls back onBookDataChange with the loaded BookIntroData, or
 * onBookNotDisplay when the book is not to be shown. The loaded data is kept in mBookIntroData,
 * and the read and write-review buttons do nothing until it arrives. The add-to-bookshelf label
 * always follows the presenter's isOnBookshelf, which is re-read on resume, on each data callback
 * and after each toggle. The presenter is released in onDestroy.
 */
package com.pelratec.bookshelf.wapbookintro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bookintro.framwork.presenter.IWapBookIntroPresenter;
import com.pelratec.bookshelf.bookintro.framwork.presenter.WapBookIntroPresenterImpl;
import com.pelratec.bookshelf.bookintro.framwork.view.IWapBookIntroView;
import com.pelratec.bookshelf.bookintro.mapping.BookIntroData;
import com.pelratec.bookshelf.ui.activity.EditorBookReviewActivity;
import com.pelratec.bookshelf.wapbookintro.ui.fragment.BookReviewFragment;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.utils.imageload.BookCoverUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 书籍简介页（按平台书籍 id）：简介、加入书架、去阅读（选书源）、写书评与书评列表
 */
public class WapBookIntroActivity extends BaseActivity implements IWapBookIntroView, View.OnClickListener {
    private static final String TAG = "WapBookIntroActivity";
    public static final String INTENT_KEY_BID = "bid";
    /**
     * Request code handed to EditorBookReviewActivity when opening the review editor.
     */
    private static final int REQUEST_CODE_EDIT_REVIEW = 31;

    private IWapBookIntroPresenter mPresenter;
    private String mBid;
    private BookIntroData mBookIntroData;

    private ImageView mIvCover;
    private TextView mTvName;
    private TextView mTvAuthor;
    private TextView mTvScore;
    private TextView mTvDesc;
    private TextView mTvLastChapter;
    private TextView mTvAddBookshelf;
    private TextView mTvRead;
    private TextView mTvNotDisplay;

    /**
     * A null activity or an empty id is silently ignored, so callers need no check of their own.
     */
    public static void openActivity(Activity activity, String bid) {
        if (activity == null || TextUtils.isEmpty(bid)) {
            return;
        }
        Intent intent = new Intent(activity, WapBookIntroActivity.class);
        intent.putExtra(INTENT_KEY_BID, bid);
        ActivityUtils.startActivity(activity, intent);
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_wap_book_intro);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wap_book_intro, false);
        initViews();
        mBid = getIntent().getStringExtra(INTENT_KEY_BID);
        // Without an id there is nothing to load, so the page closes; mPresenter then stays null,
        // which onResume and onDestroy check for.
        if (TextUtils.isEmpty(mBid)) {
            showToast(getString(R.string.book_info_err_no_book));
            finish();
            return;
        }
        mPresenter = new WapBookIntroPresenterImpl(this);
        mPresenter.init(mBid);
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        mIvCover = findViewById(R.id.iv_cover);
        mTvName = findViewById(R.id.tv_name);
        mTvAuthor = findViewById(R.id.tv_author);
        mTvScore = findViewById(R.id.tv_score);
        mTvDesc = findViewById(R.id.tv_desc);
        mTvLastChapter = findViewById(R.id.tv_last);
        mTvNotDisplay = findViewById(R.id.tv_not_display);
        mTvAddBookshelf = findViewById(R.id.tv_add_bookshelf);
        mTvRead = findViewById(R.id.tv_read);
        mTvAddBookshelf.setOnClickListener(this);
        mTvRead.setOnClickListener(this);
        findViewById(R.id.tv_write_review).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Membership is re-read each time the page comes back, since a screen opened from here,
        // such as the source page behind the read button, can shelve or remove the book.
        if (mPresenter != null) {
            changeAddView(mPresenter.isOnBookshelf());
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy runs.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    private void changeAddView(boolean isOnBookshelf) {
        mTvAddBookshelf.setText(isOnBookshelf ? R.string.book_info_in_bookshelf : R.string.book_info_add_bookshelf);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_add_bookshelf) {
            // Both presenter calls report whether they worked. After a removal the label gets the
            // negation, so a successful removal (true) shows the add label and a failed one keeps
            // the in-bookshelf label; after an add, false keeps the add label.
            if (mPresenter.isOnBookshelf()) {
                changeAddView(!mPresenter.removeFromBookshelf());
            } else {
                changeAddView(mPresenter.addToBookshelf());
            }
        } else if (id == R.id.tv_read) {
            // Reading goes to the source page by name and author rather than by id, because that
            // page looks the book up by that pair.
            if (mBookIntroData != null) {
                SourceBookInfoActivity.Companion.openActivity(this, mBookIntroData.getBookName(), mBookIntroData.getBookAuthor());
            }
        } else if (id == R.id.tv_write_review) {
            if (mBookIntroData != null) {
                EditorBookReviewActivity.openActivity(TAG, this, REQUEST_CODE_EDIT_REVIEW, mBid,
                        mBookIntroData.getBookCover(), mBookIntroData.getBookName(), mBookIntroData.getBookAuthor(), 0);
            }
        }
        // Click tracking runs for every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBookNotDisplay() {
        mTvNotDisplay.setVisibility(View.VISIBLE);
        // While the notice is shown the read button is hidden, so no source page can be opened
        // from here.
        mTvRead.setVisibility(View.GONE);
    }

    @Override
    public void onBookDataChange(BookIntroData data) {
        // A null result leaves whatever is already on screen unchanged.
        if (data == null) {
            return;
        }
        mBookIntroData = data;
        mTvName.setText(data.getBookName());
        mTvAuthor.setText(getString(R.string.author_format, data.getBookAuthor()));
        mTvScore.setText(getString(R.string.book_info_score_format, data.getBookScore()));
        mTvDesc.setText(data.getBookDesc());
        // the latest chapter comes from the book's update source; a book without one shows none
        mTvLastChapter.setVisibility(TextUtils.isEmpty(data.getLastChapterTitle()) ? View.GONE : View.VISIBLE);
        // With an empty title the row is hidden, so the formatted text is set but not seen.
        mTvLastChapter.setText(getString(R.string.last_chapter_format, data.getLastChapterTitle()));
        BookCoverUtils.loadCover(this, mIvCover, data.getBookCover());
        changeAddView(mPresenter.isOnBookshelf());

        // The review list is added only once: a later data callback, or a re-created activity
        // whose fragment was restored into fl_book_review, finds it already present and skips.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_book_review) == null) {
            BookReviewFragment fragment = new BookReviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString(BookReviewFragment.KEY_BID, mBid);
            bundle.putString(BookReviewFragment.KEY_COVER, data.getBookCover());
            bundle.putString(BookReviewFragment.KEY_AUTHOR, data.getBookAuthor());
            bundle.putString(BookReviewFragment.KEY_BOOK_NAME, data.getBookName());
            fragment.setArguments(bundle);
            // commitAllowingStateLoss lets the add go through even if the callback arrives after
            // the state was saved, where commit would throw.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_book_review, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void showToast(String msg) {
        // The application context is used, so the toast does not hold on to this activity.
        ToastUtils.showToast(getApplicationContext(), msg);
    }
}
