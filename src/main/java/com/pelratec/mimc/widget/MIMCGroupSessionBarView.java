/*
 * A bar at the top of a screen that either links to a book's chat group or, while that group is
 * not yet created, shows how many more users are needed plus a join button. init decides which
 * group session the bar stands for: on the main scene, or when no book id is given, it uses the
 * recently active group or the award group; otherwise it uses the group found for the book and
 * asks the presenter for the group's build state. The presenter answers through the view-interface
 * methods, which switch bars or show toasts. Every click goes through open, which resolves a topic
 * id and starts the session screen, or the login screen when the user is logged out.
 */
package com.pelratec.mimc.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.LoginVerifyActivity;
import com.pelratec.mimc.chat.IMGroupSession;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.presenter.IMExternalMessagePresenterImpl;
import com.pelratec.mimc.view.activity.IMSessionActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.utils.ReaderImageLoader;

public class MIMCGroupSessionBarView extends FrameLayout implements IMContract.IIMExternalMessageView {

    public static final String TAG = "MIMCGroupSessionBarView";

    /**
     * Both bars sit in this frame at the top, and the code keeps just one of them visible at a
     * time.
     */
    View mMIMCGroupSessionBar;
    View mMIMCWaitGroupSessionBar;
    TextView mMIMCNewest;
    ImageView mMIMCBookCover;
    ImageView mMIMCWaitingBookCover;
    TextView mWaitingLeftNum;
    TextView mMIMCJoinGroupSession;
    TextView mMIMCRedDot;
    View mBtnEssence;

    private Activity activity;
    private String mBookId;
    private String mSessionId;
    private String mScene;

    /**
     * Each view has its own presenter, linked back to this view in the constructor.
     */
    private final IMContract.IIMExternalMessagePresenter iimExternalMessagePresenter = new IMExternalMessagePresenterImpl();

    @Override
    public void showBookGroupMessage() {
        mMIMCWaitGroupSessionBar.setVisibility(GONE);
        mMIMCGroupSessionBar.setVisibility(VISIBLE);
    }

    @Override
    public void requestGroupBuildStateFail(@NonNull String msg) {
        ToastUtils.showToast(ReaderApplication.getContext(), msg);
    }

    @Override
    public void requestJoinGroupSuccess() {
        ToastUtils.showToast(ReaderApplication.getContext(), "加入群成功！");
    }

    @Override
    public void requestJoinGroupFail(@NonNull String msg) {
        ToastUtils.showToast(ReaderApplication.getContext(), msg);
    }

    @Override
    public void showWaitCreateGroup(@IntRange(from = 1, to = Integer.MAX_VALUE) int count) {
        // On the main scene, a recently active group replaces the waiting bar: init runs again
        // with that group's book id and cover, keeping the same activity and scene. Otherwise the
        // needed count (for example 3) is formatted into the waiting text and the waiting bar is
        // shown.
        IMGroupSession groupSession = null;
        if (SCENE_CONST_MAIN.equals(mScene)) {
            groupSession = IMSessionManager.getInstance().getRecentlyActiveGroupSession();
        }
        if (null != groupSession) {
            //改为显示最近活跃的群
            this.init(this.activity, groupSession.bid, groupSession.imgFullUrl, mScene);
        } else {
            mWaitingLeftNum.setText(ReaderApplication.GRes().getString(R.string.mimc_chat_waiting_session_user_format, count));
            mMIMCWaitGroupSessionBar.setVisibility(VISIBLE);
            mMIMCGroupSessionBar.setVisibility(GONE);
        }
    }

    /**
     * essence, addressList and chat each open the session screen with a tag that names the page to
     * show.
     */
    void essence() {
        open(mBookId, "tag_page_im_essence");
    }

    void addressList() {
        open(mBookId, "tag_page_im_address_list");
    }

    void chat() {
        open(mBookId, "tag_page_im_group_chat");
    }

    void joinGroupSession() {
        // The result comes back through requestJoinGroupSuccess or requestJoinGroupFail.
        iimExternalMessagePresenter.requestJoinGroup();
    }

    public MIMCGroupSessionBarView(@NonNull Context context) {
        this(context, null);
    }

