/*
 * A message body holding a version, an id, a timestamp and raw payload bytes.
 */
package com.pelratec.mimc.bean;

import java.util.UUID;

/**
 * 收发的消息体，序列化为 JSON 后作为 MIMC 消息的 payload
 */
public class Msg {
    private int version;
    private String msgId;
    private long timestamp;
    /**
     * The setter stores the caller's array and the getter returns it as is, so later changes to
     * the array show through.
     */
    private byte[] payload;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * 未设置时生成一个新的消息Id
     */
    public String getMsgId() {
        // The first call fixes a random UUID, and later calls return the same id; setMsgId(null)
        // makes the next call generate a new one.
        if (msgId == null) {
            msgId = UUID.randomUUID().toString();
        }
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
