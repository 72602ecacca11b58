/*
 * Shows a bounty ranking of users built on BaseRecyclerAdapter. Positions 0 to 2 use a top-three
 * layout with a medal image, and later positions use a list layout showing the rank number. Every
 * row shows the avatar, nickname with a level icon, signature and coin balance, and registers the
 * avatar for clicks.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.mapping.UserLevelSharedPreferences;
import com.pelratec.store.bean.RichesRank;
import com.utils.ReaderImageLoader;

/**
 * 赏金排行榜Adapter
 */
public class BountyTopListAdapter extends BaseRecyclerAdapter<RichesRank> {
    private static final int TYPE_ITEM_TOP_THREE = 0;//前三名
    private static final int TYPE_ITEM_ON_LIST = 1;//普通列表条目
    /**
     * Medal drawables indexed by position 0 to 2, matching the positions getItemViewType marks as
     * top three.
     */
    private static final int[] icons = {
            R.drawable.img_first, R.drawable.img_second, R.drawable.img_third
    };

    public BountyTopListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // These views are looked up on every bind, so both layouts must contain these ids.
        CircleImageView headView = (CircleImageView) holder.itemView.findViewById(R.id.image_user_head);
        TextView userName = (TextView) holder.itemView.findViewById(R.id.text_view_user_name);
        TextView userSig = (TextView) holder.itemView.findViewById(R.id.text_view_user_signature);
        TextView userMoney = (TextView) holder.itemView.findViewById(R.id.text_view_money_total);
        RichesRank richesRank = (RichesRank) getItemData(position);
        ReaderImageLoader.getInstance().displayImage(richesRank.userimg, headView, ImageDisplayOptions.userHeadOptions);
        if (getItemViewType(position) == TYPE_ITEM_TOP_THREE) {//前三名
            ImageView iconView = (ImageView) holder.itemView.findViewById(R.id.image_photo_frame);
            // icons[position] is in range because this branch runs only for positions 0 to 2.
            iconView.setImageDrawable(mContext.getResources().getDrawable(icons[position]));
        } else if (getItemViewType(position) == TYPE_ITEM_ON_LIST) {//普通条目
            TextView textView = (TextView) holder.itemView.findViewById(R.id.text_view_number);
            // Shows a 1-based rank, so position 3 displays "4".
            textView.setText((position + 1) + "");
        }
        userSig.setText(richesRank.signature);
        userName.setText(richesRank.nickname);
        // The %d format works only with an integral value; formatting a floating-point value with
        // it would throw.
        userMoney.setText(String.format("%d", richesRank.jalvabexCoinBalance));
        // A fixed color and a 10dp text size are set on every bind, overriding the layout's
        // values.
        userMoney.setTextColor(0xFF1200FF);
        userMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        int levelTypeId = richesRank.leveltypeid;
        // Clamps the level to 0 to 10 before indexing BIG_GRADE_ICON, so -1 uses icon 0 and 13
        // uses icon 10.
        if (levelTypeId < 0) levelTypeId = 0;
        if (levelTypeId > 10) levelTypeId = 10;
        // Draws the level icon to the right of the nickname, with no other compound drawables.
        userName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                mContext.getResources().getDrawable(UserLevelSharedPreferences.BIG_GRADE_ICON[levelTypeId]), null);
        // Only the avatar is registered for clicks.
        holder.bindClickListener(headView);
    }

    /********************************************
     * 占位字段
     *******************************************/
    private String topListPlaceholderText1 = "qwert1231b4ghbw534q";
    private String topListPlaceholderText2 = "qwert1231b4ghbw53hhw4q";
    private String topListPlaceholderText3 = "qwert1231b4ghjn6j5bw534q";
    private String topListPlaceholderText4 = "qwert1231b4ghbwh354tbr534q";
    private String topListPlaceholderText5 = "qwert1231b4g5jwnhsthbw534q";

    private String getTopListPlaceholderText1() {
        return topListPlaceholderText1;
    }

    private String getKeyFour() {
        return topListPlaceholderText4;
    }

    private String getKeyTwo() {
        return topListPlaceholderText2;
    }

    private String getKeyThree() {
        return topListPlaceholderText3;
    }

    private String getTopListPlaceholderText5() {
        return topListPlaceholderText5;
    }

    private void setTopListPlaceholderText1(String topListPlaceholderText1) {
        this.topListPlaceholderText1 = topListPlaceholderText1;
    }

    private void setKeyFour(String topListPlaceholderText4) {
        this.topListPlaceholderText4 = topListPlaceholderText4;
    }

    private void setKeyTwo(String topListPlaceholderText2) {
        this.topListPlaceholderText2 = topListPlaceholderText2;
    }

    private void setKeyThree(String topListPlaceholderText3) {
        this.topListPlaceholderText3 = topListPlaceholderText3;
    }

    private void setTopListPlaceholderText5(String topListPlaceholderText5) {
        this.topListPlaceholderText5 = topListPlaceholderText5;
    }

    @Override
    public int getItemViewType(int position) {
        // The first three positions are the podium; every later position is a numbered list row.
        if (position <= 2) return TYPE_ITEM_TOP_THREE;
        else return TYPE_ITEM_ON_LIST;
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_ITEM_TOP_THREE: {
                return R.layout.layout_item_bounty_top_three_list;
            }
            case TYPE_ITEM_ON_LIST: {
                return R.layout.layout_item_bounty_on_top_list;
            }
        }
        // Returns 0 for any view type not defined here.
        return 0;
    }
}
