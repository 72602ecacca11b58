/*
 * Binds rows of an invite-reward notice feed. Each row shows a message built from the user's
 * nickname and the reward amount, a month/day date, and a level badge. The badge colour comes from
 * a static table indexed by level in steps of five. That colour is applied both to the badge text
 * and to its ChatMsgBorderDrawable border. A missing user record falls back to an empty nickname
 * and level 0.
 */
package com.pelratec.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.community.bean.UserBaseResult;
import com.pelratec.store.bean.InviteRewardNoticeRecord;
import com.pelratec.videoaward.view.widget.ChatMsgBorderDrawable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DrawMoneyMsgAdapter extends BaseRecyclerAdapter<InviteRewardNoticeRecord> {
    private String storedText1 ="qwert1231b4ghbw534q";
    private String storedText2 ="qwert1231b4ghbw53hhw4q";

    private String storedText3 ="qwert1231b4ghjn6j5bw534q";
    private String storedText4 ="qwert1231b4ghbwh354tbr534q";
    private String storedText5 ="qwert1231b4g5jwnhsthbw534q";

    public DrawMoneyMsgAdapter(Context context) {
        super(context);
    }
    private String getStoredText1() {
        return storedText1;
    }
    private String getKeyFour() {
        return storedText4;
    }
    private String getKeyTwo() {
        return storedText2;
    }

    private String getKeyThree() {
        return storedText3;
    }

    private String getStoredText5() {
        return storedText5;
    }

    private void setStoredText1(String storedText1) {
        this.storedText1 = storedText1;
    }

    private void setStoredText4(String storedText4) {
        this.storedText4 = storedText4;
    }

    private void setKeyTwo(String storedText2) {
        this.storedText2 = storedText2;
    }

    private void setKeyThree(String storedText3) {
        this.storedText3 = storedText3;
    }

    private void setStoredText5(String storedText5) {
        this.storedText5 = storedText5;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_draw_money_item_msg;
    }

    /**
     * Eleven badge colours are shared by all instances and filled once in the static block. Index
     * i covers levels 5*i to 5*i+4, and the last entry also covers every higher level.
     */
    private static final List<Integer> levelColors = new ArrayList<>();

    static {
        levelColors.add(Color.parseColor("#FF898989"));
        levelColors.add(Color.parseColor("#FF898989"));
        levelColors.add(Color.parseColor("#FFBABABA"));
        levelColors.add(Color.parseColor("#FFFFFFFF"));
        levelColors.add(Color.parseColor("#FFAFAEFF"));
        levelColors.add(Color.parseColor("#FF9ED3FF"));
        levelColors.add(Color.parseColor("#FFDDFFCF"));
        levelColors.add(Color.parseColor("#FFF4FF9E"));
        levelColors.add(Color.parseColor("#FFFFE5AB"));
        levelColors.add(Color.parseColor("#FFFFBB8D"));
        levelColors.add(Color.parseColor("#FFFFB1B1"));
    }

    /**
     * Shows month and day only, in the device's default locale and time zone; the year is not
     * shown.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView userName = (TextView) holder.getView(R.id.user_name);
        TextView date = (TextView) holder.getView(R.id.date);
        TextView level = (TextView) holder.getView(R.id.user_level);

        InviteRewardNoticeRecord itemData = getItemData(position);
        UserBaseResult userBaseInfo = itemData.userBaseInfo;
        String nickName = "";
        long time = itemData.rewardTime;
        int leveltypeid = 0;
        // Without user info the row still binds, using an empty nickname and level 0, which maps
        // to the first colour.
        if (userBaseInfo != null) {
            nickName = userBaseInfo.nickname;
            leveltypeid = userBaseInfo.leveltypeid;
        }
        userName.setText(mContext.getString(R.string.draw_money_user_msg, nickName, itemData.amount));
        // rewardTime is in seconds; multiplying by 1000 as a long gives the milliseconds that
        // format() reads from a Number.
        date.setText(simpleDateFormat.format(time * 1000L));
        // For example, level 23 gives 23 / 5 = 4, the fifth colour. Level 57 gives 11, which the
        // clamp below turns into 10, the last colour. A negative level would give a negative
        // index, so levels are expected to be zero or more.
        int i = leveltypeid / 5;
        if (i >= levelColors.size()) {
            i = levelColors.size() - 1;
        }
        int color = levelColors.get(i);
        Drawable drawable = level.getBackground();
        // A recycled row may already carry the border drawable, so it is recoloured in place
        // instead of a new one being allocated on every bind.
        if (drawable instanceof ChatMsgBorderDrawable) {
            ((ChatMsgBorderDrawable) drawable).setBorderColor(color);
        } else {
            level.setBackground(new ChatMsgBorderDrawable(color));
        }
        level.setTextColor(color);
        level.setText(mContext.getString(R.string.text_levle_integer, leveltypeid));
    }
}
