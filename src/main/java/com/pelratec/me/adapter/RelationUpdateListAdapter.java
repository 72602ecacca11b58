/*
 * Base class for ListView adapters over AttentionPersonalInfo entries, holding two lists.
 * originPersonInfo comes from the constructor, while localPersonInfo starts empty and is the only
 * list that count, items and deletions use. Nothing shows until a subclass fills localPersonInfo,
 * for example through its refresh or parser methods. Every deletion edits localPersonInfo and then
 * calls notifyDataSetChanged so the list redraws.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.pelratec.me.mapping.AttentionPersonalInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class RelationUpdateListAdapter extends BaseAdapter {

    protected Context context;

    protected LayoutInflater mInflater;
    protected List<AttentionPersonalInfo> originPersonInfo = new ArrayList<>();
    protected List<AttentionPersonalInfo> localPersonInfo = new ArrayList<>();

    public RelationUpdateListAdapter(Context context, List<AttentionPersonalInfo> originPersonInfo) {
        this.context = context;
        this.originPersonInfo = originPersonInfo;
        mInflater = LayoutInflater.from(context);
    }

    public AttentionPersonalInfo getData(int position) {
        if (localPersonInfo != null) {
            // An out-of-range position throws IndexOutOfBoundsException rather than returning
            // null.
            return localPersonInfo.get(position);
        }
        return null;
    }


    public void clearData() {
        if (localPersonInfo != null) {
            localPersonInfo.clear();
            notifyDataSetChanged();
        }
    }

    public void delData(AttentionPersonalInfo info) {
        if (localPersonInfo != null) {
            // List.remove(Object) removes only the first element that equals info. If nothing
            // matches, the list is unchanged but the view still refreshes.
            localPersonInfo.remove(info);
            notifyDataSetChanged();
        }
    }

    public void delData(int position) {
        // Removal goes by the object, so if an equal entry appears earlier in the list, that
        // earlier entry is removed instead.
        AttentionPersonalInfo info = getData(position);
        delData(info);
    }

    public abstract void refresh(boolean isDelete);
    protected abstract int parser();

    @Override
    public int getCount() {
        return localPersonInfo == null ? 0 : localPersonInfo.size();
    }

    @Override
    public Object getItem(int i) {
        return localPersonInfo.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they change whenever an earlier row is deleted.
        return i;
    }
}
