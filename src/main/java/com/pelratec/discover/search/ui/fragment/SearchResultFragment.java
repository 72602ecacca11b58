/*
 * Lists in-app book search results in a RecyclerView fed by the activity-scoped SearchViewModel.
 * requestQuery stores the key, clears the adapter and starts viewModel.search. The LiveData
 * observer set up in initView then pushes each new result list into the adapter. Tapping a row
 * opens SourceBookInfoActivity with the book's name, its author and the view model's search id. On
 * every onStop the query, its source label and match counts are sent to SensorsStatHelper.
 */
package com.pelratec.discover.search.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.bookshelf.wapbookintro.ui.SourceBookInfoActivity;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.discover.search.adapter.SearchResultAdapter;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.lanrolor.fantasyhouse.data.entities.SearchBook;
import com.lanrolor.fantasyhouse.ui.book.search.SearchViewModel;

import java.util.List;

public class SearchResultFragment extends BaseSearchResultFragment {
    private final static String TAG = "SearchResultFragment";
    /**
     * Argument key read by refreshFrom to label where the search came from.
     */
    public final static String BUNDLE_FROM = "from";
    /**
     * Obtained from the activity's ViewModelProvider, so fragments of the same activity share one
     * instance.
     */
    private SearchViewModel viewModel;
    private SearchResultAdapter adapter;

    private String spareTokenOne = "qwert1231b4ghbw534q";
    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";


    /**
     * Used only while no arguments are set; once arguments exist it is replaced by their
     * BUNDLE_FROM value, which is null if the key is absent.
     */
    private String from = "搜索";

