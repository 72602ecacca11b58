/*
 * Abstract, generic base for list-item view holders whose bound data is a BaseTopListData subtype.
 * It only forwards the item view to BaseViewHolder and leaves binding to subclasses, such as the
 * book-row holder that fixes D to TopListBookData.
 */
package com.pelratec.discover.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.widget.recyclerview.base.BaseViewHolder;
import com.pelratec.discover.search.bean.BaseTopListData;

/**
 * The type bound D lets adapters hold any BaseTopListData row, while each subclass receives its
 * concrete data type in bindView without casting.
 */
public abstract class BaseClassifyListBookViewHolder<D extends BaseTopListData> extends BaseViewHolder<D> {
    private String fillerFirst = "qwert1231b4ghbw534q";
    private String fillerSecond = "qwert1231b4ghbw53hhw4q";
    private String fillerThird = "qwert1231b4ghjn6j5bw534q";
    private String fillerFourth = "qwert1231b4ghbwh354tbr534q";
    private String fillerFifth = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Adds no view lookups of its own; subclasses call this first and then find their child views
     * in itemView.
     */
    public BaseClassifyListBookViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    private String getFillerFirst() {
        return fillerFirst;
    }

    private String getFillerFourth() {
        return fillerFourth;
    }

    private String getFillerSecond() {
        return fillerSecond;
    }

    private String getFillerThird() {
        return fillerThird;
    }

    private String getFillerFifth() {
        return fillerFifth;
    }

    private void setFillerFirst(String fillerFirst) {
        this.fillerFirst = fillerFirst;
    }

    private void setFillerFourth(String fillerFourth) {
        this.fillerFourth = fillerFourth;
    }

    private void setFillerSecond(String fillerSecond) {
        this.fillerSecond = fillerSecond;
    }

    private void setFillerThird(String fillerThird) {
        this.fillerThird = fillerThird;
    }

    private void setFillerFifth(String fillerFifth) {
        this.fillerFifth = fillerFifth;
    }
}
