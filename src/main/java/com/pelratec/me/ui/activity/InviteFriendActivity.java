/*
 * Shows the invite-friends screen: a header with the user's name, level icon, avatar and invite
 * text, above a three-page ViewPager holding the user's own invite list and two top-list pages.
 * InviteFriendPresenterImpl loads the data and calls back through IInviteFriendView, and the
 * activity forwards most results to the MyInviteFragment created by the pager adapter. Each time
 * the user follows or unfollows someone, here or on a profile page opened for a result, a
 * CareResultData record is added. On back, those records are returned to the caller as the
 * activity result. The header text changes with the selected page: the invite code on page 0, and
 * on-list status reported by the top-list fragments on pages 1 and 2.
 */
package com.pelratec.me.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.FastRequestRestrictUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.common.ui.widget.SimpleActionBar;
import com.pelratec.common.ui.widget.TabIndicator;
import com.pelratec.common.utils.ShareUtils;
import com.pelratec.common.utils.SystemUtils;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.framework.presenter.IInviteFriendPresenter;
import com.pelratec.me.framework.presenter.InviteFriendPresenterImpl;
import com.pelratec.me.framework.view.IInviteFriendView;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.BaseInviteMap;
import com.pelratec.me.mapping.CareResultData;
import com.pelratec.me.mapping.InviteBannerMap;
import com.pelratec.me.mapping.InviteFriendMap;
import com.pelratec.me.mapping.InviteGuideMap;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.mapping.UserLevelSharedPreferences;
import com.pelratec.me.ui.fragment.InviteTopListFragment;
import com.pelratec.me.ui.fragment.MyInviteFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InviteFriendActivity extends BaseActivity implements View.OnClickListener, IInviteFriendView, InviteTopListFragment.OnUserTopListStatueListener {

    /**
     * Intent extra keys, written by the static open methods and read in initIntentData.
     */
    private static final String TAG = "InviteFriendActivity";
    private static final String INTENT_TAB_INDEX = "indexTab";
    private static final String INTENT_ENTER_LOCATION = "enterLocation";

    /**
     * Used both as ViewPager positions and as indexes into mTabTitles, so they must stay 0..2 and
     * contiguous.
     */
    public static final int TAB_MY_INVITE = 0;
    public static final int TAB_TOTAL = 1;
    public static final int TAB_MONTH = 2;

    /**
     * Chooses the share source passed to ShareUtils in onClick: 3 for ENTER_PERAONAL, 4 for any
     * other value.
     */
    public static final int ENTER_ATTENTION = 1;//关注关注入口
    public static final int ENTER_PERAONAL = 0;//个人主页中进入

    /**
     * Request codes handled in onActivityResult; REQUEST_IS_CARE is also used when opening
     * OtherPersonDetailActivity.
     */
    public static final int REQUEST_IS_CARE = 100;//是否关注
    public static final int REQUEST_ADD_GUIDE = 101;//是否添加守护人

    private View mLayoutInvite;
    private ImageView mImgUserHead;
    private TextView mTvUserName;
    private TextView mTvInviteInfo;
    private TabIndicator mTabIndicator;
    private ViewPager mCoronationViewPage;//排行榜viewPage
    private TextView mFlagNotOnList;//标示是否上榜
    private TextView mBtnCopyCode; //复制邀请码

    private SimpleActionBar simpleActionBar;

    /**
     * Created lazily by getCareRecords and sent back as the "care_list" extra on back press; stays
     * null until the first follow change.
     */
    private List<CareResultData> careRecords;
    private MyInviteFragment mMyInviteFragment;//我的朋友列表
    /**
     * Keyed by pager position and filled only inside the adapter's getItem, so a page that has not
     * been built yet has no entry.
     */
    private SparseArrayCompat<Fragment> fragments;
    private FragmentPagerAdapter mPageAdapter;
    private IInviteFriendPresenter mPresenter;
    private String[] mTabTitles;
    /**
     * Starts as the tab requested by the intent and is then kept in step with the selected page by
     * pageChangeListener.
     */
    private int mTabIndex = TAB_MY_INVITE;
    private int enterLocation = ENTER_PERAONAL;

    /**
     * Relays every pager event to the tab indicator so its highlight follows swipes and
     * programmatic page changes.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            mTabIndicator.onPageSelected(position);
            InviteFriendActivity.this.mTabIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mTabIndicator.onPageScrollStateChanged(state);
        }
    };

    /**
     * Opens on the invite-list tab with the personal-page entry location.
     */
    public static void openActivity(Activity context){
        openActivity(context, ENTER_PERAONAL, TAB_MY_INVITE);
    }

    public static void openActivity(Activity context, int enterlocation, int tabIndex) {
        Intent intent = new Intent(context, InviteFriendActivity.class);
        intent.putExtra(INTENT_TAB_INDEX, tabIndex);
        intent.putExtra(INTENT_ENTER_LOCATION, enterlocation);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Sets no tab extra, so initIntentData falls back to TAB_MY_INVITE; the caller gets the
     * care-change list back in onActivityResult.
     */
    public static void openActivityOfResult(Activity activity, int enterLocation, int requestCode) {
        Intent intent = new Intent(activity, InviteFriendActivity.class);
        intent.putExtra(INTENT_ENTER_LOCATION, enterLocation);
        ActivityUtils.startActivityForResult(activity, intent, requestCode);
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_my_invite);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: initIntentData must set mTabIndex before initViews selects that page,
        // and initData must fill mTabTitles before the adapter's getCount and initTabData read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        initIntentData();
        findView();
        initData();
        initViews();
    }
    private String stringKeyA = "qwert1231b4ghbw534q";
    private String stringKeyB = "qwert1231b4ghbw53hhw4q";
    private String stringKeyC = "qwert1231b4ghjn6j5bw534q";
    private String stringKeyD = "qwert1231b4ghbwh354tbr534q";
    private String stringKeyE = "qwert1231b4g5jwnhsthbw534q";

    private String getStringKeyA() { return stringKeyA; }

    private void setStringKeyA(String stringKeyA) { this.stringKeyA = stringKeyA; }

    private String getKeyBeta() { return stringKeyB; }

    private void setKeyBeta(String stringKeyB) { this.stringKeyB = stringKeyB; }

    private String getKeyGamma() { return stringKeyC; }

    private void setKeyGamma(String stringKeyC) { this.stringKeyC = stringKeyC; }

    private String getKeyDelta() { return stringKeyD; }

    private void setStringKeyD(String stringKeyD) { this.stringKeyD = stringKeyD; }

    private String getStringKeyE() { return stringKeyE; }

    private void setStringKeyE(String stringKeyE) { this.stringKeyE = stringKeyE; }

    /**
     * With no intent, or a missing extra, the field defaults stay: the personal entry and the
     * invite-list tab.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            enterLocation = intent.getIntExtra(INTENT_ENTER_LOCATION, ENTER_PERAONAL);
            mTabIndex = intent.getIntExtra(INTENT_TAB_INDEX, TAB_MY_INVITE);
        }
    }

    /**
     * Both clickable header views share this activity's onClick, which tells them apart by view
     * id.
     */
    private void findView() {
        mTabIndicator = (TabIndicator) findViewById(R.id.tab_indicator);
        simpleActionBar = (SimpleActionBar) findViewById(R.id.action_bar);
        mCoronationViewPage = (ViewPager) findViewById(R.id.coronation_view_page);
        mImgUserHead = (ImageView) findViewById(R.id.img_user_head);
        mTvUserName = (TextView) findViewById(R.id.tv_user_name);
        mTvInviteInfo = (TextView) findViewById(R.id.tv_invite_info);
        mLayoutInvite = findViewById(R.id.layout_invite);
        mFlagNotOnList = (TextView) findViewById(R.id.flag_not_on_list);
        mBtnCopyCode = (TextView)findViewById(R.id.tv_copy_code);
        mLayoutInvite.setOnClickListener(this);
        mBtnCopyCode.setOnClickListener(this);
    }

    /**
     * The title array is sized and indexed by the TAB_ constants, so getCount reports 3 pages.
     */
    private void initData() {
        mPresenter = new InviteFriendPresenterImpl(this, this);
        mPresenter.initData();
        mTabTitles = new String[3];
        mTabTitles[TAB_MY_INVITE] = getResources().getString(R.string.my_invite_list);
        mTabTitles[TAB_TOTAL] = getResources().getString(R.string.month_top_list);
        mTabTitles[TAB_MONTH] = getResources().getString(R.string.last_month_top_list);
    }

    /**
     * Builds the pager, registers two page listeners, selects the starting tab and fills the user
     * header from UCManager's personal info.
     */
    private void initViews() {
        simpleActionBar.setLeftOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        fragments = new SparseArrayCompat<Fragment>();

        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
        // that position. Each new fragment therefore replaces the entry in fragments, and a new
        // MyInviteFragment also replaces mMyInviteFragment, which the view callbacks use.
        mPageAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle mBundle = new Bundle();
                switch (position) {
                    case TAB_MY_INVITE:
                        mMyInviteFragment = new MyInviteFragment();
                        fragments.put(position, mMyInviteFragment);
                        return fragments.get(position);
                    case TAB_TOTAL:
                        // Both top-list pages share InviteTopListFragment and differ only in the
                        // type argument; each reports on-list status back through onUserTopList.
                        mBundle.putInt("ARGUMENTS_PARAM_TOP_LIST_TYPE", InviteTopListFragment.TYPE_TOP_LIST_MONTH);
                        fragments.put(position, new InviteTopListFragment());
                        fragments.get(position).setArguments(mBundle);
                        ((InviteTopListFragment) fragments.get(position)).setOnUserTopListStatueListener(InviteFriendActivity.this);
                        return fragments.get(position);
                    case TAB_MONTH:
                        mBundle.putInt("ARGUMENTS_PARAM_TOP_LIST_TYPE", InviteTopListFragment.TYPE_TOP_LIST_LAST_MONTY);
                        fragments.put(position, new InviteTopListFragment());
                        fragments.get(position).setArguments(mBundle);
                        ((InviteTopListFragment) fragments.get(position)).setOnUserTopListStatueListener(InviteFriendActivity.this);
                        return fragments.get(position);
                }
                // getCount is 3, so only positions 0 to 2 are requested and this null is not
                // returned in normal paging.
                return null;
            }

            @Override
            public int getCount() {
                return mTabTitles.length;
            }

        };

        // pageChangeListener is added before the adapter is set, so the indicator sees page
        // changes from the start.
        mCoronationViewPage.addOnPageChangeListener(pageChangeListener);
        mCoronationViewPage.setAdapter(mPageAdapter);
        // initTabData reads mTabTitles, so it yields one tab element per page title.
        mTabIndicator.setTitle(initTabData());
        mTabIndicator.setViewPager(mCoronationViewPage);

        // A second listener swaps the header for the selected page. Page 0 shows the invite code
        // and the copy button. Pages 1 and 2 hide the button and ask that page's fragment to check
        // the user's top-list status, and the answer comes back through onUserTopList.
        mCoronationViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == TAB_MY_INVITE) {
                    mFlagNotOnList.setVisibility(View.GONE);
                    mTvInviteInfo.setText(getResources().getString(R.string.short_code, mShortCode));
                    mBtnCopyCode.setVisibility(View.VISIBLE);
                } else if (position == TAB_TOTAL || position == TAB_MONTH) {
                    mBtnCopyCode.setVisibility(View.GONE);
                    // The index is compared with the number of stored fragments, not with the page
                    // count. With pages 0 and 1 built, size is 2, so selecting page 1 passes and
                    // page 2 does not. get returns null for a key that was never put, which the
                    // check below covers.
                    if (fragments != null && position < fragments.size() && position >= 0) {
                        InviteTopListFragment inviteTopListFragment = (InviteTopListFragment) fragments.get(position);
                        if (inviteTopListFragment != null) {
                            inviteTopListFragment.checkUserIsOnTopList();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after both page listeners are registered, so selecting the requested tab passes
        // through the same header and indicator handling as a swipe.
        mCoronationViewPage.setCurrentItem(mTabIndex);
        PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();

        mTvUserName.setText(personalInfo.getUserName());
        // One icon per five levels: levels 0-4 use index 0, level 12 uses index 2; higher levels
        // than the icons cover use the last one.
        mTvUserName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(UserLevelSharedPreferences.BIG_GRADE_ICON[Math.min(personalInfo.getValidLevel() / 5, UserLevelSharedPreferences.BIG_GRADE_ICON.length - 1)]), null);
        // The avatar is loaded asynchronously by ReaderImageLoader with the shared user-head
        // display options.
        ReaderImageLoader.getInstance().displayImage(personalInfo.getHeadImg(), mImgUserHead, ImageDisplayOptions.userHeadOptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter was created in onCreate; release lets it drop work that is still pending
        // for this view.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.release();
        }
    }

    @Override
    public void onBackPressed() {
        // A result is set only after at least one follow change was recorded; otherwise the
        // activity finishes without setting one.
        if (isCareDataChange) {
            Intent intent = new Intent();
            intent.putExtra("care_list", (Serializable) careRecords);
            setResult(Activity.RESULT_OK, intent);
        }
        ActivityUtils.finish(this);
    }

    /**
     * isCareDataChange is set by getCareRecords. mShortCode starts empty, so copying or showing
     * the code before setInviteInfo runs uses an empty string.
     */
    private boolean isCareDataChange = false;
    private int mScore = 0;
    private int mInviteSum = 0;
    private String mShortCode = "";

    /**
     * The values are always stored, but the header only changes when the invite page is current.
     * If another tab is open, the page-0 branch of the second listener shows the stored code when
     * the user returns to that tab.
     */
    @Override
    public void setInviteInfo(int score, int inviteCount, String shortCode) {
        this.mScore = score;
        this.mInviteSum = inviteCount;
        this.mShortCode = shortCode;
        if (mCoronationViewPage != null && mCoronationViewPage.getCurrentItem() == TAB_MY_INVITE) {
            mFlagNotOnList.setVisibility(View.GONE);
            mTvInviteInfo.setText(getResources().getString(R.string.short_code, shortCode));
        }
    }

    @Override
    public void setGuidePerson(InviteGuideMap inviteGuideMap) {
        if (inviteGuideMap != null && mMyInviteFragment != null) {
            mMyInviteFragment.setGuideData(inviteGuideMap);
        }
    }

    @Override
    public void setInviteList(List<InviteFriendMap> data) {
        if (data!=null && mMyInviteFragment!=null){
            mMyInviteFragment.setInviteFriendData(data);
        }
    }

    @Override
    public void addInviteList(List<InviteFriendMap> mData) {
        if (mData!=null && mMyInviteFragment!=null){
            mMyInviteFragment.addInviteFriendData(mData);
        }
    }

    @Override
    public void addInviteBanner(InviteBannerMap inviteBannerMap) {
        if (inviteBannerMap!=null && mMyInviteFragment!=null){
            mMyInviteFragment.addInviteBanner(inviteBannerMap);
        }
    }

    @Override
    public boolean loadMoreInviteFriend() {
        return mPresenter.loadMoreInviteData();
    }

    @Override
    public void stopLoadMoreInviteFriend() {
        if (mMyInviteFragment!=null){
            mMyInviteFragment.stopLoadMore();
        }
    }

    @Override
    public void setCareFriend(BaseInviteMap baseInviteMap, int care_type, int position) {
        if (!UCManager.ins().isLogin()) {
            isError("200001");
            return;
        }
        mPresenter.setCareFriend(baseInviteMap, care_type, position);
    }

    @Override
    public void careFriendSuccess(BaseInviteMap baseInviteMap, int care_type, int position) {
        if (care_type == 0 && mMyInviteFragment != null) {
            mMyInviteFragment.refreshInviteFriendData(baseInviteMap, position);
        }
        getCareRecords(baseInviteMap);
    }

    @Override
    public void openOtherPersonActivity(long userId) {
        OtherPersonDetailActivity.openActivityForResult(this, userId, REQUEST_IS_CARE);
    }

    /**
     * Appends a new record on every call, so following and then unfollowing the same user leaves
     * two entries in call order. The care type comes from baseInviteMap.iscare, so callers must
     * update iscare before calling.
     */
    private void getCareRecords(BaseInviteMap baseInviteMap) {
        if (careRecords == null) {
            careRecords = new ArrayList<>();
        }
        CareResultData careData = new CareResultData();
        careData.userId = baseInviteMap.userid;
        careData.userName = baseInviteMap.username;
        careData.careType = baseInviteMap.iscare;
        careRecords.add(careData);
        isCareDataChange = true;
    }

    /**
     * Builds one TabElement per title, passing 0 as the second argument; a null title array gives
     * an empty list.
     */
    private ArrayList<TabIndicator.TabElement> initTabData() {
        ArrayList<TabIndicator.TabElement> tabs = new ArrayList<TabIndicator.TabElement>();
        int tabCount = mTabTitles == null ? 0 : mTabTitles.length;
        for (int i = 0; i < tabCount; i++) {
            TabIndicator.TabElement tab;
            tab = new TabIndicator.TabElement(mTabTitles[i], 0);
            tabs.add(tab);
        }
        return tabs;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) != null) {
                fragments.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IS_CARE && data != null) {
                // -1 marks a missing extra; when either the user id or the care type is absent,
                // nothing is changed or recorded.
                long userId = data.getLongExtra("userid", -1);
                int careType = data.getIntExtra("care_type", -1);
                if (userId == -1 || careType == -1) {
                    return;
                }
                if (mMyInviteFragment != null) {
                    // The user id is cast to int for the fragment lookup. The list is refreshed
                    // whether or not the user is found, but a record is added only for a user
                    // found in the list.
                    int userPosition = mMyInviteFragment.getUserPosition((int) userId);
                    BaseInviteMap inviteFriendMap = mMyInviteFragment.getInviteFriend(userPosition);
                    if (inviteFriendMap != null) {
                        inviteFriendMap.iscare = careType;
                        mMyInviteFragment.notifyDataSetChanged();
                        getCareRecords(inviteFriendMap);
                    } else {
                        mMyInviteFragment.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == REQUEST_ADD_GUIDE) {
                // Coming back from the add-guardian flow with RESULT_OK reloads the guardian and
                // score data through the presenter.
                mPresenter.refreshGuideAndScoreData();
            }
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_invite:
                //分享
                if (!FastRequestRestrictUtils.isFast("layout_invite")) {
                    if (enterLocation == ENTER_PERAONAL) {
                        showInviteShare(3, this);
                    } else {
                        showInviteShare(4, this);
                    }
                }
                break;
            case R.id.tv_copy_code:
                //复制邀请码
                if (SystemUtils.copyTextToSystemShearPlate(this, mShortCode)) {
                    ToastUtils.showToast(ReaderApplication.getContext(), "邀请码已复制到剪切板");
                } else {
                    ToastUtils.showToast(ReaderApplication.getContext(), "邀请码复制失败");
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示分享dialog
     *
     */
    public void showInviteShare(int source, Context mContext) {
        ShareUtils.ins().showShare(source);
    }

    /**
     * "200001" and "200002" open the logout-and-login dialog. Any other code only shows a toast
     * with the mapped error message.
     */
    private void isError(String errCode) {
        if (errCode.equals("200002")) { // 200002 表示未登陆
            showMsgDialog(getString(ErrCode.getErrStringResId(errCode)));
        } else if (errCode.equals("200001")) {//表示未登陆
            showMsgDialog(getString(ErrCode.getErrStringResId(errCode)));
        } else {
            ToastUtils.showToast(ReaderApplication.getContext(), getString(ErrCode.getErrStringResId(errCode)));
        }
    }

    /**
     * Touching outside does not close the dialog. Confirming logs the user out and opens
     * LoginActivity.
     */
    private void showMsgDialog(String msg) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(R.string.alert_title);
        dialog.setMessage(msg);
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                UCManager.ins().onUserLogout();
                LoginActivity.openLoginActivity(InviteFriendActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onUserTopList(boolean isOnTopList) {
        if ((mCoronationViewPage != null && mCoronationViewPage.getCurrentItem() == TAB_TOTAL)
                || mCoronationViewPage.getCurrentItem() == TAB_MONTH) {
            if (isOnTopList) {
                if (mFlagNotOnList != null) {
                    mFlagNotOnList.setVisibility(View.GONE);
                }
                mTvInviteInfo.setText("已上榜");
            } else {
                if (mFlagNotOnList != null) {
                    mFlagNotOnList.setVisibility(View.VISIBLE);
                }
                mTvInviteInfo.setText("快去邀请，走上加冕之路！");
            }
        }
    }

    /**
     * Takes a string resource id and resolves it with the application context before showing the
     * toast.
     */
    public void showToast(int text) {
        showToast(ReaderApplication.getContext().getString(text));
    }

    public void showToast(String string) {
        ToastUtils.showToast(ReaderApplication.getContext(), string);
    }
}
