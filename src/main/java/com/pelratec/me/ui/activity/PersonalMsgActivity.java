/*
 * Shows the signed-in user's message list as a paged ListView whose rows are section dividers,
 * ordinary messages or group-manager invitations, all read from one MsgListData. onCreate builds
 * the views and fetches the first page of 20 through PersonalMsgGetter, and each later pull on the
 * list calls onRefresh to fetch the next page from the offset held in MsgListData. Each successful
 * page is merged into MsgListData, the adapter is refreshed, the server is told every message is
 * read, and the list or the empty placeholder is shown. Clearing all messages, deleting one, or
 * answering an invitation updates the screen at once and sends the server call with no callback.
 */
package com.pelratec.me.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.ui.dialog.WaitingDialog;
import com.pelratec.common.ui.widget.SimpleActionBar;
import com.pelratec.common.ui.widget.UpdateListView;
import com.pelratec.common.ui.widget.ZQImageViewRoundOval;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.framework.network.PersonalMsgGetter;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.manager.UserPendantController;
import com.pelratec.me.mapping.MsgListData;
import com.pelratec.me.mapping.PendantData;
import com.pelratec.me.ui.childview.PendantCircleHeadView;
import com.pelratec.mimc.mapping.BecomeManagerParams;
import com.pelratec.mimc.model.IMSessionHttpApi;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;

import java.util.List;

/**
 * Acts as the list's refresh listener, so UpdateListView calls onRefresh when the user asks for
 * more rows.
 */
