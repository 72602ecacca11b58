/*
 * Turns a response body into an object of the configured class, or into a list of that class. In
 * the two-argument form the header string is first stored in the JSON object under "set-cookie",
 * so the target class can read it as a field.
 */
package com.jalvabex.baselib.utils.network;

import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.utils.JsonUtils;

/**
 * json数据解析器，需要解析json数据的返回，直接传json数据解析器即可
 */
public class JsonParser implements IDataParser {

    private Class mParserClass;
    /**
     * When true, both parse methods return a list and header text is ignored.
     */
    private boolean mIsList;

    public JsonParser(Class parserClass) {
        this(parserClass, false);
    }

    public JsonParser(Class parserClass, boolean isList) {
        mParserClass = parserClass;
        mIsList = isList;
    }

    @Override
    public Object parseData(String originalData) {
        if (mIsList) {
            return JsonUtils.parseJson2List(originalData, mParserClass);
        }
        return JsonUtils.parseJson2Obj(originalData, mParserClass);
    }

    @Override
    public Object parseData(String originalData, String originalHeaders) {
        if (mIsList) {
            return JsonUtils.parseJson2List(originalData, mParserClass);
        }
        JSONObject object = JsonUtils.parseJson2JSONObject(originalData);
        // A null object means the body could not be parsed as a JSON object, so the unchanged body
        // is mapped instead.
        if (object != null) {
            object.put("set-cookie", originalHeaders);
            originalData = object.toJSONString();
        }
        return JsonUtils.parseJson2Obj(originalData, mParserClass);
    }

}
