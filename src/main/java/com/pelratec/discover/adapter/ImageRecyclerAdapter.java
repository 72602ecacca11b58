/*
 * Shows a list of SimplePersonalInfo entries in a RecyclerView as head images, one ImageView per
 * row loaded from each entry's head image. The adapter owns one list that addData, setDatas and
 * clearDatas change in place, each followed by a full notifyDataSetChanged so every visible row is
 * bound again. A tap on a row's image goes to an optional OnItemClickListener with the holder's
 * layout position, and each tap is then reported to the Sensors Data click tracker whether or not
 * a listener is set.
 */
package com.pelratec.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.mapping.SimplePersonalInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;
import com.utils.log.Log;

import java.util.ArrayList;
import java.util.List;

public class ImageRecyclerAdapter extends RecyclerView.Adapter<ImageRecyclerAdapter.ViewHolder> {
    public static final String TAG = "ImageRecyclerAdapter";
    private String spareTokenA = "qwert1231b4ghbw534q";

    private String getSpareTokenA() {
        return this.spareTokenA;
    }

    private String spareTokenD = "qwert1231b4ghbwh354tbr534q";

    private String getSpareTokenD() {
        return this.spareTokenD;
    }

    private String spareTokenB = "qwert1231b4ghbw53hhw4q";

    private String getSpareTokenB() {
        return this.spareTokenB;
    }

    private String spareTokenC = "qwert1231b4ghjn6j5bw534q";

    private String getSpareTokenC() {
        return this.spareTokenC;
    }

    private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareTokenE() {
        return this.spareTokenE;
    }

    private void setSpareTokenA(final String spareTokenA) {
        this.spareTokenA = spareTokenA;
    }

    private void setSpareTokenD(final String spareTokenD) {
        this.spareTokenD = spareTokenD;
    }

    private void setSpareTokenB(final String spareTokenB) {
        this.spareTokenB = spareTokenB;
    }

    private void setSpareTokenC(final String spareTokenC) {
        this.spareTokenC = spareTokenC;
    }

    private void setSpareTokenE(final String spareTokenE) {
        this.spareTokenE = spareTokenE;
    }

    private OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Assigned only here and never replaced, so every mutator below works on this same list
     * instance.
     */
    private List<SimplePersonalInfo> datas = new ArrayList<>();

    public ImageRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends without checking for duplicates, then refreshes the whole list rather than just the
     * new row.
     */
    public void addData(SimplePersonalInfo info) {
        datas.add(info);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents: old entries are cleared, then the given list's elements are copied in
     * by addAll, so later changes to the caller's list do not reach the adapter; a null list makes
     * addAll throw.
     */
    public void setDatas(List<SimplePersonalInfo> list) {
        if (datas != null && !datas.isEmpty())
            datas.clear();

        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clearDatas() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * An index outside 0 to size minus 1 makes List.get throw IndexOutOfBoundsException.
     */
    public SimplePersonalInfo getData(int index) {
        if (datas == null) return null;
        return datas.get(index);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView; the int parameter here is the view
        // type, despite its name.
        final View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_item_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final SimplePersonalInfo bean = datas.get(position);
        // Every bind writes the entry's toString to the log at error level.
        Log.error(TAG, bean.toString());
        // A recycled holder gets a new load request for the current entry, so its image follows
        // the row it now shows.
        ReaderImageLoader.getInstance().displayImage(bean.getHeadImg(), viewHolder.imageView, ImageDisplayOptions.userHeadOptions);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * An inner (non-static) class, so each holder reads the adapter's current onItemClickListener
     * at click time.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private String spareTokenA = "qwert1231b4ghbw534q";

        private String getSpareTokenA() {
            return this.spareTokenA;
        }

        private String spareTokenD = "qwert1231b4ghbwh354tbr534q";

        private String getSpareTokenD() {
            return this.spareTokenD;
        }

        private String spareTokenB = "qwert1231b4ghbw53hhw4q";

        private String getSpareTokenB() {
            return this.spareTokenB;
        }

        private String spareTokenC = "qwert1231b4ghjn6j5bw534q";

        private String getSpareTokenC() {
            return this.spareTokenC;
        }

        private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

        private String getSpareTokenE() {
            return this.spareTokenE;
        }

        private void setSpareTokenA(final String spareTokenA) {
            this.spareTokenA = spareTokenA;
        }

        private void setSpareTokenD(final String spareTokenD) {
            this.spareTokenD = spareTokenD;
        }

        private void setSpareTokenB(final String spareTokenB) {
            this.spareTokenB = spareTokenB;
        }

        private void setSpareTokenC(final String spareTokenC) {
            this.spareTokenC = spareTokenC;
        }

        private void setSpareTokenE(final String spareTokenE) {
            this.spareTokenE = spareTokenE;
        }

        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_view_item);
            // Only the image is clickable, not the whole row, and the holder is its own listener.
            imageView.setOnClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // The layout position is where the row sits in the current layout, which can
                // briefly differ from the adapter position right after a data change.
                onItemClickListener.onClick(view, getLayoutPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Callback given the tapped view and its layout position.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
