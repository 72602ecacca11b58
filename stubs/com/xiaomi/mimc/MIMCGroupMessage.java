// Stand-in for the MIMC SDK (not served): one group message as the hub delivers it.
package com.xiaomi.mimc;

public class MIMCGroupMessage extends MIMCMessage {
    private final long topicId;

    public MIMCGroupMessage(String packetId, long sequence, long timestamp, String fromAccount, long topicId, byte[] payload, String bizType) {
        super(packetId, sequence, timestamp, fromAccount, null, payload, bizType);
        this.topicId = topicId;
    }

    public long getTopicId() {
        return topicId;
    }
}
