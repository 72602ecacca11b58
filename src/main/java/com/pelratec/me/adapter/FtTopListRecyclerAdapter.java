/*
 * Binds rows of the fan-group ranking lists into a RecyclerView through BaseRecyclerAdapter.
 * bindData reads the current topListType and sends each row to one binder, casting the row to the
 * bean class that type expects. Every binder fills the same view ids in this order: the avatar
 * through ReaderImageLoader, then the nickname with a clamped level icon, then a medal image for
 * the first three positions or a 1-based rank number for the rest, then a signature line whose
 * label part is grayed with a ForegroundColorSpan. getItemViewType splits positions into the top
 * three and the rest, and getLayoutId picks one of two layouts for those types.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.bean.BaseFtTopList;
import com.pelratec.me.bean.DaySalaryTopListItemData;
import com.pelratec.me.bean.FTTopListType;
import com.pelratec.me.bean.GratuityRankInfo;
import com.pelratec.me.bean.GratuityRankInfoByWay;
import com.pelratec.me.bean.GratuityTotalRankInfo;
import com.pelratec.me.bean.HonourTopListItemData;
import com.pelratec.me.bean.InviteTopListItemData;
import com.pelratec.me.bean.RichTopListItemData;
import com.pelratec.me.mapping.UserLevelSharedPreferences;
import com.utils.ReaderImageLoader;

/**
 * @Description: 粉团里面好多排行榜的设计，该类适用排行榜数据的适配
 */
public class FtTopListRecyclerAdapter extends BaseRecyclerAdapter<BaseFtTopList> {

    /**
     * Stores the ranking type that bindData reads for every row. It must match the bean class of
     * the items given to the adapter, or the casts in bindData fail.
     */
    public FtTopListRecyclerAdapter(Context context, int type) {
        super(context);
        topListType = type;
    }

    /**
     * Only replaces the stored type and refreshes nothing. Rows already on screen keep their old
     * content until they are bound again, and by then the item data must already be of the bean
     * class the new type expects.
     */
    public void setTopListType(int topListType) {
        this.topListType = topListType;
    }

    public int getTopListType() {
        return topListType;
    }

    /**
     * Holds one of the FTTopListType constants. It is read again on every bindData call, not fixed
     * per row.
     */
    private int topListType;

    /**
     * View type for positions 0 to 2, which use the medal layout.
     */
    private static final int TYPE_ITEM_TOP_THREE = 0;
    /**
     * View type for positions 3 and above, which show a printed rank number instead of a medal.
     */
    private static final int TYPE_ITEM_ON_LIST = 1;


    /**
     * Medal drawables indexed by position. Only positions 0, 1 and 2 read this array, because
     * getItemViewType sends every other position to TYPE_ITEM_ON_LIST.
     */
    private static final int[] icons = {R.drawable.img_first, R.drawable.img_second, R.drawable.img_third};

