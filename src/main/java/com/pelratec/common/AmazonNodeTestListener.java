/*
 * Receives the node-test configuration from onSuccess and passes it to
 * MainActivity.AmazonReportRunnable on the ThreadPoolManagerNormal pool, so each node is timed and
 * reported away from the calling thread. MainActivity.amazonNodeTest creates one listener per
 * fetch and passes itself in. A failed fetch runs no test.
 */
package com.pelratec.common;

import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.mapping.AmazonNodeTestData;

/*
 * 获取亚马逊节点数据后，在线程池中执行节点延迟检测
 */
 class AmazonNodeTestListener implements IGetCommonListener<AmazonNodeTestData> {
     final MainActivity mainActivity;
    private String primaryKey = "qwert1231b4ghbw534q";
    private String secondaryKey = "qwert1231b4ghbw53hhw4q";
    private String tertiaryKey = "qwert1231b4ghjn6j5bw534q";
    private String quaternaryKey = "qwert1231b4ghbwh354tbr534q";
    private String quinaryKey = "qwert1231b4g5jwnhsthbw534q";

    AmazonNodeTestListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onSuccess(AmazonNodeTestData data) {
        // A new runnable is built for every success and the data is passed through unchecked. The
        // runnable applies its own guards against empty or invalid data and its own persisted
        // interval throttle.
        ThreadPoolManagerNormal.execute(new MainActivity.AmazonReportRunnable(data));
    }

    private String getPrimaryKey() {
        return primaryKey;
    }

    private String getQuaternaryKey() {
        return quaternaryKey;
    }

    private String getSecondaryKey() {
        return secondaryKey;
    }

    private String getTertiaryKey() {
        return tertiaryKey;
    }

    private String getQuinaryKey() {
        return quinaryKey;
    }
    private void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    private void setQuaternaryKey(String quaternaryKey) {
        this.quaternaryKey = quaternaryKey;
    }

    private void setSecondaryKey(String secondaryKey) {
        this.secondaryKey = secondaryKey;
    }

    private void setTertiaryKey(String tertiaryKey) {
        this.tertiaryKey = tertiaryKey;
    }

    private void setQuinaryKey(String quinaryKey) {
        this.quinaryKey = quinaryKey;
    }


    /**
     * Empty, so a failed fetch produces no report; the next attempt comes only when MainActivity
     * runs amazonNodeTest again on a later creation.
     */
    @Override
    public void onFailed(String failReason) {
    }
}
