/*
 * Counts chapters read and sends the count to the server in batches. Callers add to the count with
 * addReadChapterNum. reportReadBehavior sends the pending total when a user is logged in, at most
 * once per 60 DateUtils.getTimestamp() units unless forced, and puts the count back if the request
 * fails.
 */
package com.pelratec.me.manager;

import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.ReaderApplication;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.mapping.ReportBehaviorParams;

// 阅读行为上报管理器，累计阅读章节数后批量上报
public class ReportBehaviorManager {
    
    private int mLastReportReadBehaviorTime = 0; // 上一次上报阅读数据的时间
    /**
     * Cleared to 0 as soon as a report starts and refilled only by new reads or a failed report.
     */
    private int mReadChapterNum = 0; // 待上报阅读数据
    
    private static volatile ReportBehaviorManager singleton = null;
    
    private ReportBehaviorManager() {
    }
    
    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ReportBehaviorManager getInstance() {
        if (singleton == null) {
            synchronized (ReportBehaviorManager.class) {
                if (singleton == null) {
                    singleton = new ReportBehaviorManager();
                }
            }
        }
        return singleton;
    }
    
    /**
     * 阅读上报+1
     */
    public void addReadChapterNum() {
        ++mReadChapterNum;
    }
    
    public void reportReadBehavior(boolean forceReport) {
        
        // While logged out or with nothing pending, nothing is sent and the counter is kept.
        if (!UCManager.ins().isLogin() || mReadChapterNum <= 0) {
            return;
        }
        
        // 非强制上报时，距上次上报不足60则不上报
        if (!forceReport && DateUtils.getTimestamp() - mLastReportReadBehaviorTime < 60) {
            return;
        }
        
        // The time is stamped and the counter cleared before the request, so a second call during
        // it finds 0 and sends nothing. Example: 4 pending gives reportNum 4 and counter 0; 2 more
        // read meanwhile make it 2; on failure 2 + 4 = 6 are pending again.
        mLastReportReadBehaviorTime = DateUtils.getTimestamp();
        final int reportNum = mReadChapterNum;
        mReadChapterNum = 0;
        
        ReportBehaviorParams reportBehaviorParams = new ReportBehaviorParams();
        reportBehaviorParams.operat = 3;
        reportBehaviorParams.num = reportNum;
        MeHttpApi.reportBehavior(new HttpResponseListener<>(HttpBaseResult.class,
                        new HttpResponseListener.ResponseListener<HttpBaseResult>() {
                            @Override
                            public void onSuccessResponse(HttpBaseResult response) {
                            }
                            
                            @Override
                            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                                mReadChapterNum += reportNum;
                            }
                        }),
                        ReaderApplication.getContext(),
                        reportBehaviorParams);
    }
}
