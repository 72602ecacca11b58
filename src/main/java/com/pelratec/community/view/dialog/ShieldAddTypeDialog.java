/*
 * Builds the category choices fresh each time it is shown, from saved book-list categories merged
 * with the currently shielded ones. The grid adapter is created on the first show, and later shows
 * refresh it. Confirm passes the list to the listener; any button closes the dialog.
 */
package com.pelratec.community.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.community.bean.BookListClassifyData;
import com.pelratec.community.mapping.ShieldListTypeData;
import com.pelratec.community.view.adapter.ShieldAddTypeRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user tick the book-list categories to shield. It offers every category the book-list
 * page has seen, ticked where already shielded, and hands back the whole list on confirm: ticked
 * ones are to be shielded, the others unshielded.
 */
public class ShieldAddTypeDialog extends Dialog implements View.OnClickListener {

    private IGetShieldListener mListener;
    private ShieldAddTypeRecyclerAdapter mAdapter;
    /**
     * Replaced, not cleared, on each show, so a list handed out by an earlier confirm is never
     * changed afterwards.
     */
    private List<ShieldListTypeData> mTypeList = new ArrayList<>();

    public ShieldAddTypeDialog(@NonNull Context context) {
        super(context);
    }

    public void setListener(IGetShieldListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shield_add_type);
        RecyclerView recyclerView = findViewById(R.id.rv_type);
        // Three categories per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new ShieldAddTypeRecyclerAdapter(getContext(), mTypeList);
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    /**
     * @param shieldedList the categories shielded now
     */
    public void show(List<ShieldListTypeData> shieldedList) {
        // The adapter is made in onCreate, which runs during the first show() call at the end of
        // this method, so on first use it gets this new list directly.
        mTypeList = new ArrayList<>();
        List<BookListClassifyData> types = ConfigSharedPreferences.getInstance().getBookListType();
        if (types != null) {
            for (BookListClassifyData type : types) {
                // 0 is "全部", no category of its own
                if (type.typeId == 0) {
                    continue;
                }
                ShieldListTypeData data = new ShieldListTypeData();
                data.setTypeId(type.typeId);
                data.setTitle(type.typeName);
                // Marks the category ticked and keeps its data id for the shield entry. If the
                // shielded list repeats a type, the last match's id wins.
                if (shieldedList != null) {
                    for (ShieldListTypeData shielded : shieldedList) {
                        if (shielded.getTypeId() == type.typeId) {
                            data.setDataId(shielded.getDataId());
                            data.setSelected(true);
                        }
                    }
                }
                mTypeList.add(data);
            }
        }
        // Null before the dialog's first creation; later shows update the existing adapter.
        if (mAdapter != null) {
            mAdapter.refresh(mTypeList);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm && mListener != null) {
            // A new list is passed, though the item objects are the same ones the dialog shows.
            mListener.onShield(new ArrayList<>(mTypeList));
        }
        // Both cancel and confirm close the dialog.
        dismiss();
    }

    public interface IGetShieldListener {
        void onShield(List<ShieldListTypeData> typeList);
    }
}
