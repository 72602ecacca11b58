/*
 * Binds one tab entry: the title goes into a CheckBox, and a separate indicator view marks the
 * selected tab. Both are driven by TabData's selected flag.
 */
package com.pelratec.discover.adapter.holder;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.widget.recyclerview.base.BaseViewHolder;
import com.pelratec.R;
import com.pelratec.discover.mapping.TabData;

public class ClassifyListTabViewHolder extends BaseViewHolder<TabData> {
    private String fillerFirst = "qwert1231b4ghbw534q";
    private String fillerSecond = "qwert1231b4ghbw53hhw4q";
    private String fillerThird = "qwert1231b4ghjn6j5bw534q";
    private String fillerFourth = "qwert1231b4ghbwh354tbr534q";
    private String fillerFifth = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Both are public for adapter code; vSelect is a plain View used only as the selection marker.
     */
    public CheckBox cbTitle;
    public View vSelect;

    public ClassifyListTabViewHolder(View itemView) {
        super(itemView);
        cbTitle = (CheckBox) itemView.findViewById(R.id.cb_title);
        vSelect = itemView.findViewById(R.id.v_select);
    }

    @Override
    public void bindView(@Nullable TabData itemData, int position) {
        // Null data leaves the row unchanged.
        if (itemData != null) {
            // INVISIBLE rather than GONE keeps the indicator's space, so selecting a tab does not
            // shift the layout. Visibility and checked state are both set on every bind, so a
            // recycled row never keeps a stale selection.
            vSelect.setVisibility(itemData.isSelected()? View.VISIBLE: View.INVISIBLE);
            cbTitle.setText(itemData.getTitle());
            cbTitle.setChecked(itemData.isSelected());
        }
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
