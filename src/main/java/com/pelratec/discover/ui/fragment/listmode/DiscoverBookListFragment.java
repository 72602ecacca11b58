/*
 * Fills the book-list page of the discover list mode with the community's BookListPageView, built
 * in code rather than inflated.
 */
package com.pelratec.discover.ui.fragment.listmode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelratec.community.view.view.BookListPageView;

/**
 * The "书单" page of the discover list mode: the community's book-list page (newest, hottest,
 * recommended, tag filter).
 */
public class DiscoverBookListFragment extends Fragment {

    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public DiscoverBookListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new page view is made on each view creation with the fragment's context; the container
        // is not used.
        return new BookListPageView(requireContext());
    }
}
