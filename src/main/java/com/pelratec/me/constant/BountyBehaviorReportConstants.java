/*
 * Holds integer codes for bounty behavior reports; the values are not in sequence.
 */
package com.pelratec.me.constant;

public class BountyBehaviorReportConstants {
    // 游戏展示
    public static final int BEHAVIOR_DUOYOUT_GAME_SHOW = 24;

    // 进入唤醒视频页面
    public static final int BEHAVIOR_WAKE_VIDEO_SHOW = 11;

    //进入游戏 sdk点击完成
    public static final int BEHAVIOR_DUOYOUT_GAME_CENTER_COMPLETE = 25;
}
