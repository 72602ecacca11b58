/*
 * Shows another user's profile: header details and level, follow and unfollow, a block toggle,
 * flower gifting, the user's published book lists one card at a time, and two tabbed fragments for
 * that user's reviews and posts. onCreate reads the target user id from the intent, initView binds
 * views, listeners and the pager, and initData starts the profile request and both presenters.
 * Network replies come back through callbacks (the AttentionHttpUtils callbacks, the book list
 * view methods and the gratuity view methods), and these write straight into the bound views.
 * mOtherPersonInfo stays null until the profile arrives, and follow and block depend on it. On
 * leaving, onBackPressed returns the user id, name and any follow change to the caller.
 */
package com.pelratec.me.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.BitmapUtils;
import com.jalvabex.baselib.utils.FastRequestRestrictUtils;
import com.jalvabex.baselib.utils.StringUtils;
import com.jalvabex.baselib.utils.SystemBarUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.mapping.BookListMate;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.ui.commonview.CustomExToast;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.common.utils.StatusBarUtil;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.common.utils.imageload.UserHeadImageUtils;
import com.pelratec.community.bean.CommunityBookListItem;
import com.pelratec.community.bean.GratuityInfo;
import com.pelratec.community.manager.UserShieldController;
import com.pelratec.community.view.adapter.BookListTagRecyclerAdapter;
import com.pelratec.community.view.adapter.RecommendBookListSimpleBookRecyclerAdapter;
import com.pelratec.me.bean.GratuityGoolsId;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.network.AttentionHttpUtils;
import com.pelratec.me.framework.presenter.GratuityPresenterImpl;
import com.pelratec.me.framework.presenter.IGratuityPresenter;
import com.pelratec.me.framework.presenter.OtherPersonalBookListPublishedPresenterImpl;
import com.pelratec.me.framework.view.IGratuityView;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.manager.UserPendantController;
import com.pelratec.me.mapping.BeGratuityWayInfo;
import com.pelratec.me.mapping.GratuityGetExchangeListByWapHttpParams;
import com.pelratec.me.mapping.GratuityGetExchangeListByWayData;
import com.pelratec.me.mapping.GratuityGetExchangeListData;
import com.pelratec.me.mapping.GratuityGoodBean;
import com.pelratec.me.mapping.GratuityHttpParams;
import com.pelratec.me.mapping.GratuityWap;
import com.pelratec.me.mapping.OtherPersonInfo;
import com.pelratec.me.mapping.PendantData;
import com.pelratec.me.mapping.UserLevelSharedPreferences;
import com.pelratec.me.ui.childview.PendantCircleHeadView;
import com.pelratec.me.ui.dialog.GiveRewardDialog;
import com.pelratec.me.ui.fragment.PersonalBookReviewFragment;
import com.pelratec.me.ui.fragment.PersonalTalkFragment;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for two presenters: the book list presenter calls setBookLists,
 * notMoreBookList and handleBookListFail, and the gratuity presenter calls the gratuity success
 * and failure methods.
 */
public class OtherPersonDetailActivity extends BaseActivity implements Contract.IPersonalBookListView, IGratuityView {

    private final static String TAG = OtherPersonDetailActivity.class.getSimpleName();
    /**
     * One key for three things: the incoming intent extra, the result intent in onBackPressed and
     * the argument bundle of both tab fragments.
     */
    public static final String KEY_USER_ID = "userid";
    /**
     * These constants match the values of OtherPersonInfo.getIsCare (1 means following, 0 means
     * not), and they are what switchAttentionStatus is given.
     */
    public static final int IS_ATTENTION = 1;
    public static final int NOT_ATTENTION = 0;


    /**
     * The view fields below are all null until initView runs findViewById, so no callback that
     * writes to them may run before onCreate has called initView.
     */
    TextView attentionHeTextView;// 关注他
    TextView mBtnSendFlowers;// 送花
    LinearLayout toolbar;
    PendantCircleHeadView mPendantCircleHead;// 头像
    TextView mUserNameTextView;// 用户名
    TextView mSignatureTextView;// 签名
    TextView mSecretTextView;//密语
    TextView mVisitTotalTextView;// 访问总数
    TextView mAttentionTotalTextView;// 关注总数
    TextView mFansTotalTextView;// 粉丝总数
    ImageView mGradeIconImage;// 等级图标
    TextView mGradeNumTextView;// 等级
    ImageButton mBackBtn;// 返回
    TextView mTitle;// title
    ImageView mOtherBg;// 用户信息背景图
    TextView mFlowerNum;// 打赏花数
    View mLayoutFlowerNum;// 打赏布局
    TabLayout mTabLayout;
    ViewPager mViewPager;


    /**
     * The app bar's scroll offset drives the fade of the toolbar and the switch of its icon
     * colours; see the offset listener in initView.
     */
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;


    /*书单*/
    View mNotBookListView;//暂无书单
    /**
     * noBookList and hasBookList toggle this view and mNotBookListView so that only one of them is
     * visible.
     */
    View mBookListView;//书单
    TextView title;
    TextView userData;
    TextView intro;
    RecyclerView bookListBookRecycler;
    RecyclerView bookListTagRecycler;
    TextView mBtnNextBookList;