    /**
     * Dispatches on topListType, not on the item's class, so each item must be the bean that the
     * type names; a mismatched item throws ClassCastException. The three invite types share one
     * binder, and a type that matches no branch binds nothing.
     */
    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        BaseFtTopList topListData = getItemData(position);
        if (topListType == FTTopListType.TOP_LIST_TYPE_INVITE_TOTAL || topListType == FTTopListType.TOP_LIST_TYPE_INVITE_MONTH
                || topListType == FTTopListType.TOP_LIST_TYPE_INVITE_LAST_MONTY) {
            bindCoronationTopListItem(holder, (InviteTopListItemData) topListData, position);
        } else if (topListType == FTTopListType.TOP_LIST_TYPE_FT_RICH) {
            bindRichTopListItem(holder, (RichTopListItemData) topListData, position);
        } else if (topListType == FTTopListType.TOP_LIST_TYPE_FT_HONOUR) {
            bindHonourTopListItem(holder, (HonourTopListItemData) topListData, position);
        } else if (topListType == FTTopListType.TOP_LIST_TYPE_FT_DAY_SALARY) {
            bindDaySalaryTopListItem(holder, (DaySalaryTopListItemData) topListData, position);
        } else if (topListType == FTTopListType.TOP_LIST_TYPE_FT_GRATUITY) {
            bindGratuityTopListItem(holder, (GratuityTotalRankInfo) topListData, position);
        } else if (topListType == FTTopListType.TOP_LIST_TYPE_FT_PERSONAL_GRATUITY ||
                topListType == FTTopListType.TOP_LIST_TYPE_FT_PERSONAL_GRATUITY_BY_WAY) {
            // The two personal gratuity types accept either bean, and instanceof picks the binder.
            // A null item or an item of any other class matches neither branch, and the row is
            // left as it was.
            if (topListData instanceof GratuityRankInfo) {
                bindPersonalGratuityTopListItem(holder, (GratuityRankInfo) topListData, position);
            } else if (topListData instanceof GratuityRankInfoByWay) {
                bindPersonalGratuityTopListItemByWay(holder, (GratuityRankInfoByWay) topListData, position);
            }
        }
    }


    /**
     * @desc 未关注样式
     * @param objText 变化的TextView
     */
    private void unSelect(TextView objText){
        // Not-followed look: violet text on the violet-bordered shape. It uses the same 11dp size
        // as select, so toggling changes only the text, border and color.
        objText.setText("+关注");
        objText.setBackgroundResource(R.drawable.shape_rect_round2dp_bordercolor7f78e9);
        objText.setTextColor(mContext.getResources().getColor(R.color.violet));
        objText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
    }

    /**
     * @desc 已关注样式
     * @param objText 变化的TextView
     */
    private void select(TextView objText){
        // Followed look: gray text on the gray-bordered shape, at the same 11dp size as unSelect.
        objText.setText("已关注");
        objText.setBackgroundResource(R.drawable.shape_rect_round2dp_bordercolor999999);
        objText.setTextColor(mContext.getResources().getColor(R.color.color_999));
        objText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
    }
    /**
     * @desc 加冕排行榜列表绑定
     */
    private void bindCoronationTopListItem(BaseViewHolder viewHolder, InviteTopListItemData coronationTopListItemValue, int position) {
        // Looks up the four shared views by id on every bind, so both row layouts must contain
        // these ids.
        TextView signatureView = (TextView) viewHolder.itemView.findViewById(R.id.text_view_user_signature);
        TextView moneyTotalView = (TextView) viewHolder.itemView.findViewById(R.id.text_view_money_total);
        CircleImageView head = (CircleImageView) viewHolder.itemView.findViewById(R.id.image_user_head);
        TextView name = (TextView) viewHolder.itemView.findViewById(R.id.text_view_user_name);
        ReaderImageLoader.getInstance()
                .displayImage(coronationTopListItemValue.userimgurl,
                        head,
                        ImageDisplayOptions.userHeadOptions);
        name.setText(coronationTopListItemValue.username);
        int level =  coronationTopListItemValue.leveltypeid;
        // Clamps the level into 0..10 before it indexes BIG_GRADE_ICON. For example, -2 shows the
        // level-0 icon and 14 shows the level-10 icon.
        if (level < 0) level = 0;
        if(level > 10) level =10;

        // Puts the level icon to the right of the nickname at its intrinsic size and clears the
        // other three compound drawables.
        name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                mContext.getResources().getDrawable(UserLevelSharedPreferences.BIG_GRADE_ICON[level]), null);
        // Runs for top-three rows only. icons[position] stays in bounds here because this view
        // type is returned only for positions 0 to 2.
        if(getItemViewType(position)==TYPE_ITEM_TOP_THREE){
            ImageView topThree = viewHolder.itemView.findViewById(R.id.image_photo_frame);
            topThree.setImageDrawable(mContext.getResources().getDrawable(icons[position]));
        }else if(getItemViewType(position)==TYPE_ITEM_ON_LIST){
            TextView number = viewHolder.itemView.findViewById(R.id.text_view_number);
            // Ranks are 1-based, so position 3 displays "4".
            number.setText(""+(position+1));
        }
        // The avatar is passed to the holder's bindClickListener, and the follow button is passed
        // the same way at the end of this method.
        viewHolder.bindClickListener(head);
        if(getItemViewType(position)==TYPE_ITEM_TOP_THREE){
            // The top three get a rank prefix: position 0 with sum 25 gives "第1名！已指引25人", while
            // later rows show only "已指引25人". sum is formatted with %s, so it prints in its string
            // form whatever its type.
            signatureView.setText(String.format("第%d名！已指引%s人", position + 1, coronationTopListItemValue.sum));
        }else if(getItemViewType(position)==TYPE_ITEM_ON_LIST) {
            signatureView.setText(String.format("已指引%s人", coronationTopListItemValue.sum));
        }
        // The follow button is made visible here because the other binders hide the same view and
        // holders are reused.
        moneyTotalView.setVisibility(View.VISIBLE);
        // Only iscare equal to 1 counts as followed. Any other value, 0 included, gets the "+关注"
        // style.
        if(coronationTopListItemValue.iscare==1){
            select(moneyTotalView);
        }else{
            unSelect(moneyTotalView);
        }
        viewHolder.bindClickListener(moneyTotalView);
    }

    /**
     * @desc 财富榜列表绑定
     */
    private void bindRichTopListItem(BaseViewHolder viewHolder, RichTopListItemData richTopListItemValue, int position) {
        // Follows the same row setup as the invite binder, but reads userimg and nickname and
        // shows a coin line instead of a follow button.
        TextView signatureView = (TextView) viewHolder.itemView.findViewById(R.id.text_view_user_signature);
        TextView moneyTotalView = (TextView) viewHolder.itemView.findViewById(R.id.text_view_money_total);
        CircleImageView head = (CircleImageView) viewHolder.itemView.findViewById(R.id.image_user_head);
        TextView name = (TextView) viewHolder.itemView.findViewById(R.id.text_view_user_name);
        ReaderImageLoader.getInstance()
                .displayImage(richTopListItemValue.userimg,
                        head,
                        ImageDisplayOptions.userHeadOptions);
        name.setText(richTopListItemValue.nickname);
        int level =  richTopListItemValue.leveltypeid;
        if (level < 0) level = 0;
        if(level > 10) level =10;

        name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                mContext.getResources().getDrawable(UserLevelSharedPreferences.BIG_GRADE_ICON[level]), null);
        if(getItemViewType(position)==TYPE_ITEM_TOP_THREE){
            ImageView topThree = viewHolder.itemView.findViewById(R.id.image_photo_frame);
            topThree.setImageDrawable(mContext.getResources().getDrawable(icons[position]));
        }else if(getItemViewType(position)==TYPE_ITEM_ON_LIST){
            TextView number = viewHolder.itemView.findViewById(R.id.text_view_number);
            number.setText(""+(position+1));
        }
        viewHolder.bindClickListener(head);
        // This list has no follow button, so the view is hidden. The setting holds even if this
        // holder last showed an invite row.
        moneyTotalView.setVisibility(View.GONE);
        // The signature text is the ft_coin_format resource filled with the coin balance.
        String tempSignature = ReaderApplication.GRes()
                .getString(R.string.ft_coin_format,
                        richTopListItemValue.jalvabexCoinBalance);
        SpannableString spannableString = new SpannableString(tempSignature);
        // Grays the first three characters of the formatted string. The rest keeps the number
        // color set on the view below, because a span overrides the view's text color only inside
        // its range.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_9d9d9d)),
                0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signatureView.setTextColor(mContext.getResources().getColor(R.color.ft_top_list_signature_num));
        signatureView.setText(spannableString);

    }


    /**
     * @desc 荣耀榜列表绑定
     */
    private void bindHonourTopListItem(BaseViewHolder viewHolder, HonourTopListItemData honourTopListItemValue, int position) {
        // Reads the same user fields as the wealth binder: userimg, nickname and leveltypeid.
        TextView signatureView = (TextView) viewHolder.itemView.findViewById(R.id.text_view_user_signature);
        TextView moneyTotalView = (TextView) viewHolder.itemView.findViewById(R.id.text_view_money_total);
        CircleImageView head = (CircleImageView) viewHolder.itemView.findViewById(R.id.image_user_head);
        TextView name = (TextView) viewHolder.itemView.findViewById(R.id.text_view_user_name);
        ReaderImageLoader.getInstance()
                .displayImage(honourTopListItemValue.userimg,
                        head,
                        ImageDisplayOptions.userHeadOptions);
        name.setText(honourTopListItemValue.nickname);
        int level =  honourTopListItemValue.leveltypeid;
        if (level < 0) level = 0;
        if(level > 10) level =10;
        name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                mContext.getResources().getDrawable(UserLevelSharedPreferences.BIG_GRADE_ICON[level]), null);
        if(getItemViewType(position)==TYPE_ITEM_TOP_THREE){
            ImageView topThree = viewHolder.itemView.findViewById(R.id.image_photo_frame);
            topThree.setImageDrawable(mContext.getResources().getDrawable(icons[position]));
        }else if(getItemViewType(position)==TYPE_ITEM_ON_LIST){
            TextView number = viewHolder.itemView.findViewById(R.id.text_view_number);
            number.setText(""+(position+1));
        }
        viewHolder.bindClickListener(head);

        moneyTotalView.setVisibility(View.GONE);
        // With inviteSum 12 and inviteRoyalty 30, this builds "邀请人数：12   邀请收益：30".
        String tempSignature = String.format("邀请人数：%d   邀请收益：%d",
                honourTopListItemValue.inviteSum, honourTopListItemValue.inviteRoyalty);
        SpannableString spannableString = new SpannableString(tempSignature);
        // Where the second label starts depends on how many digits inviteSum has, so indexOf finds
        // it. In the example begin is 10: five label characters, two digits and three spaces.
        int begin = tempSignature.indexOf("邀请收益：");
        // Both labels are five characters long, counting the full-width colon. The spans [0,5) and
        // [begin,begin+5) therefore gray exactly the labels and leave both numbers in the number
        // color.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_9d9d9d)),
                0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_9d9d9d)),
                begin, begin + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signatureView.setTextColor(mContext.getResources().getColor(R.color.ft_top_list_signature_num));
        signatureView.setText(spannableString);
    }

    /**
     * @desc 打赏榜列表绑定
     */
    private void bindGratuityTopListItem(BaseViewHolder viewHolder, GratuityTotalRankInfo gratuityListItemValue, int position) {
        // Returns before touching any view if the item or its nested user part is null, so a
        // reused row keeps whatever it showed last.
        if (gratuityListItemValue == null) return;
        if (gratuityListItemValue.userBaseResult == null) return;
        TextView signatureView = (TextView) viewHolder.itemView.findViewById(R.id.text_view_user_signature);
        TextView moneyTotalView = (TextView) viewHolder.itemView.findViewById(R.id.text_view_money_total);
        CircleImageView head = (CircleImageView) viewHolder.itemView.findViewById(R.id.image_user_head);
        TextView name = (TextView) viewHolder.itemView.findViewById(R.id.text_view_user_name);
        // The user fields here come from the nested userBaseResult: portraiturl, nickname and
        // leveltypeid.
        ReaderImageLoader.getInstance()
                .displayImage(gratuityListItemValue.userBaseResult.portraiturl,
                        head,
                        ImageDisplayOptions.userHeadOptions);
        name.setText(gratuityListItemValue.userBaseResult.nickname);
        int level =  gratuityListItemValue.userBaseResult.leveltypeid;
        if (level < 0) level = 0;
        if(level > 10) level =10;
        name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                mContext.getResources().getDrawable(UserLevelSharedPreferences.BIG_GRADE_ICON[level]), null);
        if(getItemViewType(position)==TYPE_ITEM_TOP_THREE){
            ImageView topThree = viewHolder.itemView.findViewById(R.id.image_photo_frame);
            topThree.setImageDrawable(mContext.getResources().getDrawable(icons[position]));
        }else if(getItemViewType(position)==TYPE_ITEM_ON_LIST){
            TextView number = viewHolder.itemView.findViewById(R.id.text_view_number);
            number.setText("" + (position + 1));
        }
        viewHolder.bindClickListener(head);

        moneyTotalView.setVisibility(View.GONE);
        // "收赏数：" is four characters, which is why the gray span below ends at 4. With gratuityNum
        // 7 the text is "收赏数：7", and only "7" keeps the number color.
        String tempSignature = String.format("收赏数：%d",
                gratuityListItemValue.gratuityNum);
        SpannableString spannableString = new SpannableString(tempSignature);
        if (!TextUtils.isEmpty(tempSignature)) {
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_9d9d9d)),
                    0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        signatureView.setTextColor(mContext.getResources().getColor(R.color.ft_top_list_signature_num));
        signatureView.setText(spannableString);
    }


    /**
     * @desc 个人打赏榜列表绑定
     */
    private void bindPersonalGratuityTopListItem(BaseViewHolder viewHolder, GratuityRankInfo gratuityListItemValue, int position) {
        // Follows the same early-return rule as the gratuity binder: a null item or a null
        // userBaseResult leaves the row untouched.
        if (gratuityListItemValue == null) return;
        if (gratuityListItemValue.userBaseResult == null) return;
        TextView signatureView = (TextView) viewHolder.itemView.findViewById(R.id.text_view_user_signature);
        TextView moneyTotalView = (TextView) viewHolder.itemView.findViewById(R.id.text_view_money_total);
        CircleImageView head = (CircleImageView) viewHolder.itemView.findViewById(R.id.image_user_head);
        TextView name = (TextView) viewHolder.itemView.findViewById(R.id.text_view_user_name);
        ReaderImageLoader.getInstance()
                .displayImage(gratuityListItemValue.userBaseResult.portraiturl,
                        head,
                        ImageDisplayOptions.userHeadOptions);
        name.setText(gratuityListItemValue.userBaseResult.nickname);
        int level =  gratuityListItemValue.userBaseResult.leveltypeid;
        if (level < 0) level = 0;
        if(level > 10) level =10;
        name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                mContext.getResources().getDrawable(UserLevelSharedPreferences.BIG_GRADE_ICON[level]), null);
        if(getItemViewType(position)==TYPE_ITEM_TOP_THREE){
            ImageView topThree = viewHolder.itemView.findViewById(R.id.image_photo_frame);
            topThree.setImageDrawable(mContext.getResources().getDrawable(icons[position]));
        }else if(getItemViewType(position)==TYPE_ITEM_ON_LIST){
            TextView number = viewHolder.itemView.findViewById(R.id.text_view_number);
            number.setText(""+(position+1));
        }
        viewHolder.bindClickListener(head);

        moneyTotalView.setVisibility(View.GONE);
        // Shows gratuityGoodsTotalNum after the four-character label "打赏数：", which matches the
        // span end of 4.
        String tempSignature = String.format("打赏数：%d",
                gratuityListItemValue.gratuityGoodsTotalNum);
        SpannableString spannableString = new SpannableString(tempSignature);
        if (!TextUtils.isEmpty(tempSignature)) {
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_9d9d9d)),
                    0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        signatureView.setTextColor(mContext.getResources().getColor(R.color.ft_top_list_signature_num));
        signatureView.setText(spannableString);
    }

    /**
     * @desc 个人打赏榜列表绑定
     */
    private void bindPersonalGratuityTopListItemByWay(BaseViewHolder viewHolder, GratuityRankInfoByWay gratuityListItemValue, int position) {
        // Runs the same flow as bindPersonalGratuityTopListItem, but takes the count from
        // gratuityNum on the by-way bean.
        if (gratuityListItemValue == null) return;
        if (gratuityListItemValue.userBaseResult == null) return;
        TextView signatureView = (TextView) viewHolder.itemView.findViewById(R.id.text_view_user_signature);
        TextView moneyTotalView = (TextView) viewHolder.itemView.findViewById(R.id.text_view_money_total);
        CircleImageView head = (CircleImageView) viewHolder.itemView.findViewById(R.id.image_user_head);
        TextView name = (TextView) viewHolder.itemView.findViewById(R.id.text_view_user_name);
        ReaderImageLoader.getInstance()
                .displayImage(gratuityListItemValue.userBaseResult.portraiturl,
                        head,
                        ImageDisplayOptions.userHeadOptions);
        name.setText(gratuityListItemValue.userBaseResult.nickname);
        int level =  gratuityListItemValue.userBaseResult.leveltypeid;
        if (level < 0) level = 0;
        if(level > 10) level =10;
        name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                mContext.getResources().getDrawable(UserLevelSharedPreferences.BIG_GRADE_ICON[level]), null);
        if(getItemViewType(position)==TYPE_ITEM_TOP_THREE){
            ImageView topThree = viewHolder.itemView.findViewById(R.id.image_photo_frame);
            topThree.setImageDrawable(mContext.getResources().getDrawable(icons[position]));
        }else if(getItemViewType(position)==TYPE_ITEM_ON_LIST){
            TextView number = viewHolder.itemView.findViewById(R.id.text_view_number);
            number.setText(""+(position+1));
        }
        viewHolder.bindClickListener(head);

        moneyTotalView.setVisibility(View.GONE);
        // The label is again four characters, so the span over [0,4) covers exactly "打赏数：".
        String tempSignature = String.format("打赏数：%d",
                gratuityListItemValue.gratuityNum);
        SpannableString spannableString = new SpannableString(tempSignature);
        if (!TextUtils.isEmpty(tempSignature)) {
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_9d9d9d)),
                    0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        signatureView.setTextColor(mContext.getResources().getColor(R.color.ft_top_list_signature_num));
        signatureView.setText(spannableString);
    }

    /**
     * @desc 日薪排行榜列表绑定
     */
    private void bindDaySalaryTopListItem(BaseViewHolder viewHolder, DaySalaryTopListItemData salaryListItemValue, int position) {
        // Expects both everydaySalaryUserBean and everydaySalaryBean to be non-null, because both
        // are read here without a check.
        TextView signatureView = (TextView) viewHolder.itemView.findViewById(R.id.text_view_user_signature);
        TextView moneyTotalView = (TextView) viewHolder.itemView.findViewById(R.id.text_view_money_total);
        CircleImageView head = (CircleImageView) viewHolder.itemView.findViewById(R.id.image_user_head);
        TextView name = (TextView) viewHolder.itemView.findViewById(R.id.text_view_user_name);
        ReaderImageLoader.getInstance()
                .displayImage(salaryListItemValue.everydaySalaryUserBean.portraiturl,
                        head,
                        ImageDisplayOptions.userHeadOptions);
        name.setText(salaryListItemValue.everydaySalaryUserBean.nickname);
        int level =  salaryListItemValue.everydaySalaryUserBean.leveltypeid;
        if (level < 0) level = 0;
        if(level > 10) level =10;
        name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                mContext.getResources().getDrawable(UserLevelSharedPreferences.BIG_GRADE_ICON[level]), null);
        if(getItemViewType(position)==TYPE_ITEM_TOP_THREE){
            ImageView topThree = viewHolder.itemView.findViewById(R.id.image_photo_frame);
            topThree.setImageDrawable(mContext.getResources().getDrawable(icons[position]));
        }else if(getItemViewType(position)==TYPE_ITEM_ON_LIST){
            TextView number = viewHolder.itemView.findViewById(R.id.text_view_number);
            number.setText(""+(position+1));
        }
        viewHolder.bindClickListener(head);

        moneyTotalView.setVisibility(View.GONE);
        // rewardAmount is formatted with %s, so it prints in its type's string form, for example
        // "今日赚取：3.5".
        String tempSignature = String.format("今日赚取：%s", salaryListItemValue.everydaySalaryBean.rewardAmount);
        SpannableString spannableString = new SpannableString(tempSignature);
        // The gray span covers the first four characters, "今日赚取". The full-width colon at index 4
        // falls outside it and takes the number color.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_9d9d9d)),
                0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signatureView.setTextColor(mContext.getResources().getColor(R.color.ft_top_list_signature_num));
        signatureView.setText(spannableString);
    }


    private String getSpareTextOne() {
        return spareTextOne;
    }

    private void setSpareTextOne(String spareTextOne) {
        this.spareTextOne = spareTextOne;
    }

    private String getKeyFour() {
        return spareTextFour;
    }

    private void setKeyFour(String keyFour) {
        this.spareTextFour = keyFour;
    }

    private String getKeyTwo() {
        return spareTextTwo;
    }

    private void setKeyTwo(String keyTwo) {
        this.spareTextTwo = keyTwo;
    }

    private String getKeyThree() {
        return spareTextThree;
    }

    private void setKeyThree(String keyThree) {
        this.spareTextThree = keyThree;
    }

    private String getSpareTextFive() {
        return spareTextFive;
    }

    private void setSpareTextFive(String spareTextFive) {
        this.spareTextFive = spareTextFive;
    }

    private String spareTextOne = "qwert1231b4ghbw534q";
    private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTextFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Positions 0, 1 and 2 are top-three rows, and every position from 3 up is a list row. The
     * binders rely on this split to index icons within its three entries.
     */
    @Override
    public int getItemViewType(int position) {
        if(position<=2){
            return TYPE_ITEM_TOP_THREE;
        }else{
            return TYPE_ITEM_ON_LIST;
        }
    }

    /**
     * Matches its argument against the two view-type constants: 0 gives the top-three layout and 1
     * gives the list layout. Any other value returns 0.
     */
    @Override
    public int getLayoutId(int position) {
        switch (position) {
            case TYPE_ITEM_TOP_THREE:
                return R.layout.layout_item_bounty_top_three_list;
            case TYPE_ITEM_ON_LIST:
                return R.layout.layout_item_bounty_on_top_list;
            default:
                return 0;
        }
    }
}
