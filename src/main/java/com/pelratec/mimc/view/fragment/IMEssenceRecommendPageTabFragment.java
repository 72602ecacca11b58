/*
 * Tab on the essence page that reports the recommendation essence category as its type.
 */
package com.pelratec.mimc.view.fragment;

import com.pelratec.mimc.bean.EssencesType;

/**
 * 精华页中的“其他推荐”标签页
 */
public class IMEssenceRecommendPageTabFragment extends BaseIMEssencePageTabFragment{

    @Override
    protected int getType() {
        return EssencesType.RECOMMEND;
    }
}
