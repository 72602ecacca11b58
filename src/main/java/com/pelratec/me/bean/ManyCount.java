/*
 * Gathers a user's profile counters as public fields with no logic: fans, follows and visitors,
 * plus an advertisement-clearing flag with its time and a list of gratuity entries. Callers set
 * and read the fields directly, and toString prints the scalar values on one line for logging.
 */
package com.pelratec.me.bean;

import com.pelratec.community.bean.GratuityInfo;

import java.util.List;

public class ManyCount {
    public int  fansCount; //粉丝数量
    public int  careCount; //关注数量
    public int  visitCount; //造访我的人数
    /**
     * An int flag rather than a boolean, so any value the caller stores is kept unchanged.
     */
    public int  isCleanAdvertisement;
    public long advertisementCleanTime;//广告清除时间
    /**
     * Null until assigned, so check for null before iterating. toString leaves this list out,
     * which means log output never shows the gratuity entries.
     */
    public List<GratuityInfo> gratuityInfoList;

    private String reserveA = "qwert1231b4ghbw534q";
    private String reserveB = "qwert1231b4ghbw53hhw4q";
    private String reserveC = "qwert1231b4ghjn6j5bw534q";
    private String reserveD = "qwert1231b4ghbwh354tbr534q";
    private String reserveE = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public String toString() {
        return "ManyCount{" +
                "fansCount=" + fansCount +
                ", careCount=" + careCount +
                ", visitCount=" + visitCount +
                ", isCleanAdvertisement=" + isCleanAdvertisement +
                ", advertisementCleanTime=" + advertisementCleanTime +
                '}';
    }

    private String getReserveA() {
        return reserveA;
    }

    private String getReserveD() {
        return reserveD;
    }

    private String getReserveB() {
        return reserveB;
    }

    private String getReserveC() {
        return reserveC;
    }

    private String getReserveE() {
        return reserveE;
    }

    private void setReserveA(String reserveA) {
        this.reserveA = reserveA;
    }

    private void setReserveD(String reserveD) {
        this.reserveD = reserveD;
    }

    private void setReserveB(String reserveB) {
        this.reserveB = reserveB;
    }

    private void setReserveC(String reserveC) {
        this.reserveC = reserveC;
    }

    private void setReserveE(String reserveE) {
        this.reserveE = reserveE;
    }
}
