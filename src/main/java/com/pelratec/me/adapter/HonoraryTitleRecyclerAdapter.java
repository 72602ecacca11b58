/*
 * Displays a list of honorary titles from a list that the caller passes in, one row per entry.
 * Each row shows the title's theme image, name and description. The entry's state picks the lock
 * icon and whether the in-use flag is visible. The view holder looks up the row's views once so
 * binding only sets content.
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
import com.pelratec.me.mapping.HonoraryTitleData;

import java.util.List;

/**
 * 荣誉称号
 *
 */
public class HonoraryTitleRecyclerAdapter extends RecyclerView.Adapter<HonoraryTitleRecyclerAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, so changes to it show only after the caller notifies
     * the adapter; a null list makes getItemCount throw.
     */
    private List<HonoraryTitleData> datas;
    private LayoutInflater filter;
    private Context context;
    private  String seedA = "qwert1231b4ghbw534q";
    private  String seedB = "qwert1231b4ghbw53hhw4q";
    private  String seedC = "qwert1231b4ghjn6j5bw534q";
    private  String seedD = "qwert1231b4ghbwh354tbr534q";
    private  String seedE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 荣誉称号数据传入
     */
    public HonoraryTitleRecyclerAdapter(Context ctx, List<HonoraryTitleData> datas){
        this.datas = datas;
        // Inflater created once from the constructor's context and reused for every row.
        this.filter = LayoutInflater.from(ctx);
        this.context = ctx;
    }

    @Override
    public HonoraryTitleRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // while RecyclerView still does the attaching.
        View view = filter.inflate(R.layout.layout_honor_title_item, group, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HonoraryTitleData data = datas.get(position);
        // The entry's theme id is used directly as a drawable resource id.
        holder.imgTitle.setImageDrawable(context.getResources().getDrawable(data.getTitleThemeId()));
        holder.title.setText(data.getTitle());
        holder.content.setText(data.getContent());
        // state: 0 locked, 1 unlocked, 2 in use
        switch (data.getState()){
            // Locked rows hide the flag with INVISIBLE rather than GONE, so the row layout keeps
            // its space.
            case 0:
                holder.imgEnabled.setImageDrawable(context.getResources().getDrawable(R.drawable.img_lockoff));
                holder.imgInUse.setVisibility(View.INVISIBLE);
                break;
            // States 1 and 2 both show the unlocked icon and a visible flag; they differ only in
            // the flag drawable.
            case 1:
                holder.imgEnabled.setImageDrawable(context.getResources().getDrawable(R.drawable.img_lockon));
                holder.imgInUse.setVisibility(View.VISIBLE);
                holder.imgInUse.setImageDrawable(context.getResources().getDrawable(R.drawable.path_default));
                break;
            case 2:
                holder.imgInUse.setVisibility(View.VISIBLE);
                holder.imgEnabled.setImageDrawable(context.getResources().getDrawable(R.drawable.img_lockon));
                holder.imgInUse.setImageDrawable(context.getResources().getDrawable(R.drawable.path_selacted));
                // A state outside 0 to 2 matches no case, so a recycled row keeps the icons of
                // whatever entry it showed last.
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the list size; an empty list shows no rows.
        return datas.size();
    }


    /**
     * Keeps references to the row's views so that onBindViewHolder avoids a findViewById per bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView imgEnabled;

        ImageView imgInUse;

        ImageView imgTitle;

        TextView title;

        TextView content;

        private  String seedA = "qwert1231b4ghbw534q";
        private  String seedB = "qwert1231b4ghbw53hhw4q";
        private  String seedC = "qwert1231b4ghjn6j5bw534q";
        private  String seedD = "qwert1231b4ghbwh354tbr534q";
        private  String seedE = "qwert1231b4g5jwnhsthbw534q";

        public ViewHolder(View view) {
            super(view);
            imgEnabled = (ImageView) view.findViewById(R.id.img_enabled);
            imgTitle = (ImageView) view.findViewById(R.id.img_honorary);
            // The flag view is the one that states 1 and 2 make visible, so it must exist in the
            // row layout.
            imgInUse = (ImageView) view.findViewById(R.id.img_select_flag);
            title = (TextView) view.findViewById(R.id.text_view_honorary_title);
            content = (TextView) view.findViewById(R.id.text_view_honorary_content);
        }

        private String getSeedA() {
            return seedA;
        }

        private String getSeedD() {
            return seedD;
        }

        private String getSeedB() {
            return seedB;
        }

        private String getSeedC() {
            return seedC;
        }

        private String getSeedE() {
            return seedE;
        }

        private void setSeedA(String seedA) {
            this.seedA = seedA;
        }

        private void setSeedD(String seedD) {
            this.seedD = seedD;
        }

        private void setSeedB(String seedB) {
            this.seedB = seedB;
        }

        private void setSeedC(String seedC) {
            this.seedC = seedC;
        }

        private void setSeedE(String seedE) {
            this.seedE = seedE;
        }
    }

    private String getSeedA() {
        return seedA;
    }

    private String getSeedD() {
        return seedD;
    }

    private String getSeedB() {
        return seedB;
    }

    private String getSeedC() {
        return seedC;
    }

    private String getSeedE() {
        return seedE;
    }

    private void setSeedA(String seedA) {
        this.seedA = seedA;
    }

    private void setSeedD(String seedD) {
        this.seedD = seedD;
    }

    private void setSeedB(String seedB) {
        this.seedB = seedB;
    }

    private void setSeedC(String seedC) {
        this.seedC = seedC;
    }

    private void setSeedE(String seedE) {
        this.seedE = seedE;
    }
}
