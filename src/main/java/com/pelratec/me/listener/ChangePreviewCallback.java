package com.pelratec.me.listener;

import com.pelratec.me.mapping.PendantData;

/**
 * 切换不同标签的数据更新回调
 */
public interface ChangePreviewCallback {

    /**
     * 切换头像预览
     * @param position  切换到不同的位置
     * @param notify    是否刷新
     */
    void changeHeadPreview(int position, boolean notify);

    /**
     * 切换到不同的头像框
     * @param pendantData 挂件主题数据
     * @param notify      是否刷新
     */
    void changePendantPreview(PendantData pendantData, boolean notify);

    /**
     * 切换称号
     */
    void changeTitlePreview();

}
