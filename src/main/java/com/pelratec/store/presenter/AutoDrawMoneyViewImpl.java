/*
 * Gives a do-nothing IDrawMoneyView, so code that needs a view object can be handed one that
 * discards every refresh, success and error callback.
 */
package com.pelratec.store.presenter;

import androidx.annotation.NonNull;

import com.pelratec.community.mapping.OngoingActivityData;
import com.pelratec.store.bean.InviteRewardNoticeRecord;
import com.pelratec.store.bean.UserInviteRewardRecord;
import com.pelratec.store.contract.Contract;

import java.util.List;

/**
 * Contract.IDrawMoneyView 的空实现，所有方法均不做处理
 */
public class AutoDrawMoneyViewImpl implements Contract.IDrawMoneyView {
    /**
     * The amounts and the auto-receive flag are ignored, and this class keeps no state.
     */
    @Override
    public void refreshDrawMoneyInfo(int drawJalvabexCoinCount, double drawRmbCount, double canDrawRmbCount, boolean isAutoReceiveInviteAward) {

    }

    @Override
    public void submitAliPayAccountSuccess() {

    }

    @Override
    public void refreshDrawMoneyRecords(@NonNull List<UserInviteRewardRecord> records) {

    }

    @Override
    public void refreshDrawMoneyNotice(@NonNull List<InviteRewardNoticeRecord> usefulRecords, @NonNull List<Object> usefulRecordsGroup) {

    }

    @Override
    public void receiveInviteRewardSuccess() {

    }

    /**
     * Errors are dropped here, even with shouldExit set, so nothing is shown or closed.
     */
    @Override
    public void handleError(boolean shouldExit, @NonNull String prompt) {

    }

    @Override
    public void refreshOngoingActivity(OngoingActivityData data) {

    }

    @Override
    public void hideOngoingActivity() {

    }
}
