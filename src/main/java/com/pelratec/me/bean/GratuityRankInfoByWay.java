/*
 * One gratuity ranking row: which gift, how many, the giving user's ID and the receiving user's
 * profile. The userid field comes from the base class.
 */
package com.pelratec.me.bean;

import com.pelratec.community.bean.UserBaseResult;

public class GratuityRankInfoByWay extends BaseFtTopList {

    /**
     * 打赏礼物ID
     */
    public int gratuityGoodsId;

    /**
     * 打赏数量
     */
    public int gratuityNum;

    /**
     * 打赏用户ID
     */
    public long gratuityUserid;

    /**
     * 被打赏用户信息
     */
    public UserBaseResult userBaseResult;

}
