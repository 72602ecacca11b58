/*
 * A ListView adapter for a user's fans, built on RelationUpdateListAdapter, which supplies the
 * context, the inflater, the source list originPersonInfo and the displayed list localPersonInfo.
 * refresh runs parser, which rebuilds the displayed list from the source and keeps only entries
 * whose care type is 1 or 2, and then redraws the list. getView fills each row with an avatar, a
 * nickname and a follow-status label styled by switchStyleForFans. Taps on the avatar or the label
 * go to an optional callback with the row position.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.R;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.manager.UserHeadController;
import com.pelratec.me.mapping.AttentionPersonalInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;

import java.util.List;

/**
 * Describe: 粉丝列表适配器
 */

public class FansListViewAdapter extends RelationUpdateListAdapter {


    /**
     * The type comes from AttentionListViewAdapter rather than from the interface declared at the
     * end of this class.
     */
    private AttentionListViewAdapter.OnClickCallback onClickCallback;

    public FansListViewAdapter(Context context, List<AttentionPersonalInfo> originPersonInfo) {
        super(context, originPersonInfo);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Rows are inflated once and keep their holder in the view tag, so a recycled convertView
        // skips the findViewById lookups.
        ViewHolder vh = null;
        AttentionPersonalInfo personalInfo = (AttentionPersonalInfo) getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_item_my_fans, parent, false);
            vh = new ViewHolder();
            vh.userHead = (CircleImageView) convertView.findViewById(R.id.img_user_head);
            vh.userNickName = (TextView) convertView.findViewById(R.id.text_user_name);
            vh.status = (TextView) convertView.findViewById(R.id.text_fans_status);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // If the item is null, a recycled row keeps its previous avatar, name and status, but its
        // click listeners are still rebound below.
        if (personalInfo != null) {
            // 用户头像
            ReaderImageLoader.getInstance().displayImage(UserHeadController.getInstance().getUserHeadUrl(personalInfo.getThemeid()), vh.userHead, ImageDisplayOptions.userHeadOptions);

            // 用户昵称
            vh.userNickName.setText(personalInfo.getUserName());

            // 关注状态
            switchStyleForFans(vh.status, personalInfo.getCareType());
        }
        // The listeners are replaced on every bind so that the captured position matches the row's
        // current item. The avatar and the label both report through the same callback, and the
        // caller tells them apart by the view it receives.
        vh.userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onClickCallback != null) {
                    onClickCallback.onClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        vh.status.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onClickCallback != null) {
                    onClickCallback.onClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    @Override
    protected int parser() {
        int size = 0;
        // If either list is null, nothing is rebuilt and 0 is returned.
        if (originPersonInfo != null && localPersonInfo != null) {
            clearData();
            for (int i = 0; i < originPersonInfo.size(); i++) {
                AttentionPersonalInfo personalInfo = originPersonInfo.get(i);
                // For example, source care types [0, 1, null, 2] keep the second and fourth
                // entries, so size is 2.
                if (personalInfo != null && (personalInfo.getCareType() == 1 || personalInfo.getCareType() == 2)) {
                    localPersonInfo.add(personalInfo);
                    size++;
                }
            }
        }
        return size;
    }

    @Override
    public void refresh(boolean needClearData) {
        // parser rebuilds the filtered list before notifyDataSetChanged, so the redraw sees only
        // the entries that passed the filter.
        parser();
        notifyDataSetChanged();
    }

    /**
     * Any status other than 1 or 2 leaves the view as it is, so a recycled label keeps its earlier
     * text and style.
     */
    public void switchStyleForFans(TextView textView, int status) {
        if (1 == status) { //单项关注
            textView.setText(context.getResources().getString(R.string.add_attention));
            textView.setTextColor(context.getResources().getColor(R.color.violet));
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor7f78e9));

        } else if (2 == status) { //相互关注
            textView.setText(context.getResources().getString(R.string.text_mutual_attention));
            textView.setTextColor(context.getResources().getColor(R.color.gray));
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor999999));
        }
    }

    /**
     * Caches the three child views of one row so they are looked up only once.
     */
    private class ViewHolder {
        CircleImageView userHead;
        TextView userNickName;
        TextView status;
    }

    /**
     * The callback may be null, and in that case taps are only tracked for analytics.
     */
    public void setOnClickCallback(AttentionListViewAdapter.OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    public interface OnClickCallback {
        void onClick(View view, int position);
    }
}
