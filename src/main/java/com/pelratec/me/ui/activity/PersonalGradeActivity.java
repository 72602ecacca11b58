/*
 * Shows the user's level screen: the current level and the experience still needed for the next
 * one, daily task rings, bars for community activity and a list of privileges for each level.
 * onCreate binds the views. initData then reads the cached LevelInfo from UCManager and builds the
 * privilege rows. initViews fills in the text, wires the clicks and starts one-second linear
 * count-up animations through MoveAnimation. initData must run before initViews, because initViews
 * reads the mLevelInfo and datas that initData sets. updateGrade then fetches fresh level data in
 * the background, saves it, and runs both methods again so the screen is redrawn.
 */
package com.pelratec.me.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.SystemBarUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.MainActivity;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.ui.widget.BookIntroScrollView;
import com.pelratec.common.ui.widget.CircleProgress;
import com.pelratec.me.adapter.PrivilegeLevelRecyclerAdapter;
import com.pelratec.me.framework.network.UserLevelHttpApi;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.LevelInfo;
import com.pelratec.me.mapping.UserLevelData;
import com.pelratec.me.mapping.UserLevelSharedPreferences;
import com.utils.log.Log;

import java.util.ArrayList;
import java.util.List;

public class PersonalGradeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Duration in milliseconds shared by every count-up animation on this screen.
     */
    private final long mProgressSpeedTime = 1000;

    private TextView mGradeExplainTextView;  //等级说明
    private TextView mTextViewGradeNum;  //动态等级说明
    private TextView mTextViewNodeExperience;  //经验节点
    private TextView mTextViewCurGrade;  //当前等级
    private TextView mTextViewNextGrade;  //下一等级

    private ProgressBar mPersonalGradeProgressBar;  //等级经验值进度条
    private RelativeLayout mGradeNumTextViewParent;  //放置动态等级说明的父布局

    private CircleProgress mEveryDayLoginProgress;  //每日登录百分比input
    private CircleProgress mEveryDayShareProgress;  //每日分享百分比input
    private CircleProgress mEveryDayReadQuantityProgress;  //每日阅读量百分比input
    private TextView mTextViewPostMsg;//已发表留言
    private ProgressBar mPostMessageProgressBar; //发表留言百分比input
    private TextView mTextViewReplyPost;//已回复贴数
    private ProgressBar mReplyPostProgressBar; //回复贴数百分比input
    private TextView mTextViewLike;//已点赞数
    private ProgressBar mLikeProgressBar; //点赞数百分比input
    private TextView mTextViewReturnLike;//收到点赞数
    private TextView mTextViewReturnPost;//收到回复贴数
    private ProgressBar mByLikeProgressBar;//收到点赞百分比
    private ProgressBar mByReplyPostProgressBar; //收到回复贴百分比
    private RecyclerView mPrivilegeLevelRecycler; //等级权限列表
    private PrivilegeLevelRecyclerAdapter adapter;
    private List<PrivilegeLevelData> datas;
    private LinearGradient mProgressLg;  //进度条渐变色
    private int preColor;        //进度条颜色
    private int progressColor;
    private int CircleColor;
    private int textColor;        //字体颜色

    //等级相关 属性
    private static final int[] IMG_LEVELS = new int[]{
            R.drawable.icon_lvbook,R.drawable.icon_lv0,
            R.drawable.icon_lv1, R.drawable.icon_lv2,
            R.drawable.icon_lv3, R.drawable.icon_lv4,
            R.drawable.icon_lv5, R.drawable.icon_lv6, R.drawable.icon_lv7,
            R.drawable.icon_lv8, R.drawable.icon_lv9, R.drawable.icon_lv10};

    /**
     * Loaded from string arrays in initData. Index i of LEVEL_TITLES, LEVEL_CONTENTS and
     * IMG_LEVELS describes the same privilege row, so the list has at most as many rows as the
     * shortest array, which is twelve at most for the icons.
     */
    private String[] LEVEL_TITLES;
    private String[] LEVEL_CONTENTS;
    /**
     * Tags set on the three daily-task rings in initViews.
     */
    private static final String TAG_PROGRESS_BAR_LOGIN = "login";
    private static final String TAG_PROGRESS_BAR_SHARE = "share";
    private static final String TAG_PROGRESS_BAR_READ_QUANTITY = "read_quantity";
    private static final String TAG = "PersonalGradeActivity";

    private BookIntroScrollView mScrollView;
    private View mActionBarBg;
    /**
     * Level data for the current user, taken from UCManager in initData and read by every method
     * that fills in the views.
     */
    private LevelInfo mLevelInfo;
    private ImageButton mBack;
    private LinearLayout mTopLayout;
    private Toolbar mActionBar;
    private LinearLayout mLayoutCommentMessage;


    /**
     * Starts the screen from any Context with no extras, since all its data comes from UCManager
     * and the network.
     */
    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, PersonalGradeActivity.class));
    }

    @Override
    public String getPVTitle() {
        return getString(R.string.pv_title_grade_task);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_grade);
        findView();
        immerseStatusBar(mTopLayout);

        // From API 19 on, the toolbar gets a top margin equal to the status bar height so that it
        // sits below the status bar. The cast requires the toolbar's parent to be a FrameLayout.
        if (Build.VERSION.SDK_INT >= 19) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mActionBar.getLayoutParams();
            layoutParams.topMargin = getStatusBarHeight();
            mActionBar.setLayoutParams(layoutParams);
        }
        immerseStatusBar(mActionBarBg);

        // Cached level info is shown first, and updateGrade replaces it if the request succeeds.
        initData();
        initViews();
        updateGrade();
    }

    private void updateGrade(){
        UserLevelHttpApi.asyncLevelInfo(new IGetCommonListener<UserLevelData>() {
            @Override
            public void onSuccess(UserLevelData result) {
                // The response is stored first and the LevelInfo is read back from the
                // preferences, so the cache, UCManager and the redrawn views all hold the same
                // values.
                UserLevelSharedPreferences.getInstance().setData(result);
                LevelInfo info = UserLevelSharedPreferences.getInstance().getLevelInfo();
                UCManager.ins().getPersonalInfo().setLevelInfo(info);
                // Running both methods again creates a new row list and adapter, resets the texts
                // and restarts the animations with the new values.
                initData();
                initViews();
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void findView() {
        mPersonalGradeProgressBar = (ProgressBar) findViewById(R.id.progress_bar_grade);
        mBack = (ImageButton) findViewById(R.id.img_btn_back);
        mScrollView = (BookIntroScrollView) findViewById(R.id.scroll_view);
        mActionBar = (Toolbar) findViewById(R.id.action_bar);
        mTopLayout = (LinearLayout) findViewById(R.id.top_layout);
        mActionBarBg = findViewById(R.id.action_bar_bg);

        mGradeNumTextViewParent = (RelativeLayout) findViewById(R.id.text_view_grade_num_parent);
        mTextViewGradeNum = (TextView) findViewById(R.id.text_view_grade_num);
        mTextViewNodeExperience = (TextView) findViewById(R.id.text_view_node_experience);
        mTextViewCurGrade = (TextView) findViewById(R.id.text_view_grade_origin);
        mTextViewNextGrade = (TextView) findViewById(R.id.text_view_grade_dest);
        mTextViewPostMsg = (TextView) findViewById(R.id.text_view_post_message_scale);
        mTextViewReplyPost = (TextView) findViewById(R.id.text_view_reply_post_num);
        mTextViewLike = (TextView) findViewById(R.id.text_view_like_num);
        mTextViewReturnLike = (TextView) findViewById(R.id.text_view_by_like_num);
        mTextViewReturnPost = (TextView) findViewById(R.id.text_view_by_reply_post);
        mGradeExplainTextView = (TextView) findViewById(R.id.text_view_grade_explain);
        mEveryDayLoginProgress = (CircleProgress) findViewById(R.id.progress_bar_every_day_login);
        mEveryDayShareProgress = (CircleProgress) findViewById(R.id.progress_bar_every_day_share);
        mEveryDayReadQuantityProgress = (CircleProgress) findViewById(R.id.progress_bar_every_day_read_quantity);
        mPostMessageProgressBar = (ProgressBar) findViewById(R.id.progress_bar_post_message);
        mReplyPostProgressBar = (ProgressBar) findViewById(R.id.progress_bar_reply_post);
        mLikeProgressBar = (ProgressBar) findViewById(R.id.progress_bar_like);
        mByLikeProgressBar = (ProgressBar) findViewById(R.id.progress_bar_by_like);
        mByReplyPostProgressBar = (ProgressBar) findViewById(R.id.progress_bar_by_reply_post);
        mPrivilegeLevelRecycler = (RecyclerView) findViewById(R.id.recycler_privilege_level);
        mLayoutCommentMessage = (LinearLayout) findViewById(R.id.layout_comment_message);
    }

    private void initData() {
        //进度条渐变色
        int mRed = Color.parseColor("#91C1F6");
        int mGreen = Color.parseColor("#588EE9");
        // Gradient for the progress stroke of the rings, running from (0,0) to (100,100) and
        // mirrored beyond that square.
        mProgressLg = new LinearGradient(0.0f, 0.0f, 100.0f, 100.0f, mRed,
                mGreen, Shader.TileMode.MIRROR);
        preColor = getResources().getColor(R.color.violet);
        progressColor = getResources().getColor(R.color.bg_gray_white);
        CircleColor = getResources().getColor(R.color.white);
        textColor = getResources().getColor(R.color.black);

        // Read here on every call, so a second run picks up the LevelInfo that updateGrade stored
        // in UCManager.
        mLevelInfo = UCManager.ins().getPersonalInfo().getLevelInfo();

        // A new list on each call, so rebuilt rows are never added to the old ones.
        datas = new ArrayList<>();
        LEVEL_TITLES = getResources().getStringArray(R.array.grade_explain_item_title);
        LEVEL_CONTENTS = getResources().getStringArray(R.array.grade_explain_item_content);

        // Only indices present in all three arrays are used, so resources of different lengths
        // cannot cause an out-of-bounds read.
        int length = Math.min(Math.min(LEVEL_CONTENTS.length, LEVEL_TITLES.length), IMG_LEVELS.length);
        // With no cached level info, the privilege list stays empty.
        if (mLevelInfo != null) {
            for (int i = 0; i < length; i++) {
                int displayLength = length;
                boolean isLock = true;
                // A row is unlocked when this whole condition holds. Rows 0 and 1 need
                // unlockLevel() below 0, row k from 2 to 6 needs it below k-1, and rows 7 and
                // later always pass. For example, with unlockLevel() at 2, rows 0 to 3 stay locked
                // and rows 4 and up are unlocked.
                if ((i > 1 || mLevelInfo.unlockLevel() < 0)
                        && (i != 2 || mLevelInfo.unlockLevel() < 1)
                        && (i != 3 || mLevelInfo.unlockLevel() < 2)
                        && (i != 4 || mLevelInfo.unlockLevel() < 3)
                        && (i != 5 || mLevelInfo.unlockLevel() < 4)
                        && (i != 6 || mLevelInfo.unlockLevel() < 5)) {
                    isLock = false;
                }
                // The last row shown is always unlocked, whatever the level.
                if (i == displayLength - 1) {
                    isLock = false;
                }
                datas.add(new PrivilegeLevelData(IMG_LEVELS[i], LEVEL_TITLES[i], LEVEL_CONTENTS[i], isLock));
            }
        }
    }

    private void initViews() {
        mScrollView.setOnScrollChangedListener(new BookIntroScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int curScrollY, int offScroll) {
                // Distance over which the toolbar background fades: the top layout height minus
                // the heights of the toolbar background and the status bar.
                int maxTranslateDistance = mTopLayout.getMeasuredHeight() - mActionBarBg.getMeasuredHeight() - getStatusBarHeight();
                int off = (curScrollY - offScroll);
                // When off is negative while curScrollY is still beyond the fade distance, the
                // alpha is left as it is.
                if (off < 0 && curScrollY > maxTranslateDistance) {
                    return;
                }
                // The alpha changes by off as a share of the fade distance, added to the current
                // alpha and clamped to 0..1. For example, with a distance of 300 and off of 30,
                // alpha rises by 0.1.
                float alpha = (float) off / maxTranslateDistance;
                float newAlpha = mActionBarBg.getAlpha() + alpha;
                if (newAlpha < 0) {
                    newAlpha = 0;
                } else if (newAlpha > 1) {
                    newAlpha = 1;
                }
                mActionBarBg.setAlpha(newAlpha);
            }

            @Override
            public void onScrolledToBottom() {

            }

            @Override
            public void onScrolledToTop() {

            }
        });

        // Experience still needed is the next level's score minus the current score, so 500 and
        // 320 give 180.
        String nodeExperience = String.format(getResources().getString(R.string.node_experience), mLevelInfo.getNextLevelScore() - mLevelInfo.getScore());
        mTextViewNodeExperience.setText(nodeExperience);  //经验节点
        mTextViewCurGrade.setText(mLevelInfo.getLevelName());  //当前等级
        mTextViewNextGrade.setText(mLevelInfo.getNextLevelName());  //下一等级
        mPersonalGradeProgressBar.setProgress(0);
        mEveryDayLoginProgress.setTag(TAG_PROGRESS_BAR_LOGIN);
        mEveryDayShareProgress.setTag(TAG_PROGRESS_BAR_SHARE);
        mEveryDayReadQuantityProgress.setTag(TAG_PROGRESS_BAR_READ_QUANTITY);

        if (mLevelInfo.getLoginBean() != null) {
            // A login count of 1 or more shows the logged-in text. The ring then animates from its
            // current value to that count.
            mEveryDayLoginProgress.setText(mLevelInfo.getLoginBean().getIntValue() >= 1 ? getResources().getString(R.string.has_logged) : getResources().getString(R.string.no_login));
            initCircleProgressBar(mEveryDayLoginProgress, mEveryDayLoginProgress.getValue(), mLevelInfo.getLoginBean().getIntValue());
        }

        if (mLevelInfo.getShareBean() != null) {
            mEveryDayShareProgress.setText(mLevelInfo.getShareBean().getIntValue() >= 1 ? getResources().getString(R.string.has_share) : getResources().getString(R.string.no_share));
            initCircleProgressBar(mEveryDayShareProgress, mEveryDayShareProgress.getValue(), mLevelInfo.getShareBean().getIntValue());
        }

        if (mLevelInfo.getReadBean() != null) {
            // The read ring shows the bean's fraction text instead of a yes/no label.
            mEveryDayReadQuantityProgress.setText(mLevelInfo.getReadBean().getFractValue());
            initCircleProgressBar(mEveryDayReadQuantityProgress, mEveryDayReadQuantityProgress.getValue(), mLevelInfo.getReadBean().getIntValue());
        }
        // Each of these helpers returns early when its bean is null, leaving that row as it is
        // laid out.
        postMsgExperience();
        replayPostExperience();
        likeExperience();
        returnLikeExperience();
        returnPostExperience();
        initGradeProgressBar();

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mGradeExplainTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(PersonalGradeActivity.this, GradeExplainActivity.class);
            }
        });

        // 特权等级列表初始化
        adapter = new PrivilegeLevelRecyclerAdapter(this, datas);
        // Vertical scrolling is turned off so that the outer scroll view does all the scrolling
        // and every row is shown in place.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // A new adapter is made on each initViews call and bound to the fresh datas list.
        mPrivilegeLevelRecycler.setLayoutManager(layoutManager);
        mPrivilegeLevelRecycler.setAdapter(adapter);

        mTextViewGradeNum.setOnClickListener(this);
        mPersonalGradeProgressBar.setOnClickListener(this);
        // The grade label, the bar and the bar's background all go to onClick, which opens the
        // grade explanation.
        findViewById(R.id.progress_bar_grade_bg).setOnClickListener(this);

        //等级任务：分享
        mEveryDayShareProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog(6); //分享
            }
        });

        //等级任务：阅读
        mEveryDayReadQuantityProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.actionStart(PersonalGradeActivity.this, 100);
            }
        });


        mLayoutCommentMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.actionStart(PersonalGradeActivity.this, 200);
            }
        });
    }

    /**
     * Back, whether from the system or from the toolbar button, finishes the screen through
     * ActivityUtils.
     */
    @Override
    public void onBackPressed() {
        ActivityUtils.finish(this);
    }

    /**
     * 收到回帖下数量经验
     */

    private void returnPostExperience() {
        if (mLevelInfo.getReturnMsgBean() == null) return;
        mTextViewReturnPost.setText(mLevelInfo.getReturnMsgBean().getFractValue());
        // Progress is set before the animation call because setProgressBarAnimation reads it as
        // the end value and animates up from 0. The other experience helpers follow the same
        // order.
        mByReplyPostProgressBar.setProgress(mLevelInfo.getReturnMsgBean().getPercentValue());
        setProgressBarAnimation(mByReplyPostProgressBar);
    }


    /**
     * 收到的赞经验
     */
    private void returnLikeExperience() {
        if (mLevelInfo.getReturnLikeBean() == null) return;
        mTextViewReturnLike.setText(mLevelInfo.getReturnLikeBean().getFractValue());
        mByLikeProgressBar.setProgress(mLevelInfo.getReturnLikeBean().getPercentValue());
        setProgressBarAnimation(mByLikeProgressBar);
    }


    /**
     * 点赞数经验
     */
    private void likeExperience() {
        if (mLevelInfo.getLikeBean() == null) return;
        mTextViewLike.setText(mLevelInfo.getLikeBean().getFractValue());

        mLikeProgressBar.setProgress(mLevelInfo.getLikeBean().getPercentValue());
        setProgressBarAnimation(mLikeProgressBar);
    }

    /**
     * 回帖成功数经验
     */
    private void replayPostExperience() {
        if (mLevelInfo.getReplyMsgBean() == null) return;
        mTextViewReplyPost.setText(mLevelInfo.getReplyMsgBean().getFractValue());
        int value = mLevelInfo.getReplyMsgBean().getPercentValue();
        mReplyPostProgressBar.setProgress(value);
        setProgressBarAnimation(mReplyPostProgressBar);
    }

    /**
     * 发表留言数经验
     */
    private void postMsgExperience() {
        if (mLevelInfo.getSendMsgBean() == null) return;
        mTextViewPostMsg.setText(mLevelInfo.getSendMsgBean().getFractValue());
        mPostMessageProgressBar.setProgress(mLevelInfo.getSendMsgBean().getPercentValue());
        setProgressBarAnimation(mPostMessageProgressBar);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks from any other view id do nothing.
        if (id != R.id.text_view_grade_num && id != R.id.progress_bar_grade && id != R.id.progress_bar_grade_bg) {

        } else {
            ActivityUtils.startActivity(this, GradeExplainActivity.class);
        }
    }

    private void initGradeProgressBar() {  //初始化等级经验
        // Scroll position of the label's parent when the call starts. The label moves relative to
        // it, so a second run starts from wherever the first one left it.
        int offsetX = mGradeNumTextViewParent.getScrollX();
        // Experience gained within the current level. The next lines set the bar's maximum to the
        // span of the whole level, so the bar stops at diff out of that span.
        int diff = mLevelInfo.getScore() - mLevelInfo.getCurLevelScore();
        Log.info("TEST", "0 - " + mLevelInfo.getScore());
        // Reset to 0 before the new maximum is set, so the count-up starts from an empty bar.
        mPersonalGradeProgressBar.setProgress(0);
        mPersonalGradeProgressBar.setMax(mLevelInfo.getNextLevelScore() - mLevelInfo.getCurLevelScore());

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGradeNumTextViewParent.getLayoutParams();

        // Track width in pixels, taken as the screen width minus the parent's left and right
        // margins.
        final int pWidthOfPX = DeviceUtils.getScreenWidthInPx(ReaderApplication.getContext()) - (params.leftMargin + params.rightMargin);

        MoveAnimation animation = new MoveAnimation(0, diff, mProgressSpeedTime);
        animation.doAnimation(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                mPersonalGradeProgressBar.setProgress(value);
                // The label counts up from the current level's base score to the user's score.
                mTextViewGradeNum.setText((mLevelInfo.getCurLevelScore() + value) + "");
                // A negative scroll shifts the label to the right in step with the progress. For
                // example, a width of 1000, a max of 200, a value of 100 and an offsetX of 0 give
                // x = -500.
                int x = (int) (offsetX - ((float) value / (float) mPersonalGradeProgressBar.getMax()) * pWidthOfPX);

                int pTextViewWidthOfPX = (int) getTextWidth(mTextViewGradeNum.getText().toString(), mTextViewGradeNum.getTextSize());
                // If the label would pass the end of the track, it is pinned so that its right
                // edge meets the end. With value 200, x = -1000 and a 60 px label, |-1060| >=
                // 1000, so x becomes -940.
                int diff = Math.abs(x - pTextViewWidthOfPX);
                if (diff >= pWidthOfPX) {
                    x = -(pWidthOfPX - pTextViewWidthOfPX);
                }
                mGradeNumTextViewParent.scrollTo(x, mPersonalGradeProgressBar.getScrollY());

                Log.info("TEST", value + "");
            }
        });
    }

    /**
     * Measures the text width in pixels with a fresh Paint that has only the given size set, so it
     * uses the default typeface. It is called on every animation frame.
     */
    public float getTextWidth(String text, float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    /**
     * Applies colors, stroke width and text size to the ring, then animates it from lastValue,
     * which is its current value, up to value.
     */
    private void initCircleProgressBar(final CircleProgress circleProgress, int lastValue, int value) { // 初始化圆形进度条

        circleProgress.setTextColor(textColor)
                .setCircleBackgroud(CircleColor)
                .setPreProgress(progressColor)
                .setProgress(preColor)
                .setProgressLp(mProgressLg)
                .setProdressWidth(UnitUtils.dp2px(5))
                .setPaddingscale(0.99f)
                .setTextSize(UnitUtils.dp2px(11))
                .setTextColor(Color.parseColor("#262628"));
        MoveAnimation moveAnimation = new MoveAnimation(lastValue, value, mProgressSpeedTime);
        moveAnimation.doAnimation(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                circleProgress.setValue(value);
            }
        });
    }

    /**
     * Animates from 0 up to the progress the bar already holds, so callers must set the target
     * progress first.
     */
    private void setProgressBarAnimation(ProgressBar progressBar) {
        setProgressBarAnimation(progressBar, 0, progressBar.getProgress());
    }

    private void setProgressBarAnimation(final ProgressBar progressBar, int start, int end) {
        MoveAnimation animation = new MoveAnimation(start, end, mProgressSpeedTime);
        animation.doAnimation(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                android.util.Log.e("PersonalGradeActivity", (Integer) animation.getAnimatedValue() + "");
                progressBar.setProgress((Integer) animation.getAnimatedValue());
            }
        });
    }

    /**
     * One row of the privilege list. The constructor derives imgLock from isLock.
     */
    public class PrivilegeLevelData {
        public int imgLevel;
        public int imgLock;
        public String title;
        public String content;
        public boolean isLock;

        public PrivilegeLevelData(int imgLevel, String title, String content, boolean isLock) {
            this.imgLevel = imgLevel;
            this.title = title;
            this.content = content;
            this.isLock = isLock;
            this.imgLock = isLock ? R.drawable.img_lockon : R.drawable.img_lockoff;
        }
    }

    /**
     * Wraps a new ValueAnimator that counts integers linearly from start to end over the given
     * duration. The instances are not kept, so nothing here cancels a running animation.
     */
    public class MoveAnimation {
        private ValueAnimator mValueAnimator;
        private int mStart;
        private int mEnd;
        private long mDuration;

        private MoveAnimation(int start, int end, long duration) {
            this.mValueAnimator = new ValueAnimator();
            this.mStart = start;
            this.mEnd = end;
            this.mDuration = duration;
        }

        /**
         * Each call adds the listener and starts the animator, and the listener receives every
         * frame's value as an Integer.
         */
        public void doAnimation(ValueAnimator.AnimatorUpdateListener listener) {
            mValueAnimator.setIntValues(mStart, mEnd);
            mValueAnimator.setDuration(mDuration);
            mValueAnimator.setInterpolator(new LinearInterpolator());
            mValueAnimator.addUpdateListener(listener);
            mValueAnimator.start();
        }
    }

    /**
     * These lifecycle overrides only call through to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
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
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Used for the toolbar margin in onCreate and for the fade distance in the scroll listener.
     */
    public int getStatusBarHeight() {
        return SystemBarUtils.getStatusBarHeight(this);
    }

}
