/*
 * Shows privilege levels in a RecyclerView, one row per element of the list given to the
 * constructor. onCreateViewHolder inflates a row and its ViewHolder looks up the four child views
 * once. onBindViewHolder then copies the element's level image, title, content and lock image into
 * those views. The adapter keeps the caller's list reference, so getItemCount reports that list's
 * current size.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.me.ui.activity.PersonalGradeActivity;

import java.util.List;

public class PrivilegeLevelRecyclerAdapter extends RecyclerView.Adapter<PrivilegeLevelRecyclerAdapter.ViewHolder> {

    private List<PersonalGradeActivity.PrivilegeLevelData> datas;
    private LayoutInflater inflater;
    private Context context;

    public PrivilegeLevelRecyclerAdapter(Context context, List<PersonalGradeActivity.PrivilegeLevelData> datas) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView, which requires the row not to be
        // added to parent here.
        View v = inflater.inflate(R.layout.layout_privilege_leve_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // imgLevel and imgLock are used as drawable resource ids, not as loaded images.
        holder.imgLevel.setImageResource(datas.get(position).imgLevel);
        holder.levelTitle.setText(datas.get(position).title);
        holder.levelContent.setText(datas.get(position).content);
        holder.imgEnabled.setImageResource(datas.get(position).imgLock);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgEnabled;
        ImageView imgLevel;
        TextView levelTitle;
        TextView levelContent;

        public ViewHolder(View itemView) {
            super(itemView);
            imgEnabled = itemView.findViewById(R.id.img_enabled);
            imgLevel = itemView.findViewById(R.id.img_level);
            levelTitle = itemView.findViewById(R.id.text_view_level_title);
            levelContent = itemView.findViewById(R.id.text_view_level_content);
        }
    }
}
