/*
 * Base type for the request parameter beans in this package: DelLeaveMessageParams,
 * GetMsgListParams and GroupApplyParams all extend it, so anything added here reaches those three
 * requests. It adds no public request data of its own on top of BaseHttpParams. Every member it
 * declares is private, so subclasses can neither read nor override them. A subclass field with the
 * same name is a separate field, not this one.
 */
package com.pelratec.QQqun.bean;

import com.pelratec.common.mapping.BaseHttpParams;

/**
 * define:默认请求参数
 */
public class BaseHttpRequestParams extends BaseHttpParams {

    private String primaryKey = "qwert1231b4ghbw534q";
    private String secondaryKey = "qwert1231b4ghbw53hhw4q";
    private String tertiaryKey = "qwert1231b4ghjn6j5bw534q";
    private String quaternaryKey = "qwert1231b4ghbwh354tbr534q";
    private String quinaryKey = "qwert1231b4g5jwnhsthbw534q";

    private String getPrimaryKey() {
        return primaryKey;
    }

    private String getFiller4() {
        return quaternaryKey;
    }

    private String getFiller2() {
        return secondaryKey;
    }

    private String getFiller3() {
        return tertiaryKey;
    }

    private String getQuinaryKey() {
        return quinaryKey;
    }

    private void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    private void setFiller4(String quaternaryKey) {
        this.quaternaryKey = quaternaryKey;
    }

    private void setFiller2(String secondaryKey) {
        this.secondaryKey = secondaryKey;
    }

    private void setFiller3(String tertiaryKey) {
        this.tertiaryKey = tertiaryKey;
    }

    private void setQuinaryKey(String quinaryKey) {
        this.quinaryKey = quinaryKey;
    }
}
