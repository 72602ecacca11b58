/*
 * Manages push tags and notification-click routing through the PushAgent singleton built from the
 * application context. Tag add and delete are fire-and-forget: their callbacks are empty, so
 * failures are dropped. getTags adapts the tag callback to IGetCommonListener. The click handler
 * passes a message's custom string to ActivityJumpController. UMengSdk.initPush calls the handler
 * setup and adds the "all" and Android tags on every push init.
 */
package com.pelratec.report.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.manager.ActivityJumpController;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.List;

/**
 * <p>
 * 友盟的推送工具类
 **/
public class UMengPushAgentUtils {

    private static final String TAG = "UMengPushAgentUtils";
    public static final String UMENG_TAG_ANDROID = "Android";
    /**
     * Value "all"; added together with UMENG_TAG_ANDROID on every push init.
     */
    public static final String UMENG_TAG_JALVABEX = "all";
    public static final String UMENG_TAG_NEW_USER = "new_user";
    public static final String UMENG_TAG_BENEFIT = "benefit";

    public static void addTags(String... tags) {
        // The callback ignores isSuccess and result, so a failed add is neither retried nor
        // logged.
        PushAgent.getInstance(ReaderApplication.getContext()).getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {

            }
        }, tags);
    }

    /**
     * Like addTags, the outcome is ignored, so a failed delete leaves the tags in place.
     */
    public static void deleteTags(String... tags) {
        PushAgent.getInstance(ReaderApplication.getContext()).getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {

            }
        }, tags);
    }

    public static void getTags(final IGetCommonListener<List<String>> listener) {
        PushAgent.getInstance(ReaderApplication.getContext()).getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, List<String> result) {
                // With a null listener the result is discarded; on failure only the fixed text
                // "failed" is passed on, not the SDK's detail.
                if (listener != null) {
                    if (isSuccess) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFailed("failed");
                    }
                }
            }
        });
    }

    public static void setNotificationClickHandler() {
        PushAgent mPushAgent = PushAgent.getInstance(ReaderApplication.getContext());
        // Replaces any click handler set earlier on this PushAgent; each call installs a new one.
        mPushAgent.setNotificationClickHandler(new UHandler() {
            @Override
            public void handleMessage(Context context, UMessage uMessage) {
                LogUtils.i(TAG, "setNotificationClickHandler handleMessage uMessage=" + uMessage);
                // Only messages with a non-empty custom string trigger navigation; other clicks
                // are only logged here.
                if (!TextUtils.isEmpty(uMessage.custom)) {
                    ActivityJumpController.getInstance().jump(uMessage.custom);
                }
            }
        });
    }
}
