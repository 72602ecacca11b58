/*
 * Loads the invite-friend top list for one list type through MeHttpApi.getMyInviteUserTopList.
 * buildModel passes only the type to requestMyInviteList. That method sends the type as a string
 * and turns the reply into a GetInviteFriendTopListResult. On success the reply's data is parsed
 * again into the result's own Data class. On failure the data is null and only the error code and
 * reason are filled in. Each response calls the listener once.
 */
package com.pelratec.me.model;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.DataLinker;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.mapping.GetInviteFriendTopListParams;
import com.pelratec.me.mapping.GetInviteFriendTopListResult;
import com.pelratec.me.mapping.GetInviterUserTopListResult;

public class InviteFriendTopListModelImpl implements DataLinker.IModel<GetInviteFriendTopListParams> {

    @Override
    public void buildModel(@NonNull GetInviteFriendTopListParams params, @NonNull DataLinker.OnResultCallback callback) {
        requestMyInviteList(params.type, callback);
    }

    /**
     * The type is sent as its decimal string, so a type of 2 becomes "2" in the request.
     */
    private void requestMyInviteList(int type, final DataLinker.OnResultCallback requestListener) {
        // This API takes the listener first, then the context and the type, unlike the other
        // request calls here.
        MeHttpApi.getMyInviteUserTopList(new HttpResponseListener<GetInviterUserTopListResult>(GetInviterUserTopListResult.class, new HttpResponseListener.ResponseListener<GetInviterUserTopListResult>() {
            @Override
            public void onSuccessResponse(GetInviterUserTopListResult result) {
                GetInviteFriendTopListResult getInviteFriendTopListResult = new GetInviteFriendTopListResult();

                // JsonUtils converts the reply's data into GetInviteFriendTopListResult.Data, so
                // callers get the typed class, not the reply's own data type.
                getInviteFriendTopListResult.data = (GetInviteFriendTopListResult.Data) JsonUtils.parseJson2Obj(result.data, GetInviteFriendTopListResult.Data.class);
                getInviteFriendTopListResult.errCode = result.errCode;
                getInviteFriendTopListResult.msg = result.msg;

                requestListener.onResult(getInviteFriendTopListResult);
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                GetInviteFriendTopListResult getInviteFriendTopListResult = new GetInviteFriendTopListResult();

                // Data is cleared explicitly so that callers can tell a failed load from a
                // successful one by a null data field.
                getInviteFriendTopListResult.data = null;
                getInviteFriendTopListResult.errCode = result.getErrCode();
                getInviteFriendTopListResult.msg = result.getReason();

                requestListener.onResult(getInviteFriendTopListResult);
            }
        }), ReaderApplication.getContext(), String.valueOf(type));

    }
}
