/*
 * Response body for the rule-download request: a list of rule entries plus the inherited error
 * code and message, all printed by toString.
 */
package com.qihoo.cn.common.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

public class GetRuleDownloadDataResult extends HttpBaseResult {
    public List<RuleDownloadData> data;

    @Override
    public String toString() {
        return "GetRuleDownloadDataResult{" +
                "data=" + data +
                ", errCode='" + errCode + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
