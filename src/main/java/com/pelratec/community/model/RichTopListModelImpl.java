/*
 * Builds a top-list result locally, with no network call: it creates one placeholder item for each
 * index from pageIndex up to pageSize and passes the result straight to the callback on the
 * calling thread.
 */
package com.pelratec.community.model;

import androidx.annotation.NonNull;

import com.pelratec.common.DataLinker;
import com.pelratec.community.mapping.GetFtTopListParams;
import com.pelratec.community.mapping.GetFtTopListResult;
import com.pelratec.me.bean.InviteTopListItemData;

import java.util.ArrayList;

public class RichTopListModelImpl implements DataLinker.IModel<GetFtTopListParams> {
    @Override
    public void buildModel(@NonNull GetFtTopListParams baseModel, @NonNull DataLinker.OnResultCallback callback) {
        DataLinker.HttpModelResult httpmodelResult = new DataLinker.HttpModelResult();
        httpmodelResult.errCode = "000000";
        httpmodelResult.msg = "ok";
        GetFtTopListResult getFtTopListResult = new GetFtTopListResult();
        getFtTopListResult.data.listItemData = new ArrayList<>();
        // pageSize acts as an exclusive end index rather than a count, so pageIndex 5 and pageSize
        // 20 yield 15 items numbered 5 to 19, and pageIndex >= pageSize yields an empty list.
        for (int i = baseModel.pageIndex; i < baseModel.pageSize; i++) {
            InviteTopListItemData itemData = new InviteTopListItemData();
            itemData.username = i + " - sdfsdfsdf";
            itemData.sum = i + "";
            itemData.leveltypeid = 10;
            getFtTopListResult.data.listItemData.add(itemData);
        }
        // The callback is skipped when null, and the result is then simply dropped.
        if (callback != null) {
            callback.onResult(getFtTopListResult);
        }
    }
}
