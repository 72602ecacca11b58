/*
 * Base for the tabs of the search result screen. onCreateView inflates getLayoutRes() and passes
 * the view to initView before returning it. Subclasses keep the query in mQuery and respond to
 * showFragment, hideFragment and requestQuery.
 */
package com.pelratec.discover.search.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One tab of the search result screen: inflates its layout, then lets the tab bind it.
 * The tab is told when it is shown or hidden and asked to run a query.
 */
public abstract class BaseSearchResultFragment extends Fragment {

    /** The query this tab last ran. */
    protected String mQuery;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment attaches the returned view itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Subclass view fields are bound here, before the view is returned.
        initView(view);
        return view;
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void initView(View view);

    /** The tab title this fragment stands for, matched against the engine list. */
    public abstract String getEngineType();

    public abstract void showFragment();

    public abstract void hideFragment();

    public abstract void requestQuery(String query);
}
