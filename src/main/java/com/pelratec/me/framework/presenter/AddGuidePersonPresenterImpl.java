/*
 * Presenter for add-guide-person requests. It returns null from paramsIntercept and false from
 * resultIntercept for every input and adds no logic of its own.
 */
package com.pelratec.me.framework.presenter;

import androidx.annotation.NonNull;

import com.pelratec.common.DataLinker;
import com.pelratec.me.mapping.AddGuidePersonParams;

public class AddGuidePersonPresenterImpl implements DataLinker.IPresenter<AddGuidePersonParams, DataLinker.HttpModelResult> {
    @Override
    public String paramsIntercept(@NonNull AddGuidePersonParams addGuidePersonParams) {
        return null;
    }

    @Override
    public boolean resultIntercept(@NonNull DataLinker.HttpModelResult result) {
        return false;
    }
}
