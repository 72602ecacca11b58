package com.zalrelin.report;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态公共属性接口
 */
public interface SensorsDataDynamicSuperProperties {
    /**
     * 获取动态公共属性
     *
     * @return 动态公共属性
     */
    JSONObject getDynamicSuperProperties() throws JSONException;
}
