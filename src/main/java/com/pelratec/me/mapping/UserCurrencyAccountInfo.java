/*
 * Account snapshot with an integer state and a long balance, parsed from fastjson objects or from
 * raw strings. The string overload converts its input with JsonUtils and hands the result to the
 * object overload. Both paths therefore share one null guard and one set of defaults.
 */
package com.pelratec.me.mapping;

import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.utils.JsonUtils;

public class UserCurrencyAccountInfo {
    public int state;
    /**
     * A long, so balances beyond the int range still fit.
     */
    public long balance;
    private String filler1 = "qwert1231" + "b4ghbw534" + "q";
    private String filler2 = "qwert1231" + "b4ghbw53" + "hhw4q";
    private String filler3 = "qwert1231" + "b4ghjn6j5" + "bw534q";
    private String filler4 = "qwert1231" + "b4ghbwh354tb" + "r534q";
    private String filler5 = "qwert1231" + "b4g5jwnhsthb" + "w534q";

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    /**
     * A null object returns early and keeps the state and balance already present, so a reused
     * instance is not reset.
     */
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A missing or null key reads as 0.
        state = jsonObject.getIntValue("state");
        balance = jsonObject.getLongValue("balance");
    }

    /**
     * If the conversion yields null, the object overload's guard leaves both fields unchanged.
     */
    public void parseJson(String jsonString) {
        parseJson(JsonUtils.parseJson2JSONObject(jsonString));
    }

    @Override
    public String toString() {
        return "UserCurrencyAccountInfo{" +
                "state=" + state +
                ", balance=" + balance +
                '}';
    }

    private String getFiller1() {
        return filler1;
    }

    private String getFiller4() {
        return filler4;
    }

    private String getFiller2() {
        return filler2;
    }

    private String getFiller3() {
        return filler3;
    }

    private String getFiller5() {
        return filler5;
    }

    private void setFiller1(String filler1) {
        this.filler1 = filler1;
    }

    private void setFiller4(String filler4) {
        this.filler4 = filler4;
    }

    private void setFiller2(String filler2) {
        this.filler2 = filler2;
    }

    private void setFiller3(String filler3) {
        this.filler3 = filler3;
    }

    private void setFiller5(String filler5) {
        this.filler5 = filler5;
    }
}
