/*
 * Shows an invite screen in a RecyclerView from one mixed list, mDatas, which holds title strings,
 * an empty-row marker, one guide record, an optional banner record and invited-friend records.
 * getItemViewType_ picks a row type from each item's runtime class, onCreateViewHolder_ inflates
 * the matching holder, and onBindViewHolder_ hands the raw item to that holder. The setters
 * rebuild or patch mDatas and then call notifyDataSetChanged, while mUserIdMap keeps each user's
 * list index in step so getUserPosition can find that user's row. Row clicks go to the
 * OnClickListener set by setOnClickListener, with the holder's layout position, which is the same
 * index used in mDatas.
 */
package com.pelratec.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.jalvabex.baselib.widget.recyclerview.Adapter;
import com.pelratec.R;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.community.manager.CommunityImageLoader;
import com.pelratec.me.mapping.BaseInviteMap;
import com.pelratec.me.mapping.InviteBannerMap;
import com.pelratec.me.mapping.InviteFriendMap;
import com.pelratec.me.mapping.InviteGuideMap;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;
import com.utils.log.Log;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The list keeps one shape: an optional banner at index 0, then the guide title, the guide and the
 * invite title, then the empty marker and/or friend rows.
 */
public class MyInviteAdapter extends Adapter<MyInviteAdapter.BaseViewHolder> {
    private static final String TAG = "MyInviteAdapter";
    /**
     * getItemViewType_ returns these codes and onCreateViewHolder_ switches on them; an item of no
     * known class yields 0, which matches none of them and leaves the holder null.
     */
    public static final int TYPE_TITEL = 1;
    public static final int TYPE_GUIDE = 2;
    public static final int TYPE_INVITE = 3;
    public static final int TYPE_EMPTY = 4;
    public static final int TYPE_BANNER = 5;
    /**
     * A String item equal to this marker is drawn as the empty row; every other String is drawn as
     * a title.
     */
    private static final String EMPTY_VIEW_FLAG = "empty_view_flag";
    private Context mContext;
    private List<Object> mDatas;
    private InviteGuideMap mInviteGuideMap;
    private InviteBannerMap mInviteBannerMap;
    private OnClickListener onClickListener;
    private String mTitleGuide;
    private String mTitleInvite;
    /**
     * Maps a userid to the index its item had in mDatas when it was added. A banner newly inserted
     * at the top shifts the stored values by one.
     */
    SparseArrayCompat<Integer> mUserIdMap;

    /**
     * The list is filled at once, so the adapter reports four rows before any data arrives.
     */
    public MyInviteAdapter(Context context) {
        super(context);
        mContext = context;
        mDatas = new ArrayList<>();
        mUserIdMap = new SparseArrayCompat<>();
        initData();
    }

    private void initData() {
        // Initial order is guide title, guide, invite title, empty row. setGuideData expects the
        // guide at index 1, or at index 2 below a banner.
        mTitleGuide = mContext.getString(R.string.title_guide);
        mInviteGuideMap = new InviteGuideMap();
        mTitleInvite = mContext.getString(R.string.title_invite);
        mDatas.add(mTitleGuide);
        mDatas.add(mInviteGuideMap);
        mDatas.add(mTitleInvite);
        mDatas.add(EMPTY_VIEW_FLAG);
    }

    /**
     * Rebuilds the fixed head of the list and drops every friend row and stored index. The empty
     * marker is not added back, so after a reset the list ends at the invite title until friends
     * are appended. With a banner set the result is banner, guide title, guide, invite title (size
     * 4); without one it has size 3. It does not notify; its callers do.
     */
    public void resetData() {
        mDatas.clear();
        mUserIdMap.clear();
        if (mInviteBannerMap != null) {
            mDatas.add(mInviteBannerMap);
        }
        mDatas.add(mTitleGuide);
        mDatas.add(mInviteGuideMap);
        mDatas.add(mTitleInvite);
        // The guide sits at index 1, or at index 2 when a banner is at the top.
        int guideIndex = mDatas.get(0) instanceof InviteBannerMap ? 2 : 1;
        // The check passes here because the guide was just added at guideIndex, so this records
        // the guide's userid against that index.
        if (mDatas != null && mDatas.size() > guideIndex && mDatas.get(guideIndex) instanceof InviteGuideMap) {
            mDatas.set(guideIndex, mInviteGuideMap);
            mUserIdMap.put(mInviteGuideMap.userid, guideIndex);
        }
    }

