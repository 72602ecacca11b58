/*
 * Adapts two networked "me" requests from MeHttpApi into IGetCommonListener callbacks, using the
 * application context for both. Each request's typed HttpResponseListener checks that the parsed
 * response carries data. If it does, the data (reshaped for the guide request) goes to onSuccess;
 * if not, onFailed receives FAILED_REASON_DATA_FORMAT_ERROR. A failed request passes its reason to
 * onFailed unchanged. A null callback is tolerated: the response is then parsed and dropped.
 */
package com.pelratec.me.framework.network;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.mapping.BannerData;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.bean.InviteBanner;
import com.pelratec.me.mapping.GetMyInviteUserParams;
import com.pelratec.me.mapping.GetMyInviteUserResult;
import com.pelratec.me.mapping.InviteBannerMap;
import com.pelratec.me.mapping.InviteInfoResult;
import com.pelratec.me.mapping.MyInviteFriendResult;
import com.pelratec.me.mapping.ScoreAndGuideMap;

import java.util.ArrayList;
import java.util.List;

public class InviteHttpApi {

    /**
     * Builds a ScoreAndGuideMap from the InviteInfoResult returned by getMyFindPath. Three of its
     * maps are copied straight from response.data, and its banner map is rebuilt from the invite
     * banners.
     */
    public static void asyncMyGuideAndMyScore(IGetCommonListener<ScoreAndGuideMap> callback) {
        MeHttpApi.getMyFindPath(
                new HttpResponseListener<>(InviteInfoResult.class,
                        new HttpResponseListener.ResponseListener<InviteInfoResult>() {
                            @Override
                            public void onSuccessResponse(InviteInfoResult response) {
                                if (response.data != null) {
                                    List<BannerData> bannerList = new ArrayList<>();
                                    // A null or empty bannerList still yields an empty list, not
                                    // null, so a successful result always carries a non-null
                                    // bannerMap with a non-null bannerList.
                                    if (response.data.bannerList != null && !response.data.bannerList.isEmpty()) {
                                        for (int i = 0; i < response.data.bannerList.size(); i++) {
                                            InviteBanner data = response.data.bannerList.get(i);
                                            // Null entries are skipped rather than failing the
                                            // whole response. For example, banners [A, null, B]
                                            // become two BannerData objects, from A and B.
                                            if (data != null) {
                                                bannerList.add(new BannerData(data.imgurl, data.url));
                                            }
                                        }
                                    }
                                    // The score, find-path and invite-info objects are assigned by
                                    // reference, not copied.
                                    ScoreAndGuideMap result = new ScoreAndGuideMap();
                                    result.infoMap = response.data.myscore;
                                    result.friendMap = response.data.myfindpath;
                                    result.shortCodeMap = response.data.inviteInfo;

                                    InviteBannerMap bannerMap = new InviteBannerMap();
                                    bannerMap.bannerList = bannerList;
                                    result.bannerMap = bannerMap;
                                    if (callback != null) {
                                        callback.onSuccess(result);
                                    }
                                } else if (callback != null) {
                                    callback.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                                }
                            }

                            @Override
                            public void onFailedResponse(HttpBaseFailedResult errorResult) {
                                if (callback != null) {
                                    callback.onFailed(errorResult.getReason());
                                }
                            }
                        }), ReaderApplication.getContext());
    }

    /**
     * Paging values are forwarded as given, with no range check here.
     */
    public static void asyncMyInviteFriend(int pagestart, int pageSize, IGetCommonListener<MyInviteFriendResult> callback) {
        GetMyInviteUserParams params = new GetMyInviteUserParams();
        params.pageSize = pageSize;
        params.pagestart = pagestart;
        MeHttpApi.getMyInviteUser(
                new HttpResponseListener<>(GetMyInviteUserResult.class,
                        new HttpResponseListener.ResponseListener<GetMyInviteUserResult>() {
                            @Override
                            public void onSuccessResponse(GetMyInviteUserResult response) {
                                if (callback != null) {
                                    if (response.data != null) {
                                        // Unlike the guide request, the response's data object is
                                        // handed over as is, without reshaping.
                                        callback.onSuccess(response.data);
                                    } else {
                                        callback.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                                    }
                                }
                            }

                            @Override
                            public void onFailedResponse(HttpBaseFailedResult errorResult) {
                                if (callback != null) {
                                    callback.onFailed(errorResult.getReason());
                                }
                            }
                        }), ReaderApplication.getContext(), params);
    }
}
