/*
 * Displays the review list for one book, whose id comes from the fragment arguments. onCreateView
 * builds a presenter, hands it the book id and a view callback, attaches an adapter to the
 * RecyclerView, and then requests the first batch of reviews. loadMore asks the presenter for more
 * reviews, and each batch reaches the adapter through BookReviewListViewImpl.addBookReviewList.
 * That callback holds the fragment only weakly and applies results on the main thread.
 */
package com.pelratec.bookshelf.wapbookintro.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.bookshelf.bookintro.bean.CommentData;
import com.pelratec.bookshelf.wapbookintro.adapter.BookIntroReviewAdapter;
import com.pelratec.bookshelf.wapbookintro.contract.Contract;
import com.pelratec.bookshelf.wapbookintro.presenter.BookReviewListPresenterImpl;
import com.pelratec.common.base.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 书评列表
 */
public class BaseBookReviewListFragment extends BaseFragment {

    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    private RecyclerView recyclerView;
    private BookIntroReviewAdapter mAdapter;
    private Contract.IBookReviewListPresenter listPresenter;

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If there are no arguments, the id stays empty. If the bundle lacks "key_bid",
        // Bundle.getString returns null and that null is passed to the presenter.
        String bid = "";
        Bundle bundle = getArguments();
        if( bundle != null ) {
            bid = bundle.getString("key_bid");
        }
        // A new presenter is built each time the view is created, so a recreated view starts with
        // a fresh presenter rather than reusing the old one.
        listPresenter = new BookReviewListPresenterImpl();
        listPresenter.setBid(bid);
        listPresenter.setView(new BookReviewListViewImpl(this));

        View view = inflater.inflate(R.layout.fragment_book_review_list, container, false);
        recyclerView = view.findViewById(R.id.book_review_list);

        // The adapter is created and attached before the first query, so any result delivered
        // afterwards finds mAdapter already set.
        mAdapter = new BookIntroReviewAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        listPresenter.queryBookReviewList();
        return view;
    }

    /**
     * Does nothing before onCreateView has run, because listPresenter is still null. Otherwise it
     * repeats the same query, and the callback appends the results to the adapter instead of
     * replacing them.
     */
    public void loadMore(){
        if( listPresenter != null ){
            listPresenter.queryBookReviewList();
        }
    }

    /**
     * A static nested class with a weak reference, so a presenter that keeps this view does not
     * keep the fragment alive.
     */
    static class BookReviewListViewImpl implements Contract.IBookReviewListView {
        private String keyOne = "qwert1231b4ghbw534q";
        private String keyTwo = "qwert1231b4ghbw53hhw4q";
        private String keyThree = "qwert1231b4ghjn6j5bw534q";
        private String keyFour = "qwert1231b4ghbwh354tbr534q";
        private String keyFive = "qwert1231b4g5jwnhsthbw534q";

        private final WeakReference<BaseBookReviewListFragment> fragmentWeakReference;

        public BookReviewListViewImpl(@NonNull BaseBookReviewListFragment fragment) {
            fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void addBookReviewList(@NonNull List<CommentData> messages) {
            // The lambda must capture an effectively final local, so the list is captured through
            // temp.
            List<CommentData> temp = messages;
            // Posting to the main looper makes the adapter update run on the UI thread, whatever
            // thread the presenter calls from, and always after the current UI work finishes.
            new Handler(Looper.getMainLooper()).post(() -> {
                BaseBookReviewListFragment fragment = fragmentWeakReference.get();
                // If the fragment has already been collected, the batch is dropped.
                if( fragment != null ) {
                    // The adapter gets its own copy, so later changes to the caller's list do not
                    // touch the adapter's data.
                    fragment.mAdapter.addAllData(new ArrayList<>(temp));
                }
            });
        }

        private String getKeyOne() {
            return keyOne;
        }

        private String getKeyFour() {
            return keyFour;
        }

        private String getKeyTwo() {
            return keyTwo;
        }

        private String getKeyThree() {
            return keyThree;
        }

        private String getKeyFive() {
            return keyFive;
        }

        private void setKeyOne(String s) {
            keyOne = s;
        }

        private void setKeyFour(String s) {
            keyFour = s;
        }

        private void setKeyTwo(String s) {
            keyTwo = s;
        }

        private void setKeyThree(String s) {
            keyThree = s;
        }

        private void setKeyFive(String s) {
            keyFive = s;
        }

        @Override
        public void linkFailed(@NonNull String s) {

        }

        @Override
        public void likeSuccess(@NonNull String id) {
        }
    }

    private String getKeyOne() {
        return keyOne;
    }

    private String getKeyFour() {
        return keyFour;
    }

    private String getKeyTwo() {
        return keyTwo;
    }

    private String getKeyThree() {
        return keyThree;
    }

    private String getKeyFive() {
        return keyFive;
    }

    private void setKeyOne(String s) {
        keyOne = s;
    }

    private void setKeyFour(String s) {
        keyFour = s;
    }

    private void setKeyTwo(String s) {
        keyTwo = s;
    }

    private void setKeyThree(String s) {
        keyThree = s;
    }

    private void setKeyFive(String s) {
        keyFive = s;
    }
}
