/*
 * Delivers received messages, singly or as a list, and reports by packet id whether a sent message
 * succeeded or failed.
 */
package com.pelratec.mimc.listener;

import com.pelratec.mimc.bean.IMChatMsg;

import java.util.List;

public interface OnMessageReceiver {

    void onMessageReceive(IMChatMsg msg);

    void onMessageReceives(List<IMChatMsg> msgs);

    void onSendMessageSuccess(String packetId);

    void onSendMessageFail(String packetId);
}
