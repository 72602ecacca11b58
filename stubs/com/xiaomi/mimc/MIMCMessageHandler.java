// Stand-in for the MIMC SDK (not served): messages, acks and timeouts, delivered on the hub thread.
package com.xiaomi.mimc;

import java.util.List;

public interface MIMCMessageHandler {
    boolean handleMessage(List<MIMCMessage> packets);

    boolean handleGroupMessage(List<MIMCGroupMessage> packets);

    void handleServerAck(MIMCServerAck serverAck);

    void handleSendMessageTimeout(MIMCMessage message);

    void handleSendGroupMessageTimeout(MIMCGroupMessage groupMessage);

    void handleSendUnlimitedGroupMessageTimeout(MIMCGroupMessage groupMessage);

    boolean handleUnlimitedGroupMessage(List<MIMCGroupMessage> packets);

    boolean onPullNotification();

    void handleOnlineMessage(MIMCMessage message);

    void handleOnlineMessageAck(MIMCOnlineMessageAck onlineMessageAck);
}
