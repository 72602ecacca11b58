/*
 * Records the state of one book source on a domain and converts it to and from a fastjson
 * JSONObject. The state is a state value, a status code, a time and a site id. toJSONObject and
 * parseJSON use the same five keys, so an object written by one is read back by the other
 * unchanged. sid is stored under "siteid" and stateCode under "statuscode", and any other code
 * reading this JSON must use those key names.
 */
package com.pelratec.bookshelf.mapping;

import com.alibaba.fastjson.JSONObject;

public class SourceState {
    public String getDomain() {
        return domain;
    }
    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    /**
     * Builds a new object on every call; a null domain or sid is put in as a null value.
     */
    public JSONObject toJSONObject() {
        JSONObject res = new JSONObject();
        res.put("domain", domain);
        res.put("state", state);
        res.put("time", time);
        res.put("siteid", sid);
        res.put("statuscode", stateCode);
        return res;
    }

    /**
     * Leaves every field untouched when json is null or has no entries, so passing an absent
     * sub-object does not wipe earlier values. Otherwise all five fields are overwritten: a
     * missing numeric key reads as 0 and a missing string key as null. Example: {"domain":"a.com"}
     * gives domain "a.com", state 0, time 0, sid null and stateCode 0.
     */
    public void parseJSON(JSONObject json) {
        if (json != null && !json.isEmpty()) {
            domain = json.getString("domain");
            state = json.getIntValue("state");
            time = json.getLongValue("time");
            sid = json.getString("siteid");
            stateCode = json.getIntValue("statuscode");
        }
    }

    @Override
    public String toString() {
        return "SourceState{" +
                "domain='" + domain + '\'' +
                ", state=" + state +
                ", time=" + time +
                ", sid='" + sid + '\'' +
                ", stateCode=" + stateCode +
                '}';
    }

    /**
     * These fields are public as well as having accessors, so code can write them directly and
     * bypass the setters; the setters only assign.
     */
    public String domain;  //域名
    public int state;   //书源状态
    public long time;      //更新时间
    public String sid;
    public int stateCode;   //状态码
    /**
     * Private fields with fixed starting values, reached only through the private accessors below
     * and not included in toJSONObject or toString.
     */
    private String reserve1 = "qwert1231b4ghbw534q";
    private String reserve2 = "qwert1231b4ghbw53hhw4q";
    private String reserve3 = "qwert1231b4ghjn6j5bw534q";
    private String reserve4 = "qwert1231b4ghbwh354tbr534q";
    private String reserve5 = "qwert1231b4g5jwnhsthbw534q";

    private String getReserve1() {
        return reserve1;
    }

    private String getReserve4() {
        return reserve4;
    }

    private String getReserve2() {
        return reserve2;
    }

    private String getReserve3() {
        return reserve3;
    }

    private String getReserve5() {
        return reserve5;
    }

    private void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    private void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    private void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    private void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    private void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }
}