    /**
     * Toggles the block state of this user. Unblocking needs only the id, but blocking also passes
     * the name and head image, so before the profile has loaded a tap on a user who is not blocked
     * changes nothing. The label is refreshed in both cases.
     */
    private void shieldUser() {
        if (UserShieldController.getInstance().isShieldUser(userid)) {
            UserShieldController.getInstance().unshieldedUser(userid);
        } else {
            if (mOtherPersonInfo != null) {
                UserShieldController.getInstance().shieldUser(userid, mOtherPersonInfo.getUserName(), mOtherPersonInfo.getHeadImg());
            }
        }

        changeTvShieldText();
    }

    private void showDetail(int visibility) {
        if (mBookListView != null) {
            mBookListView.setVisibility(visibility);
        }
        if(mViewPager != null) {
            mViewPager.setVisibility(visibility);
        }
    }

    void back() {
        onBackPressed();
    }

    /**
     * Nothing happens until the profile has loaded. The request is also skipped when
     * FastRequestRestrictUtils.isFast returns true for the key made from the class name plus
     * "attention". A getIsCare value of 1 leads to unfollow; any other value leads to follow.
     */
    void attention() {
        if (mOtherPersonInfo != null) {
            if (!FastRequestRestrictUtils.isFast(OtherPersonDetailActivity.class.getSimpleName()+"attention")) {
                if (mOtherPersonInfo.getIsCare() == 1) {
                    unCareUser(userid);
                } else {
                    careUser(userid);
                }
            }
        }
    }

    /**
     * Asks the gratuity presenter for the flower exchange list for this user by the user way, and
     * shows the waiting dialog. Each gratuityGetExchangeList callback hides that dialog, and the
     * success ones open the reward dialog.
     */
    void sendFlowers() {
        mPresenter.gratuityGetExchangeList(this,new GratuityGetExchangeListByWapHttpParams(GratuityGoolsId.ID_GOOD_FLOWER,userid,GratuityWap.WAY_USER));
        showWaitingDialog();
    }

    /**
     * Opens the same top-list screen, with the same arguments, as the reward dialog's
     * onClickGoTopList.
     */
    void getReward() {
        PersonalGratuityTopListActivity.openActivity(OtherPersonDetailActivity.this,userid, 1);
    }

    void bookList() {
        if(mBookListMate != null){
            WebViewActivity.openActivity(this,String.format(HttpRequestConstants.WEB_DISCOVER_BOOK_LIST_DETAIL,mBookListMate.id,
                    ""));
        }
    }

