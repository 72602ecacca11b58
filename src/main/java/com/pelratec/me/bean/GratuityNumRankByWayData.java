/*
 * Holds ranking entries and, in a separate list, the user details shown with them.
 */
package com.pelratec.me.bean;

import com.pelratec.community.bean.UserBaseResult;

import java.util.List;

public class GratuityNumRankByWayData {

    public List<GratuityRankInfoByWay> rankInfoList;

    public List<UserBaseResult> userInfoList;
}