    public MIMCGroupSessionBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MIMCGroupSessionBarView(@NonNull Context con, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(con, attrs, defStyleAttr);
        // The view is linked to the presenter first, so callbacks from it can reach this view.
        iimExternalMessagePresenter.setIIMExternalMessageView(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;

        // Inflated with a null root, so the shared params passed to addView decide the size and
        // gravity of each bar.
        mMIMCGroupSessionBar = LayoutInflater.from(con).inflate(R.layout.layout_mimc_newest_message_bar, null, false);
        addView(mMIMCGroupSessionBar, params);

        mMIMCWaitGroupSessionBar = LayoutInflater.from(con).inflate(R.layout.layout_mimc_waiting_group_create_bar, null, false);
        addView(mMIMCWaitGroupSessionBar, params);

        mMIMCGroupSessionBar.setVisibility(VISIBLE);
        mMIMCWaitGroupSessionBar.setVisibility(GONE);

        // findViewById searches both inflated bars, because both are children of this frame. The
        // ids must therefore not repeat across the two layouts.
        mMIMCNewest = findViewById(R.id.mimc_bar_newest_message);
        mMIMCBookCover = findViewById(R.id.mimc_bar_book_cover);

        mMIMCWaitingBookCover = findViewById(R.id.mimc_waiting_bar_book_cover);
        mWaitingLeftNum = findViewById(R.id.mimc_waiting_bar_newest_message);
        mMIMCJoinGroupSession = findViewById(R.id.btn_waiting_join_group);
        mMIMCRedDot = findViewById(R.id.new_message_red_dot);

        mBtnEssence = findViewById(R.id.btn_essence);

        //bind action
        findViewById(R.id.btn_essence).setOnClickListener(v -> {
            essence();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(R.id.btn_address_list).setOnClickListener(v -> {
            addressList();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(R.id.btn_chat).setOnClickListener(v -> {
            chat();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(R.id.btn_waiting_join_group).setOnClickListener(v -> {
            joinGroupSession();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    public void init(Activity activity, String bid, String imgUrl) {
        // A null scene is never equal to the main scene, so the bar is resolved from the book id
        // given here.
        init(activity, bid, imgUrl, null);
    }

    private static final String SCENE_CONST_MAIN = "scene_main";

    //首页场景或没有书籍id时，默认显示最近活跃的群
    public void init(Activity activity, String bid, String imgUrl, String scene) {
        // These fields are stored before any lookup. When the user is logged out, only they and
        // the click listeners change, and no cover is loaded.
        mBookId = bid;
        mScene = scene;
        this.activity = activity;
        if (UCManager.ins().isLogin()) {
            mMIMCNewest.setText("点击进入群聊");
            // Checks the bid passed by the caller, before a recent group can replace it. On the
            // main scene with a null bid, the essence button stays hidden even when a recent group
            // supplies a book id.
            if (!TextUtils.isEmpty(bid)) {
                mBtnEssence.setVisibility(VISIBLE);
            } else {
                mBtnEssence.setVisibility(GONE);
            }
            mMIMCNewest.setSelected(true);
            // Unbinds using the previous mSessionId, before the branches below overwrite it. On
            // the first call it is still null.
            IMSessionManager.getInstance().unBindNewestGroupMessageReceiver(mSessionId);
            if (SCENE_CONST_MAIN.equals(mScene)) {
                IMGroupSession groupSession = IMSessionManager.getInstance().getRecentlyActiveGroupSession();
                if (null != groupSession) {
                    imgUrl = groupSession.imgFullUrl;
                    bid = groupSession.bid;
                    // mBookId follows the chosen group, so clicks open that group's book.
                    mBookId = bid;
                    mSessionId = groupSession.miTopicId;
                } else {
                    //没有最近活跃的群时，使用奖励群
                    IMGroupSession award = IMSessionManager.getInstance().getAwardIMSession();
                    // The award group changes only the cover and the session id; mBookId stays as
                    // passed. If there is no award group either, imgUrl and mSessionId keep their
                    // previous values.
                    if (null != award) {
                        imgUrl = award.imgFullUrl;
                        mSessionId = award.miTopicId;
                    }
                }
            } else if (null == bid) {
                //没有书籍id时，与首页场景同样处理
                IMGroupSession groupSession = IMSessionManager.getInstance().getRecentlyActiveGroupSession();
                if (null != groupSession) {
                    imgUrl = groupSession.imgFullUrl;
                    bid = groupSession.bid;
                    mBookId = bid;
                    mSessionId = groupSession.miTopicId;
                } else {
                    IMGroupSession award = IMSessionManager.getInstance().getAwardIMSession();
                    if (null != award) {
                        imgUrl = award.imgFullUrl;
                        mSessionId = award.miTopicId;
                    }
                }
            } else {
                // When no group is found, the caller's imgUrl is used and mSessionId is
                // cleared.
                String topicId = IMSessionManager.getInstance().findTopicIdByBookId(bid);
                // Two steps: book id to topic id, then topic id to session. When no session is
                // found, mSessionId becomes null and the caller's imgUrl stays.
                IMGroupSession groupSession = IMSessionManager.getInstance().findGroupSessionByTopicId(topicId);
                if (null != groupSession) {
                    imgUrl = groupSession.imgFullUrl;
                    mSessionId = groupSession.miTopicId;
                } else {
                    mSessionId = null;
                }
                // The presenter answers through showBookGroupMessage or showWaitCreateGroup.
                if (!TextUtils.isEmpty(bid)) {
                    iimExternalMessagePresenter.setBookId(bid);
                    iimExternalMessagePresenter.requestGroupBuildState();
                }
            }
            // Both bars get the same cover, so switching between them needs no reload.
            ReaderImageLoader.getInstance().displayImage(imgUrl, mMIMCBookCover, ImageDisplayOptions.bookCoverImageOptionsV2);
            ReaderImageLoader.getInstance().displayImage(imgUrl, mMIMCWaitingBookCover, ImageDisplayOptions.bookCoverImageOptionsV2);
        } else {
            mMIMCNewest.setText("登录参与群聊");
        }
        // Set on every init, whether logged in or not. The listeners read mBookId when clicked, so
        // a later init changes the target too.
        mMIMCGroupSessionBar.setOnClickListener(v -> {
            open(mBookId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mMIMCWaitGroupSessionBar.setOnClickListener(v -> {
            open(mBookId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void open(String bid) {
        open(bid, null);
    }

    private void open(String bid, String tag) {
        // The book lookup comes first. When it gives nothing, the stored session is used, for
        // example the award group on the main scene, where mBookId may be null.
        String topicId = IMSessionManager.getInstance().findTopicIdByBookId(bid);
        if (TextUtils.isEmpty(topicId)) {
            topicId = mSessionId;
        }
        if (UCManager.ins().isLogin()) {
            // With a topic id, that session opens at the tagged page; without one, the session
            // screen opens with only the tag.
            if (null != topicId) {
                IMSessionActivity.openActivity(activity, topicId, tag);
            } else {
                IMSessionActivity.openActivity(activity, tag);
            }
            // The new-message dot is hidden once a session is opened from this bar.
            mMIMCRedDot.setVisibility(INVISIBLE);
        } else {
            LoginVerifyActivity.openActivity(activity);
        }
    }

    public void destroy() {
        // Uses the current mSessionId, which is the session chosen by the most recent init.
        IMSessionManager.getInstance().unBindNewestGroupMessageReceiver(mSessionId);
        IMSessionManager.getInstance().unBindGroupOnIMSessionStateChangedListener(mSessionId);
    }
    private String fieldOne = "qwert1231b4ghbw534q";
    private String getFieldOne() {
        return fieldOne;
    }
    private void setFieldOne(String fieldOne) {
        this.fieldOne = fieldOne;
    }
    private String fieldFour = "qwert1231b4ghbwh354tbr534q";
    private String getFieldFour() {
        return fieldFour;
    }
    private void setFieldFour(String fieldFour) {
        this.fieldFour = fieldFour;
    }
    private String fieldTwo = "qwert1231b4ghbw53hhw4q";
    private String getFieldTwo() {
        return fieldTwo;
    }
    private void setFieldTwo(String fieldTwo) {
        this.fieldTwo = fieldTwo;
    }
    private String fieldThree = "qwert1231b4ghjn6j5bw534q";
    private String getFieldThree() {
        return fieldThree;
    }
    private void setFieldThree(String fieldThree) {
        this.fieldThree = fieldThree;
    }
    private String fieldFive = "qwert1231b4g5jwnhsthbw534q";
    private String getFieldFive() {
        return fieldFive;
    }
    private void setFieldFive(String fieldFive) {
        this.fieldFive = fieldFive;
    }
}
