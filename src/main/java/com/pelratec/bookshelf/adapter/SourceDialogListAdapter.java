/*
 * Supplies the rows of a RecyclerView list of change-source choices. Each row shows a bean's
 * subtitle, its title rendered from HTML and its origin, then styles itself as selected or
 * unselected. That choice depends on the stored selected position and on the reader theme read
 * from ReadSetting. The caller hands over the list with setDates and the chosen index with
 * setSelectedPosition. Neither setter notifies the RecyclerView, so rows change only when they are
 * next bound. Every row shares one click listener, which reads the row position back from the view
 * tag.
 */
package com.pelratec.bookshelf.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.DebugUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.adapter.viewholder.SourceDialogViewHolder;
import com.pelratec.bookshelf.bean.SourceDialogListBean;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.common.listener.IOnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * description ：换源换书对话框 适配器类
 */
public class SourceDialogListAdapter
    extends RecyclerView.Adapter<SourceDialogViewHolder> {

    //换源换书记忆点击的某个位置
    private int mSelectedPos = -1;
    /**
     * May be null; the count and item lookups below treat null as an empty list.
     */
    private List<SourceDialogListBean> mDates;
    /**
     * When null, clicks are still reported to the analytics helper but go nowhere else.
     */
    private IOnItemClickListener mListener;

    @NonNull
    @Override
    public SourceDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建View
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        //创建ViewHolder
        return new SourceDialogViewHolder(inflater.inflate(R.layout.item_reader_change_source, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SourceDialogViewHolder holder, final int position) {
        // Null only when no list has been set; an index past the list's end makes List.get throw
        // instead.
        final SourceDialogListBean bean = getItem(position);
        // The listener and tag are set before the null check, so even a row without data stays
        // clickable.
        holder.itemView.setOnClickListener(clickListener);
        // Stored as a boxed Integer and cast back in clickListener; it is the position at bind
        // time, not a live one.
        holder.itemView.setTag(position);
        if (bean == null) {
            return;
        }
        holder.tvHostName.setText(bean.subTitle);
        holder.tvTitle.setText(Html.fromHtml(bean.title));
        holder.tvFrom.setText(bean.from);
        // This resolved colour, rather than a resource id, becomes the change-badge text colour in
        // every theme's unselected branch.
        final int unSelectedTitleColor = ReaderApplication.getContext().getResources().getColor(R.color.text_black_FF);
        //切换源的特殊名称
        final String tvChangeText = bean.tvChangeText;
        final int tvChangeBgResId = bean.tvChangeBgResId;
        final int ivChangeResId = bean.ivChangeResId;
        // If the theme matches none of the three constants, neither styler runs and a recycled row
        // keeps its previous colours and badge visibility.
        if (ReadSetting.getInstance().getReaderTheme() == ReadSetting.READER_THEME_DAY) {
            //设置选中(当前) 与没有选中(未来选中，当前没被选中) 的样式
            if (mSelectedPos == position) {
                // Day theme, selected row: a checkmark icon replaces the badge, and the title,
                // host and origin text all turn purple.
                setSelectedPos(holder, R.drawable.icon_checkmark_p
                    , R.color.text_purple, R.color.text_purple);
            } else {
                setNotSelectedPos(holder, tvChangeText, unSelectedTitleColor
                    , tvChangeBgResId, ivChangeResId, R.color.text_dark_gray, R.color.text_lightest_grey);
            }
        } else if (ReadSetting.getInstance().getReaderTheme() == ReadSetting.READER_THEME_NIGHT) {
            if (mSelectedPos == position) {
                setSelectedPos(holder, R.drawable.icon_checkmark_p
                    , R.color.checked_purple, R.color.checked_purple);
            } else {
                setNotSelectedPos(holder, tvChangeText, unSelectedTitleColor, tvChangeBgResId
                    , ivChangeResId, R.color.text_dark_night, R.color.text_light_gray_night);
            }
        } else if (ReadSetting.getInstance().getReaderTheme() == ReadSetting.READER_THEME_RECOMMEND) {
            if (mSelectedPos == position) {
                // The recommend theme uses its own checkmark drawable and text colour.
                setSelectedPos(holder, R.drawable.ic_checkmark_t
                    , R.color.theme_recommend_text, R.color.theme_recommend_text);
            } else {
                // Unselected rows in the recommend theme reuse the night theme's grey text
                // colours.
                setNotSelectedPos(holder, tvChangeText, unSelectedTitleColor
                    , tvChangeBgResId, ivChangeResId, R.color.text_dark_night, R.color.text_light_gray_night);
            }
        }
        // In develop mode the host name may wrap up to three lines.
        if (DebugUtils.isDevelopMode) {
            holder.tvHostName.setMaxLines(3);
        }
    }

    /**
     * 设置选中(当前) 与没有选中(未来选中，当前没被选中) 的样式
     *
     * @param holder
     * @param iconResourceId
     */
    private void setSelectedPos(@NonNull SourceDialogViewHolder holder, int iconResourceId
        , int tvColor, int hostColor) {
        // Both badge views get an explicit visibility, so a recycled row cannot keep the
        // unselected state; INVISIBLE still reserves the hidden view's space.
        holder.ivChange.setImageResource(iconResourceId);
        holder.ivChange.setVisibility(View.VISIBLE);
        holder.tvChange.setVisibility(View.INVISIBLE);
        // tvColor and hostColor are resource ids resolved here; the host colour is applied to the
        // origin text as well.
        holder.tvTitle.setTextColor(ReaderApplication.getContext().getResources().getColor(tvColor));
        holder.tvHostName.setTextColor(ReaderApplication.getContext().getResources().getColor(hostColor));
        holder.tvFrom.setTextColor(ReaderApplication.getContext().getResources().getColor(hostColor));
    }

    /**
     * 设置选中(当前) 与没有选中(未来选中，当前没被选中) 的样式
     *
     * @param holder
     * @param changeTextColor
     */
    private void setNotSelectedPos(@NonNull SourceDialogViewHolder holder, String tvChangeText
        , int changeTextColor, int changeBgResId, int ivChangeResId, int tv, int host) {
        // A positive icon id shows that icon; 0 falls back to the text badge. For example, a bean
        // with ivChangeResId 0 shows its tvChangeText on changeBgResId.
        if (ivChangeResId > 0) {
            holder.ivChange.setImageResource(ivChangeResId);
            holder.ivChange.setVisibility(View.VISIBLE);
            holder.tvChange.setVisibility(View.INVISIBLE);
        } else {
            holder.tvChange.setText(tvChangeText);
            // Already a colour value, unlike tv and host, which are resource ids resolved below.
            holder.tvChange.setTextColor(changeTextColor);
            holder.tvChange.setBackgroundResource(changeBgResId);
            holder.tvChange.setVisibility(View.VISIBLE);
            holder.ivChange.setVisibility(View.INVISIBLE);
        }
        holder.tvTitle.setTextColor(ReaderApplication.getContext().getResources().getColor(tv));
        holder.tvHostName.setTextColor(ReaderApplication.getContext().getResources().getColor(host));
        holder.tvFrom.setTextColor(ReaderApplication.getContext().getResources().getColor(host));
    }

    @Override
    public int getItemCount() {
        // Same result as getCount.
        return mDates == null
            ? 0
            : mDates.size();
    }

    public SourceDialogListBean getItem(int pos) {
        // Returns null for a missing list; an out-of-range index throws from List.get.
        return mDates == null
            ? null
            : mDates.get(pos);
    }

    public int getCount() {
        return mDates == null
            ? 0
            : mDates.size();
    }

    //设置选中的位置
    public void setSelectedPosition(int pos){
        // -1, the initial value, means no row is selected; rows restyle only on their next bind.
        this.mSelectedPos = pos;
    }

    public void setDates(List<SourceDialogListBean> dates){
        // Keeps the caller's list reference, so later changes to that list show up here without a
        // notify.
        this.mDates = dates;
    }

    public List<SourceDialogListBean> getDates(){
        return this.mDates;
    }

    //点击事件监听
    public void setOnItemClickListener(IOnItemClickListener listener){
        this.mListener = listener;
    }

    /**
     * 点击监听
     */
    private final View.OnClickListener clickListener
        = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (mListener != null) {
                // Unboxes the position stored at bind time and passes it with the clicked view.
                mListener.onClick(v, (Integer) v.getTag());
            }
            // The click is tracked whether or not a listener is registered.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

}