    /**
     * Returns null when position is past the end, or when the item there is not a BaseInviteMap,
     * as with the title strings and the empty marker.
     */
    public BaseInviteMap getItem(int position) {
        if (mDatas.size() > position) {
            if (mDatas.get(position) instanceof BaseInviteMap) {
                return (BaseInviteMap) mDatas.get(position);
            }
        }
        return null;
    }

    /**
     * A null guide is ignored. The new guide replaces the old one in the list only when that slot
     * holds a guide, but it is kept in mInviteGuideMap either way, so the next resetData uses it.
     */
    public void setGuideData(InviteGuideMap inviteGuideMap) {
        if (inviteGuideMap == null) return;
        mInviteGuideMap = inviteGuideMap;
        // The guide sits at index 1, or at index 2 when a banner is at the top, and is replaced in
        // place there.
        int guideIndex = mDatas.get(0) instanceof InviteBannerMap ? 2 : 1;
        if (mDatas != null && mDatas.size() > guideIndex && mDatas.get(guideIndex) instanceof InviteGuideMap) {
            mDatas.set(guideIndex, mInviteGuideMap);
            mUserIdMap.put(mInviteGuideMap.userid, guideIndex);
        }
        notifyDataSetChanged();
    }


    /**
     * Appends after whatever ends the list, including the empty marker if resetData has not run,
     * and stores each friend's index as the old size plus its offset. For example, on the initial
     * four-item list two friends land at 4 and 5. A userid seen again overwrites its earlier
     * index, while both rows stay in the list.
     */
    public void addInviteFriendData(List<InviteFriendMap> inviteFriendMaps) {
        if (inviteFriendMaps == null) return;
        int size = mDatas.size();
        for (int i = 0; i < inviteFriendMaps.size(); i++) {
            InviteFriendMap item = inviteFriendMaps.get(i);
            mDatas.add(item);
            mUserIdMap.put(item.userid, size + i);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces all friend rows: resetData shrinks the list to its head and the friends follow it,
     * so the first friend is at index 3 without a banner and at 4 with one.
     */
    public void setInviteFriendData(List<InviteFriendMap> inviteFriendMaps) {
        if (inviteFriendMaps == null) return;
        resetData();
        int size = mDatas.size();
        for (int i = 0; i < inviteFriendMaps.size(); i++) {
            InviteFriendMap item = inviteFriendMaps.get(i);
            mDatas.add(item);
            mUserIdMap.put(item.userid, size + i);
        }
        notifyDataSetChanged();
    }

    /**
     * If a banner already leads the list it is swapped out, and the stored indices stay valid.
     * Otherwise inserting at 0 moves every row down by one, so each stored index is raised by one
     * first; a guide recorded at 1 becomes 2. The banner is also kept for later resetData calls.
     */
    public void setInviteBanner(InviteBannerMap banner) {
        mInviteBannerMap = banner;
        if (mDatas.get(0) instanceof InviteBannerMap) {
            mDatas.remove(0);
        } else {
            for (int i = 0; i < mUserIdMap.size(); i++) {
                mUserIdMap.setValueAt(i, mUserIdMap.valueAt(i) + 1);
            }
        }
        mDatas.add(0, mInviteBannerMap);
        notifyDataSetChanged();
    }

    /**
     * Replaces the item at position only when it is already a friend row, so titles, the guide and
     * the banner cannot be overwritten here. mUserIdMap is left as it is, so the new item's userid
     * is not indexed. The list is notified even when nothing changed.
     */
    public void refreshInviteFriendData(BaseInviteMap inviteFriendMaps, int position) {
        if (inviteFriendMaps == null) return;
        if (mDatas.size() > position) {
            if (mDatas.get(position) instanceof InviteFriendMap) {
                mDatas.set(position, inviteFriendMaps);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the stored list index for the user, or -1 when the map is empty or has no entry for
     * that id; SparseArrayCompat.get gives null for a missing key.
     */
    public int getUserPosition(int userId) {
        if (mUserIdMap != null && mUserIdMap.size() > 0) {
            Integer position = mUserIdMap.get(userId);
            return position == null ? -1 : position;
        }
        return -1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case TYPE_TITEL:
                baseViewHolder = new TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_invite_title, parent, false));
                break;
            case TYPE_GUIDE:
                baseViewHolder = new InviteGuideViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_invite_guide_item, parent, false));
                break;
            case TYPE_INVITE:
                baseViewHolder = new InviteFriendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_invite_friend_item, parent, false));
                break;
            case TYPE_EMPTY:
                baseViewHolder = new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_invite_empty_view, parent, false));
                break;
            case TYPE_BANNER:
                baseViewHolder = new BannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_invite_banner, parent, false));
                break;
        }

        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder_(BaseViewHolder holder, int position) {
        // The holder is used as a raw type, so the item reaches bindViewHolder unchecked. It fits
        // only because getItemViewType_ chose the holder from this same item's class.
        holder.bindViewHolder(mDatas.get(position));
    }

    @Override
    public int getItemViewType_(int position) {
        // Logs every lookup at error level. Among Strings the empty marker is tested first, and
        // any other String falls back to a title.
        Log.error(TAG, "position: " + position);
        if (mDatas.get(position) instanceof String) {
            if (EMPTY_VIEW_FLAG.equals(mDatas.get(position))) {
                return TYPE_EMPTY;
            } else {
                return TYPE_TITEL;
            }
        } else if (mDatas.get(position) instanceof InviteGuideMap) {
            return TYPE_GUIDE;
        } else if (mDatas.get(position) instanceof InviteFriendMap) {
            return TYPE_INVITE;
        } else if (mDatas.get(position) instanceof InviteBannerMap) {
            return TYPE_BANNER;
        }
        return 0;
    }

    @Override
    public int getItemCount_() {
        return mDatas == null || mDatas.isEmpty() ? 0 : mDatas.size();
    }

    /**
     * Each subclass fixes T to the item class its row type receives.
     */
    abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bindViewHolder(T data);
    }

    class BannerViewHolder extends BaseViewHolder<InviteBannerMap> {
        Banner banner;

        public BannerViewHolder(View itemView) {
            // Autoplay, animation, indicator gravity and a 6000 ms page delay are set once per
            // created holder; binding only supplies the images.
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.invite_banner);
            banner.setImageLoader(new CommunityImageLoader());
            banner.setBannerAnimation(Transformer.Default);
            banner.isAutoPlay(true);
            banner.setDelayTime(6000);
            banner.setIndicatorGravity(0);
            banner.startAutoPlay();
        }

        @Override
        void bindViewHolder(final InviteBannerMap bannerData) {
            // The click listener is replaced on every bind and captures this bind's data, so a
            // click opens the target URL of the banner list now shown. The adapter's context is
            // cast to Activity here, so it must be one.
            banner.setImages(bannerData.bannerList);
            banner.start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (bannerData.bannerList == null || bannerData.bannerList.isEmpty()) {
                        return;
                    }
                    // 打开WebActivity
                    WebViewActivity.openActivity((Activity) mContext, bannerData.bannerList.get(position).getTargetUrl());
                }
            });
        }
    }

    class TitleViewHolder extends BaseViewHolder<String> {
        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }

        @Override
        void bindViewHolder(String data) {
            tvTitle.setText(data);
        }
    }

    class EmptyViewHolder extends BaseViewHolder<String> {
        TextView tvTitle;

        public EmptyViewHolder(View itemView) {
            // Shows its layout as inflated; bindViewHolder ignores the marker string.
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }

        @Override
        void bindViewHolder(String data) {

        }
    }

    class InviteGuideViewHolder extends BaseViewHolder<InviteGuideMap> implements View.OnClickListener {
        CircleImageView imgUserHead;
        TextView tvUserName;
        TextView tvTime;
        TextView tvAttention;

        public InviteGuideViewHolder(View itemView) {
            super(itemView);
            imgUserHead = (CircleImageView) itemView.findViewById(R.id.img_user_head);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_invite_info);
            tvAttention = (TextView) itemView.findViewById(R.id.tv_attention);
            itemView.setOnClickListener(this);
            tvAttention.setOnClickListener(this);
        }

        @Override
        void bindViewHolder(InviteGuideMap data) {
            // A userid of 0 marks a guide with no real user: the default icon, the add label and
            // default text are shown, and the name view is not set in this branch. Otherwise the
            // avatar, name and short date load, and iscare picks the button: 0 gives the violet
            // follow style, any other value the gray followed style.
            if (data.userid == 0) {
                // 初始頭像和日期
                imgUserHead.setImageResource(R.drawable.icon_person);
                tvAttention.setText(mContext.getResources().getString(R.string.add));
                tvTime.setText(mContext.getResources().getString(R.string.guide_person_default_content));
            } else {
                // 加載頭像和日期
                ReaderImageLoader.getInstance().displayImage(data.userimgurl, imgUserHead, ImageDisplayOptions.userHeadOptions);
                tvUserName.setText(data.username);
                tvTime.setText(DateUtils.toShortDateString(data.createtime));
                // 未關注狀態
                if (data.iscare == 0) {
                    tvAttention.setText(mContext.getResources().getString(R.string.add_attention));
                    tvAttention.setTextColor(mContext.getResources().getColor(R.color.violet));
                    tvAttention.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor7f78e9));
                } else {
                    tvAttention.setText(mContext.getResources().getString(R.string.already_attention));
                    tvAttention.setTextColor(mContext.getResources().getColor(R.color.gray));
                    tvAttention.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor999999));
                }
            }
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // The whole row and the follow button both send clicks here, and the listener tells
            // them apart by v.getId(). setOnClickListener must be called before any click, since
            // the field is used without a null check. getLayoutPosition matches the mDatas index,
            // so it can be compared with getUserPosition.
            onClickListener.onClick(v, getLayoutPosition());

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    class InviteFriendViewHolder extends BaseViewHolder<InviteFriendMap> implements View.OnClickListener {
        CircleImageView imgUserHead;
        TextView tvUserName;
        TextView tvTime;
        TextView tvAttention;

        public InviteFriendViewHolder(View itemView) {
            super(itemView);
            imgUserHead = (CircleImageView) itemView.findViewById(R.id.img_user_head);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_invite_info);
            tvAttention = (TextView) itemView.findViewById(R.id.tv_attention);
            itemView.setOnClickListener(this);
            tvAttention.setOnClickListener(this);
        }

        @Override
        void bindViewHolder(InviteFriendMap data) {
            Log.error(TAG, data.toString());
            // 加載頭像和日期
            ReaderImageLoader.getInstance().displayImage(data.userimgurl, imgUserHead, ImageDisplayOptions.userHeadOptions);
            tvUserName.setText(data.username);
            tvTime.setText(DateUtils.toShortDateString(data.createtime));
            // 未關注狀態
            if (data.iscare == 0) {
                tvAttention.setText(mContext.getResources().getString(R.string.add_attention));
                tvAttention.setTextColor(mContext.getResources().getColor(R.color.violet));
                tvAttention.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor7f78e9));
            } else {
                tvAttention.setText(mContext.getResources().getString(R.string.already_attention));
                tvAttention.setTextColor(mContext.getResources().getColor(R.color.gray));
                tvAttention.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor999999));
            }
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Forwards the row or button click with its layout position, as the guide row does,
            // then reports the click to the Sensors Data tracker.
            onClickListener.onClick(v, getLayoutPosition());
            switch (v.getId()) {
                case R.id.tv_attention:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Receives clicks from guide and friend rows; position is the row index in the full list,
     * banner and titles included.
     */
    public interface OnClickListener {
        void onClick(View v, int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        // Replaces any earlier listener; holders read the field at click time, so rows already on
        // screen use the new one.
        this.onClickListener = onClickListener;
    }
}
