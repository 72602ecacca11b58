/*
 * Request parameters that carry only the gift ID whose temporary gratuity count is cleared.
 */
package com.pelratec.me.bean;

/**
 * 打赏数量清除临时数量
 */
public class CleanAddGratuityNumParams {

    /**
     * 领取可用于打赏的礼物ID
     */
    public int gratuityGoodsId;

    public CleanAddGratuityNumParams(int gratuityGoodsId) {
        this.gratuityGoodsId = gratuityGoodsId;
    }
}
