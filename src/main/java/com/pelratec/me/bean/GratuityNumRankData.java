/*
 * Holds one user's rank info alongside the full ranked list.
 */
package com.pelratec.me.bean;

import java.util.List;

public class GratuityNumRankData {

    public UserGratuityRankInfo userGrauityRankInfo;

    public List<GratuityRankInfo> rankInfoList;
}