public class PersonalMsgActivity extends BaseActivity implements UpdateListView.OnRefreshListener {
    private static final String TAG = "PersonalMsgActivity";
    private Context mContext;
    private UpdateListView mListView = null;
    private BaseAdapter mAdapter;
    private SimpleActionBar mActionBar = null;
    /**
     * Holds both the paging state (start offset, next-page flag) and the rows the adapter draws;
     * most helpers below create it if it is null rather than fail.
     */
    private MsgListData mMsgListData;
    /**
     * Placeholder view shown instead of the list when the adapter has no rows.
     */
    private View mNoMsg;
    private LayoutInflater mInflater;

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_my_msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_msg);
        mContext = this;
        mInflater = getLayoutInflater();
        // Fields start as null on a new instance, so this creates the data holder before initView
        // builds the adapter that reads it.
        if (mMsgListData == null) {
            mMsgListData = new MsgListData();
        }
        initView();
        // Loads the first page as soon as the views exist; getStart reads the offset from the new,
        // empty MsgListData.
        getMsg();
    }

    private void initView() {
        mActionBar = findViewById(R.id.action_bar);
        mListView = findViewById(R.id.list_view);
        mNoMsg = findViewById(R.id.no_msg);
        mAdapter = new MsgListAdapter();
        mListView.setAdapter(mAdapter);
        mActionBar.setText(this.getString(R.string.personal_item_message_feedback));
        // The action bar's extra text opens a confirmation dialog, and only the dialog's confirm
        // button clears the messages.
        mActionBar.setMoreText(this.getString(R.string.clear_all), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showMessageDialog(R.string.del_mes_all, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Local state is cleared first: the data and the list's load state are
                        // reset, the adapter redraws, and the list stops loading. The server
                        // removal after it has a null callback, so its result never reaches the
                        // screen.
                        resetRequest();
                        mAdapter.notifyDataSetChanged();
                        mListView.finishLoad();
                        PersonalMsgGetter.ins().asyncRemoveAllMsg(null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mListView.setOnRefreshListener(this);
        // mWaitingDialog is not declared here, so it is inherited; getMsg and its callbacks show
        // and hide it around each request.
        mWaitingDialog = new WaitingDialog(this);
        ImageView fttsImage = findViewById(R.id.img_fttsapp);
        // The image is hidden when LocationIsolateUtils reports an isolated location, and
        // otherwise keeps its layout visibility.
        if (LocationIsolateUtils.isIsolateLocation()) {
            fttsImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen resets the shared unread flag and count in UCManager, so the user is
        // treated as having seen the messages whether or not every page was loaded.
        UCManager.ins().setHasNewMsg(false);
        UCManager.ins().setMsgCount(0);
    }

    @Override
    public void onRefresh() {
        // searchNext asks MsgListData whether another page can be requested; if so, getMsg fetches
        // it from the offset that getStart then returns, and otherwise the list's loading
        // indicator is ended.
        if (searchNext()) {
            getMsg();
        } else {
            finishLoad();
        }
    }

    /**
     * Issues one page request of 20 from the current offset, and builds a callback that updates
     * the data, the list state and the empty view when the request ends.
     */
    private void getMsg() {
        PersonalMsgGetter.IMsgListCallBack callBack = new PersonalMsgGetter.IMsgListCallBack() {
            @Override
            public void success(List<MsgListData.MsgInfo> msgInfos, int start, int total) {
                if (mWaitingDialog != null) {
                    mWaitingDialog.hide();
                }
                boolean refresh = false;
                // A successful load ends the refresh with false; the failure path passes true,
                // which refreshComplete hands on as showAlert.
                refreshComplete(refresh);
                boolean notify = true;
                // A null list or a total of zero skips the adapter redraw, but addMsg still runs
                // so MsgListData records the start and total.
                if (msgInfos == null || total == 0) {
                    notify = false;
                }
                addMsg(msgInfos, start, total);
                // Once MsgListData reports no further page, the list is told loading is finished,
                // so later pulls do not show a loading state.
                if (!hasNext()) {
                    finishLoad();
                }
                if (notify) {
                    notifyDataSetChanged();
                }
                // Integer division by the page size of 20 decides whether the refresh view is
                // shown: a total of 15 gives 0 and hides it, and a total of 45 gives 2 and shows
                // it.
                if (total / 20 == 0) {
                    hideRefreshView();
                } else {
                    showRefreshView();
                }
                // After each successful page the server is asked to mark all messages read, with
                // no callback; checkMsg then chooses the list or the placeholder.
                PersonalMsgGetter.ins().asyncSetReadAll(null);
                checkMsg();
            }

            @Override
            public void failure(String error) {
                if (mWaitingDialog != null) {
                    mWaitingDialog.hide();
                }
                // On failure the refresh ends with the alert flag set, loading stops, the empty
                // view is rechecked against whatever rows are already loaded, and the error text
                // is shown as a toast.
                boolean refresh = true;
                refreshComplete(refresh);
                finishLoad();
                checkMsg();
                ToastUtils.showToast(ReaderApplication.getContext(), error);
            }
        };
        if (mWaitingDialog != null) {
            mWaitingDialog.show();
        }
        // The offset comes from MsgListData, so it moves only when addMsg or reset changes that
        // state.
        int start = getStart();
        PersonalMsgGetter.ins().asyncMsglist(callBack, start, 20);
    }

    /**
     * A missing adapter counts as empty, so the placeholder is shown in that case too.
     */
    private void checkMsg() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            noMsg();
        } else {
            hasMsg();
        }
    }

    private void noMsg() {
        if (mNoMsg != null) {

            mNoMsg.setVisibility(View.VISIBLE);
        }
        if (mListView != null) {
            // The list is made INVISIBLE, not GONE, so it keeps its space in the layout while the
            // placeholder covers it.
            mListView.setVisibility(View.INVISIBLE);
        }
    }

    private void hasMsg() {
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
        }
        if (mNoMsg != null) {
            mNoMsg.setVisibility(View.INVISIBLE);
        }
    }

    public void notifyDataSetChanged() {
        if (mListView != null) {
            // Redraws through the adapter that the list reports via getWrappedAdapter, cast to
            // MsgListAdapter; the cast works only while that adapter is this class's adapter.
            MsgListAdapter adapter = (MsgListAdapter) mListView.getWrappedAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    public void finishLoad() {
        if (mListView != null) {
            mListView.finishLoad();
        }
    }

    public void refreshComplete(boolean showAlert) {
        if (mListView != null) {
            mListView.refreshComplete(showAlert);
        }
    }

    /**
     * Hands the page to MsgListData together with its start offset and total, so the data holder
     * can place the rows and update its paging state.
     */
    public void addMsg(List<MsgListData.MsgInfo> listMsgInfos, int start, int total) {
        if (mMsgListData == null) {
            mMsgListData = new MsgListData();
        }
        mMsgListData.addMsg(listMsgInfos, start, total);

    }

    /**
     * Removes the row at this adapter position from MsgListData; callers redraw the adapter
     * afterwards.
     */
    public void delMsg(int index) {
        if (mMsgListData == null) {
            return;
        }
        mMsgListData.delMsg(index);
    }

    public boolean searchNext() {
        if (mMsgListData == null) {
            mMsgListData = new MsgListData();
        }
        return mMsgListData.searchNext();
    }

    public int getStart() {
        if (mMsgListData == null) {
            mMsgListData = new MsgListData();
        }
        return mMsgListData.mStart;
    }

    public void resetRequest() {
        if (mMsgListData == null) {
            mMsgListData = new MsgListData();
        }
        mMsgListData.reset();
        if (mListView != null) {
            mListView.resetLoad();
        }
    }

    /**
     * With no data holder this reports true, so an unloaded screen is treated as having more
     * pages.
     */
    public boolean hasNext() {
        if (mMsgListData == null) {
            return true;
        }
        return mMsgListData.hasNext();
    }

    /**
     * Counts mMsgInfoList, which is a different list from the mData list the adapter draws, and
     * returns 0 when the holder or that list is null.
     */
    public int getListSize() {
        if (mMsgListData == null) {
            return 0;
        }
        if (mMsgListData.mMsgInfoList == null) {
            return 0;
        }
        return mMsgListData.mMsgInfoList.size();
    }

    /**
     * Sets the list's isDispalyRefershView flag to true and returns the value just assigned, so
     * the result is always true.
     */
    public boolean showRefreshView() {
        return mListView.isDispalyRefershView = true;
    }

    /**
     * Same as showRefreshView with false, so the result is always false.
     */
    public boolean hideRefreshView() {
        return mListView.isDispalyRefershView = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Draws the rows of mMsgListData.mData, picking a row layout from each item's class through
     * getItemViewType.
     */
    public class MsgListAdapter extends BaseAdapter {

        /**
         * Shared by every divider row; each divider row sets it only when its item is a String,
         * and it is then tested before being shown.
         */
        String title = "";

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the list can draw before any page has arrived.
            return (mMsgListData.mData == null) ? (0)
                    : mMsgListData.mData.size();
        }

        @Override
        public Object getItem(int position) {
            return (mMsgListData.mData == null) ? (null) : (mMsgListData.mData.get(position));
        }

        @Override
        public int getItemViewType(int position) {
            // Maps each item to a row kind: a GroupManagerInvite gives 2, a MsgInfo gives 1, and
            // anything else, including a null list, gives 0 and is drawn as a divider.
            return mMsgListData.mData != null && mMsgListData.mData.get(position) instanceof MsgListData.GroupManagerInvite ? 2 : mMsgListData.mData != null && mMsgListData.mData.get(position) instanceof MsgListData.MsgInfo ? 1 : 0;
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids are not stable across deletions.
            return position;
        }

        /**
         * A type outside 0 to 2 leaves view null; getItemViewType can only return those three
         * values.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            int type = getItemViewType(position);
            if (type == 1) {
                view = getMsgView(position, convertView, parent);
            } else if (type == 0) {
                view = getDividerView(position, convertView, parent);
            } else if (type == 2) {
                view = getIMManagerRequest(position, convertView, parent);
            }

            return view;
        }

        @NonNull
        private View getDividerView(int position, View convertView, ViewGroup parent) {
            DividerViewHolder holder = null;
            View rowView;
            // A recycled row may hold a different holder type, because the three row kinds share
            // this adapter; in that case a fresh divider row is inflated rather than reusing a
            // layout of another kind.
            if (convertView == null) {
                holder = new DividerViewHolder();
                rowView = mInflater.inflate(R.layout.listview_item_msg_divider, parent, false);
                holder.textViewTitle = rowView.findViewById(R.id.divider);
                rowView.setTag(holder); // 为rowView设置标签
            } else {
                rowView = convertView;
                Object tag = rowView.getTag(); // 获取标签
                if (tag instanceof DividerViewHolder) {
                    holder = (DividerViewHolder) tag;
                } else {
                    holder = new DividerViewHolder();
                    rowView = mInflater.inflate(R.layout.listview_item_msg_divider, parent, false);
                    holder.textViewTitle = rowView.findViewById(R.id.divider);
                    rowView.setTag(holder); // 为rowView设置标签
                }
            }

            Object o = getItem(position);
            if (o != null && o instanceof String) {
                title = (String) o;
            }
            // An empty or missing title hides the divider text rather than showing a blank line.
            if (TextUtils.isEmpty(title) || holder == null) {
                holder.textViewTitle.setVisibility(View.GONE);
            } else {
                holder.textViewTitle.setText(title);
                holder.textViewTitle.setVisibility(View.VISIBLE);
            }
            return rowView;
        }

        @NonNull
        private View getMsgView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View rowView;
            // Builds the message row and keeps its child views in a ViewHolder tag; a recycled row
            // of another kind is replaced, as in getDividerView.
            if (convertView == null) {
                holder = new ViewHolder();
                rowView = mInflater.inflate(R.layout.listview_item_msg, parent, false);
                holder.divider = rowView.findViewById(R.id.divider);
                holder.textViewName = rowView.findViewById(R.id.text_view_user_name);
                holder.textViewContent = rowView.findViewById(R.id.text_view_content);
                holder.textViewDesc = rowView.findViewById(R.id.text_view_desc);
                holder.textViewTime = rowView.findViewById(R.id.text_view_time);
                holder.imageUserHead = rowView.findViewById(R.id.img_user_head);
                holder.imageViewCover = rowView.findViewById(R.id.img_book_cover);
                // The cover view is set to type 1 with a 4 dp corner radius; dp2px turns the 4 dp
                // into pixels for the current screen density.
                holder.imageViewCover.setType(1);
                holder.imageViewCover.setRoundRadius(com.jalvabex.baselib.utils.UnitUtils.dp2px(4));
                rowView.setTag(holder); // 为rowView设置标签
            } else {
                rowView = convertView;
                Object tag = rowView.getTag(); // 获取标签
                if (tag instanceof ViewHolder) {
                    holder = (ViewHolder) tag;
                } else {
                    holder = new ViewHolder();
                    rowView = mInflater.inflate(R.layout.listview_item_msg, parent, false);
                    holder.divider = rowView.findViewById(R.id.divider);
                    holder.textViewName = rowView.findViewById(R.id.text_view_user_name);
                    holder.textViewContent = rowView.findViewById(R.id.text_view_content);
                    holder.textViewDesc = rowView.findViewById(R.id.text_view_desc);
                    holder.textViewTime = rowView.findViewById(R.id.text_view_time);
                    holder.imageUserHead = rowView.findViewById(R.id.img_user_head);
                    holder.imageViewCover = rowView.findViewById(R.id.img_book_cover);
                    holder.imageViewCover.setType(1);
                    holder.imageViewCover.setRoundRadius(com.jalvabex.baselib.utils.UnitUtils.dp2px(4));
                    rowView.setTag(holder); // 为rowView设置标签
                }
            }

            Object o = getItem(position);
            if (o != null && o instanceof MsgListData.MsgInfo) {
                MsgListData.MsgInfo info = (MsgListData.MsgInfo) o;
                if (info != null && holder != null) {
                    // A recycled row keeps the cover, description and icon state of the message it
                    // last showed, so these defaults are reset before this message's fields are
                    // applied.
                    holder.imageViewCover.setVisibility(View.GONE);
                    holder.textViewDesc.setVisibility(View.VISIBLE);

                    holder.textViewContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                    holder.textViewName.setText(info.nickName);
                    holder.textViewDesc.setText(info.title);
                    holder.textViewTime.setText(DateUtils.toShortDateString(info.createTime));
                    holder.textViewContent.setText(info.content);
                    // The sender's avatar goes into the head view's inner image, and the pendant
                    // frame found by headFrameid goes into its outer image.
                    ReaderImageLoader.getInstance().displayImage(info.userImg,
                            holder.imageUserHead.getHeadImage(),
                            ImageDisplayOptions.userHeadOptions);
                    PendantData pendantData = UserPendantController.getInstance().getPendantDataById(info.headFrameid);
                    // The frame image is shown only when a pendant is found and its URL is not
                    // empty, and is hidden otherwise, so a recycled row never keeps an old frame.
                    if (pendantData != null && !TextUtils.isEmpty(pendantData.getHeadFrameUrl())) {
                        holder.imageUserHead.getPendantImage().setVisibility(View.VISIBLE);
                        ReaderImageLoader.getInstance().displayImage(pendantData.getHeadFrameUrl(),
                                holder.imageUserHead.getPendantImage(),
                                ImageDisplayOptions.empty);
                    } else {
                        holder.imageUserHead.getPendantImage().setVisibility(View.GONE);
                    }
                    // For types 21 and 23 the row shows the message image in place of the
                    // description text.
                    if (info.type == 21 || info.type == 23) {
                        holder.textViewDesc.setVisibility(View.GONE);
                        holder.imageViewCover.setVisibility(View.VISIBLE);
                        ReaderImageLoader.getInstance().displayImage(info.msgImgUrl,
                                holder.imageViewCover, ImageDisplayOptions.bookCoverImageOptions);
                    }
                    // Types 13, 23 and 33 get the small like icon to the left of the content text,
                    // so type 23 shows both the cover and the icon.
                    if (info.type == 13 || info.type == 23 || info.type == 33) {
                        Drawable img = getResources().getDrawable(R.drawable.icon_like_defaultsmall);
                        holder.textViewContent.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                    }
                }
                // The listeners look up the item again by position when clicked, so they act on
                // whatever row is at that position at click time.
                holder.imageUserHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Object o = getItem(position);
                        if (o != null && o instanceof MsgListData.MsgInfo) {
                            MsgListData.MsgInfo info = (MsgListData.MsgInfo) o;
                            // Tapping the avatar opens the sender's profile by userId; mContext is
                            // this activity, so the cast to Activity holds.
                            OtherPersonDetailActivity.openActivity((Activity) mContext, info.userId);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        Object o = getItem(position);
                        if (o != null && o instanceof MsgListData.MsgInfo) {
                            MsgListData.MsgInfo info = (MsgListData.MsgInfo) o;
                            // Only messages whose isReport is 0 open a page; the URL template is
                            // filled with the message's typeId and type, and other rows do nothing
                            // on tap.
                            if (info.isReport == 0) {
                                //打开web
                                String url = String.format(HttpRequestConstants.WEB_PERSONAL_MSG_SELECT_URL, info.typeId, info.type);
                                WebViewActivity.openActivity((Activity) mContext, url);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }

                });

                rowView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        Object o = getItem(position);
                        if (o != null && o instanceof MsgListData.MsgInfo) {
                            final MsgListData.MsgInfo msgInfo = (MsgListData.MsgInfo) o;
                            // The confirm dialog names the sender. The handler returns true, so
                            // the long press is consumed.
                            showMessageDialog(mContext.getString(R.string.del_mes_by_user_name, msgInfo.nickName), new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    // Deletes by the row's position, redraws, then asks the server
                                    // to remove the message by msgid with no callback, so the row
                                    // stays gone even if the server call fails.
                                    delMsg(position);
                                    mAdapter.notifyDataSetChanged();
                                    PersonalMsgGetter.ins().asyncRemoveSingleMsg(msgInfo.msgid, null);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }
                        return true;
                    }

                });
            }
            return rowView;
        }

        /**
         * Builds the invitation row with avatar, name, title, date and accept and ignore buttons,
         * replacing a recycled row that holds another holder type.
         */
        private View getIMManagerRequest(int position, View convertView, ViewGroup parent) {

            View rowView;
            IMManagerRequestViewHolder holder = null;
            if (convertView == null) {
                holder = new IMManagerRequestViewHolder();
                rowView = mInflater.inflate(R.layout.listview_item_mimc_request_msg, parent, false);
                holder.divider = rowView.findViewById(R.id.divider);
                holder.userHead = rowView.findViewById(R.id.img_user_head);
                holder.title = rowView.findViewById(R.id.text_view_user_name);
                holder.subTitle = rowView.findViewById(R.id.text_view_content);
                holder.date = rowView.findViewById(R.id.text_view_time);
                holder.btnAgree = rowView.findViewById(R.id.btn_agreed_mimc_manager_request);
                holder.btnIgnore = rowView.findViewById(R.id.btn_ignore_mimc_manager_request);
                rowView.setTag(holder); // 为rowView设置标签
            } else {
                rowView = convertView;
                Object tag = rowView.getTag(); // 获取标签
                if (tag instanceof IMManagerRequestViewHolder) {
                    holder = (IMManagerRequestViewHolder) tag;
                } else {
                    holder = new IMManagerRequestViewHolder();
                    rowView = mInflater.inflate(R.layout.listview_item_mimc_request_msg, parent, false);
                    holder.divider = rowView.findViewById(R.id.divider);
                    holder.userHead = rowView.findViewById(R.id.img_user_head);
                    holder.title = rowView.findViewById(R.id.text_view_user_name);
                    holder.subTitle = rowView.findViewById(R.id.text_view_content);
                    holder.date = rowView.findViewById(R.id.text_view_time);
                    holder.btnAgree = rowView.findViewById(R.id.btn_agreed_mimc_manager_request);
                    holder.btnIgnore = rowView.findViewById(R.id.btn_ignore_mimc_manager_request);
                    rowView.setTag(holder); // 为rowView设置标签
                }
            }

            Object o = getItem(position);
            if (o != null && o instanceof MsgListData.GroupManagerInvite) {
                MsgListData.GroupManagerInvite info = (MsgListData.GroupManagerInvite) o;

                ReaderImageLoader.getInstance().displayImage(info.userImg,
                        holder.userHead,
                        ImageDisplayOptions.userHeadOptions);
                holder.title.setText(info.nickName);
                holder.subTitle.setText(info.title);
                holder.date.setText(DateUtils.toShortDateString(info.createTime));
                // A state other than 0 hides both buttons, so only invitations not yet answered
                // can be answered from the list.
                if (info.state != 0) {
                    holder.btnAgree.setVisibility(View.INVISIBLE);
                    holder.btnIgnore.setVisibility(View.INVISIBLE);
                } else {
                    holder.btnAgree.setVisibility(View.VISIBLE);
                    holder.btnIgnore.setVisibility(View.VISIBLE);
                }
                // holder is assigned in more than one place, so it is not effectively final and
                // Java does not let the inner listeners capture it; this final-in-effect copy is
                // what they use.
                IMManagerRequestViewHolder viewHolder = holder;
                holder.btnAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Accepting sends the group id, invitation code and message id with state
                        // 1; ignoring sends the same fields with state 2.
                        BecomeManagerParams params = new BecomeManagerParams();
                        params.groupId = info.groupId;
                        params.invitationCode = info.invitationCode;
                        params.msgId = info.msgid;
                        params.state = 1;
                        IMSessionHttpApi.becomeManager(params, null);
                        // The buttons are hidden as soon as the request is sent, with no callback;
                        // the stored invitation's state is not changed here, so a redraw of this
                        // row uses whatever state MsgListData holds.
                        viewHolder.btnAgree.setVisibility(View.INVISIBLE);
                        viewHolder.btnIgnore.setVisibility(View.INVISIBLE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                holder.btnIgnore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        BecomeManagerParams params = new BecomeManagerParams();
                        params.groupId = info.groupId;
                        params.invitationCode = info.invitationCode;
                        params.msgId = info.msgid;
                        params.state = 2;
                        IMSessionHttpApi.becomeManager(params, null);
                        viewHolder.btnAgree.setVisibility(View.INVISIBLE);
                        viewHolder.btnIgnore.setVisibility(View.INVISIBLE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            return rowView;
        }


        /**
         * Holder for divider rows, kept in the row's tag so a recycled divider skips the
         * findViewById lookups.
         */
        private class DividerViewHolder {
            TextView textViewTitle;
        }

        /**
         * Holder for message rows; imageUserHead supplies both the avatar and the pendant frame
         * images.
         */
        private class ViewHolder {
            PendantCircleHeadView imageUserHead;
            TextView textViewName;
            TextView textViewContent;
            TextView textViewTime;
            TextView textViewDesc;
            View divider;
            ZQImageViewRoundOval imageViewCover;
        }

        /**
         * Holder for invitation rows; the two buttons are TextViews whose visibility follows the
         * invitation's state.
         */
        private class IMManagerRequestViewHolder {
            ImageView userHead;
            TextView title;
            TextView subTitle;
            TextView date;
            View divider;
            TextView btnAgree;
            TextView btnIgnore;
        }

    }
}
