package com.pelratec.community.model;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.community.mapping.GetShieldBookListAndTypeWrap;
import com.pelratec.community.mapping.ShieldListTypeData;
import com.pelratec.community.mapping.ShieldOtherUserData;

import java.util.List;

/**
 * 屏蔽-model
 */
public interface IShieldModel {

    /**
     * 获取用户屏蔽的数据
     */
    void getUserData(IGetCommonListener<List<ShieldOtherUserData>> callback);

    /**
     * 获取 书单 和 书单分类列表
     */
    void getBookListAndListTypeData(IGetCommonListener<GetShieldBookListAndTypeWrap> callback);

    /**
     * 设置屏蔽的书单分类
     */
    void setShieldListClassify(List<ShieldListTypeData> shieldBookListTypes, IGetCommonListener<String> callback);

    /**
     * @param type     删除类型
     * @param strIds   删除的id
     */
    void delete(final int type, final List<String> strIds, IGetCommonListener<String> callback);

    /**
     * @param ids      删除的id
     */
    void delete(final List<Integer> ids, IGetCommonListener<String> callback);
}
