/*
 * Supplies shared list handling for ListView-style adapters: it holds the items, answers count,
 * item and id queries, and leaves row creation in getView to subclasses, which can use the
 * prepared inflater and context.
 */
package com.pelratec.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Starts as an empty ArrayList so clearItems and addItems work before setItems is first
     * called.
     */
    protected List<T> items = new ArrayList();;
    protected Context context;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * When a different list is passed, the old one is emptied in place first, so a caller still
     * holding it sees it cleared; passing the same list keeps its contents.
     */
    public void setItems(List<T> items) {
        if (this.items != items) {
            this.items.clear();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends into whatever list is current, so a list given to setItems must support addAll.
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Tolerates a null list, which setItems accepts, and then reports zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when items are inserted or removed.
        return position;
    }

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String var) {
        this.placeholderOne = var;
    }

    private void setPlaceholderFour(String var) {
        this.placeholderFour = var;
    }

    private void setPlaceholderTwo(String var) {
        this.placeholderTwo = var;
    }

    private void setPlaceholderThree(String var) {
        this.placeholderThree = var;
    }

    private void setPlaceholderFive(String var) {
        this.placeholderFive = var;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
