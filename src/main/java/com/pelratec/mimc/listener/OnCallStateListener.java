package com.pelratec.mimc.listener;

import com.xiaomi.mimc.data.RtsDataType;

/**
 * Each callback after onLaunched refers back to the same call through its long callId.
 */
public interface OnCallStateListener {

    /* 收到回调
     * @param from 主叫号
     * @param to 被叫号
     * @param callId 呼叫ID
     * @param data 附加数据
     * */
    void onLaunched(String from, String to, long callId, byte[] data);

    /* 收到回调
     * @param callId 呼叫ID
     * @param accept 是否接听
     * @param errMsg 异常原因
     * */
    void onAnswered(long callId, boolean accept, String errMsg);

    /* 收到回调
     * @param callId 呼叫ID
     * @param errMsg 原因
     * */
    void onClosed(long callId, String errMsg);

    /* 收到回调
     * @param callId 呼叫ID
     * @param dataType 数据类型
     * @param data 数据内容
     * */
    void handleData(long callId, RtsDataType dataType, byte[] data);
}
