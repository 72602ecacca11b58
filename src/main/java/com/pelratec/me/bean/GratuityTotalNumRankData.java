/*
 * Holds a user's gratuity info together with the ranked total-count list.
 */
package com.pelratec.me.bean;

import java.util.List;

public class GratuityTotalNumRankData {

    public UserGratuityInfo userGratuityInfo;

    public List<GratuityTotalRankInfo> rankInfoList;
}
