/*
 * One page of invited-user records plus its paging counters. It is filled through the full
 * constructor, the setters, or parseJson, which reads the five counters and then parses each
 * element of the list array into an InviteUserItemData. parseJson appends to the list it currently
 * holds instead of replacing it, so a second call on the same object, or a call after the
 * constructor or setList supplied a list, leaves old and new entries together.
 */
package com.pelratec.me.mapping;

import com.pelratec.me.bean.InviteUserItemData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteUserItemDataPage {

    private int totalRecords;               //查询结果总数量
    private int totalPages;                 //查询结果总分页数量
    private int pageNo;                     //当前页数
    private int pagestart;                  //查询开始数量
    private int pageSize;                   //查询结果集显示

    /**
     * Starts as an empty ArrayList so parseJson can add to it at once; the constructor and setList
     * swap in the caller's list, and parseJson then adds into that caller-owned list.
     */
    private List<InviteUserItemData> list = new ArrayList<InviteUserItemData>();

    public InviteUserItemDataPage() {
    }

    /**
     * Keeps the given list reference as is, without copying it.
     */
    public InviteUserItemDataPage(int totalRecords, int totalPages, int pageNo, int pagestart, int pageSize, List<InviteUserItemData> list) {
        this.totalRecords = totalRecords;
        this.totalPages = totalPages;
        this.pageNo = pageNo;
        this.pagestart = pagestart;
        this.pageSize = pageSize;
        this.list = list;
    }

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

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPagestart() {
        return pagestart;
    }

    public void setPagestart(int pagestart) {
        this.pagestart = pagestart;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<InviteUserItemData> getList() {
        return list;
    }

    public void setList(List<InviteUserItemData> list) {
        this.list = list;
    }

    public void parseJson(JSONObject json) throws JSONException {
        // optInt yields 0 for a missing or non-numeric key, so an absent counter reads as 0 rather
        // than throwing.
        this.totalRecords   = json.optInt("totalRecords"); //查询结果总数量
        this.totalPages     = json.optInt("totalPages");   //查询结果总分页数量
        this.pageNo         =json.optInt("pageNo");       //当前页数
        this.pagestart      =json.optInt("pagestart");    //查询开始数量
        this.pageSize       =json.optInt("pageSize");     //查询结果集显示

        // The list is read as text and parsed again, so a missing or non-array "list" key makes
        // the JSONArray constructor throw JSONException; the counters are already set by then and
        // the exception goes to the caller.
        JSONArray jsonArray = new JSONArray(json.optString("list"));
        InviteUserItemData inviteUserItemData;
        // Example: an array of three objects adds three InviteUserItemData in array order; if an
        // element is not an object, getJSONObject throws and the earlier elements stay in the
        // list.
        for (int i = 0; i < jsonArray.length(); i++) {
            inviteUserItemData = new InviteUserItemData();
            inviteUserItemData.parseJson(jsonArray.getJSONObject(i));
            list.add(inviteUserItemData);

        }
    }

    /**
     * Each element's text comes from InviteUserItemData's own toString.
     */
    @Override
    public String toString() {
        return "InviteUserItemDataPage{" +
                "totalRecords=" + totalRecords +
                ", totalPages=" + totalPages +
                ", pageNo=" + pageNo +
                ", pagestart=" + pagestart +
                ", pageSize=" + pageSize +
                ", list=" + list +
                '}';
    }



    private String key1 = "qwert1231b4ghbw534q";
    private String key2 = "qwert1231b4ghbw53hhw4q";
    private String key3 = "qwert1231b4ghjn6j5bw534q";
    private String key4 = "qwert1231b4ghbwh354tbr534q";
    private String key5 = "qwert1231b4g5jwnhsthbw534q";

    private String getKey1() {
        return key1;
    }

    private String getKey4() {
        return key4;
    }

    private String getKey2() {
        return key2;
    }

    private String getKey3() {
        return key3;
    }

    private String getKey5() {
        return key5;
    }

    private void setKey1(String key1) {
        this.key1 = key1;
    }

    private void setKey4(String key4) {
        this.key4 = key4;
    }

    private void setKey2(String key2) {
        this.key2 = key2;
    }

    private void setKey3(String key3) {
        this.key3 = key3;
    }

    private void setKey5(String key5) {
        this.key5 = key5;
    }
}
