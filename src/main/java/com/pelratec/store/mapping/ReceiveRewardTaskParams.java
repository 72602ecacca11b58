/*
 * Carries the request values for receiving a reward task: a request time and a task id, both long.
 * It extends DataLinker.BaseHttpParams, so the base constructor runs before either field is
 * assigned, whichever of the two constructors is used.
 */
package com.pelratec.store.mapping;

import com.pelratec.common.DataLinker;

public class ReceiveRewardTaskParams extends DataLinker.BaseHttpParams {
    private String constantA="qwert1231b4ghbw534q";
    private String constantB="qwert1231b4ghbw53hhw4q";
    private String constantC="qwert1231b4ghjn6j5bw534q";
    private String constantD="qwert1231b4ghbwh354tbr534q";
    private String constantE="qwert1231b4g5jwnhsthbw534q";

    private String getConstantA() {
        return constantA;
    }

    private String getKeyDelta() {
        return constantD;
    }

    private String getKeyBeta() {
        return constantB;
    }

    private String getKeyGamma() {
        return constantC;
    }

    private String getConstantE() {
        return constantE;
    }

    private void setConstantA(String constantA) {
        this.constantA = constantA;
    }

    private void setKeyDelta(String constantD) {
        this.constantD = constantD;
    }

    private void setKeyBeta(String constantB) {
        this.constantB = constantB;
    }

    private void setKeyGamma(String constantC) {
        this.constantC = constantC;
    }

    private void setConstantE(String constantE) {
        this.constantE = constantE;
    }
    /**
     * Leaves reqtime and taskId at the default value for long, which is 0, so both must be
     * assigned before the object describes a real request.
     */
    public ReceiveRewardTaskParams(){
        super();
    }
    /**
     * Assigns both values as given, without validation. The base constructor still runs implicitly
     * before these two assignments.
     */
    public ReceiveRewardTaskParams(long reqtime,long taskId){
        this.reqtime=reqtime;
        this.taskId=taskId;
    }
    /**
     * Stored as a long with no unit conversion here, so whatever unit the caller passes is sent
     * unchanged.
     */
    public long reqtime;
    public long taskId;
}
