// Stand-in for the MIMC SDK (not served): the receiver's answer to an online message.
package com.xiaomi.mimc;

public class MIMCOnlineMessageAck {
    private final String packetId;
    private final int code;

    public MIMCOnlineMessageAck(String packetId, int code) {
        this.packetId = packetId;
        this.code = code;
    }

    public String getPacketId() {
        return packetId;
    }

    public int getCode() {
        return code;
    }
}
