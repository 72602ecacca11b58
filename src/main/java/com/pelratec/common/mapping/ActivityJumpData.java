/*
 * Plain holder for a page-jump instruction: the target page key and its parameters as one string,
 * with getters and setters only.
 */
package com.pelratec.common.mapping;

/**
 * 推送、网页等处下发的页面跳转内容：{"page": 页面, "params": 参数}
 */
public class ActivityJumpData {
    private String page;
    private String params;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
