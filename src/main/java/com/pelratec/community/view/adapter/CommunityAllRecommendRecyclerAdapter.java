/*
 * Drives a mixed community recommendation feed in a RecyclerView, where each row is a plain Object
 * whose runtime class picks its row type, layout and binding. getViewTypeByObject maps item
 * classes to type codes, getLayoutId maps codes to layouts, and bindData switches on the code to
 * fill the row and wire its clicks. Book list rows get their own BookListHolder; the other types
 * use the base holder. The top activity row saves its Banner in mBanner for pauseBanner and
 * resumeBanner, and it uses the entry icons that initialData builds once. Like taps on talk rows
 * send an async request, and its result updates both the item and the visible counter.
 */
package com.pelratec.community.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.quadalio.core.api.AggregateAD;
import com.jalvabex.baselib.imageloader.ImageLoader;
import com.jalvabex.baselib.security.SecurityList;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.QQqun.activity.GroupFiltrateActivity;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.mapping.BannerData;
import com.pelratec.bookshelf.wapbookintro.ui.WapBookIntroActivity;
import com.pelratec.common.MainActivity;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.framework.network.HttpCallback;
import com.pelratec.common.sdk.ShandianwSDK;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.ui.dialog.BottomSelectDialog;
import com.pelratec.common.utils.MultipleAppCompatUtils;
import com.pelratec.common.utils.imageload.BannerImageUtils;
import com.pelratec.common.utils.imageload.BookCoverUtils;
import com.pelratec.common.utils.imageload.CommonImageLoaderUtils;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.common.utils.imageload.UserHeadImageUtils;
import com.pelratec.community.bean.BookListTag;
import com.pelratec.community.bean.CommunityADItem;
import com.pelratec.community.bean.CommunityActivityEnterItem;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.bean.CommunityAnyTalkBanner;
import com.pelratec.community.bean.CommunityAnyTalkImg;
import com.pelratec.community.bean.CommunityBookBookItem;
import com.pelratec.community.bean.CommunityBookListItem;
import com.pelratec.community.bean.CommunityNewestActivityBannerData;
import com.pelratec.community.bean.CommunityNewestActivityItem;
import com.pelratec.community.bean.CommunityRecommendAnyTalkFlag;
import com.pelratec.community.bean.CommunityTopicItem;
import com.pelratec.community.bean.HotTopic;
import com.pelratec.community.bean.RecommendBookListSimpleBook;
import com.pelratec.community.bean.UserInformation;
import com.pelratec.community.manager.CommunityImageLoader;
import com.pelratec.community.manager.UserShieldController;
import com.pelratec.community.mapping.LikeResult;
import com.pelratec.community.network.CommunityHttpUtils;
import com.pelratec.community.view.activity.FTTopListActivity;
import com.pelratec.community.view.activity.HotTopicActivity;
import com.pelratec.community.view.activity.HotTopicDetailsActivity;
import com.pelratec.community.view.widget.CommunityMainPageDrawable;
import com.pelratec.me.bean.GratuityGoolsId;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.BeGratuityWayInfo;
import com.pelratec.me.ui.activity.JalvabexStoreActivity;
import com.pelratec.me.ui.activity.InviteFriendActivity;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.me.ui.activity.OtherPersonDetailActivity;
import com.pelratec.me.ui.childview.PendantCircleHeadView;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.pelratec.videoaward.view.activity.AwardActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;
import com.utils.Utils;
import com.utils.config.UrlConfigManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommunityAllRecommendRecyclerAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * Ids carried by the entry icons in enterItemList; the entry click handler inside bindData
     * switches on these values to pick the screen to open.
     */
    public final static int ID_GET_REWARD = 1;
    public final static int ID_FRIEND_TOPLIST = 2;
    public final static int ID_STORE = 3;
    public final static int ID_INVITE_FRIENDS = 4;
    public final static int ID_GAME = 5;
    public final static int ID_BOOK_GROUP = 6;

    /**
     * Row type codes returned by getViewTypeByObject and turned into layouts by getLayoutId;
     * bindData switches on the same values.
     */
    public static final int TYPE_TOP_NEWEST_ACTIVITY = 0; // 顶部最新活动条
    public static final int TYPE_BOOK_LIST = 1; // 书单
    public static final int TYPE_AD = 4; // 广告
    public static final int TYPE_LINE = 5; // 分隔线
    public static final int TYPE_NEW_BOOK_REVIEW = 6; // 书评
    public static final int TYPE_HOT_TOPIC = 7; // 话题
    public static final int TYPE_ANY_TALK = 8; // 社区热聊
    public static final int TYPE_RECOMMEND_ANY_TALK_FLAG = 9; // 推荐热聊标记
    public static final int TYPE_ANY_TALK_BANNER = 10; //社区热聊banner

    /**
     * Handles of like requests, kept so release can pass them to Utils.finishAsyncTask; each tap
     * on a talk row's like button overwrites mAntTalkIsLikeTask with the newest request.
     */
    private AsyncTask mCommentIsLikeTask;
    private AsyncTask mAntTalkIsLikeTask;
    private static final String TAG_LOG = "CommunityAllRecommendRecyclerAdapter";

    /**
     * Banner of the most recently bound top activity row; it stays null until such a row is bound,
     * and pauseBanner and resumeBanner do nothing while it is null.
     */
    private Banner mBanner;
    /**
     * Attached to the banner during bindData rather than here, so a new listener only takes effect
     * after the row is bound again.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Row type codes appended, inserted and removed at the same positions as the items by the
     * overridden add, insert and remove methods.
     */
    private List<Integer> mTypes = new ArrayList<>();
    /**
     * Filled once by initialData at construction and shared by every bind of the top activity row.
     */
    private List<CommunityActivityEnterItem> enterItemList = new ArrayList<>();
    private View mNullView;
    private OnTopicClickListener onTopicClickListener;
    private static final int AD_INTERVAL_COUNT = 6;

    /**
     * Starts with an empty item list and builds the entry icons at once, so they exist before the
     * first top row can be bound.
     */
    public CommunityAllRecommendRecyclerAdapter(Context context) {
        super(context, new ArrayList<>());
        mNullView = new View(context);
        initialData();
    }

    /**
     * The full rebind is needed because the listener is only attached to the banner inside
     * bindData.
     */
    public void setOnBannerPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
        notifyDataSetChanged();
    }

    public void setOnTopicClickListener(OnTopicClickListener onTopicClickListener) {
        this.onTopicClickListener = onTopicClickListener;
    }

    /**
     * A null banner is ignored, and so is a second one when position 0 already holds one;
     * otherwise it is placed at position 0, by appending on an empty list or inserting in front of
     * existing rows.
     */
    public void setTopBanner(CommunityNewestActivityItem topBanner) {
        if (topBanner == null) {
            return;
        }

        if (hasTopBanner()) {
            // 已经存在banner
            return;
        }

        if (getItemCount() <= 0) {
            addItemData(topBanner);
        } else {
            insertItemData(0, topBanner);
        }
    }

    /**
     * Only position 0 is checked, so a CommunityNewestActivityItem sitting at any other position
     * is not detected.
     */
    public boolean hasTopBanner() {
        if (getItemCount() <= 0) {
            return false;
        }

        Object object = getItemData(0);
        if (object instanceof CommunityNewestActivityItem) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds six entries in a fixed order unless the icons are hidden, in which case the list
     * stays empty. The game entry label depends on whether ads for the game space id are shielded;
     * this is checked only once here, while the click handler checks again at tap time.
     */
    private void initialData() {
        if (!MultipleAppCompatUtils.isHideCommunityOf5Icon()) {//是否隐藏入口图标
            enterItemList.add(new CommunityActivityEnterItem(R.drawable.ic_coin_find, R.string.enter_get_reward, ID_GET_REWARD));
            enterItemList.add(new CommunityActivityEnterItem(R.drawable.ic_crunchies_find, R.string.enter_book_friend_top_list, ID_FRIEND_TOPLIST));
            enterItemList.add(new CommunityActivityEnterItem(R.drawable.ic_store_user, R.string.enter_store, ID_STORE));
            enterItemList.add(new CommunityActivityEnterItem(R.drawable.ic_invite, R.string.enter_invite_friend, ID_INVITE_FRIENDS));
            boolean isShieldingAdvertising = AggregateAD.isShieldingAdvertising(ReaderApplication.getContext().getResources().getInteger(R.integer.space_id_game));
            enterItemList.add(new CommunityActivityEnterItem(R.drawable.ic_game_user, isShieldingAdvertising ? R.string.enter_coin_go : R.string.enter_ft_paradise, ID_GAME));
            enterItemList.add(new CommunityActivityEnterItem(R.drawable.ic_get_group, R.string.enter_book_group, ID_BOOK_GROUP));
        }
    }

    /**
     * An index greater than the item count is ignored; after the base insert, the row type is
     * inserted into mTypes at the same index so the two lists stay aligned.
     */
    @Override
    public void insertItemData(int index, Object object) {
        if ((object == null && index < 0) || index > getItemCount()) {
            return;
        }

        super.insertItemData(index, object);
        mTypes.add(index, getViewTypeByObject(object));
    }

    /**
     * A null list is ignored; one type code per element is appended to mTypes before the items are
     * added, and null elements get -1.
     */
    @Override
    public void addAllData(List datas) {
        if (datas != null) {
            Object object;
            for (int i = 0; i < datas.size(); i++) {
                object = datas.get(i);
                mTypes.add(getViewTypeByObject(object));
            }

            super.addAllData(datas);
        }
    }

    /**
     * Delegates straight to addAllData, so newData is appended in its given order.
     */
    public void insertAdAndAddAllData(List newData) {
        addAllData(newData);
    }

    /**
     * Null items are ignored, so neither the item list nor mTypes grows for them.
     */
    @Override
    public void addItemData(Object newData) {
        if (newData != null) {
            mTypes.add(getViewTypeByObject(newData));
            super.addItemData(newData);
        }
    }

    /**
     * Out-of-range indexes are ignored; the matching entry is removed from mTypes at the same
     * index.
     */
    @Override
    public void removeItemData(int index) {
        if (index < 0 || index >= getItemCount()) {
            return;
        }

        super.removeItemData(index);
        mTypes.remove(index);
    }

    /**
     * The first matching instanceof wins; null and unlisted classes give -1, which getLayoutId
     * also maps to -1.
     */
    public int getViewTypeByObject(Object object) {
        if (object != null) {
            if (object instanceof CommunityNewestActivityItem) {
                return TYPE_TOP_NEWEST_ACTIVITY;

            } else if (object instanceof CommunityBookListItem) {
                return TYPE_BOOK_LIST;

            } else if (object instanceof CommunityRecommendAnyTalkFlag) {
                return TYPE_RECOMMEND_ANY_TALK_FLAG;

            } else if (object instanceof CommunityAnyTalkBanner) {
                return TYPE_ANY_TALK_BANNER;

            } else if (object instanceof CommunityAnyTalk) {
                return TYPE_ANY_TALK;

            } else if (object instanceof CommunityADItem) {
                return TYPE_AD;

            } else if (object instanceof CommunityBookBookItem) {
                return TYPE_NEW_BOOK_REVIEW;
            } else if (object instanceof CommunityTopicItem) { //社区热门话题的类型
                return TYPE_HOT_TOPIC;
            }
        }

        return -1;
    }

    /**
     * The type is worked out again from the item on every call; only a null item falls back to the
     * base class.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = getItemData(position);
        if (object != null) {
            return getViewTypeByObject(object);
        }

        return super.getItemViewType(position);
    }


    /**
     * Book list rows need BookListHolder because bindData casts their holder to it; every other
     * type goes through the base class.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BOOK_LIST) {
            return new BookListHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), null, false));
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Caches the views of a book list row and sets up its horizontal tag list once per holder, so
     * rebinding only refreshes the data.
     */
    private class BookListHolder extends BaseViewHolder {
        ImageView ivBackground;
        PendantCircleHeadView ivUserImg;
        TextView title;
        TextView userData;
        TextView intro;
        AppCompatImageView ivCover1;
        AppCompatImageView ivCover2;
        AppCompatImageView ivCover3;
        RecyclerView bookListTagRecycler;
        BookListTagRecyclerAdapter tagRecyclerAdapter;
        AppCompatImageView ivMore;
        LinearLayoutManager tagLinearLayoutManager;

        public BookListHolder(View itemView) {
            super(itemView);
            ivUserImg = getView(R.id.personal_head_Image);
            ivCover1 = getView(R.id.image_book_list_cover_one);
            ivCover2 = getView(R.id.image_book_list_cover_two);
            ivCover3 = getView(R.id.image_book_list_cover_three);
            ivMore = getView(R.id.iv_more);
            ivBackground = itemView.findViewById(R.id.iv_bg);
            title = getView(R.id.book_list_title);
            userData = getView(R.id.user_data);
            intro = getView(R.id.book_list_content);
            bookListTagRecycler = getView(R.id.recycler_book_list_tag);
            tagRecyclerAdapter = new BookListTagRecyclerAdapter(mContext);
            tagLinearLayoutManager = new LinearLayoutManager(mContext);
            tagLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            bookListTagRecycler.setLayoutManager(tagLinearLayoutManager);
            bookListTagRecycler.setAdapter(tagRecyclerAdapter);
            // Adds dp8 of space to the right of every tag except the last; with three tags,
            // positions 0 and 1 get the gap and position 2 gets none.
            int space = mContext.getResources().getDimensionPixelSize(R.dimen.dp8);
            bookListTagRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = bookListTagRecycler.getChildAdapterPosition(view);
                    if(position < tagRecyclerAdapter.getItemCount() - 1) {
                        outRect.right = space;
                    }
                }
            });
        }

        /**
         * Rebinds every part of a recycled row: title badge, user line, tags, covers, the more
         * button and the background.
         */
        public void refresh(CommunityBookListItem communityBookListItem){
            title.setText(communityBookListItem.title);
            // Grade 1 shows a diamond and grade 2 a rocket; any other grade clears the drawable so
            // a recycled row does not keep an old badge.
            if(communityBookListItem.grade == 1){
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_diamond);
                title.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable, null);
            } else if (communityBookListItem.grade == 2){
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_rocket);
                title.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable, null);
            } else {
                title.setCompoundDrawablesWithIntrinsicBounds(null,null,null, null);
            }
            // The flower count comes from the first non-null gratuity entry whose goods id is
            // ID_GOOD_FLOWER; the loop stops once it is found, scans at most 10000 entries, and
            // the count stays 0 when none match.
            BeGratuityWayInfo beGratuityWayInfo = null;
            int gratuityNum = 0;
            if (communityBookListItem.gratuityWayInfoList != null && !communityBookListItem.gratuityWayInfoList.isEmpty()) {
                int size = communityBookListItem.gratuityWayInfoList.size();
                for (int i = 0; (beGratuityWayInfo == null) && i < size && i < 10000; i++) {
                    BeGratuityWayInfo beGratuityWayInfo1 = communityBookListItem.gratuityWayInfoList.get(i);
                    if ((beGratuityWayInfo1 != null)
                            && (beGratuityWayInfo1.gratuityGoodsId == GratuityGoolsId.ID_GOOD_FLOWER)) {
                        // id = 1 显示鲜花打赏
                        beGratuityWayInfo = beGratuityWayInfo1;
                    }
                }

                if (beGratuityWayInfo != null) {
                    gratuityNum = beGratuityWayInfo.gratuityNum;
                }
            }

            if (communityBookListItem.userBaseResult != null) {
                // Produces text such as "nickname | 12收藏 | 3打赏", with the nickname, the collection
                // count and the flower count found above.
                userData.setText(String.format("%s | %s收藏 | %s打赏", communityBookListItem.userBaseResult.nickname, communityBookListItem.collections, gratuityNum));
                UserHeadImageUtils.loadHead(ReaderApplication.getContext(), ivUserImg.getHeadImage(), communityBookListItem.userBaseResult.portraiturl);
            }

            intro.setText(communityBookListItem.content);

            tagRecyclerAdapter.refresh(communityBookListItem.typeList);

            bindClickListener(itemView);

            // With no adapter listener set, a row tap opens the book list detail page, whose URL
            // is built by formatting the item id into WEB_BOOK_LIST_DETAILS.
            if (onRecyclerAdapterListener == null) {
                itemView.setOnClickListener((View arg0) -> {
                    WebViewActivity.openActivity(mContext, String.format(HttpRequestConstants.WEB_BOOK_LIST_DETAILS, communityBookListItem.id));
                    SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                });
            }

            // Reset the three covers to the placeholder first, so covers from a recycled row do
            // not remain when this list has fewer than three image URLs.
            ivCover1.setImageResource(R.drawable.img_book_bg);
            ivCover2.setImageResource(R.drawable.img_book_bg);
            ivCover3.setImageResource(R.drawable.img_book_bg);
            // Only books with a non-empty image URL count toward the three slots; for URLs ["", a,
            // b, c, d], a fills cover one, b cover two and c cover three, then the loop breaks.
            int index = 0;
            for (int i = 0; i < communityBookListItem.showBookList.size(); i++) {
                RecommendBookListSimpleBook recommendBookListSimpleBook = communityBookListItem.showBookList.get(i);
                if (!TextUtils.isEmpty(recommendBookListSimpleBook.imgsourceurl)) {
                    index++;
                    if (index == 1) {
                        BookCoverUtils.loadCover(ReaderApplication.getContext(), this.ivCover1, recommendBookListSimpleBook.imgsourceurl);
                    } else if (index == 2) {
                        BookCoverUtils.loadCover(ReaderApplication.getContext(), this.ivCover2, recommendBookListSimpleBook.imgsourceurl);
                    } else if (index == 3) {
                        BookCoverUtils.loadCover(ReaderApplication.getContext(), this.ivCover3, recommendBookListSimpleBook.imgsourceurl);
                        break;
                    }
                }
            }

            ivMore.setOnClickListener((View view) -> {
                showMoreSelector(communityBookListItem);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            CommonImageLoaderUtils.loadWithoutError(ReaderApplication.getContext(), ivBackground, communityBookListItem.bgSkinUrl);
        }

        /**
         * Builds the option list as title, shield author, shield list, then one shield entry per
         * tag. The first tag and tags with type id 22 or 23 are left out. shieldedTypeList grows
         * in step with the options from index 3, so tag option n is shieldedTypeList[n - 3].
         */
        private void showMoreSelector(CommunityBookListItem item) {
            List<String> options = new ArrayList<>();
            options.add(item.title);
            options.add("屏蔽该作者");
            options.add("屏蔽该书单");
            List<BookListTag> typeList = item.typeList;
            List<BookListTag> shieldedTypeList = new ArrayList<>();
            int length = typeList == null ? 0 : typeList.size();
            if (length > 1) {
                for (int i = 1; i < typeList.size(); i++) {
                    BookListTag bookListTag = typeList.get(i);
                    if (bookListTag.typeid != 23 && bookListTag.typeid != 22) {
                        shieldedTypeList.add(bookListTag);
                        options.add("屏蔽分类\"" + bookListTag.typename + "\"");
                    }
                }
            }

            if (mContext != null) {
                BottomSelectDialog bottomSelectDialog = new BottomSelectDialog(mContext);
                bottomSelectDialog.setOnClickLinstener((int which) -> {
                    // Index 0 is the title line, so tapping it does nothing.
                    if (which <= 0) {
                        return;
                    }

                    if (which == 1 && item.userBaseResult != null) {
                        UserShieldController.getInstance().shieldUser(item.userId, item.userBaseResult.nickname, item.userBaseResult.portraiturl);
                    } else if (which == 2) {
                        UserShieldController.getInstance().shieldBookList(item.id, item.title);
                    } else {
                        // Example: for tags [A, B(id 22), C], the options end with one entry for C
                        // at index 3, and which - 3 = 0 gives C.
                        BookListTag bookListTag = (BookListTag) SecurityList.get(shieldedTypeList, which - 3);
                        if (bookListTag != null && bookListTag.typeid > 0) {
                            UserShieldController.getInstance().shieldListClassify(bookListTag.typeid, bookListTag.typename);
                        }
                    }
                });
                bottomSelectDialog.show(options.toArray(new String[0]), 0);
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_TOP_NEWEST_ACTIVITY:
                return R.layout.layout_community_all_recommend_jalvabex_activity;
            case TYPE_BOOK_LIST:
                return R.layout.layout_community_all_recommend_book_list;

            case TYPE_RECOMMEND_ANY_TALK_FLAG:
                return R.layout.layout_my_anytalk_recommend_flag;
            case TYPE_ANY_TALK_BANNER:
                return R.layout.layout_community_any_talk_banner;

            case TYPE_AD:
                return R.layout.layout_community_all_recommend_ad;

            case TYPE_NEW_BOOK_REVIEW:
                return R.layout.layout_item_community_new_booklist;

            case TYPE_HOT_TOPIC:
                return R.layout.layout_community_hot_topic;

            case TYPE_LINE:
                return R.layout.layout_separator;

            case TYPE_ANY_TALK:
                return R.layout.layout_community_all_recommend_funny_discuss;

            default:
                return -1;
        }
    }

    /**
     * Any Throwable from stopping the banner is printed and swallowed.
     */
    public void pauseBanner() {
        if (mBanner != null) {
            try {
                mBanner.stopAutoPlay();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Same guard as pauseBanner: a no-op before any top row is bound, with errors printed and
     * swallowed.
     */
    public void resumeBanner() {
        if (mBanner != null) {
            try {
                mBanner.startAutoPlay();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Makes a #topic# part of a talk title clickable; text holds the topic name without the
     * surrounding # marks.
     */
    private class AnyTalkTitleClickableSpan extends ClickableSpan {
        private String text;

        public AnyTalkTitleClickableSpan(String text) {
            super();
            this.text = text;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            // A registered OnTopicClickListener replaces the default action; otherwise the topic
            // details screen opens, which needs mContext to be an Activity.
            if (onTopicClickListener != null) {
                onTopicClickListener.onTopicClick(widget, text);
            } else {
                HotTopicDetailsActivity.openActivity((Activity) mContext, text);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        /**
         * super is not called, so the span applies neither underline nor link colour; the colour
         * comes from the ForegroundColorSpan set next to it.
         */
        @Override
        public void updateDrawState(TextPaint ds) {//去掉点击下划线
            ds.setUnderlineText(false);
        }
    }

    /**
     * The row type is computed from the item again, and each case checks the item class again
     * before casting.
     */
    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {
        Object object = getItemData(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_TOP_NEWEST_ACTIVITY: {
                if (object instanceof CommunityNewestActivityItem) {
                    CommunityNewestActivityItem webActiveItem = (CommunityNewestActivityItem) object;

                    List<CommunityNewestActivityBannerData> list = webActiveItem.list;
                    // With no list, the banner is not configured and mBanner keeps its previous
                    // value.
                    if (list == null) {
                        break;
                    }

                    // Null entries are skipped, so banner page positions match bannerList indexes,
                    // which the click handler relies on.
                    List<BannerData> bannerList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        CommunityNewestActivityBannerData bannerData = list.get(i);
                        if (bannerData != null) {
                            bannerList.add(new BannerData(bannerData.imgurl, bannerData.linkUrl));
                        }
                    }

                    Banner banner = viewHolder.getView(R.id.community_newest_activity_banner);
                    banner.setImages(bannerList);
                    banner.setImageLoader(new CommunityImageLoader());
                    banner.setBannerAnimation(Transformer.Default);
                    banner.isAutoPlay(true);
                    // Auto-play advances one page every 6000 ms.
                    banner.setDelayTime(6 * 1000);
                    banner.setIndicatorGravity(6);
                    banner.startAutoPlay();
                    banner.start();
                    // position1 is the banner page index and is used directly on bannerList; the
                    // link opens in a web view with mContext cast to MainActivity, and the click
                    // is logged with the link as jump_params.
                    banner.setOnBannerListener((int position1) -> {
                        BannerData bannerData = bannerList.get(position1);
                        String linkUrl = bannerData.getTargetUrl();

                        WebViewActivity.openActivity((MainActivity) mContext, linkUrl);

                        // 统计点击链接
                        Map<String, String> map = new HashMap<>();
                        map.put("jump_params", linkUrl);
                        UMengAgentUtils.dot(mContext, "event_click_combanner", map);
                    });

                    // Overwritten on every bind, so pause and resume act on the banner bound most
                    // recently.
                    mBanner = banner;
                    mBanner.setOnPageChangeListener(onPageChangeListener);
                    // The first page is reported by hand so the listener sees page 0 as soon as
                    // the banner is bound, not only after the first swipe. This is skipped when
                    // there are no images or no listener.
                    if (onPageChangeListener != null && bannerList.size() > 0) {
                        onPageChangeListener.onPageSelected(0);
                    }

                    CommunityMainPageDrawable mainPageDrawable = new CommunityMainPageDrawable(mContext);
                    // setBackground exists from API 16; older devices use the deprecated
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= 16) {
                        viewHolder.itemView.setBackground(mainPageDrawable);
                    } else {
                        viewHolder.itemView.setBackgroundDrawable(mainPageDrawable);
                    }

                    // A new adapter and layout manager are created on every bind, both over the
                    // shared enterItemList.
                    RecyclerView recyclerView = viewHolder.getView(R.id.action_enter_recycler);
                    CommunityActivityEnterRecyclerAdapter adapter = new CommunityActivityEnterRecyclerAdapter(mContext, enterItemList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    adapter.setOnRecyclerAdapterListener(new OnRecyclerAdapterListener() {
                        @Override
                        public boolean onRecyclerItemLongClick(View view, int position) {
                            return false;
                        }

                        @Override
                        public void onRecyclerItemClick(View view, int position) {
                            // The entry comes from the nested adapter's position; the friend top
                            // list, invite and book group entries open the login screen when no
                            // user is logged in.
                            CommunityActivityEnterItem item = (CommunityActivityEnterItem) adapter.getItemData(position);
                            if (item == null) {
                                return;
                            }

                            switch (item.id) {
                                case ID_GET_REWARD:
                                    AwardActivity.openActivity((Activity) mContext);
                                    break;

                                case ID_FRIEND_TOPLIST:
                                    if (UCManager.ins().isLogin()) {
                                        FTTopListActivity.openActivity((Activity) mContext, 0);
                                    } else {
                                        LoginActivity.openLoginActivity((Activity) mContext);
                                    }
                                    break;

                                case ID_STORE:
                                    JalvabexStoreActivity.openActivity((Activity) mContext);
                                    break;

                                case ID_INVITE_FRIENDS:
                                    if (UCManager.ins().isLogin()) {
                                        InviteFriendActivity.openActivity((Activity) mContext);
                                    } else {
                                        LoginActivity.openLoginActivity((Activity) mContext);
                                    }
                                    break;

                                case ID_GAME:
                                    // Ad shielding is checked again at tap time, so the web
                                    // activity page or the game SDK is chosen by the current
                                    // state, not by the label set at construction.
                                    boolean isShieldingAdvertising = AggregateAD.isShieldingAdvertising(ReaderApplication.getContext().getResources().getInteger(R.integer.space_id_game));
                                    if (isShieldingAdvertising) {
                                        //启动活动
                                        WebViewActivity.openActivity((Activity) mContext, HttpRequestConstants.WEB_NEW_ACTIVITY);
                                    } else {
                                        ShandianwSDK.open((Activity) mContext);
                                        UMengAgentUtils.dot(mContext, "event_click_gamecommunity");//闪电玩游戏
                                    }
                                    break;

                                case ID_BOOK_GROUP:
                                    if (UCManager.ins().isLogin()) {
                                        GroupFiltrateActivity.openActivity((Activity) mContext);
                                    } else {
                                        LoginActivity.openLoginActivity((Activity) mContext);
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
                }
                break;
            }

            case TYPE_BOOK_LIST: {
                if (object instanceof CommunityBookListItem) {
                    CommunityBookListItem communityBookListItem = (CommunityBookListItem) object;
                    // The cast holds because onCreateViewHolder creates a BookListHolder for this
                    // row type.
                    BookListHolder bookListHolder = (BookListHolder) viewHolder;
                    bookListHolder.refresh(communityBookListItem);
                }
            }
            break;

            case TYPE_ANY_TALK_BANNER: {
                if (object instanceof CommunityAnyTalkBanner) {
                    CommunityAnyTalkBanner banner = (CommunityAnyTalkBanner) object;
                    ImageView anyTalkBannerImg = viewHolder.getView(R.id.any_talk_banner_img);
                    String url = banner.bannerImg;
                    // The same drawable serves as placeholder and error image while the banner
                    // image loads.
                    int drawableId = BannerImageUtils.getBackgroundDrawableId();
                    ImageLoader.Builder builder = new ImageLoader.Builder()
                            .url(url)
                            .imgView(anyTalkBannerImg);
                    builder.error(drawableId)
                            .placeHolder(drawableId);
                    CommonImageLoaderUtils.load(mContext, builder);
                    anyTalkBannerImg.setOnClickListener((View v) -> {
                        WebViewActivity.openActivity((Activity) mContext, banner.url);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            }
            break;

            case TYPE_NEW_BOOK_REVIEW: {// 最新书评
                if (object instanceof CommunityBookBookItem) {
                    CommunityBookBookItem bookReviewItem = (CommunityBookBookItem) object;
                    ImageView ivBookCover = viewHolder.getView(R.id.img_book_cover);
                    TextView tvBookName = viewHolder.getView(R.id.book_name);
                    TextView tvBookAuthor = viewHolder.getView(R.id.book_author);
                    TextView tvBookIntro = viewHolder.getView(R.id.book_intro);
                    TextView tvDate = viewHolder.getView(R.id.date);
                    TextView tvLikeCount = viewHolder.getView(R.id.like_count);
                    TextView tvMsgCount = viewHolder.getView(R.id.msg_count);
                    CircleImageView ivUserHead1 = viewHolder.getView(R.id.user_head_1);
                    CircleImageView ivUserHead2 = viewHolder.getView(R.id.user_head_2);
                    CircleImageView ivUserHead3 = viewHolder.getView(R.id.user_head_3);
                    // Heads are filled in reverse layout order and all are hidden first; with two
                    // usable URLs, user_head_3 and user_head_2 show and user_head_1 stays hidden.
                    CircleImageView[] userHeadImages = new CircleImageView[]{ivUserHead3, ivUserHead2, ivUserHead1};
                    for (int i = 0; i < userHeadImages.length; i++) {
                        userHeadImages[i].setVisibility(View.GONE);
                    }

                    TextView tvReviewUserCount = viewHolder.getView(R.id.review_user_count);

                    ReaderImageLoader.getInstance().displayImage(bookReviewItem.imgSourceUrl, ivBookCover, ImageDisplayOptions.bookCoverImageOptions);
                    tvBookName.setText(bookReviewItem.bookName);
                    tvBookAuthor.setText("作者：" + bookReviewItem.author);
                    tvBookIntro.setText(bookReviewItem.intro);
                    if (bookReviewItem.information != null) {
                        tvDate.setText(DateUtils.toShortDateString(bookReviewItem.information.updatetime));
                        tvReviewUserCount.setText("等" + bookReviewItem.information.commentUserNum + "个用户 评论了这本书");
                        tvMsgCount.setText("" + bookReviewItem.information.commentNum);

                        List<UserInformation> commentUserList = bookReviewItem.information.commentUserList;
                        if (commentUserList != null) {
                            // Null users and users with an empty image URL are skipped, so at most
                            // the first three usable heads are shown.
                            List<String> headIconUrlList = new ArrayList<>(commentUserList.size());
                            for (int i = 0; i < commentUserList.size(); i++) {
                                UserInformation userInformation = commentUserList.get(i);
                                if (userInformation == null) {
                                    continue;
                                } else if (TextUtils.isEmpty(userInformation.userimg)) {
                                    continue;
                                } else {
                                    headIconUrlList.add(commentUserList.get(i).userimg);
                                }
                            }
                            int size = headIconUrlList.size();
                            for (int i = 0; i < size && i < userHeadImages.length; i++) {
                                String userHeadUrl = headIconUrlList.get(i);
                                userHeadImages[i].setVisibility(View.VISIBLE);
                                ReaderImageLoader.getInstance().displayImage(userHeadUrl, userHeadImages[i], ImageDisplayOptions.userHeadOptions);
                            }
                        }
                    }

                    viewHolder.itemView.setOnClickListener((View arg0) -> {
                        WapBookIntroActivity.openActivity((Activity) mContext, "" + bookReviewItem.bookid);
                        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                    });
                }
            }
            break;

            case TYPE_HOT_TOPIC: {// 热门话题
                if (object instanceof CommunityTopicItem) {
                    CommunityTopicItem communityTopicItem = (CommunityTopicItem) object;
                    RecyclerView topicRecycler = viewHolder.getView(R.id.topic_recycler);
                    TextView btnOpenTopicList = viewHolder.getView(R.id.btn_open_topic_toplist);
                    List<HotTopic> allData = new ArrayList<>();
                    if (communityTopicItem.item != null) {
                        // At most the first nine topics are shown; a list of 12 yields 9 entries.
                        for (int i = 0; i < 9 && i < communityTopicItem.item.size(); i++) {
                            allData.add(communityTopicItem.item.get(i));
                        }
                    }
                    HotTopicRecyclerAdapter adapter = new HotTopicRecyclerAdapter(mContext, allData);
                    // Two rows laid out horizontally, so positions 0 and 1 make up the first
                    // column.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.HORIZONTAL);
                    topicRecycler.setAdapter(adapter);
                    topicRecycler.setLayoutManager(staggeredGridLayoutManager);
                    // dp1 is the spacing unit: the first column gets 16 units of left space and
                    // later columns 10, the last item gets 16 units on the right, and every item
                    // gets 5 above and below.
                    int space = mContext.getResources().getDimensionPixelSize(R.dimen.dp1);
                    // The decoration is added only when none exists, because this runs on every
                    // bind and would otherwise stack offsets on a reused RecyclerView.
                    if (topicRecycler.getItemDecorationCount() == 0) {
                        topicRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                int position = topicRecycler.getChildAdapterPosition(view);
                                if(position == 0 || position == 1) {
                                    outRect.left = space * 16;
                                } else {
                                    outRect.left = space * 10;
                                }
                                if (position == adapter.getItemCount() - 1) {
                                    outRect.right = space * 16;
                                }
                                outRect.top = space * 5;
                                outRect.bottom = space * 5;
                            }
                        });
                    }

                    // 跳转到话题列表
                    btnOpenTopicList.setOnClickListener(onOpenTopicListClickListener);

                    adapter.setOnRecyclerAdapterListener(new OnRecyclerAdapterListener() {
                        @Override
                        public boolean onRecyclerItemLongClick(View view, int position) {
                            return false;
                        }

                        @Override
                        public void onRecyclerItemClick(View view, int position) {
                            // Items the nested adapter reports with view type 2 open the full
                            // topic list; others open the details of their topic by name.
                            if (2 == adapter.getItemViewType(position)) {
                                HotTopicActivity.openActivity((Activity) mContext);//热门话题进入话题列表页
                            } else {
                                HotTopic hotTopic = (HotTopic) adapter.getItemData(position);
                                if (hotTopic != null) {
                                    HotTopicDetailsActivity.openActivity((Activity) mContext, hotTopic.topicName);
                                }
                            }
                        }
                    });
                }
            }
            break;

            case TYPE_ANY_TALK: {// 社区热聊
                if (object instanceof CommunityAnyTalk) {
                    CommunityAnyTalk funnyDiscussItem = (CommunityAnyTalk) object;
                    // 用户名
                    TextView tvUserName = viewHolder.getView(R.id.text_view_user_name);
                    // 时间
                    TextView tvDateTime = viewHolder.getView(R.id.text_view_date_time);
                    // 评论部分
                    TextView tvComments = viewHolder.getView(R.id.text_view_comments);
                    // 评论部分的图片预览
                    List<ImageView> previewImages = new ArrayList<>(3);
                    previewImages.add((ImageView) viewHolder.getView(R.id.image_funny_discuss_preview_one));
                    previewImages.add((ImageView) viewHolder.getView(R.id.image_funny_discuss_preview_two));
                    previewImages.add((ImageView) viewHolder.getView(R.id.image_funny_discuss_preview_three));
                    // 回复
                    TextView tvReplyUserName = viewHolder.getView(R.id.text_view_reply_user_name);
                    TextView tvReplyUserCount = viewHolder.getView(R.id.text_view_reply_user_count);
                    PendantCircleHeadView ivPersonalHead = viewHolder.getView(R.id.personal_head_Image);
                    TextView tvPersonalUserName = viewHolder.getView(R.id.personal_user_name);
                    // 鲜花
                    TextView tvFlower = viewHolder.getView(R.id.text_view_flower);
                    // 点赞
                    TextView tvFavor = viewHolder.getView(R.id.text_view_favor);
                    TextView tvReplyCount = viewHolder.getView(R.id.text_view_reply_count);

                    // A null title is replaced in the item itself so the matcher and
                    // SpannableString get a string.
                    if (funnyDiscussItem.title == null) {
                        funnyDiscussItem.title = "";
                    }
                    // Matches a #, one or more non-# characters, then a #; in "#Books# are #fun#",
                    // "#Books#" and "#fun#" match, while "##" never does because it has nothing
                    // between the marks.
                    Pattern p = Pattern.compile("\\#[^\\#]+\\#");
                    Matcher m = p.matcher(funnyDiscussItem.title);

                    SpannableString spannableString = new SpannableString(funnyDiscussItem.title);

                    // Counts matches so at most 1001 topic spans are set: the check runs before
                    // the increment, so the loop breaks when i reaches 1001.
                    int i = 0;
                    while (m.find()) {
                        if (i > 1000) {
                            break;
                        }
                        i++;

                        // substring(start + 1, end - 1) drops the two # marks, so "#fun#" hands
                        // "fun" to the span; the colour span covers the marks as well.
                        spannableString.setSpan(new AnyTalkTitleClickableSpan(funnyDiscussItem.title.substring(m.start() + 1, m.end() - 1)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.title_topic_span)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }

                    tvUserName.setText(spannableString);
                    tvUserName.setMovementMethod(LinkMovementMethod.getInstance());//需要设置这个才能响应点击事件

                    tvDateTime.setText(DateUtils.toShortDateString(funnyDiscussItem.createtime));
                    tvComments.setText(funnyDiscussItem.content);
                    // All three previews are hidden first; each non-null image then shows in the
                    // slot with its own index, so [a, null, c, d] shows a and c, leaves slot two
                    // hidden and ignores d.
                    for (int j = 0; j < previewImages.size(); j++) {
                        previewImages.get(j).setVisibility(View.GONE);
                    }

                    List<CommunityAnyTalkImg> comSubjects = funnyDiscussItem.imglist;
                    if (comSubjects != null) {
                        for (int j = 0; j < comSubjects.size() && j < previewImages.size(); j++) {
                            CommunityAnyTalkImg comSubject = comSubjects.get(j);
                            if (comSubject != null) {
                                previewImages.get(j).setVisibility(View.VISIBLE);
                                ReaderImageLoader.getInstance().displayImage(comSubject.imgurl, previewImages.get(j)
                                        , ImageDisplayOptions.normImageOption);
                            }
                        }
                    }


                    tvReplyUserName.setText(funnyDiscussItem.simpleReplyName);
                    tvReplyUserCount.setText("等" + funnyDiscussItem.replyUserCount + "个用户 回复了评论");
                    ReaderImageLoader.getInstance().displayImage(funnyDiscussItem.userImgUrl, ivPersonalHead.getHeadImage(), ImageDisplayOptions.userHeadOptions);
                    ReaderImageLoader.getInstance().displayImage(funnyDiscussItem.headFrameUrl, ivPersonalHead.getPendantImage(), ImageDisplayOptions.empty);
                    tvPersonalUserName.setText(funnyDiscussItem.userName);
                    tvFavor.setText("" + funnyDiscussItem.likeCount);
                    tvReplyCount.setText(funnyDiscussItem.replyCount + "");

                    // Same flower lookup as book lists, capped at 1000 entries; "0" is shown when
                    // no flower entry exists.
                    BeGratuityWayInfo beGratuityWayInfo = null;
                    if (funnyDiscussItem.gratuityWayInfoList != null && !funnyDiscussItem.gratuityWayInfoList.isEmpty()) {

                        int size = funnyDiscussItem.gratuityWayInfoList.size();
                        for (int i1 = 0; (beGratuityWayInfo == null) && i1 < size && i1 < 1000; i1++) {
                            BeGratuityWayInfo beGratuityWayInfo1 = funnyDiscussItem.gratuityWayInfoList.get(i1);

                            if ((beGratuityWayInfo1 != null)
                                    && (beGratuityWayInfo1.gratuityGoodsId == GratuityGoolsId.ID_GOOD_FLOWER)) {
                                // id = 1 显示鲜花打赏
                                beGratuityWayInfo = beGratuityWayInfo1;
                            }
                        }
                    }

                    if (beGratuityWayInfo != null) {
                        tvFlower.setText(String.valueOf(beGratuityWayInfo.gratuityNum));
                    } else {
                        tvFlower.setText("0");
                    }

                    // isLike of 1 shows the pressed icon; any other value shows the default one.
                    if (funnyDiscussItem.isLike == 1) {
                        tvFavor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_pressedsamll,0,0,0);
                    } else {
                        tvFavor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_defaultsmall,0,0,0);
                    }
                    ivPersonalHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            OtherPersonDetailActivity.openActivity((Activity) mContext,
                                    funnyDiscussItem.yd);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // The talk detail URL is built from the configured WEB_TALK_DETAILS
                            // template with the talk id.
                            String talkDetailUrl = UrlConfigManager.getInstance().getFormatUrl("WEB_TALK_DETAILS", funnyDiscussItem.anyTalkid);
                            WebViewActivity.openActivity(mContext, talkDetailUrl);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);

                        }
                    });

                    // Used by both like callbacks to hide the waiting dialog.
                    BaseActivity baseActivity = (BaseActivity) mContext;
                    tvFavor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // A user who is not logged in sends no request: they are taken to
                            // login when mContext is a BaseActivity, and shown a toast otherwise.
                            if (!UCManager.ins().isLogin()) {
                                if (mContext instanceof BaseActivity) {
                                    LoginActivity.openLoginActivity((BaseActivity) mContext);
                                } else {
                                    ToastUtils.showToast(ReaderApplication.getContext(), R.string.toast_not_login);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }

                            // The server reports the new state: 1 means now liked, so 5 likes
                            // become 6; 0 means unliked, so 5 become 4 but 0 stays 0. The item is
                            // updated too, so a later rebind shows the same values; other states
                            // change nothing but still hide the dialog.
                            mAntTalkIsLikeTask = CommunityHttpUtils.asyncAntTalkIsLike(funnyDiscussItem.anyTalkid, new HttpCallback<LikeResult>() {
                                @Override
                                public void success(String url, LikeResult data) {
                                    int state = data.getState();
                                    if (state == 1) {
                                        // 点赞
                                        int likeCount = funnyDiscussItem.likeCount;
                                        funnyDiscussItem.isLike = 1;
                                        likeCount++;
                                        funnyDiscussItem.likeCount = likeCount;
                                        tvFavor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_pressedsamll,0,0,0);
                                        tvFavor.setText("" + likeCount);

                                    } else if (state == 0) {
                                        // 取消点赞
                                        int likeCount = funnyDiscussItem.likeCount;
                                        funnyDiscussItem.isLike = 0;
                                        if (likeCount > 0) {
                                            likeCount--;
                                        }

                                        funnyDiscussItem.likeCount = likeCount;
                                        tvFavor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_defaultsmall,0,0,0);
                                        tvFavor.setText("" + likeCount);
                                    }

                                    baseActivity.hideWaitingDialog();
                                }

                                @Override
                                public void failure(String code) {
                                    // On failure the counter is left unchanged and the error code
                                    // is shown as a long toast.
                                    baseActivity.hideWaitingDialog();
                                    ToastUtils.showToast(ReaderApplication.getContext(), ErrCode.getErrStringResId(code), Toast.LENGTH_LONG);
                                }
                            });
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
            }
            break;

            // Flag rows and unknown types have a static layout or none, so nothing is bound.
            case TYPE_RECOMMEND_ANY_TALK_FLAG:
            default: {

            }
            break;
        }
    }

    /**
     * Receives the name of a #topic# from a talk title, without the # marks, instead of the
     * default topic details screen.
     */
    public interface OnTopicClickListener {
        void onTopicClick(View view, String topicName);
    }

    /**
     * Hand the stored like requests to Utils.finishAsyncTask when the host is going away; since
     * each tap overwrites the field, only the latest talk like request is held.
     */
    public void release() {
        Utils.finishAsyncTask(mCommentIsLikeTask);
        Utils.finishAsyncTask(mAntTalkIsLikeTask);
    }

    /**
     * One shared listener that every hot topic row's list button uses to open the topic list
     * screen.
     */
    private View.OnClickListener onOpenTopicListClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            HotTopicActivity.openActivity((Activity) mContext);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Prints the spans the topic pattern finds; for "#j##a##v##a#123456789" it prints 0-3, 3-6,
     * 6-9 and 9-12, because each match ends on the # that the next search would start from, and
     * the digits have no closing mark.
     */
    public static void main(String[] args) {
        Pattern p = Pattern.compile("\\#[^\\#]+\\#");
        Matcher m = p.matcher("#j##a##v##a#123456789");
        while (m.find()) {
            System.out.println(m.start() + "-" + m.end());
        }
    }
}
