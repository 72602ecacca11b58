/*
 * Settings object built by the caller before starting reporting. The url is fixed at construction,
 * and every other value has a setter with no checks. Consumers read the values through the
 * getters. flushBulkSize starts at 100 and flushInterval at 15; the unit of the interval is set by
 * whoever reads it.
 */
package com.zalrelin.report;

import org.json.JSONObject;

/**
 * The report SDK's settings: server url, sign key, parameters sent with every upload, how many
 * events make a flush, and the error callback.
 */
public class ConfigOptions {

    private final String serverUrl;
    /**
     * false unless set.
     */
    private boolean debugModel;
    /**
     * null until setAuthKey is called, so readers must allow for null.
     */
    private String authKey;
    /**
     * The setter stores the caller's object by reference without copying it, so later changes to
     * that JSONObject are visible to every reader.
     */
    private JSONObject requestParams;
    private int flushBulkSize = 100;
    private int flushInterval = 15;
    private IReportExceptionCallback reportExceptionCallback;

    public ConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public boolean isDebugModel() {
        return debugModel;
    }

    public void setDebugModel(boolean debugModel) {
        this.debugModel = debugModel;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public JSONObject getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(JSONObject requestParams) {
        this.requestParams = requestParams;
    }

    public int getFlushBulkSize() {
        return flushBulkSize;
    }

    public void setFlushBulkSize(int flushBulkSize) {
        // Any value is accepted, including zero and negatives; nothing here checks the range.
        this.flushBulkSize = flushBulkSize;
    }

    public int getFlushInterval() {
        return flushInterval;
    }

    public void setFlushInterval(int flushInterval) {
        // Accepted as given; like flushBulkSize, it is not validated.
        this.flushInterval = flushInterval;
    }

    public IReportExceptionCallback getReportExceptionCallback() {
        return reportExceptionCallback;
    }

    public void setReportExceptionCallback(IReportExceptionCallback reportExceptionCallback) {
        this.reportExceptionCallback = reportExceptionCallback;
    }
}
