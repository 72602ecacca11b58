/*
 * Reads one content-rule entry from a JSON object: the base class reads its shared fields, then
 * "area" and "line" are taken as optional keys.
 */
package com.qihoo.cn.noveltrans.contenttrans.rules;

import com.qihoo.cn.common.utils.Utils;
import com.qihoo.cn.noveltrans.BaseParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentRuleParam extends BaseParams{
	public String area = "";
	public int line = -1;

	public ContentRuleParam(JSONObject object) throws JSONException {
		super(object);
		area = object.optString("area");
		line = Utils.parseInt(object.optString("line"));
	}
}
