/*
 * Shows a server-supplied list of popup banners one at a time, skipping any that the stored join
 * record rules out for now. show() fetches the list asynchronously, and both of its callbacks post
 * message 1 to the handler, which calls showNextPlaque. That method either opens a dialog or posts
 * message 1 again, so the list is walked in order until an entry is displayed or the index passes
 * the end. Closing a dialog posts the next message at once, clicking a banner posts it a second
 * later, and onDestroy stops the chain by clearing queued messages and dropping the handler.
 */
package com.pelratec.common.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.DateUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.cache.PlaqueBannerSharedPreferences;
import com.pelratec.common.framework.network.ADHttpUtils;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.mapping.PlaqueBannerData;
import com.pelratec.common.mapping.PlaqueBannerJoinData;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.ui.dialog.PlaqueBannerDialog;
import com.pelratec.report.umeng.UMengAgentUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaqueBannerPresenter {

    public static final String TAG = "PlaqueBannerPresenter";
    private static final String ACTIVITY_NAME_AD_FREE = "免广告1小时";

    private Context mContext;
    private List<PlaqueBannerData> mPlaqueList;
    /**
     * Position of the next entry to try; it only grows, so each entry is tried at most once per
     * presenter.
     */
    public int mPlaqueIndex = 0;
    private boolean isDestroy = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter, so
     * network replies reach showNextPlaque on that thread; message 1 is the only one handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showNextPlaque(mPlaqueList);
            }
        }
    };

    public PlaqueBannerPresenter(Context context) {
        this.mContext = context;
    }

    public void show() {
        ADHttpUtils.ins().asyncGetBannerPlaqueList(new IGetCommonListener<List<PlaqueBannerData>>() {
            @Override
            public void onSuccess(List<PlaqueBannerData> plaqueBannerList) {
                mPlaqueList = plaqueBannerList;
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailed(String err) {
                // If no list has arrived yet, mPlaqueList is still null, so showNextPlaque returns
                // at its null check and nothing is shown.
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * @purpose 判断是不是同一天
     */
    private boolean isNotSameDay(long timestamp) {
        // Compares year, month and day strings, so 23:00 yesterday against 01:00 today counts as
        // different days and returns true, while two times on the same date return false.
        long now = System.currentTimeMillis();
        String yearBefore = DateUtils.formatTimestamp(timestamp, "yyyy");
        String monthBefore = DateUtils.formatTimestamp(timestamp, "MM");
        String dayBefore = DateUtils.formatTimestamp(timestamp, "dd");
        String yearNow = DateUtils.formatTimestamp(now, "yyyy");
        String monthNow = DateUtils.formatTimestamp(now, "MM");
        String dayNow = DateUtils.formatTimestamp(now, "dd");
        if (yearBefore.equals(yearNow) && monthBefore.equals(monthNow) && dayBefore.equals(dayNow)) {
            // 同一天
            return false;
        }
        // 不同一天
        return true;
    }

    /**
     * Returns true when there is no join record for the activity name. Otherwise showType picks
     * the rule: 1 never after a click and not again on the day a close was stored, 2 always, 3 not
     * on the same day as the last record, 4 always until clicked and then only on a later day, and
     * any other value never after a click.
     */
    private boolean canShow(PlaqueBannerData plaqueBanner) {
        if (plaqueBanner == null) {
            return false;
        }
        String activityName = plaqueBanner.getActivityName();
        int showType = plaqueBanner.getShowType();
        // Records are written by the dialog callbacks below: a close stores join false and a click
        // stores join true, both with the current time.
        PlaqueBannerJoinData joinActivity = PlaqueBannerSharedPreferences.getInstance().getJoinActivity(activityName);
        if (joinActivity == null) {
            // 第一次
            return true;
        } else {
            boolean join = joinActivity.isJoin();
            long joinTime = joinActivity.getJoinTime();
            switch (showType) {
                case 1:
                    // 参与后，永远不显示
                    if (join) {
                        return false;
                    }
                    // 没参与过，并且点击关闭按钮的天数大于等于2就显示
                    if (!isNotSameDay(joinTime)) {
                        return false;
                    }
                    break;
                case 2:
                    // 每次都显示
                    return true;
                case 3:
                    // 点击的天数大于等于2就显示
                    if (!isNotSameDay(joinTime)) {
                        return false;
                    }
                    break;
                case 4:
                    // 不参与就显示，参与后，打开是否跨天，点击的天数大于等于2就显示
                    if (!join) {
                        return true;
                    } else if (!isNotSameDay(joinTime)) {
                        return false;
                    }
                    break;
                default:
                    // 参与后，永远不显示
                    if (join) {
                        return false;
                    }
            }
        }
        return true;
    }

    // 通过递归实现轮询
    private void showNextPlaque(List<PlaqueBannerData> plaqueBannerDataList) {
        // A negative index, or one at or past the end, ends the chain; this is how the walk stops
        // after the last entry.
        if (plaqueBannerDataList == null || mPlaqueIndex >= plaqueBannerDataList.size() || mPlaqueIndex < 0) {
            return;
        }
        // The index is advanced before the entry is checked, so the next message moves on whether
        // or not this entry is shown.
        int index = mPlaqueIndex++;
        PlaqueBannerData plaqueBanner = plaqueBannerDataList.get(index);
        if (canShow(plaqueBanner)) {
            showPlaqueBanner(plaqueBanner);
        } else {
            // Skipping re-posts message 1 instead of looping directly, so every step goes through
            // the handler and stops once onDestroy has cleared it.
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * @purpose 广告弹窗
     */
    private void showPlaqueBanner(final PlaqueBannerData data) {
        // Returning here posts no message, so the chain ends as well.
        if (isDestroy) {
            return;
        }
        if (mContext instanceof Activity && !ActivityUtils.isValid((Activity) mContext)) {
            return;
        }
        // An entry without an image URL also ends the chain here, because nothing posts the next
        // message.
        if (data == null || TextUtils.isEmpty(data.getImgUrl())) {
            return;
        }
        PlaqueBannerDialog dialog = new PlaqueBannerDialog(mContext);
        dialog.show(data, new PlaqueBannerDialog.OnBannerClickListener() {

            @Override
            public void onClickClose(Dialog dialog) {
                // A close moves on at once and stores join false with the current time, which
                // hides types 1 and 3 for the rest of that day.
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
                PlaqueBannerSharedPreferences.getInstance().setJoinActivity(data.getActivityName(), data.getShowType(), false, System.currentTimeMillis());
            }

            @Override
            public void onClickBanner(Dialog dialog, PlaqueBannerData plaqueBanner) {
                // The click is stored before any navigation, so the record exists even if neither
                // jump nor link applies.
                PlaqueBannerSharedPreferences.getInstance().setJoinActivity(plaqueBanner.getActivityName(), plaqueBanner.getShowType(), true, System.currentTimeMillis());

                // 1、活动页
                String jump = plaqueBanner.getJump();
                // A non-empty jump takes priority over linkUrl, and it is followed and its event
                // sent only when the context is an Activity.
                if (!TextUtils.isEmpty(jump)) {
                    if (mContext instanceof Activity) {
                        ActivityJumpController.getInstance().jump(jump, false, (Activity) mContext);
                        ActivityJumpController.dotWithActivityJump(mContext, "event_click_insert", jump);
                        if (ACTIVITY_NAME_AD_FREE.equals(plaqueBanner.getActivityName())) {
                            UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_videoexpire");
                        }
                    }
                } else {
                    // 2、h5
                    String linkUrl = plaqueBanner.getLinkUrl();
                    if (!TextUtils.isEmpty(linkUrl) && (linkUrl.startsWith("http://") || linkUrl.startsWith("https://"))) {
                        WebViewActivity.openActivity(mContext, linkUrl);
                        Map<String, String> map = new HashMap<>();
                        map.put("jump_params", linkUrl);
                        UMengAgentUtils.dot(mContext, "event_click_insert", map);
                    }
                }

                if (handler != null) {
                    // The next entry is queued one second after a click, whether or not a page was
                    // opened.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });
    }

    public void onDestroy() {
        // With the flag set and the handler null, every later callback skips its post, so replies
        // or clicks that arrive after this point queue nothing.
        isDestroy = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
