/*
 * Shows a user's community talks in a RecyclerView, with an optional status footer row at the end.
 * Both kinds of row share one Object list: CommunityAnyTalk rows and a LoadingItem footer.
 * getItemViewType picks the kind by instanceof, getLayoutId maps that kind to a layout, and
 * bindData fills it. The paging methods keep the footer last: addTalks inserts new talks before
 * it, and setLoading, setComplete, setLoadFail and setLoaded either restate the trailing footer in
 * place or append one. Row taps open a web detail page, #topic# spans in the title open a topic
 * page, and the like button sends a toggle request whose reply updates both the bound talk and the
 * visible count.
 */
package com.pelratec.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.framework.network.HttpCallback;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.bean.CommunityAnyTalkImg;
import com.pelratec.community.mapping.LikeResult;
import com.pelratec.community.network.CommunityHttpUtils;
import com.pelratec.community.view.activity.HotTopicDetailsActivity;
import com.pelratec.me.bean.GratuityGoolsId;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.BeGratuityWayInfo;
import com.pelratec.me.ui.activity.LoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;
import com.utils.config.UrlConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalTalkRecyclerAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * View type codes returned by getItemViewType and matched in getLayoutId and bindData. Any
     * other item class falls through to the base adapter's type, for which getLayoutId returns 0.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADING = 2;

    private String spareTokenOne = "qwert1231b4ghbw534q";

    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";

    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";

    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";

    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

    public PersonalTalkRecyclerAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemViewType(int position) {
        // The type is chosen by the runtime class of the stored object, so one list can mix talks
        // and the footer.
        Object data = getItemData(position);
        if (data instanceof CommunityAnyTalk) {
            return TYPE_ITEM;
        }
        if (data instanceof LoadingItem)
            return TYPE_LOADING;

        return super.getItemViewType(position);

    }


    /**
     * Counts only talks by dropping a trailing footer. For example, 10 talks plus a LoadingItem
     * give getItemCount 11 and a result of 10. Only the last position is checked, so a footer
     * anywhere else would still be counted.
     */
    public int getTalkCount() {
        int count = getItemCount();
        if (count == 0)
            return count;
        if (getItemData(count - 1) instanceof LoadingItem)
            return count - 1;
        return count;
    }

    @Override
    protected void bindData(BaseViewHolder baseHolder, int position) {
        // bindData asks getItemViewType again rather than using the holder's type, so the branch
        // follows whatever object is currently stored at this position.
        if (getItemViewType(position) == TYPE_ITEM) {
            final CommunityAnyTalk discuss = (CommunityAnyTalk) getItemData(position);
            TextView txtUserNameView = (TextView) baseHolder.getView(R.id.text_view_user_name);
            TextView txtDateTimeView = (TextView) baseHolder.getView(R.id.text_view_date_time);
            TextView txtCommentsView = (TextView) baseHolder.getView(R.id.text_view_comments);
            List<ImageView> imageViews = new ArrayList<ImageView>(3);
            imageViews.add((ImageView) baseHolder.getView(R.id.image_funny_discuss_preview_one));
            imageViews.add((ImageView) baseHolder.getView(R.id.image_funny_discuss_preview_two));
            imageViews.add((ImageView) baseHolder.getView(R.id.image_funny_discuss_preview_three));
            TextView txtReplyUserNameView = (TextView) baseHolder.getView(R.id.text_view_reply_user_name);
            TextView txtReplyUserCountView = (TextView) baseHolder.getView(R.id.text_view_reply_user_count);
            TextView txtFlowerCountView = (TextView) baseHolder.getView(R.id.text_view_flower);
            final TextView favor = (TextView) baseHolder.getView(R.id.text_view_favor);
            TextView txtReplyCountView = (TextView) baseHolder.getView(R.id.text_view_reply_count);

            // A null title is replaced with an empty string on the model itself, since both
            // Pattern.matcher and SpannableString need non-null text.
            if (discuss.title == null)
                discuss.title = "";
            // Matches a hash, one or more non-hash characters and a closing hash. Matches never
            // overlap, so in "#a#b#" only "#a#" becomes a topic, and "##" matches nothing.
            Pattern pattern = Pattern.compile("\\#[^\\#]+\\#");
            Matcher matcher = pattern.matcher(discuss.title);
            SpannableString spannableString = new SpannableString(discuss.title);
            // Counter for the cap in the loop below. The post-increment compares the old value, so
            // up to 1001 matches are styled before the loop stops.
            int maxIndeies = 0;

            // Turn each #topic# into a clickable, colored span (capped number of matches)
            while (matcher.find() && maxIndeies++ <= 1000) {
                // The span gets the topic without its surrounding hashes. For the title "#travel#
                // notes" the match spans 0 to 8 and the span text is substring(1, 7), "travel".
                AnyTalkTitleClickableSpan clickableSpan = new AnyTalkTitleClickableSpan(discuss.title.substring(matcher.start() + 1, matcher.end() - 1));
                spannableString.setSpan(clickableSpan, matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The color span covers the same range as the click span. The click span draws no
                // color of its own because its updateDrawState only turns off the underline.
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.title_topic_span)), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            // The styled title is placed in the view with id text_view_user_name.
            txtUserNameView.setText(spannableString);
            // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans, so
            // the topic links would not respond.
            txtUserNameView.setMovementMethod(LinkMovementMethod.getInstance());

            txtDateTimeView.setText(DateUtils.toShortDateString(discuss.createtime));
            txtCommentsView.setText(discuss.content);

            // Every slot is hidden first because holders are reused; otherwise a slot left visible
            // by an earlier row would keep its old picture.
            for (int i = 0; i < imageViews.size(); i++) {
                imageViews.get(i).setVisibility(View.GONE);
            }
            List<CommunityAnyTalkImg> imgList = discuss.imglist;
            if (imgList != null) {
                // At most three images are shown, one per slot by index. A null entry skips its
                // slot, so a list [a, null, c] shows the first and third slots and leaves the
                // second hidden.
                for (int i = 0; i < imgList.size() && i < imageViews.size(); i++) {
                    CommunityAnyTalkImg img = imgList.get(i);
                    if (img == null)
                        continue;
                    imageViews.get(i).setVisibility(View.VISIBLE);
                    ReaderImageLoader.getInstance().displayImage(img.imgurl, imageViews.get(i), ImageDisplayOptions.normImageOption);
                }
            }
            txtReplyUserNameView.setText(discuss.simpleReplyName);
            // Builds the Chinese sentence meaning "and N users replied to the comment" from
            // replyUserCount.
            txtReplyUserCountView.setText("等"+discuss.replyUserCount+"个用户 回复了评论");
            favor.setText(discuss.likeCount + "");
            txtReplyCountView.setText(discuss.replyCount + "");
            // Looks for the first gratuity entry whose goods id is the flower id. The info == null
            // condition ends the loop at that first hit, null entries are skipped, and no more
            // than 1000 entries are ever read.
            BeGratuityWayInfo info = null;
            if (discuss.gratuityWayInfoList != null && !discuss.gratuityWayInfoList.isEmpty()) {
                for (int i = 0, length = discuss.gratuityWayInfoList.size(); info == null && i < length && i < 1000; i++) {
                    BeGratuityWayInfo tempInfo = discuss.gratuityWayInfoList.get(i);
                    if (tempInfo == null)
                        continue;
                    if (tempInfo.gratuityGoodsId == GratuityGoolsId.ID_GOOD_FLOWER)
                        info = tempInfo;
                }
            }
            // With no flower entry, or with a null or empty list, the flower count shows 0.
            if (info != null)
                txtFlowerCountView.setText(String.valueOf(info.gratuityNum));
            else
                txtFlowerCountView.setText("0");

            // Only an isLike of exactly 1 shows the pressed icon; any other value shows the
            // default icon.
            if (discuss.isLike == 1)
                favor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_pressedsamll, 0, 0, 0);
            else
                favor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_defaultsmall, 0, 0, 0);

            // A tap anywhere on the row outside the like button opens the talk's web detail page.
            baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                private String spareTokenOne = "qwert1231b4ghbw534q";

                private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";

                private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";

                private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";

                private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The URL comes from the config template under the key WEB_TALK_DETAILS,
                    // filled in with the talk id as a Long.
                    String url = UrlConfigManager.getInstance().getFormatUrl("WEB_TALK_DETAILS", Long.valueOf(discuss.anyTalkid));

                    WebViewActivity.openActivity(mContext, url);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

                private String getSpareTokenOne() {
                    return this.spareTokenOne;
                }

                private String getSpareTokenFour() {
                    return this.spareTokenFour;
                }

                private String getSpareTokenTwo() {
                    return this.spareTokenTwo;
                }

                private String getSpareTokenThree() {
                    return this.spareTokenThree;
                }

                private String getSpareTokenFive() {
                    return this.spareTokenFive;
                }

                private void setSpareTokenOne(String spareTokenOne) {
                    this.spareTokenOne = spareTokenOne;
                }

                private void setSpareTokenFour(String spareTokenFour) {
                    this.spareTokenFour = spareTokenFour;
                }

                private void setSpareTokenTwo(String spareTokenTwo) {
                    this.spareTokenTwo = spareTokenTwo;
                }

                private void setSpareTokenThree(String spareTokenThree) {
                    this.spareTokenThree = spareTokenThree;
                }

                private void setSpareTokenFive(String spareTokenFive) {
                    this.spareTokenFive = spareTokenFive;
                }
            });
            // Captured for the callback below, which uses it to hide the waiting dialog on both
            // success and failure.
            final BaseActivity baseActivity = (BaseActivity) mContext;
            favor.setOnClickListener(new View.OnClickListener() {
                private String spareTokenOne = "qwert1231b4ghbw534q";

                private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";

                private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";

                private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";

                private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A logged-out tap never reaches the network. It opens the login screen when
                    // the context is a BaseActivity and otherwise shows a toast, then records the
                    // click and returns.
                    if (!UCManager.ins().isLogin()) {
                        if (mContext instanceof BaseActivity) {
                            LoginActivity.openLoginActivity((BaseActivity)mContext);
                        } else {
                            ToastUtils.showToast(ReaderApplication.getContext(), R.string.toast_not_login);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // The request toggles the like state on the server. Its callback writes the
                    // reply into the bound talk object and the captured favor view, so the change
                    // survives later rebinds of this row.
                    CommunityHttpUtils.asyncAntTalkIsLike(discuss.anyTalkid, new HttpCallback<LikeResult>() {
                        private String spareTokenOne = "qwert1231b4ghbw534q";

                        private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";

                        private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";

                        private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";

                        private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

                        @Override
                        public void success(String url, LikeResult result) {
                            // State 1 means the talk is now liked and state 0 that it is not. Any
                            // other state changes neither model nor view, though the dialog is
                            // still hidden.
                            int rst = result.getState();
                            if (rst == 1) {
                                int count = discuss.likeCount;

                                discuss.isLike = 1;
                                // Example: with likeCount 5, a state of 1 stores and shows 6.
                                count = count + 1;
                                discuss.likeCount = count;
                                favor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_pressedsamll, 0, 0, 0);
                                favor.setText(count + "");
                            } else if (rst == 0) {
                                int count = discuss.likeCount;

                                discuss.isLike = 0;
                                // The decrement stops at zero, so an unlike at a count of 0 leaves
                                // the count at 0 rather than showing -1.
                                if (count > 0) {
                                    count = count - 1;
                                }
                                discuss.likeCount = count;
                                favor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_defaultsmall, 0, 0, 0);
                                favor.setText(count + "");
                            }
                            baseActivity.hideWaitingDialog();
                        }
                        @Override
                        public void failure(String errMsg) {
                            baseActivity.hideWaitingDialog();
                            // ErrCode turns the error message into a string resource id, which is
                            // shown as a long toast.
                            ToastUtils.showToast(ReaderApplication.getContext(), ErrCode.getErrStringResId(errMsg), Toast.LENGTH_LONG);
                        }

                        private String getSpareTokenOne() {
                            return this.spareTokenOne;
                        }

                        private String getSpareTokenFour() {
                            return this.spareTokenFour;
                        }

                        private String getSpareTokenTwo() {
                            return this.spareTokenTwo;
                        }

                        private String getSpareTokenThree() {
                            return this.spareTokenThree;
                        }

                        private String getSpareTokenFive() {
                            return this.spareTokenFive;
                        }

                        private void setSpareTokenOne(String spareTokenOne) {
                            this.spareTokenOne = spareTokenOne;
                        }

                        private void setSpareTokenFour(String spareTokenFour) {
                            this.spareTokenFour = spareTokenFour;
                        }

                        private void setSpareTokenTwo(String spareTokenTwo) {
                            this.spareTokenTwo = spareTokenTwo;
                        }

                        private void setSpareTokenThree(String spareTokenThree) {
                            this.spareTokenThree = spareTokenThree;
                        }

                        private void setSpareTokenFive(String spareTokenFive) {
                            this.spareTokenFive = spareTokenFive;
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }

                private String getSpareTokenOne() {
                    return this.spareTokenOne;
                }

                private String getSpareTokenFour() {
                    return this.spareTokenFour;
                }

                private String getSpareTokenTwo() {
                    return this.spareTokenTwo;
                }

                private String getSpareTokenThree() {
                    return this.spareTokenThree;
                }

                private String getSpareTokenFive() {
                    return this.spareTokenFive;
                }

                private void setSpareTokenOne(String spareTokenOne) {
                    this.spareTokenOne = spareTokenOne;
                }

                private void setSpareTokenFour(String spareTokenFour) {
                    this.spareTokenFour = spareTokenFour;
                }

                private void setSpareTokenTwo(String spareTokenTwo) {
                    this.spareTokenTwo = spareTokenTwo;
                }

                private void setSpareTokenThree(String spareTokenThree) {
                    this.spareTokenThree = spareTokenThree;
                }

                private void setSpareTokenFive(String spareTokenFive) {
                    this.spareTokenFive = spareTokenFive;
                }
            });
        } else if (getItemViewType(position) == TYPE_LOADING) {
            // The footer text follows the LoadingItem's statue. States 1 to 4 show loading in
            // progress, no more data, loading finished and loading failed. Any other value leaves
            // the view's previous text in place.
            TextView txtLoadingView = (TextView) baseHolder.getView(R.id.text_view_loading);
            LoadingItem item = (LoadingItem) getItemData(position);
            if (item.statue == LoadingItem.LOADING) {
                txtLoadingView.setText("加载中...");
            } else if (item.statue == LoadingItem.COMPLETE) {
                txtLoadingView.setText("没有更多了");
            } else if (item.statue == LoadingItem.LOADED) {
                txtLoadingView.setText("加载完成");
            } else if (item.statue == LoadingItem.LOAD_FAIL) {
                txtLoadingView.setText("加载失败");
            }
        }
    }

    /**
     * Appends talks above a trailing footer so the footer stays last; when the list is empty or
     * ends without a footer, the talks go to the end. datas must not be null, because addAll reads
     * it. The talks are copied into a new List<Object> to match the adapter's element type.
     */
    public void addTalks(List<CommunityAnyTalk> datas) {
        int count = getItemCount();
        List<Object> newData = new ArrayList<Object>();
        newData.addAll(datas);
        if (count == 0) {
            addAllData(newData);
        } else if (getItemData(count - 1) instanceof LoadingItem) {
            insertAllItemData(count - 1, newData);
        } else {
            addAllData(newData);
        }
    }


    /**
     * All four status setters follow one rule. If a footer is last, its statue changes in place
     * and only that row is redrawn through notifyItemChanged. Otherwise, including when the list
     * is empty, a new footer with that state is appended. Calling them in turn therefore keeps one
     * footer instead of stacking new ones.
     */
    public void setLoading() {
        int count = getItemCount();
        if (count == 0) {
            this.addItemData(new LoadingItem(LoadingItem.LOADING));
        } else if (getItemData(count - 1) instanceof LoadingItem) {
            LoadingItem item = (LoadingItem) getItemData(count - 1);
            item.statue = LoadingItem.LOADING;
            notifyItemChanged(count - 1);
        } else {
            this.addItemData(new LoadingItem(LoadingItem.LOADING));
        }

    }

    /**
     * Marks the end of the data, so the footer reads that there is nothing more to load.
     */
    public void setComplete() {
        int count = getItemCount();
        if (count == 0) {
            this.addItemData(new LoadingItem(LoadingItem.COMPLETE));
        } else if (getItemData(count - 1) instanceof LoadingItem) {
            LoadingItem item = (LoadingItem) getItemData(count - 1);
            item.statue = LoadingItem.COMPLETE;
            notifyItemChanged(count - 1);
        } else {
            this.addItemData(new LoadingItem(LoadingItem.COMPLETE));
        }

    }

    /**
     * Marks a failed page load. A later setLoading call reuses this same footer row.
     */
    public void setLoadFail() {
        int count = getItemCount();
        if (count == 0) {
            this.addItemData(new LoadingItem(LoadingItem.LOAD_FAIL));
        } else if (getItemData(count - 1) instanceof LoadingItem) {
            LoadingItem item = (LoadingItem) getItemData(count - 1);
            item.statue = LoadingItem.LOAD_FAIL;
            notifyItemChanged(count - 1);
        } else {
            this.addItemData(new LoadingItem(LoadingItem.LOAD_FAIL));
        }

    }

    /**
     * Marks the page as loaded. A later addTalks places new talks above this footer.
     */
    public void setLoaded() {
        int count = getItemCount();
        if (count == 0) {
            this.addItemData(new LoadingItem(LoadingItem.LOADED));
        } else if (getItemData(count - 1) instanceof LoadingItem) {
            LoadingItem item = (LoadingItem) getItemData(count - 1);
            item.statue = LoadingItem.LOADED;
            notifyItemChanged(count - 1);
        } else {
            this.addItemData(new LoadingItem(LoadingItem.LOADED));
        }

    }

    private String getSpareTokenOne() {
        return this.spareTokenOne;
    }

    private String getSpareTokenFour() {
        return this.spareTokenFour;
    }

    private String getSpareTokenTwo() {
        return this.spareTokenTwo;
    }

    private String getSpareTokenThree() {
        return this.spareTokenThree;
    }

    private String getSpareTokenFive() {
        return this.spareTokenFive;
    }

    private void setSpareTokenOne(String spareTokenOne) {
        this.spareTokenOne = spareTokenOne;
    }

    private void setSpareTokenFour(String spareTokenFour) {
        this.spareTokenFour = spareTokenFour;
    }

    private void setSpareTokenTwo(String spareTokenTwo) {
        this.spareTokenTwo = spareTokenTwo;
    }

    private void setSpareTokenThree(String spareTokenThree) {
        this.spareTokenThree = spareTokenThree;
    }

    private void setSpareTokenFive(String spareTokenFive) {
        this.spareTokenFive = spareTokenFive;
    }


    /**
     * Status footer item. statue holds one of the four constants below, and the adapter's status
     * setters change it in place and then redraw its row. As an inner class, it can only be
     * created through an adapter instance.
     */
    public class LoadingItem {
        public static final int LOADING = 1;
        public static final int COMPLETE = 2;
        public static final int LOADED = 3;
        public static final int LOAD_FAIL = 4;

        private String spareTokenOne = "qwert1231b4ghbw534q";

        private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";

        private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";

        private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";

        private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

        public int statue;

        public LoadingItem(int statue) {
            this.statue = statue;
        }

        private String getSpareTokenOne() {
            return this.spareTokenOne;
        }

        private String getSpareTokenFour() {
            return this.spareTokenFour;
        }

        private String getSpareTokenTwo() {
            return this.spareTokenTwo;
        }

        private String getSpareTokenThree() {
            return this.spareTokenThree;
        }

        private String getSpareTokenFive() {
            return this.spareTokenFive;
        }

        private void setSpareTokenOne(String spareTokenOne) {
            this.spareTokenOne = spareTokenOne;
        }

        private void setSpareTokenFour(String spareTokenFour) {
            this.spareTokenFour = spareTokenFour;
        }

        private void setSpareTokenTwo(String spareTokenTwo) {
            this.spareTokenTwo = spareTokenTwo;
        }

        private void setSpareTokenThree(String spareTokenThree) {
            this.spareTokenThree = spareTokenThree;
        }

        private void setSpareTokenFive(String spareTokenFive) {
            this.spareTokenFive = spareTokenFive;
        }
    }

    /**
     * Maps a view type to its row layout; any type other than the two known ones gets 0.
     */
    @Override
    public int getLayoutId(int type) {
        if (type == TYPE_ITEM) {
            return R.layout.layout_item_other_personal_talk;
        } else if (type == TYPE_LOADING)
            return R.layout.layout_loading_text;

        return 0;
    }

    /**
     * Click target for one #topic# in a title. text holds the topic without its hashes.
     */
    private class AnyTalkTitleClickableSpan extends ClickableSpan {
        private String text;

        public AnyTalkTitleClickableSpan(String text) {
            this.text = text;
        }

        private String spareTokenOne = "qwert1231b4ghbw534q";

        private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";

        private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";

        private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";

        private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            // mContext is cast to Activity here, so the adapter's context must be an Activity for
            // a topic tap to open the topic detail page.
            HotTopicDetailsActivity.openActivity((Activity) mContext, text);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the underline is switched off. The base method is not called, so this span sets
            // no link color and the text keeps the color from the ForegroundColorSpan laid over
            // the same range.
            ds.setUnderlineText(false);
        }


        private String getSpareTokenOne() {
            return this.spareTokenOne;
        }

        private String getKeyFour() {
            return this.spareTokenFour;
        }

        private String getKeyTwo() {
            return this.spareTokenTwo;
        }

        private String getKeyThree() {
            return this.spareTokenThree;
        }

        private String getSpareTokenFive() {
            return this.spareTokenFive;
        }

        private void setSpareTokenOne(String spareTokenOne) {
            this.spareTokenOne = spareTokenOne;
        }

        private void setKeyFour(String spareTokenFour) {
            this.spareTokenFour = spareTokenFour;
        }

        private void setKeyTwo(String spareTokenTwo) {
            this.spareTokenTwo = spareTokenTwo;
        }

        private void setKeyThree(String spareTokenThree) {
            this.spareTokenThree = spareTokenThree;
        }

        private void setSpareTokenFive(String spareTokenFive) {
            this.spareTokenFive = spareTokenFive;
        }
    }

}
