/*
 * Renders a withdrawal screen as one RecyclerView list of mixed rows: a greeting, an invite-count
 * and money title, action buttons, a game entry, a newest-messages block and a progress list.
 * getItemViewType maps each bean's concrete class to a type constant, getLayoutId and
 * onCreateViewHolder turn that type into a layout and a matching holder, and bindData hands the
 * bean to that holder's bindView. Each holder casts the bean to the class its type was chosen
 * from. Button clicks are forwarded through the one OnClickButtonListener the adapter holds, read
 * when the click happens.
 */
package com.pelratec.store.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadalio.core.api.AggregateAD;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.sdk.ShandianwSDK;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.pelratec.store.bean.BaseDrawMoneyBean;
import com.pelratec.store.bean.DrawMoneyBtnBean;
import com.pelratec.store.bean.DrawMoneyGameEnterBean;
import com.pelratec.store.bean.DrawMoneyInviteCountAndMoneyNumBean;
import com.pelratec.store.bean.DrawMoneyNewestMsgBean;
import com.pelratec.store.bean.DrawMoneyProgressListBean;
import com.pelratec.store.bean.DrawMoneyUserNameBean;
import com.pelratec.videoaward.view.adapter.ChatRoomUserHeadRecyclerAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DrawMoneyAdapter extends BaseRecyclerAdapter<BaseDrawMoneyBean> {
    /**
     * Shared by every holder; it can be set or replaced at any time, because the holders read it
     * when a click happens, not when they are built.
     */
    private OnClickButtonListener onClickButtonListener;
    private String spareTextA = "qwert1231b4ghbw534q";
    private String spareTextB = "qwert1231b4ghbw53hhw4q";
    private String spareTextC = "qwert1231b4ghjn6j5bw534q";
    private String spareTextD = "qwert1231b4ghbwh354tbr534q";
    private String spareTextE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * View-type ids; getItemViewType, getLayoutId and onCreateViewHolder must agree on them, so a
     * new row kind needs a case in all three.
     */
    public static final int TYPE_USER_NAME = 0;
    public static final int TYPE_INVITE_COUNT_MONEY_NUM = 1;
    public static final int TYPE_BTN = 2;
    public static final int TYPE_GAME_ENTER = 3;
    public static final int TYPE_NEWEST_MSG_LIST = 4;
    public static final int TYPE_DRAW_MONEY_PROGRESS_LIST = 5;

    public void setOnClickButtonListener(OnClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
    }

    public DrawMoneyAdapter(Context context) {
        super(context);
    }

    /**
     * The type comes from the bean's runtime class, not from its position. Each holder's bindView
     * relies on this to make its cast valid.
     */
    @Override
    public int getItemViewType(int position) {
        BaseDrawMoneyBean baseDrawMoneyBean = getItemData(position);
        if (baseDrawMoneyBean instanceof DrawMoneyUserNameBean) {
            return TYPE_USER_NAME;
        } else if (baseDrawMoneyBean instanceof DrawMoneyInviteCountAndMoneyNumBean) {
            return TYPE_INVITE_COUNT_MONEY_NUM;
        } else if (baseDrawMoneyBean instanceof DrawMoneyBtnBean) {
            return TYPE_BTN;
        } else if (baseDrawMoneyBean instanceof DrawMoneyNewestMsgBean) {
            return TYPE_NEWEST_MSG_LIST;
        } else if (baseDrawMoneyBean instanceof DrawMoneyProgressListBean) {
            return TYPE_DRAW_MONEY_PROGRESS_LIST;
        }  else if (baseDrawMoneyBean instanceof DrawMoneyGameEnterBean) {
            return TYPE_GAME_ENTER;
        }
        // A bean of none of the listed classes falls back to the base adapter's type. getLayoutId
        // then returns 0 for it, and onCreateViewHolder hands it to the base class.
        return super.getItemViewType(position);
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_USER_NAME:
                return R.layout.layout_item_draw_money_user_name;
            case TYPE_INVITE_COUNT_MONEY_NUM:
                return R.layout.layout_item_draw_money_invite_count_money_num;
            case TYPE_BTN:
                return R.layout.layout_item_draw_money_btn;
            case TYPE_NEWEST_MSG_LIST:
                return R.layout.layout_item_draw_money_newest_msg;
            case TYPE_DRAW_MONEY_PROGRESS_LIST:
                return R.layout.layout_item_draw_money_progress_list;
            case TYPE_GAME_ENTER:
                return R.layout.layout_item_draw_money_game_enter;
        }
        // 0 marks "no layout" for any type not listed above.
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false, as RecyclerView requires, so the list can
        // attach the row itself.
        switch (viewType) {
            case TYPE_USER_NAME:
                return new UserNameViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
            case TYPE_INVITE_COUNT_MONEY_NUM:
                return new InviteCountMoneyNumViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
            case TYPE_BTN:
                return new BtnViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
            case TYPE_NEWEST_MSG_LIST:
                return new NewestMsgViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
            case TYPE_DRAW_MONEY_PROGRESS_LIST:
                return new ProgressListViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
            case TYPE_GAME_ENTER:
                return new GameEnterViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));

        }
        // Types not handled here are left to the base adapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // Dispatches to the holder's own bindView. Each holder narrows the bean to the class that
        // produced its view type.
        holder.bindView(getItemData(position));
    }

    public class UserNameViewHolder extends BaseViewHolder {
        TextView mUserName;

        public UserNameViewHolder(@NonNull View itemView) {
            super(itemView);
            mUserName = itemView.findViewById(R.id.user_name);
        }

        @Override
        public void bindView(@NonNull BaseDrawMoneyBean baseDrawMoneyBean) {
            super.bindView(baseDrawMoneyBean);
            DrawMoneyUserNameBean drawMoneyUserNameBean = (DrawMoneyUserNameBean) baseDrawMoneyBean;
            // Fills the greeting resource's format argument with the user's name.
            mUserName.setText(mContext.getResources().getString(R.string.title_dear_user_name, drawMoneyUserNameBean.userName));

        }
    }

    public class InviteCountMoneyNumViewHolder extends BaseViewHolder {
        TextView mTitleInviteCountMoneyNum;

        public InviteCountMoneyNumViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitleInviteCountMoneyNum = itemView.findViewById(R.id.title_invite_count_money_num);
        }

        @Override
        public void bindView(@NonNull BaseDrawMoneyBean baseDrawMoneyBean) {
            super.bindView(baseDrawMoneyBean);
            // Safe cast because this holder is only created for TYPE_INVITE_COUNT_MONEY_NUM, which
            // only DrawMoneyInviteCountAndMoneyNumBean yields.
            DrawMoneyInviteCountAndMoneyNumBean drawMoneyInviteCountAndMoneyNumBean = (DrawMoneyInviteCountAndMoneyNumBean) baseDrawMoneyBean;
            int inviteCount = drawMoneyInviteCountAndMoneyNumBean.inviteCount;
            double totalMoneyNum = drawMoneyInviteCountAndMoneyNumBean.totalMoneyNum;
            double forMoneyNum = drawMoneyInviteCountAndMoneyNumBean.forMoneyNum;
            String titleText;
            // Applies a font loaded from the app's assets. This is done on each bind.
            mTitleInviteCountMoneyNum.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "ysbth-subfont.ttf"));
            // Arguments fill the resource in this order: invite count, total money, then the
            // amount being withdrawn.
            titleText = mContext.getResources().getString(R.string.title_invite_count_and_money_num, inviteCount, totalMoneyNum, forMoneyNum);
            SpannableString spanString = new SpannableString(titleText);
            ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.draw_money_invite_friends));
            AbsoluteSizeSpan span11 = new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.dp_48));
            ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.draw_money_invite_friends));
            AbsoluteSizeSpan span22 = new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.dp_48));
            // The first four characters of the title get the highlight color and a 48dp size.
            spanString.setSpan(span1, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(span11, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // The withdrawal amount is found by counting back from the end: the text is assumed to
            // end with five fixed characters after the amount, which is written with two decimals.
            // For example, forMoneyNum 12.5 formats as "12.50" (length 5); with a 40-char title,
            // start = 40 - 5 - 5 = 30 and end = 35.
            int forMoneyStart = titleText.length() - 5 - String.format("%.2f", forMoneyNum).length();
            int forMoneyEnd = titleText.length() - 5;
            // Uses the same color and size as the leading span, but needs separate span objects,
            // since one span instance can be attached at only one range.
            spanString.setSpan(span2, forMoneyStart, forMoneyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(span22, forMoneyStart, forMoneyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitleInviteCountMoneyNum.setText(spanString);

        }
    }

    public class GameEnterViewHolder extends BaseViewHolder {
        public GameEnterViewHolder(View itemView) {
            super(itemView);
            ImageView enterGame = itemView.findViewById(R.id.enter_game);
            // Picks the image once, when the holder is created, from whether the game's ad space
            // id is shielded. A later change only shows on newly created holders.
            boolean isShielCom = AggregateAD.isShieldingAdvertising(ReaderApplication.getContext().getResources().getInteger(R.integer.space_id_game));
            if (isShielCom){
                enterGame.setImageResource(R.drawable.img_invited_withdraw);
            } else {
                enterGame.setImageResource(R.drawable.img_game_enter);
            }
            itemView.setOnClickListener(v -> {
                // Requires the adapter's context to be an Activity; any other Context fails this
                // cast when the row is tapped.
                ShandianwSDK.open((Activity) mContext);
                // Records the tap as an analytics event and then reports the view click to the
                // tracking helper.
                UMengAgentUtils.dot(mContext, "event_click_gamecash");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public class BtnViewHolder extends BaseViewHolder {
        public BtnViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both click handlers are wired once in the constructor, so recycling the holder keeps
            // them.
            View contiInviteFriends = itemView.findViewById(R.id.btn_continue_invite);
            contiInviteFriends.setOnClickListener(v -> {
                continueInviteFriend();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            View drawMoneyAliPay = itemView.findViewById(R.id.btn_draw_money_account);
            drawMoneyAliPay.setOnClickListener(v -> {
                drawMoneyToAliPayAccount();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        /**
         * Left empty on purpose: the button row shows no per-item data, so there is nothing to
         * bind.
         */
        @Override
        public void bindView(@NonNull BaseDrawMoneyBean baseDrawMoneyBean) {
        }

        /**
         * 继续邀请好友
         */
        public void continueInviteFriend() {
            // Does nothing if no listener has been set.
            if (onClickButtonListener != null) {
                onClickButtonListener.onClickContinueInviteFriends();
            }
        }

        /**
         * 提现到支付宝
         */
        public void drawMoneyToAliPayAccount() {
            // Forwards the withdrawal tap to the listener, if there is one.
            if (onClickButtonListener != null) {
                onClickButtonListener.onClickSubmitDrawMoney();
            }
        }
    }

    public class NewestMsgViewHolder extends BaseViewHolder {
        RecyclerView mHeadRecyclerView;
        RecyclerView mMsgRecyclerView;
        private ChatRoomUserHeadRecyclerAdapter mChatRoomUserHeadRecyclerAdapter;
        private LinearLayoutManager mChatHeadLinearLayoutManager;
        private DrawMoneyMsgAdapter mDrawMoneyMsgAdapter;
        private LinearLayoutManager mDrawMoneyMsgLinearLayoutManager;

        public NewestMsgViewHolder(@NonNull View itemView) {
            super(itemView);
            // Two nested lists share this row: a horizontal strip of user avatars and a vertical
            // list of messages. Each has its own adapter and layout manager, created once per
            // holder.
            RecyclerView headRecyclerView = itemView.findViewById(R.id.user_head_recycler_view);
            RecyclerView msgRecyclerView = itemView.findViewById(R.id.msg_recycler_view);

            mChatRoomUserHeadRecyclerAdapter = new ChatRoomUserHeadRecyclerAdapter(mContext);
            mChatHeadLinearLayoutManager = new LinearLayoutManager(mContext);
            mChatHeadLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            headRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    // Every avatar after the first is pulled left by 10dp, so the avatars overlap
                    // in a stack. The first keeps its place so the strip starts flush.
                    if (position != 0) {
                        outRect.left = -mContext.getResources().getDimensionPixelSize(R.dimen.dp10);
                    }
                }
            });
            headRecyclerView.setLayoutManager(mChatHeadLinearLayoutManager);
            headRecyclerView.setAdapter(mChatRoomUserHeadRecyclerAdapter);

            mDrawMoneyMsgAdapter = new DrawMoneyMsgAdapter(mContext);
            mDrawMoneyMsgLinearLayoutManager = new LinearLayoutManager(mContext);
            msgRecyclerView.setLayoutManager(mDrawMoneyMsgLinearLayoutManager);
            msgRecyclerView.setAdapter(mDrawMoneyMsgAdapter);
            msgRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    // Adds a 4dp gap above each message except the first.
                    if (position != 0) {
                        outRect.top = mContext.getResources().getDimensionPixelSize(R.dimen.dp4);
                    }
                }
            });
        }

        @Override
        public void bindView(@NonNull BaseDrawMoneyBean baseDrawMoneyBean) {
            super.bindView(baseDrawMoneyBean);
            DrawMoneyNewestMsgBean drawMoneyNewestMsgBean = (DrawMoneyNewestMsgBean) baseDrawMoneyBean;
            // Both nested adapters are refreshed before the row's visibility is decided.
            mChatRoomUserHeadRecyclerAdapter.refresh(drawMoneyNewestMsgBean.headList);
            mDrawMoneyMsgAdapter.refresh(drawMoneyNewestMsgBean.drawMoneyMsgBeans);
            // The whole row is hidden (GONE) when there are no messages. The avatar list alone
            // does not keep it visible.
            if (drawMoneyNewestMsgBean != null && drawMoneyNewestMsgBean.drawMoneyMsgBeans != null && !drawMoneyNewestMsgBean.drawMoneyMsgBeans.isEmpty()) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

    public class ProgressListViewHolder extends BaseViewHolder {
        RecyclerView mProgressRecyclerView;

        private DrawMoneyProgressAdapter mDrawMoneyProgressAdapter;
        private LinearLayoutManager mLinearLayoutManager;

        /**
         * One paint shared by every divider this holder's list draws. It is set up once below with
         * a light gray color at about half opacity (alpha 127 of 255).
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public ProgressListViewHolder(@NonNull View itemView) {
            super(itemView);
            mProgressRecyclerView = itemView.findViewById(R.id.draw_money_progress_recycler_view);
            mDrawMoneyProgressAdapter = new DrawMoneyProgressAdapter(mContext);
            mLinearLayoutManager = new LinearLayoutManager(mContext);
            mProgressRecyclerView.setLayoutManager(mLinearLayoutManager);
            mProgressRecyclerView.setAdapter(mDrawMoneyProgressAdapter);
            paint.setColor(mContext.getResources().getColor(R.color.white_ebebeb));
            paint.setAlpha(127);
            paint.setStrokeMiter(mContext.getResources().getDimensionPixelSize(R.dimen.dp_1));
            mProgressRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                    // A divider is drawn under each visible child except the last. Child i's line
                    // sits at y = (i + 1) times that child's height, so the lines meet the row
                    // bottoms only when all rows share one height. For example, three 60px rows
                    // get lines at 60 and 120.
                    final int num = parent.getChildCount();
                    for (int i = 0; i < num - 1; i++) {
                        View v = parent.getChildAt(i);
                        c.drawLine(0, v.getHeight() + v.getHeight() *i, v.getWidth(), v.getHeight() + v.getHeight() *i, paint);
                    }

                }
            });
            // Wired once here, so the explanation button keeps working after the holder is
            // recycled.
            itemView.findViewById(R.id.btn_draw_money_explain).setOnClickListener(v -> {
                drawMoneyExplain();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        @Override
        public void bindView(@NonNull BaseDrawMoneyBean baseDrawMoneyBean) {
            super.bindView(baseDrawMoneyBean);
            DrawMoneyProgressListBean drawMoneyProgressListBean = (DrawMoneyProgressListBean) baseDrawMoneyBean;
            // Refreshes the nested progress list first, then hides this row when that list is
            // empty.
            mDrawMoneyProgressAdapter.refresh(drawMoneyProgressListBean.progressBeans);
            if (drawMoneyProgressListBean != null && drawMoneyProgressListBean.progressBeans != null && !drawMoneyProgressListBean.progressBeans.isEmpty()) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
        /**
         * 提现说明
         */
        public void drawMoneyExplain() {
            // Forwards the explanation tap to the listener, if there is one.
            if (onClickButtonListener != null) {
                onClickButtonListener.onClickDrawMoneyExplain();
            }
        }
    }

    /**
     * Implemented by the screen hosting this adapter. Each callback matches one button: continue
     * inviting, submit withdrawal, and show the withdrawal explanation.
     */
    public interface OnClickButtonListener {
        void onClickContinueInviteFriends();

        void onClickSubmitDrawMoney();

        void onClickDrawMoneyExplain();
    }

}
