/*
 * Keeps a process-wide, in-memory log of network events. Each HTTP response and each network-type
 * change becomes a NetRequestInfo holding a URL or marker, a code and a timestamp. That entry is
 * appended to a CircleArray created with capacity 100. Every append and the snapshot lock that
 * same array, so recordRequest, recordNet and toArray never work on it at the same time.
 */
package com.pelratec.common.mapping;

import com.jalvabex.baselib.utils.DateUtils;
import com.pelratec.bookshelf.mapping.NetType;

import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;

public class Statistic {
    private static Statistic instance;

    /**
     * A fixed string, read and written only through the private accessors further down in this
     * class.
     */
    private String stringOne = "qwert1231b4ghbw534q";
    private String stringTwo = "qwert1231b4ghbw53hhw4q";
    private String stringThree = "qwert1231b4ghjn6j5bw534q";
    private String stringFour = "qwert1231b4ghbwh354tbr534q";
    private String stringFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 网络请求数据
     */
    public static class NetRequestInfo {

        private String stringOne = "qwert1231b4ghbw534q";
        private String stringTwo = "qwert1231b4ghbw53hhw4q";
        private String stringThree = "qwert1231b4ghjn6j5bw534q";
        private String stringFour = "qwert1231b4ghbwh354tbr534q";
        private String stringFive = "qwert1231b4g5jwnhsthbw534q";

        /**
         * Holds one log entry. Entries from recordNet carry the marker NETSTATUS as url, and their
         * code is a network-type value instead of an HTTP status.
         */
        public NetRequestInfo(String url, int code, int time) {
            requestUrl = url;
            statuCode = code;
            this.time = time;
        }

        public String requestUrl;
        public int statuCode;
        public int time;

        private String getStringOne() {
            return stringOne;
        }

        private String getStringFour() {
            return stringFour;
        }

        private String getStringTwo() {
            return stringTwo;
        }

        private String getStringThree() {
            return stringThree;
        }

        private String getStringFive() {
            return stringFive;
        }

        private void setStringOne(String stringOne) {
            this.stringOne = stringOne;
        }

        private void setStringFour(String stringFour) {
            this.stringFour = stringFour;
        }

        private void setStringTwo(String stringTwo) {
            this.stringTwo = stringTwo;
        }

        private void setStringThree(String stringThree) {
            this.stringThree = stringThree;
        }

        private void setStringFive(String stringFive) {
            this.stringFive = stringFive;
        }
    }


    /**
     * This array is both the log and the lock object for every access to it.
     */
    private CircleArray<NetRequestInfo> mNetRequestInfos = new CircleArray<>(100);
    private HashMap<String, Integer> mStatisInfo = new HashMap<>();

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static Statistic getInstance() {
        if (instance == null) {
            instance = new Statistic();
        }
        return instance;
    }

    private Statistic() {

    }

    public void recordRequest(String url, HttpResponse response) {
        // The timestamp is read before the lock is taken, so it marks when the call began rather
        // than when it got the lock.
        int ts = DateUtils.getTimestamp();
        synchronized (mNetRequestInfos) {
            // A null response is stored with code -1; otherwise the code from the status line is
            // kept, for example 404.
            int code = response != null ? response.getStatusLine().getStatusCode() : -1;
            mNetRequestInfos.pushBack(new NetRequestInfo(url, code, ts));
        }
    }

    public void recordNet(NetType type) {
        int ts = DateUtils.getTimestamp();
        synchronized (mNetRequestInfos) {
            // type must be non-null because getValue is called on it.
            mNetRequestInfos.pushBack(new NetRequestInfo("NETSTATUS", type.getValue(), ts));
        }
    }

    public List<NetRequestInfo> toArray() {
        synchronized (mNetRequestInfos) {
            // This runs under the same lock as the writers, so no pushBack can interleave with
            // this call.
            return mNetRequestInfos.toArray();
        }
    }

    private String getStringOne() {
        return stringOne;
    }

    private String getStringFour() {
        return stringFour;
    }

    private String getStringTwo() {
        return stringTwo;
    }

    private String getStringThree() {
        return stringThree;
    }

    private String getStringFive() {
        return stringFive;
    }

    private void setStringOne(String stringOne) {
        this.stringOne = stringOne;
    }

    private void setStringFour(String stringFour) {
        this.stringFour = stringFour;
    }

    private void setStringTwo(String stringTwo) {
        this.stringTwo = stringTwo;
    }

    private void setStringThree(String stringThree) {
        this.stringThree = stringThree;
    }

    private void setStringFive(String stringFive) {
        this.stringFive = stringFive;
    }
}
