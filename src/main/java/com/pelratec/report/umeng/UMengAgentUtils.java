/*
 * Thin static wrappers that forward page, session, sign-in and custom-event reports to
 * MobclickAgent, plus a push app-start call on PushAgent. The page name is always the runtime
 * class name of the context passed in, so each resume call must be matched by the pause call for
 * the same context or the page start and page end will not pair.
 */
package com.pelratec.report.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Map;

/**
 * <p>
 * 友盟相关数据统计及推送的工具类
 **/
public class UMengAgentUtils {

    /**
     * Same push app-start report as UMengSdk.pushStart, obtained from the PushAgent singleton for
     * this context.
     */
    public static void onCreateToActivity(Context context) {
        PushAgent.getInstance(context).onAppStart();
    }

    /**
     * Records both a page start and a session resume, so Activities should not also call
     * onResumeToFragment for themselves.
     */
    public static void onResumeToActivity(Context context) {
        //在此处调用基础组件包提供的onResume方法
        MobclickAgent.onPageStart(context.getClass().getName());
        MobclickAgent.onResume(context);
    }

    public static void onPauseToActivity(Context context) {
        //在此处调用基础组件包提供的onPause方法
        MobclickAgent.onPageEnd(context.getClass().getName());
        MobclickAgent.onPause(context);
    }

    /**
     * Records only page timing, not session state; a fragment passing its host Activity gets that
     * Activity's class name as its page name.
     */
    public static void onResumeToFragment(Context context) {
        MobclickAgent.onPageStart(context.getClass().getName());
    }

    public static void onPauseToFragment(Context context) {
        MobclickAgent.onPageEnd(context.getClass().getName());
    }

    /**
     * Attributes later analytics to this user id until onLogout signs the profile off.
     */
    public static void onLogin(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    public static void onLogout() {
        MobclickAgent.onProfileSignOff();
    }

    /**
     * 根据事件 数据计数
     *
     * @param context
     * @param eventId
     */
    public static void dot(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 根据事件 数据计数
     *
     * @param context
     * @param eventId
     * @param attributes
     */
    public static void dot(Context context, String eventId, Map<String, String> attributes) {
        // Attribute values are strings here; use onEventObject for non-string values.
        MobclickAgent.onEvent(context, eventId, attributes);
    }

    /**
     * 根据事件 数据计数
     *
     * @param context
     * @param id
     * @param label
     */
    public static void dot(Context context, String id, String label) {
        MobclickAgent.onEvent(context, id, label);
    }

    /**
     * 自定义事件，传任意的 key,value
     *
     * @param context
     * @param eventID
     * @param attributes
     */
    public static void onEventObject(Context context, String eventID, Map<String, Object> attributes) {
        MobclickAgent.onEventObject(context, eventID, attributes);
    }
}
