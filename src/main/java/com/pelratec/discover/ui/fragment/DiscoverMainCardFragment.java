/*
 * A Discover card that shows the user's summary: a background and greeting chosen by time of day,
 * avatar, name, days read, friend count and bookshelf size. onCreateView inflates the layout and
 * fills it with logged-out defaults. setCardData only stores the MainCard. Each onResume calls
 * refresh, which copies the current PersonalInfo from UCManager into the card and fills either the
 * logged-in values or the defaults again. Taps on the avatar, name or background lead to login
 * when logged out, and otherwise to MainActivity or the invite-friends screen. Every tap is then
 * reported to Sensors analytics.
 */
package com.pelratec.discover.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.BitmapUtils;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.common.MainActivity;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.discover.bean.DiscoverCard;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.ui.activity.InviteFriendActivity;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * @DESCRIPTION: 发现 - 用户信息Fragment
 */
public class DiscoverMainCardFragment extends BaseDiscoverCardFragment<DiscoverCard.MainCard>
        implements View.OnClickListener {

    private static final String TAG = "DiscoverMainCardFragment";
    // 根布局
    private View rootView;
    // 用户背景
    private ImageView mUserBg;
    // 用户头像
    private CircleImageView mUserHead;
    // 用户名称
    private TextView mUserName;
    // 标题
    private TextView mTitle;
    // 内容
    private TextView mUserContent;
    // 读取天数
    private TextView mUserContent1;
    // 添加好友数
    private TextView mUserContent2;
    // 添加的书籍数量
    private TextView mAddBookNum;
    /**
     * Stays null until setCardData is called; while it is null, refresh returns without touching
     * the views.
     */
    private DiscoverCard.MainCard cardData;
    /**
     * Taken in onCreate and cast to Activity in onClick, so it must be the hosting Activity's
     * context.
     */
    private Context mContext;
    private Activity mParent;

    // 以 DateUtils.nowOfBucket() 返回的时段为键
    private static Map<Integer, Integer> mapUserBgUrls = new HashMap<>();
    private static Map<Integer, Integer> greetings = new HashMap<>();

    static {
        // Keys 96 to 100 are the only buckets mapped. If DateUtils.nowOfBucket() returns any other
        // value, get returns null, and unboxing it in setUserBg throws a NullPointerException.
        mapUserBgUrls.put(96,R.drawable.img_found_m);
        mapUserBgUrls.put(97,R.drawable.img_found_mid);
        mapUserBgUrls.put(98,R.drawable.img_found_aft);
        mapUserBgUrls.put(99,R.drawable.img_found_nig);
        mapUserBgUrls.put(100,R.drawable.img_found_lat);

        // These use the same bucket keys as the background map. An unmapped bucket gives null
        // here, and passing it to getString(int) throws while it unboxes.
        greetings.put(96,R.string.mon_text);
        greetings.put(97,R.string.mid_text);
        greetings.put(98,R.string.aft_text);
        greetings.put(99,R.string.nig_text);
        greetings.put(100,R.string.lat_text);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are read while the fragment is attached, so they are non-null as long as it stays
        // attached.
        mParent = getActivity();
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        rootView = layoutInflater.inflate(R.layout.fragment_discover_main_card, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * The views must all be found before setDefaultViews runs, since that method writes to every
     * one of them. The card therefore shows logged-out content before any data or login check.
     */
    private void initViews(View rootView) {
        mUserBg = rootView.findViewById(R.id.image_user_bg);
        mUserHead = rootView.findViewById(R.id.image_view_user_head);
        mUserName = rootView.findViewById(R.id.text_view_user_name);
        mTitle = rootView.findViewById(R.id.text_view_title);
        mUserContent = rootView.findViewById(R.id.text_view_content);
        mUserContent1 = rootView.findViewById(R.id.text_view_content1);
        mUserContent2 = rootView.findViewById(R.id.text_view_content2);
        mAddBookNum = rootView.findViewById(R.id.text_view_bookshelf_num);

        // All three views share this fragment as their listener, and onClick tells them apart by
        // view id.
        mUserHead.setOnClickListener(this);
        mUserName.setOnClickListener(this);
        mUserBg.setOnClickListener(this);

        setDefaultViews();
    }

    /**
     * Puts the card in its logged-out state: a time-of-day background, the default head image, a
     * greeting plus the no-login title, fixed content lines and a book count of 0.
     */
    private void setDefaultViews() {
        setUserBg();
        mUserHead.setImageDrawable(getResources().getDrawable(R.drawable.default_head));
        final String defaultContent = ReaderApplication.getContext().getString(R.string.text_no_login_main_card_content);
        // The title is two resources joined together. For example, bucket 97 gives the mid_text
        // greeting followed by text_no_login_main_card_title.
        final String defaultTitle = ReaderApplication.getContext().getString(greetings.get(DateUtils.nowOfBucket())) +
                ReaderApplication.getContext().getString(R.string.text_no_login_main_card_title);

        // The change_text_add_book_num template must take one integer argument; logged-out users
        // always see 0.
        final String bookStr = String.format(ReaderApplication.getContext().getString(R.string.change_text_add_book_num),0);
        mAddBookNum.setText(bookStr);
        mUserContent.setText(defaultContent);
        mUserContent1.setText(ReaderApplication.getContext().getString(R.string.text_no_login_main_card_content1));
        mUserContent2.setText(ReaderApplication.getContext().getString(R.string.text_no_login_main_card_content2));
        mTitle.setText(defaultTitle);
        mUserName.setText(ReaderApplication.getContext().getString(R.string.no_login));
    }

    @Override
    public void setCardData(DiscoverCard.MainCard cardData) {
        // Only stores the data and does not redraw; the views update on the next refresh, which
        // runs from onResume.
        this.cardData = cardData;
    }

    public void refresh() {
        if (cardData == null) return;
        // The personal info is overwritten from UCManager on every refresh, so a login or logout
        // that happened while the fragment was away shows up on resume.
        cardData.personalInfo = UCManager.ins().getPersonalInfo();
        PersonalInfo userInfo = cardData.personalInfo;
        // The login check is made here, after userInfo was read. In the logged-in branch userInfo
        // is dereferenced, so UCManager must return non-null info whenever isLogin is true.
        if (UCManager.ins().isLogin()) {
            setUserBg();
            ReaderImageLoader.getInstance().displayImage(UCManager.ins().getPersonalInfo().getHeadImg(), mUserHead, ImageDisplayOptions.userHeadOptions);
            mUserName.setText(userInfo.getUserName());
            // The joined greeting and title strings form the format template, and the user name is
            // its argument. The placeholder must therefore be in text_has_login_main_card_title,
            // and any '%' in the greeting text is also parsed as a format sign.
            final String title = String.format(ReaderApplication.getContext().getString(greetings.get(
                    DateUtils.nowOfBucket())) + ReaderApplication.getContext().getString(R.string.text_has_login_main_card_title), userInfo.getUserName());

            // The book count is read from BookshelfController at each refresh, not taken from
            // cardData.
            final String bookStr = String.format(ReaderApplication.getContext().getString(R.string.change_text_add_book_num),BookshelfController.getInstance().getBookShelfTotal());
            mAddBookNum.setText(bookStr);
            mTitle.setText(title);
            String content1 = ReaderApplication.getContext().getString(R.string.text_has_login_main_card_content1);
            String content2 = ReaderApplication.getContext().getString(R.string.text_has_login_main_card_content2);
            final String readDaysText = String.format(content1, Integer.valueOf(userInfo.getReadDays()));
            // friendCount is boxed as a Long, so the content2 template's placeholder must accept a
            // long value, such as %d.
            final String friendCountText = String.format(content2, Long.valueOf(cardData.friendCount));
            mUserContent1.setText(readDaysText);
            mUserContent2.setText(friendCountText);
        } else {
            // This same path also runs after a logout and resets every view, not just the ones
            // that differ.
            setDefaultViews();
        }
    }

    /**
     * The null check covers calls made before onCreateView. If the bitmap cannot be decoded, the
     * method returns and leaves whatever image was shown before. The decoded bitmap is passed to
     * BitmapUtils.fillet with an 8dp radius and the argument 3, and the image is set only if a
     * non-null result comes back.
     */
    private void setUserBg() {
        if (mUserBg != null) {
            int bgResource = mapUserBgUrls.get(DateUtils.nowOfBucket());
            Bitmap bg = BitmapFactory.decodeResource(getResources(), bgResource);
            if (bg == null) {
                return;
            }
            Bitmap bitmap = BitmapUtils.fillet(bg, UnitUtils.dp2px(8), 3);
            if (bitmap != null) {
                mUserBg.setImageBitmap(bitmap);
            }
        }
    }

    private void setDefaultUserBg() {
        Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.img_found_pr);
        if (bg==null){
            return;
        }
        Bitmap bitmap = BitmapUtils.fillet(bg, UnitUtils.dp2px(8), 3);
        if (bitmap!=null){
            mUserBg.setImageBitmap(bitmap);
        }
    }

    /**
     * The avatar and the name share one branch. When logged in, it calls MainActivity.actionStart
     * with 400; when logged out, both it and the background open the login screen. The background
     * opens InviteFriendActivity only for logged-in users and casts mContext, so the context
     * captured in onCreate must be an Activity.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_view_user_head:
            case R.id.text_view_user_name:
                if (!UCManager.ins().isLogin()) {
                    LoginActivity.openLoginActivity(getActivity());
                }else {
                    MainActivity.actionStart(getContext(),400);
                }
                break;
            case R.id.image_user_bg:
                if (UCManager.ins().isLogin()) {
                    InviteFriendActivity.openActivity((Activity) mContext);
                }else {
                    LoginActivity.openLoginActivity(getActivity());
                }
                break;
        }
        // These run after the switch for every click this listener gets, whichever branch was
        // taken.
        SensorsStatHelper.sensorsOnClick("discovery_card_click");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the login state, counts and time-of-day greeting
        // current whenever the card comes back into view.
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both views are only assigned in onCreateView.
        if (mUserBg != null) {
            unbindDrawables(mUserBg);
            unbindDrawables(mUserHead);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private String textSlotA = "qwert1231b4ghbw534q";
    private String textSlotB = "qwert1231b4ghbw53hhw4q";
    private String textSlotC = "qwert1231b4ghjn6j5bw534q";
    private String textSlotD = "qwert1231b4ghbwh354tbr534q";
    private String textSlotE = "qwert1231b4g5jwnhsthbw534q";

    private String getTextSlotA() {
        return textSlotA;
    }

    private String getSlotTextD() {
        return textSlotD;
    }

    private String getSlotTextB() {
        return textSlotB;
    }

    private String getSlotTextC() {
        return textSlotC;
    }

    private String getTextSlotE() {
        return textSlotE;
    }

    private void setTextSlotA(String textSlotA) {
        this.textSlotA = textSlotA;
    }

    private void setSlotTextD(String textSlotD) {
        this.textSlotD = textSlotD;
    }

    private void setSlotTextB(String textSlotB) {
        this.textSlotB = textSlotB;
    }

    private void setSlotTextC(String textSlotC) {
        this.textSlotC = textSlotC;
    }

    private void setTextSlotE(String textSlotE) {
        this.textSlotE = textSlotE;
    }

}
