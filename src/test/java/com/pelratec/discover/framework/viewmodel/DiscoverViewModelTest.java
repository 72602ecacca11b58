/*
 * Builds DiscoverViewModel over the DiscoverRepositoryImpl singleton, loads its first category,
 * then asks for the next one. It reads bookListLiveData and tabSelectedLiveData through getValue
 * while await pumps the main looper.
 */
package com.pelratec.discover.framework.viewmodel;

import static org.junit.Assert.assertEquals;

import com.pelratec.discover.ServerTestApp;
import com.pelratec.discover.framework.model.repository.impl.DiscoverRepositoryImpl;
import com.pelratec.discover.search.bean.BaseTopListData;
import com.pelratec.discover.search.bean.TopListBookData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The hot ranking of the list mode, by category, and the move to the next category. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class DiscoverViewModelTest {

    private static String firstName(List<BaseTopListData> list) {
        // Returns null for a missing or empty list, so await can poll it before data arrives;
        // otherwise returns the first book's name.
        return list == null || list.isEmpty() ? null : ((TopListBookData) list.get(0)).name;
    }

    @Test
    public void ranksTheFirstCategoryThenTheNextOne() {
        DiscoverViewModel viewModel = new DiscoverViewModel(DiscoverRepositoryImpl.getInstance());
        viewModel.initData();
        ServerTestApp.await(() -> viewModel.bookListLiveData.getValue() != null);
        // the first male category, most read first
        assertEquals("星河长明", firstName(viewModel.bookListLiveData.getValue()));
        assertEquals(2, viewModel.bookListLiveData.getValue().size());

        viewModel.requestAddBookList(DiscoverViewModel.ACTION_NEXT);
        // The LiveData is already non-null here, so the wait keys on the next category's first
        // title.
        ServerTestApp.await(() -> "都市之巅".equals(firstName(viewModel.bookListLiveData.getValue())));
        // The selected tab index becomes 1.
        assertEquals(Integer.valueOf(1), viewModel.tabSelectedLiveData.getValue());
    }
}
