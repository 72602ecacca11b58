/*
 * One gift ranking row: the gift ID and total count a user may claim, with that user's profile.
 * The gift ID is a long here, unlike the int gift IDs in other types.
 */
package com.pelratec.me.bean;

import com.pelratec.community.bean.UserBaseResult;

public class GratuityRankInfo extends BaseFtTopList {

    /**
     * 用户可领取礼物ID
     */
    public long gratuityGoodsId;

    /**
     * 用户可领取礼物数量
     */
    public int gratuityGoodsTotalNum;

    /**
     * 打赏用户信息
     */
    public UserBaseResult userBaseResult;

}
