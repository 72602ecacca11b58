/*
 * One page of bill results: paging counters plus a list of BillData. parseJson(String) converts
 * the text to a JSONObject and passes it to parseJson(JSONObject). That method reads the four
 * counters and builds one BillData per element of the list array, appending them in response
 * order. The list is created with the object, and parsing never clears it.
 */
package com.pelratec.me.mapping;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class BillMetaData {
    private int totalRecords; // 总记录数
    private int totalPages;   // 总页数
    private int pageSize;     // 每页数
    private int pagestart;    // 分页起始
    /**
     * Starts as an empty ArrayList so parsing can append at once. getBillList returns this same
     * list, so changes a caller makes to it show up here.
     */
    private List<BillData> billList = new ArrayList<>();

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPagestart() {
        return pagestart;
    }

    public void setPagestart(int pagestart) {
        this.pagestart = pagestart;
    }

    public List<BillData> getBillList() {
        return billList;
    }

    /**
     * Replaces the list that later parsing appends to. After a null is set, parsing a non-empty
     * list array throws NullPointerException.
     */
    public void setBillList(List<BillData> billList) {
        this.billList = billList;
    }

    /**
     * Null or empty text is ignored and changes nothing.
     */
    public void parseJson(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        JSONObject jsonObject = JsonUtils.parseJson2JSONObject(content);
        parseJson(jsonObject);
    }

    /**
     * Counters missing from the object read as 0. Calling this twice on one instance adds the
     * second response's bills after the first ones.
     */
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        totalRecords = jsonObject.getIntValue("totalRecords");
        totalPages = jsonObject.getIntValue("totalPages");
        pageSize = jsonObject.getIntValue("pageSize");
        pagestart = jsonObject.getIntValue("pagestart");

        JSONArray jsonArray = jsonObject.getJSONArray("list");
        // A missing or empty list array adds nothing and leaves any existing entries in place.
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); ++i) {
                // A null element still yields a BillData: its parseJSon returns early and keeps
                // the defaults, such as a null name and money 0.
                JSONObject itemObject = jsonArray.getJSONObject(i);
                BillData billData = new BillData();
                billData.parseJSon(itemObject);
                // Entries keep response order; no sorting happens here, even though
                // BillData.compareTo would put them newest first.
                billList.add(billData);
            }
        }
    }

    @Override
    public String toString() {
        // billList prints through the List's toString, which calls BillData.toString for each
        // entry.
        return "BillMetaData{" +
                "totalRecords=" + totalRecords +
                ", totalPages=" + totalPages +
                ", pageSize=" + pageSize +
                ", pagestart=" + pagestart +
                ", billList=" + billList +
                '}';
    }

    private String placeholderText1 = "qwert1231b4ghbw534q";
    private String placeholderText2 = "qwert1231b4ghbw53hhw4q";
    private String placeholderText3 = "qwert1231b4ghjn6j5bw534q";
    private String placeholderText4 = "qwert1231b4ghbwh354tbr534q";
    private String placeholderText5 = "qwert1231b4g5jwnhsthbw534q";

    private String getPlaceholderText1() {
        return placeholderText1;
    }
    private String getPlaceholderText4() {
        return placeholderText4;
    }
    private String getPlaceholderText2() {
        return placeholderText2;
    }
    private String getPlaceholderText3() {
        return placeholderText3;
    }
    private String getPlaceholderText5() {
        return placeholderText5;
    }

    private void setPlaceholderText1(String placeholderText1) {
        this.placeholderText1 = placeholderText1;
    }

    private void setPlaceholderText4(String placeholderText4) {
        this.placeholderText4 = placeholderText4;
    }

    private void setPlaceholderText2(String placeholderText2) {
        this.placeholderText2 = placeholderText2;
    }

    private void setPlaceholderText3(String placeholderText3) {
        this.placeholderText3 = placeholderText3;
    }

    private void setPlaceholderText5(String placeholderText5) {
        this.placeholderText5 = placeholderText5;
    }
}
