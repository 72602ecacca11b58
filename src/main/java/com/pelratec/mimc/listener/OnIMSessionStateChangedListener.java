/*
 * Callbacks for one IM session: incoming messages one at a time or as a list, acknowledgements and
 * timeouts keyed by packet id, going online, and the result of joining a group chat.
 * AbsOnIMSessionStateChangedListener implements every method as a no-op.
 */
package com.pelratec.mimc.listener;

import androidx.annotation.NonNull;

import com.pelratec.mimc.bean.IMChatMsg;

import java.util.List;

public interface OnIMSessionStateChangedListener {

    // 接收IM消息
    void receive(@NonNull IMChatMsg msg);

    // 批量接收IM消息
    void receives(@NonNull List<IMChatMsg> msgs);

    // 消息已发送成功（server收到该消息）
    void serverAck(@NonNull String packetId, int timestamp);

    // 消息已送达（对方收到该消息）
    void userAck(@NonNull String packetId, int timestamp);

    //发送超时
    void sendTimeout(@NonNull String packetId);

    //已上线
    void online();

    //群聊加入成功
    void joinSuccess();

    //群聊加入失败
    void joinFail();
}
