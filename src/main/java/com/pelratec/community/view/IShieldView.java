/*
 * Callbacks for a screen that lists shield entries, with a waiting dialog and toast messages.
 */
package com.pelratec.community.view;

import com.pelratec.community.mapping.BaseShieldData;

import java.util.List;

public interface IShieldView {
    void requestData();

    void showData(List<BaseShieldData> dataList);

    void showWaitingDialog();

    void hideWaitingDialog();

    void showToast(String msg);
}