    /**
     * Logs the click event and then starts the screen with the user id. The result built in
     * onBackPressed reaches the caller only through openActivityForResult.
     */
    public static void openActivity(@NonNull Activity activity, long userId) {
        UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_person");
        Intent intent = new Intent(activity, OtherPersonDetailActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        ActivityUtils.startActivity(activity, intent);
    }

    /**
     * Same as openActivity but started for a result. The caller receives KEY_USER_ID, "username"
     * and "care_type" under requestCode.
     */
    public static void openActivityForResult(@NonNull Activity activity, long userId, int requestCode) {
        UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_person");
        Intent intent = new Intent(activity, OtherPersonDetailActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        ActivityUtils.startActivityForResult(activity, intent, requestCode);
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_other_user_detail);
    }

    /**
     * Set from the intent in onCreate: it is -1 when the extra is missing and stays at the field
     * default 0 when there is no intent at all.
     */
    private long userid;

    /**
     * Null until getUserInfo succeeds. The follow callbacks later update its isCare locally, so
     * the next tap on the button does the opposite action.
     */
    private OtherPersonInfo mOtherPersonInfo;
    /**
     * Created with the activity, but it gets its view and user id only in initData, before
     * getBookLists is called.
     */
    private final Contract.IOtherPersonalBookListPresenter iPersonalBookListPresenter = new OtherPersonalBookListPublishedPresenterImpl();
    /**
     * Handles of in-flight requests. They are kept so that onDestroy can end each of them.
     */
    private AsyncTask mCommentIsLikeTask;
    private AsyncTask mGetUserBookComment;// 获取用户评论列表
    private AsyncTask mCareUserTask;// 关注用户
    private AsyncTask mUnCareUserTask;// 取关用户
    private AsyncTask mGetUserInfoTask;// 获取用户信息
    private AsyncTask mGetUserBookListTask;// 获取用户书单

    /**
     * Stays -1 while no follow change has succeeded on this screen, and is set to 1 or 0 by
     * careUser or unCareUser. onBackPressed returns it as "care_type".
     */
    private int mCurrentAttentionStatue = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent so the background image can extend behind it. The
        // padding step below depends on this.
        SystemBarUtils.setStatusBarColor(this, R.color.transparent, false);
        Intent intent = getIntent();
        if (intent != null) {
            // The id is read before initView because initView places it in the fragments' argument
            // bundle.
            userid = intent.getLongExtra(KEY_USER_ID, -1L);
        }
        setContentView(R.layout.activity_other_personal_detail);

        initView();
        // 19及以上为状态栏预留高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pushes the toolbar content below the status bar. The collapsing layout's minimum
            // height grows by the same amount so that the collapsed bar still fits the padded
            // toolbar, and the background image grows so that it also fills the area behind the
            // status bar.
            toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
            collapsingToolbarLayout.setMinimumHeight(collapsingToolbarLayout.getMinimumHeight() + getStatusBarHeight());
            mOtherBg.getLayoutParams().height += getStatusBarHeight();
        }
        // Runs last because every request callback writes to views that initView has bound.
        initData();
    }


    /**
     * Starts the profile request, creates the gratuity presenter that sendFlowers needs, and asks
     * for the first page of book lists. The waiting dialog shown at the end is hidden by the
     * profile callbacks.
     */
    private void initData() {
        getUserInfo();

        mPresenter = new GratuityPresenterImpl(this);// 打赏p层

        iPersonalBookListPresenter.setPersonalBookListView(this);
        iPersonalBookListPresenter.setUserId(userid);
        iPersonalBookListPresenter.getBookLists();
        showWaitingDialog();
    }

    /**
     * Holds the three cover image views of the book list card, bound at the end of initView.
     */
    private ImageView[] mImageCover = new ImageView[3];

    private void initView() {
        attentionHeTextView = (TextView) findViewById(R.id.btn_attention);
        mBtnSendFlowers = (TextView) findViewById(R.id.btn_send_flowers);
        toolbar = (LinearLayout) findViewById(R.id.tool_bar);
        mPendantCircleHead = (PendantCircleHeadView) findViewById(R.id.personal_head_Image);
        mUserNameTextView = (TextView) findViewById(R.id.text_view_user_name);
        mSignatureTextView = (TextView) findViewById(R.id.text_view_signature);
        mSecretTextView = (TextView) findViewById(R.id.text_view_secret);
        mVisitTotalTextView = (TextView) findViewById(R.id.text_view_access_total_num);
        mAttentionTotalTextView = (TextView) findViewById(R.id.text_view_attention_num);
        mFansTotalTextView = (TextView) findViewById(R.id.text_view_fans_num);
        mGradeIconImage = (ImageView) findViewById(R.id.img_big_grade);
        mGradeNumTextView = (TextView) findViewById(R.id.text_view_small_grade);
        mBackBtn = (ImageButton) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.text_view_her_name);
        mOtherBg = (ImageView) findViewById(R.id.image_other_bg);
        mFlowerNum = (TextView) findViewById(R.id.text_view_get_reward_num);
        mLayoutFlowerNum = findViewById(R.id.relative_layout_get_reward);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        appBarLayout = (AppBarLayout) findViewById(R.id.head_app_bar);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.header_collapse);
        mNotBookListView = findViewById(R.id.text_view_not_book_list);
        mBookListView = findViewById(R.id.layout_book_list);
        title = (TextView) findViewById(R.id.book_list_title);
        userData = (TextView) findViewById(R.id.user_data);
        intro = (TextView) findViewById(R.id.book_list_content);
        bookListBookRecycler = (RecyclerView) findViewById(R.id.recycler_booklist_book_list);
        bookListTagRecycler = (RecyclerView) findViewById(R.id.recycler_book_list_tag);
        mBtnNextBookList = (TextView) findViewById(R.id.btn_next_book_list);
        // Each click listener runs its action first and then reports the click to the Sensors
        // analytics helper.
        findViewById(R.id.back).setOnClickListener(v -> {
            back();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.btn_attention).setOnClickListener(v -> {
            attention();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.btn_send_flowers).setOnClickListener(v -> {
            sendFlowers();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.relative_layout_get_reward).setOnClickListener(v -> {
            getReward();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // This listener only lasts until the first refresh, because refresh sets a new listener on
        // the same layout that opens the current list's detail page.
        findViewById(R.id.layout_book_list).setOnClickListener(v -> {
            bookList();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.btn_next_book_list).setOnClickListener(v -> {
            nextBookList();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The shield view is bound before changeTvShieldText runs, because that method returns
        // early while mTvShield is null.
        mTvShield = (AppCompatTextView) findViewById(R.id.tv_shield);
        mTvShield.setOnClickListener(v -> {
            shieldUser();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        changeTvShieldText();
        // Must come after the two recycler views are bound above, since it sets their layout
        // managers, adapters and spacing.
        initBooListUI();
        mImageCover[0] = findViewById(R.id.image_book_list_cover_one);
        mImageCover[1] = findViewById(R.id.image_book_list_cover_two);
        mImageCover[2] = findViewById(R.id.image_book_list_cover_three);


        // Both fragments share one argument bundle that holds the user id. Tab 0 is reviews and
        // tab 1 is posts, matching the order of the titles.
        Fragment[] fragments = new Fragment[]{new PersonalBookReviewFragment(), new PersonalTalkFragment()};
        Bundle args = new Bundle();
        args.putLong(KEY_USER_ID, userid);
        fragments[0].setArguments(args);
        fragments[1].setArguments(args);

        String[] titles = new String[]{"书评", "闲闻"};
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older pager behaviour in which page visibility
        // is reported through setUserVisibleHint, not through the fragment lifecycle.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public @NonNull
            Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public @NonNull
            CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The pager has only two pages, so a limit of 2 keeps both fragments alive and switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);


        // The offset i is 0 when the bar is fully expanded and grows negative as it collapses. It
        // is turned into a share of the background height and scaled to 0..255. Example: with a
        // height of 600 and i = -300, the share is 0.5 and the value is 127. From -600 on, the
        // value is clamped at 255. Before layout, a height of 0 gives a float NaN at i = 0, which
        // casts to 0, or Infinity otherwise, which clamps to 255, so no exception is thrown.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                int maxTop = mOtherBg.getHeight();
                float offsetTop = Math.abs(i);
                float transitionPercent = offsetTop / maxTop;
                int transitionValue = Math.min((int) (transitionPercent * 255), 255);
                // The value goes into the alpha byte over white RGB. A value of 127 gives
                // 0x7FFFFFFF, a half-transparent white, and 255 gives opaque white.
                toolbar.setBackgroundColor((((transitionValue << 24) | 0x00ffffff)));
                mTitle.setAlpha(transitionValue / 255f);
                // At 90, about 35% of the background height has scrolled away (90/255). From there
                // the bar is light enough that the icons, button outlines, text and status bar
                // text switch to dark; below it they stay white.
                if (transitionValue >= 90) {
                    mBackBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_backleft));
                    attentionHeTextView.setBackgroundResource(R.drawable.shape_rect_round20dp_border05000000);
                    mBtnSendFlowers.setBackgroundResource(R.drawable.shape_rect_round20dp_border05000000);
                    mTvShield.setBackgroundResource(R.drawable.shape_rect_round20dp_border05000000);
                    attentionHeTextView.setTextColor(Color.BLACK);
                    mBtnSendFlowers.setTextColor(Color.BLACK);
                    mTvShield.setTextColor(Color.BLACK);
                    mTitle.setTextColor(Color.BLACK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        StatusBarUtil.setStatusTextColor(true, OtherPersonDetailActivity.this);
                    }
                } else {
                    mBackBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_backleftwhite));
                    attentionHeTextView.setBackgroundResource(R.drawable.shape_round20dp_borderffffff_broder05);
                    mBtnSendFlowers.setBackgroundResource(R.drawable.shape_round20dp_borderffffff_broder05);
                    mTvShield.setBackgroundResource(R.drawable.shape_round20dp_borderffffff_broder05);
                    attentionHeTextView.setTextColor(Color.WHITE);
                    mBtnSendFlowers.setTextColor(Color.WHITE);
                    mTvShield.setTextColor(Color.WHITE);
                    mTitle.setTextColor(Color.WHITE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        StatusBarUtil.setStatusTextColor(false, OtherPersonDetailActivity.this);
                    }
                }
            }
        });
    }

    /**
     * 取消关注用户
     *
     * @param userId 用户id
     */
    private void unCareUser(long userId) {
        // When the user is not logged in, this opens login directly. careUser instead shows the
        // logout dialog through isError. On success it updates the button text, the returned
        // follow state and the cached profile, but it leaves the visibility of the secret text
        // unchanged.
        if (!UCManager.ins().isLogin()) {
            LoginActivity.openLoginActivity(this);
            return;
        }

        mUnCareUserTask = AttentionHttpUtils.ins().asyncUnCareUser(userId, new AttentionHttpUtils.AttentionHttpCallback() {
            @Override
            public void success(Object result) {
                switchAttentionStatus(NOT_ATTENTION);
                mCurrentAttentionStatue = 0;
                if (mOtherPersonInfo != null) {
                    mOtherPersonInfo.setIsCare(0);
                }
            }

            @Override
            public void failure(String errCode) {
                if (getResources() != null) {
                    ToastUtils.showToast(OtherPersonDetailActivity.this, ErrCode.getErrStringResId(errCode));
                }
            }
        });
    }

    /**
     * 关注用户
     *
     * @param userId 用户id
     */
    private void careUser(long userId) {
        // Code "200001" goes through isError, which shows the dialog that logs out and opens login
        // once the user confirms.
        if (!UCManager.ins().isLogin()) {
            isError("200001");
            return;
        }
        mCareUserTask = AttentionHttpUtils.ins().asyncCareUser(userId, new AttentionHttpUtils.AttentionHttpCallback() {
            @Override
            public void success(Object result) {
                switchAttentionStatus(IS_ATTENTION);
                mCurrentAttentionStatue = 1;
                if (mOtherPersonInfo != null) {
                    mOtherPersonInfo.setIsCare(1);
                }
            }

            @Override
            public void failure(String errCode) {
                if (getResources() != null) {
                    ToastUtils.showToast(OtherPersonDetailActivity.this, ErrCode.getErrStringResId(errCode));
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Loads the profile and fills the header. The success path also stores info in
        // mOtherPersonInfo, which enables the follow and block actions. Failure only hides the
        // dialog and shows a toast with the message mapped from the error code.
        mGetUserInfoTask = AttentionHttpUtils.ins().asyncGetUserInfo(userid, new AttentionHttpUtils.AttentionHttpCallback<OtherPersonInfo>() {
            @Override
            public void success(OtherPersonInfo info) {
                hideWaitingDialog();
                UMengAgentUtils.dot(ReaderApplication.getContext(), "event_page_others");
                mOtherPersonInfo = info;
                UserHeadImageUtils.loadHead(ReaderApplication.getContext(), mPendantCircleHead.getHeadImage(), info.getHeadImg());
                // The background is loaded separately. Only when loading completes does the bitmap
                // pass through addColorSkin with black before display; until then the image view
                // keeps whatever the layout gives it.
                ImageLoader.getInstance().loadImage(info.getHeadBgImg(), ImageDisplayOptions.userHeadBgOptions,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                Bitmap bitmap = BitmapUtils.addColorSkin(loadedImage, Color.BLACK, 51);
                                mOtherBg.setImageBitmap(bitmap);
                            }
                        });

                // 头像挂件图片
                PendantData pendantData = UserPendantController.getInstance().getPendantDataById(info.getPendantThemeId());
                // The pendant frame is drawn only when UserPendantController knows the theme id;
                // otherwise the head is shown without a frame.
                if (pendantData != null) {
                    UserHeadImageUtils.loadPendant(ReaderApplication.getContext(), mPendantCircleHead.getPendantImage(), pendantData.getHeadFrameUrl());
                }

                // 用户名
                mUserNameTextView.setText(info.getUserName());
                // 个性签名
                mSignatureTextView.setText(info.getSignature());

                // 访问总数
                mVisitTotalTextView.setText("" + info.getVisitCount());

                // 关注总数
                mAttentionTotalTextView.setText("" + info.getCareCount());

                // 粉丝总数
                mFansTotalTextView.setText("" + info.getFansCount());

                // The toolbar title is the user name. Its alpha follows the collapse offset, so it
                // fades in as the header scrolls away.
                mTitle.setText(info.getUserName());

                // A linear search for the first entry whose goods id is the flower id. Null
                // entries are skipped and the loop stops after 10000 steps at most. Example:
                // [null, other gift, flower with gratuityNum 12] shows "12". When no flower entry
                // exists, the count text is left as it was.
                List<GratuityInfo> gratuityInfoList = info.getGratuityInfoList();
                if (gratuityInfoList != null && !gratuityInfoList.isEmpty() ) {
                    GratuityInfo flowerInfo = null;
                    int size = gratuityInfoList.size();
                    int count = 0;
                    while (flowerInfo == null && count < size && count < 10000 ) {
                        GratuityInfo gratuityInfo = gratuityInfoList.get(count++);
                        if (gratuityInfo != null) {
                            int gratuityGoodsId = gratuityInfo.gratuityGoodsId;
                            if (gratuityGoodsId == GratuityGoolsId.ID_GOOD_FLOWER) { // 鲜花礼物信息
                                flowerInfo = gratuityInfo;
                            }
                        }
                    }
                    if (flowerInfo != null) {
                        mFlowerNum.setText(String.valueOf(flowerInfo.gratuityNum));
                    }
                }

                // A getIsCare value of 0 shows the follow label and hides the secret with
                // INVISIBLE, which keeps its space. Any other value shows the unfollow label and
                // the secret. mCurrentAttentionStatue is not touched here, so it stays -1.
                if (info.getIsCare() == 0) {
                    attentionHeTextView.setText(ReaderApplication.getContext().getString(R.string.personal_btn_attention_other));
                    mSecretTextView.setVisibility(View.INVISIBLE);
                } else {
                    attentionHeTextView.setText(ReaderApplication.getContext().getString(R.string.text_unfollow));
                    mSecretTextView.setVisibility(View.VISIBLE);
                    mSecretTextView.setText(info.getSecret());
                }
                // The level number starts after a two-character prefix, and it is divided by 5 to
                // pick an icon index, which is then clamped to 0..10. Example: "LV23" gives "23",
                // so 23/5 = 4 selects BIG_GRADE_ICON[4] and the text is "Lv.23". "LV60" gives 12,
                // which is clamped to 10. An empty name becomes "LV0".
                String levelName = info.getLevelName();
                if (TextUtils.isEmpty(levelName)) {
                    levelName = "LV0";
                }
                String levelStr = levelName.substring(2);
                int level = StringUtils.string2Integer(levelStr) / 5;
                if (level > 10) {
                    level = 10;
                } else if (level < 0) {
                    level = 0;
                }
                mGradeIconImage.setImageDrawable(ReaderApplication.getContext().getResources()
                        .getDrawable(UserLevelSharedPreferences.BIG_GRADE_ICON[level]));// 等级
                mGradeNumTextView.setText("Lv." + levelStr);// 等级

            }

            @Override
            public void failure(String errCode) {
                hideWaitingDialog();
                showErrMsg(OtherPersonDetailActivity.this,errCode);
            }
        });
    }

    /**
     * Shows the empty placeholder in place of the book list card.
     */
    private void noBookList() {
        mNotBookListView.setVisibility(View.VISIBLE);
        mBookListView.setVisibility(View.GONE);
    }

    private void hasBookList() {
        mNotBookListView.setVisibility(View.GONE);
        mBookListView.setVisibility(View.VISIBLE);

    }

    private RecommendBookListSimpleBookRecyclerAdapter bookRecyclerAdapter;
    private BookListTagRecyclerAdapter tagRecyclerAdapter;

    /**
     * Both rows scroll horizontally and use their own layout managers. The decorations add a right
     * gap after every item but the last: 14dp between books and 8dp between tags.
     */
    private void initBooListUI() {
        bookRecyclerAdapter = new RecommendBookListSimpleBookRecyclerAdapter(this);
        tagRecyclerAdapter = new BookListTagRecyclerAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        bookListBookRecycler.setLayoutManager(layoutManager);
        bookListTagRecycler.setLayoutManager(layoutManager2);
        bookListBookRecycler.setAdapter(bookRecyclerAdapter);
        bookListTagRecycler.setAdapter(tagRecyclerAdapter);
        final int dp14 = getResources().getDimensionPixelSize(R.dimen.dp14);
        bookListBookRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Comparing with the adapter count minus one leaves the last item with no trailing
                // gap. Example: with 4 books, positions 0 to 2 get dp14 and position 3 gets none.
                if(bookListBookRecycler.getChildAdapterPosition(view) < bookRecyclerAdapter.getItemCount() - 1){
                    outRect.right = dp14;
                }
            }
        });
        final int dp8 = getResources().getDimensionPixelSize(R.dimen.dp8);
        bookListTagRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if(bookListTagRecycler.getChildAdapterPosition(view) < tagRecyclerAdapter.getItemCount() - 1){
                    outRect.right = dp8;
                }
            }
        });
    }

    /**
     * Fills the single book list card from one item. Ignores null. The same views are reused for
     * every list that nextBookList shows, so each field is overwritten here.
     */
    public void refresh(CommunityBookListItem item) {
        if (item == null) {
            return;
        }
        title.setText(item.title);
        Drawable levelDrawable = null;
        // Grade 1 shows a diamond after the title and grade 2 a rocket. Any other grade clears the
        // drawable, so an icon from the previously shown list does not remain.
        if(item.grade == 1){
            levelDrawable = getResources().getDrawable(R.drawable.icon_diamond);
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, levelDrawable, null);
        }else if(item.grade == 2){
            levelDrawable = getResources().getDrawable(R.drawable.icon_rocket);
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, levelDrawable, null);
        }else {
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Same first-match flower search as in getUserInfo, now over this list's gratuity entries.
        // When no flower entry exists, 0 is shown.
        BeGratuityWayInfo gratuityWayInfo = null;
        if (item.gratuityWayInfoList != null && !item.gratuityWayInfoList.isEmpty() ) {
            int gratuitySize = item.gratuityWayInfoList.size();
            int count = 0;
            while (gratuityWayInfo == null && count < gratuitySize && count < 10000 ) {
                BeGratuityWayInfo bGratuityWayInfo = item.gratuityWayInfoList.get(count++);
                if (bGratuityWayInfo != null) {
                    int gratuityGoodsId = bGratuityWayInfo.gratuityGoodsId;
                    if (gratuityGoodsId == GratuityGoolsId.ID_GOOD_FLOWER) { // 鲜花礼物信息
                        gratuityWayInfo = bGratuityWayInfo;
                    }
                }
            }
        }
        int gratuity = 0;
        if (gratuityWayInfo != null) {
            gratuity = gratuityWayInfo.gratuityNum;
        }

        if(item.userBaseResult != null) {
            // Example output: "reader | 12本 | 30收藏 | 5打赏", meaning nickname, book count,
            // collections and flower count.
            userData.setText(item.userBaseResult.nickname + " | " + item.bookCount + "本 | " + item.collections + "收藏 | " + gratuity + "打赏");
        }
        intro.setText(item.content);
        bookRecyclerAdapter.refresh(item.showBookList);
        tagRecyclerAdapter.refresh(item.typeList);
        // The listeners capture this item, so both the card and a tap on any book open the detail
        // page of the list being shown now. Each refresh replaces them.
        mBookListView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                WebViewActivity.openActivity(OtherPersonDetailActivity.this, String.format(HttpRequestConstants.WEB_BOOK_LIST_DETAILS, item.id));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        bookRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                WebViewActivity.openActivity(OtherPersonDetailActivity.this, String.format(HttpRequestConstants.WEB_BOOK_LIST_DETAILS, item.id));
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    /**
     * 根据关注状态切换按钮文字
     *
     * @param status 关注状态
     */
    private void switchAttentionStatus(int status) {
        // Only NOT_ATTENTION shows the follow label; any other value shows unfollow.
        if (status == NOT_ATTENTION) {
            attentionHeTextView.setText(getResources().getString(R.string.personal_btn_attention_other));
        } else { // 取关
            attentionHeTextView.setText(getResources().getString(R.string.text_unfollow));
        }
    }

    @Override
    protected void onDestroy() {
        // Each stored request handle is passed to Utils.finishAsyncTask after the superclass has
        // torn down.
        super.onDestroy();
        Utils.finishAsyncTask(mCommentIsLikeTask);
        Utils.finishAsyncTask(mCareUserTask);
        Utils.finishAsyncTask(mGetUserBookComment);
        Utils.finishAsyncTask(mGetUserBookListTask);
        Utils.finishAsyncTask(mUnCareUserTask);
        Utils.finishAsyncTask(mGetUserInfoTask);
    }

    @Override
    public void onBackPressed() {
        // Every back path, including the toolbar back button, goes through here and returns
        // RESULT_OK. The name is "" while the profile is unknown, and care_type is -1, 0 or 1 as
        // described at mCurrentAttentionStatue.
        Intent mIntent = new Intent();
        mIntent.putExtra(KEY_USER_ID, userid);
        if (mOtherPersonInfo != null && mOtherPersonInfo.getUserName() != null) {
            mIntent.putExtra("username", mOtherPersonInfo.getUserName());
        } else {
            mIntent.putExtra("username", "");
        }
        mIntent.putExtra("care_type", mCurrentAttentionStatue);
        setResult(RESULT_OK, mIntent);
        ActivityUtils.finish(this);
    }

    /**
     * The context argument is used only for the resources check; the toast itself is shown on this
     * activity.
     */
    private void showErrMsg(Context context,String errMsg) {
        if (context.getResources() != null) {
            ToastUtils.showToast(this, ErrCode.getErrStringResId(errMsg));
        }
    }

    /**
     * Both login-related codes, "200002" and "200001", lead to the blocking logout dialog. Any
     * other code becomes a toast with its mapped message.
     */
    private void isError(String errCode) {
        if (errCode.equals("200002")) {
            showMsgDialog(getString(ErrCode.getErrStringResId(errCode)));
        } else if (errCode.equals("200001")) {
            showMsgDialog(getString(ErrCode.getErrStringResId(errCode)));

        } else {
            ToastUtils.showToast(this, ErrCode.getErrStringResId(errCode));
        }
    }


    /**
     * Confirming logs the user out and opens login. Touching outside does not close the dialog, so
     * the user must answer it.
     */
    private void showMsgDialog(String errMsg) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(R.string.alert_title);
        dialog.setMessage(errMsg);
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                UCManager.ins().onUserLogout();
                LoginActivity.openLoginActivity(OtherPersonDetailActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 打赏成功
     */
    @Override
    public void gratuitySuccess() {
        hideWaitingDialog();
        CustomExToast.showToast(getApplicationContext(),"打赏成功",0);
        if(mGiveRewardDialog != null) {
            mGiveRewardDialog.dismiss();
        }
    }

    /**
     * 打赏失败
     * @param errCode 错误码
     * @param errMsg  错误描述
     */
    @Override
    public void gratuityFailed(String errCode, String errMsg) {
        // A login-related code also brings up the logout dialog. The server's message is
        // preferred, and the default text is used only when the message is empty.
        hideWaitingDialog();
        checkLoginStatueByErrCode(errCode);

        if(!TextUtils.isEmpty(errMsg)) {
            CustomExToast.showToast(getApplicationContext(), errMsg, 0);
        }else {
            CustomExToast.showToast(getApplicationContext(), "打赏失败", 0);
        }
    }

    /**
     * Created on the first successful list fetch and reused for later openings. The presenter is
     * set in initData.
     */
    private GiveRewardDialog mGiveRewardDialog;
    private IGratuityPresenter mPresenter;


    /**
     * 打赏兑换列表
     * @param gratuityGetExchangeListData
     */
    @Override
    public void gratuityGetExchangeListSuccess(GratuityGetExchangeListData gratuityGetExchangeListData) {
        // A missing or empty exchange list is handled as a failure with empty code and message.
        // Since "" matches neither login code, that only shows the default toast. The dialog is
        // shown only while the activity is not destroyed, and a chosen gift sends its config id to
        // this user by the user way.
        hideWaitingDialog();

        if(gratuityGetExchangeListData == null || (gratuityGetExchangeListData.exchangeList == null || gratuityGetExchangeListData.exchangeList.isEmpty())) {
            gratuityGetExchangeListFailed("","");
            return;
        }

        if (mGiveRewardDialog == null) {
            mGiveRewardDialog = new GiveRewardDialog(this);
        }

        int gratuityPeopleNum = 0;
        if(gratuityGetExchangeListData.beGratuityInfo != null) {
            gratuityPeopleNum = gratuityGetExchangeListData.beGratuityInfo.gratuityPeopleNum;
        }
        int jalvabexCoinBlance = 0;
        if(gratuityGetExchangeListData.jalvabexCoinInfo != null) {
            jalvabexCoinBlance = gratuityGetExchangeListData.jalvabexCoinInfo.jalvabexCoinBlance;
        }

        if(!ActivityUtils.assertActivityDestroyed(this)) {
            mGiveRewardDialog.show(gratuityPeopleNum, jalvabexCoinBlance, gratuityGetExchangeListData.exchangeList, new GiveRewardDialog.OnClickListener() {
                @Override
                public void onClickGiveFlower(View v, GratuityGoodBean gratuityGoodBean) {
                    mPresenter.gratuity(OtherPersonDetailActivity.this, new GratuityHttpParams(gratuityGoodBean.userGratuityExchangeConfigId, userid, GratuityWap.WAY_USER));
                }

                @Override
                public void onClickGoTopList(View v) {
                    PersonalGratuityTopListActivity.openActivity(OtherPersonDetailActivity.this, userid, 1);
                }
            });
        }
    }

    /**
     * 按打赏方式获取的打赏列表
     * @param gratuityGetExchangeListByWayData
     */
    @Override
    public void gratuityGetExchangeListByWaySuccess(GratuityGetExchangeListByWayData gratuityGetExchangeListByWayData) {
        // Mirrors the handler above, but the number of givers comes from beGratuityWayInfo instead
        // of beGratuityInfo.
        hideWaitingDialog();

        if(gratuityGetExchangeListByWayData == null || (gratuityGetExchangeListByWayData.exchangeList == null || gratuityGetExchangeListByWayData.exchangeList.isEmpty())) {
            gratuityGetExchangeListFailed("","");
            return;
        }

        if (mGiveRewardDialog == null) {
            mGiveRewardDialog = new GiveRewardDialog(this);
        }

        int gratuityPeopleNum = 0;
        if(gratuityGetExchangeListByWayData.beGratuityWayInfo != null) {
            gratuityPeopleNum = gratuityGetExchangeListByWayData.beGratuityWayInfo.gratuityPeopleNum;
        }
        int jalvabexCoinBlance = 0;
        if(gratuityGetExchangeListByWayData.jalvabexCoinInfo != null) {
            jalvabexCoinBlance = gratuityGetExchangeListByWayData.jalvabexCoinInfo.jalvabexCoinBlance;
        }
        mGiveRewardDialog.show(gratuityPeopleNum, jalvabexCoinBlance, gratuityGetExchangeListByWayData.exchangeList, new GiveRewardDialog.OnClickListener() {
            @Override
            public void onClickGiveFlower(View v, GratuityGoodBean gratuityGoodBean) {
                mPresenter.gratuity(OtherPersonDetailActivity.this, new GratuityHttpParams(gratuityGoodBean.userGratuityExchangeConfigId, userid, GratuityWap.WAY_USER));
            }

            @Override
            public void onClickGoTopList(View v) {
                PersonalGratuityTopListActivity.openActivity(OtherPersonDetailActivity.this, userid, 1);
            }
        });
    }

    /**
     * 获取打赏列表失败
     * @param errCode 错误码
     * @param errMsg  错误描述
     */
    @Override
    public void gratuityGetExchangeListFailed(String errCode, String errMsg) {
        // Checks for a login code first, then shows the server message as a plain toast, or the
        // default text when the message is empty.
        hideWaitingDialog();

        checkLoginStatueByErrCode(errCode);

        if(!TextUtils.isEmpty(errMsg)) {
            ToastUtils.showToast(getApplicationContext(), errMsg);
        }else {
            CustomExToast.showToast(getApplicationContext(), "获取打赏列表失败", 0);
        }
    }

    /**
     * 状态栏高度
     */
    public int getStatusBarHeight() {
        return SystemBarUtils.getStatusBarHeight(this);
    }


    /**
     *
     * 检查错误码 若登录失效 跳转到登录页面
     * @param errCode
     */
    public void checkLoginStatueByErrCode(String errCode) {
        if (errCode.equals("200002")) {
            showMsgDialog(this, getResources().getString(ErrCode.getErrStringResId(errCode)), new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    UCManager.ins().onUserLogout();
                    LoginActivity.openLoginActivity(OtherPersonDetailActivity.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (errCode.equals("200001")) {
            showMsgDialog(this, getResources().getString(ErrCode.getErrStringResId(errCode)), new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    UCManager.ins().onUserLogout();
                    LoginActivity.openLoginActivity(OtherPersonDetailActivity.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        }
    }


    /**
     *
     * 下一个书单
     */
    void nextBookList() {
        if(currentBookListIndex > 0){
            currentBookListIndex = currentBookListIndex % bookListItems.size();
        }
        if(bookListItems != null && currentBookListIndex >=0 && currentBookListIndex < bookListItems.size()){
            refresh(bookListItems.get(currentBookListIndex));
            currentBookListIndex ++;
        }
    }

    /**
     * Holds every page received so far. A first page clears it.
     */
    private List<CommunityBookListItem> bookListItems = new ArrayList<>();
    private int currentBookListIndex = 0;
    AppCompatTextView mTvShield;
    private BookListMate mBookListMate;

    @Override
    public void setBookLists(@NonNull List<CommunityBookListItem> data, boolean isFirstPage) {
        if(isFirstPage){
            bookListItems.clear();
        }
        bookListItems.addAll(data);
        if(currentBookListIndex == 0){
            refresh(bookListItems.get(currentBookListIndex));
        }

    }

    @Override
    public void notMoreBookList() {
        // This decides which of the card and the placeholder is visible. The next button appears
        // only when there are at least two lists; with one list, cycling would show the same card.
        if(bookListItems.size() == 0)
            noBookList();
        else
            hasBookList();

        if(bookListItems.size() > 1){
            mBtnNextBookList.setVisibility(View.VISIBLE);
        }else {
            mBtnNextBookList.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleBookListFail(@NonNull String errMsg) {
        ToastUtils.showToast(getApplicationContext(), errMsg);
        if(bookListItems.size() == 0)
            noBookList();
        else
            hasBookList();
    }

    /**
     * The label shows the action a tap will take: unblock when UserShieldController already lists
     * this id, block otherwise. It is called in initView and after each toggle.
     */
    private void changeTvShieldText() {
        if (mTvShield == null) {
            return;
        }
        if (UserShieldController.getInstance().isShieldUser(userid)) {
            mTvShield.setText(R.string.personal_other_unshielded);
        } else {
            mTvShield.setText(R.string.personal_other_shield);
        }
    }
}
