/*
 * Pairs a message with the account it came from.
 */
package com.pelratec.mimc.bean;

/**
 * 一条聊天消息及其发送者
 */
public class ChatMsg {
    private String fromAccount;
    private Msg msg;

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public Msg getMsg() {
        return msg;
    }

    public void setMsg(Msg msg) {
        this.msg = msg;
    }
}