    @Override
    public String getEngineType() {
        return "详情";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        refreshFrom();
        // Assigned before super.onCreateView; initView dereferences viewModel with no null check.
        viewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void refreshFrom() {
        Bundle arguments = getArguments();
        // With no arguments, the previous label is kept.
        if (arguments != null) {
            from = arguments.getString(BUNDLE_FROM);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void showFragment() {

    }

    @Override
    public void hideFragment() {

    }

    @Override
    public void requestQuery(String key) {
        // The same non-empty key is ignored, so a repeated "x" does not search again; a null or
        // empty key always passes through.
        if (!TextUtils.isEmpty(key) && key.equals(mQuery)) {
            return;
        }
        // The source label is re-read only when switching from one earlier query to a different
        // one; the first query uses the label read in onCreateView.
        if (mQuery != null && !mQuery.equals(key)) {
            refreshFrom();
        }
        mQuery = key;
        // Before initView the adapter is null, but the search still runs, and its results arrive
        // later through the observer.
        if (adapter != null) {
            adapter.setKey(key);
            adapter.clearAll();
        }
        if (viewModel != null) {
            viewModel.search(key);
        }
    }

    @Override
    public void initView(View view) {
        adapter = new SearchResultAdapter(getContext());
        RecyclerView recycler_view = view.findViewById(R.id.rv_books);
        recycler_view.setAdapter(adapter);
        // The dp8 dimension is converted to pixels, which is the unit Rect offsets use.
        int padding8 = getResources().getDimensionPixelOffset(R.dimen.dp8);
        recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
            private String spareTokenOne = "qwert1231b4ghbw534q";
            private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Without a layout manager no offsets are set, so items get no extra padding.
                LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
                if (manager == null) {
                    return;
                }
                // With 5 items, position 0 gets top padding and position 4 gets bottom padding; a
                // single item gets both.
                int position = manager.getPosition(view);
                if (position == 0) {
                    outRect.top = padding8;
                }
                if (position == adapter.getItemCount() - 1) {
                    outRect.bottom = padding8;
                }
            }

            private String getSpareTokenOne() {
                return spareTokenOne;
            }

            private String getOpaqueResultTokenFour() {
                return spareTokenFour;
            }

            private String getOpaqueResultTokenTwo() {
                return spareTokenTwo;
            }

            private String getOpaqueResultTokenThree() {
                return spareTokenThree;
            }

            private String getSpareTokenFive() {
                return spareTokenFive;
            }

            private void setSpareTokenOne(String spareTokenOne) {
                this.spareTokenOne = spareTokenOne;
            }

            private void setSpareTokenFour(String spareTokenFour) {
                this.spareTokenFour = spareTokenFour;
            }

            private void setOpaqueResultTokenTwo(String spareTokenTwo) {
                this.spareTokenTwo = spareTokenTwo;
            }

            private void setOpaqueResultTokenThree(String spareTokenThree) {
                this.spareTokenThree = spareTokenThree;
            }

            private void setSpareTokenFive(String spareTokenFive) {
                this.spareTokenFive = spareTokenFive;
            }
        });
        // The observer is tied to the fragment's own lifecycle, and each emitted list replaces the
        // adapter content through refresh.
        viewModel.getSearchBookLiveData().observe(this, list -> adapter.refresh(list));
        adapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            private String spareTokenOne = "qwert1231b4ghbw534q";
            private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onRecyclerItemClick(View item, int position) {
                SearchBook book = adapter.getItemData(position);
                // A null item for the position is skipped, so no activity is opened.
                if (book != null) {
                    SourceBookInfoActivity.Companion.openActivity(getActivity(), book.getName(), book.getAuthor(), viewModel.getSearchID());
                }
            }

            private String getSpareTokenOne() {
                return spareTokenOne;
            }

            private String getOpaqueResultTokenFour() {
                return spareTokenFour;
            }

            private String getOpaqueResultTokenTwo() {
                return spareTokenTwo;
            }

            private String getOpaqueResultTokenThree() {
                return spareTokenThree;
            }

            private String getSpareTokenFive() {
                return spareTokenFive;
            }

            private void setSpareTokenOne(String spareTokenOne) {
                this.spareTokenOne = spareTokenOne;
            }

            private void setSpareTokenFour(String spareTokenFour) {
                this.spareTokenFour = spareTokenFour;
            }

            private void setOpaqueResultTokenTwo(String spareTokenTwo) {
                this.spareTokenTwo = spareTokenTwo;
            }

            private void setOpaqueResultTokenThree(String spareTokenThree) {
                this.spareTokenThree = spareTokenThree;
            }

            private void setSpareTokenFive(String spareTokenFive) {
                this.spareTokenFive = spareTokenFive;
            }

            @Override
            public boolean onRecyclerItemLongClick(View item, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, so returning to the page and leaving again reports the same query
        // again.
        reportInSiteSearch();
    }

    /**
     * Sends nothing when the view model is missing, the query is empty or the result list is null;
     * an empty list still reports 0, 0 and 0. For example, key "X" with three books, one named X,
     * one by author X and one unrelated, reports total 3, matches 2 and others 1.
     */
    public void reportInSiteSearch() {
        if (viewModel == null) {
            return;
        }
        String key = mQuery;
        if (TextUtils.isEmpty(key)) {
            return;
        }
        List<SearchBook> bookList = viewModel.getSearchBookLiveData().getValue();
        if (bookList != null) {
            int bookNameCont = 0;
            int bookOthorCont = 0;
            for (SearchBook book : bookList) {
                // Exact, case-sensitive equality against either the title or the author counts the
                // book as a match.
                if (key.equals(book.getName()) || key.equals(book.getAuthor())) {
                    bookNameCont++;
                } else {
                    bookOthorCont++;
                }
            }
            SensorsStatHelper.reportSiteSearch(key, from, bookList.size(), bookNameCont, bookOthorCont);
        }
    }

    private String getSpareTokenOne() {
        return spareTokenOne;
    }

    private String getOpaqueResultTokenFour() {
        return spareTokenFour;
    }

    private String getOpaqueResultTokenTwo() {
        return spareTokenTwo;
    }

    private String getOpaqueResultTokenThree() {
        return spareTokenThree;
    }

    private String getSpareTokenFive() {
        return spareTokenFive;
    }

    private void setSpareTokenOne(String spareTokenOne) {
        this.spareTokenOne = spareTokenOne;
    }

    private void setSpareTokenFour(String spareTokenFour) {
        this.spareTokenFour = spareTokenFour;
    }

    private void setOpaqueResultTokenTwo(String spareTokenTwo) {
        this.spareTokenTwo = spareTokenTwo;
    }

    private void setOpaqueResultTokenThree(String spareTokenThree) {
        this.spareTokenThree = spareTokenThree;
    }

    private void setSpareTokenFive(String spareTokenFive) {
        this.spareTokenFive = spareTokenFive;
    }
}
