/*
 * Loads a user's talks and book comments one page at a time and pushes each list to its own view.
 * Each get call sends that list's current page counter. A successful page moves the counter
 * forward, so the next call asks for the following page. A page shorter than the page size tells
 * the view the list has ended. Talks arrive already mapped in the response, while comments arrive
 * as a JSON string and are parsed here into BookCommentData. Either view may be null, and then its
 * callbacks are skipped.
 */
package com.pelratec.me.framework.presenter;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.mapping.BookCommentData;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.framework.network.PersonalCommunityHttpApi;
import com.pelratec.me.framework.view.PersonalCommunityContract;
import com.pelratec.me.mapping.GetUserBookCommentResult;
import com.pelratec.me.mapping.GetUserTalkParams;
import com.pelratec.me.mapping.GetUserTalkResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalCommunityPresenterImpl implements IPersonaCommunityPresenter {

    private PersonalCommunityContract.ITalksView iTalksView;
    private PersonalCommunityContract.ICommentsView iCommentsView;
    /**
     * Zero-based page index sent with the next talk request. Only a successful non-null page moves
     * it forward, and nothing here resets it, so a failed request asks for the same page again.
     */
    private int talkPageNum = 0;
    /**
     * Also the end threshold: a talk page with fewer items than this ends the list.
     */
    private int talkPageSize = 50;
    private int commentPageNum = 0;
    private int commentPageSize = 50;

    public PersonalCommunityPresenterImpl(PersonalCommunityContract.ITalksView iTalksView,
                                          PersonalCommunityContract.ICommentsView iCommentsView) {
        this.iTalksView = iTalksView;
        this.iCommentsView = iCommentsView;
    }

    @Override
    public void getPersonalTalks(final long uid) {
        PersonalCommunityHttpApi.getTalks(ReaderApplication.getContext(),
                new GetUserTalkParams(uid, talkPageSize, talkPageNum),
                new HttpResponseListener<GetUserTalkResult>(
                        GetUserTalkResult.class, new HttpResponseListener.ResponseListener<GetUserTalkResult>() {

                    @Override
                    public void onSuccessResponse(GetUserTalkResult response) {
                        // A missing list is treated as the end of the talks rather than as an
                        // error, so the view stops asking for more.
                        if (response == null || response.data == null || response.data.anytalkList == null) {
                            if (iTalksView != null) {
                                iTalksView.talkGone();
                            }
                            return;
                        }

                        List<CommunityAnyTalk> talks = response.data.anytalkList;
                        if (iTalksView != null) {
                            iTalksView.addTalks(talks);
                        }
                        // With size 50, a full page of 50 moves page 0 to 1 and keeps loading
                        // open. A page of 30, or an empty one, also moves it to 1 but then calls
                        // talkGone.
                        ++talkPageNum;
                        if (talks.size() < talkPageSize) {
                            if (iTalksView != null) {
                                iTalksView.talkGone();
                            }
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult failedResult) {
                        // The view never gets a null message: a null reason and a null failure
                        // result both become an empty string.
                        if (iTalksView != null && failedResult != null) {
                            String reason = failedResult.getReason();
                            if (reason != null) {
                                iTalksView.addTalksError(reason);
                            } else {
                                iTalksView.addTalksError("");
                            }
                            return;
                        }

                        if (iTalksView != null) {
                            iTalksView.addTalksError("");
                        }
                    }
                })
        );
    }

    @Override
    public void getPersonalComments(long uid) {
        // The uid is sent under the "yd" key, and the comment page counter and size go as strings.
        Map<String, String> params = new HashMap<>();
        params.put("yd", String.valueOf(uid));
        params.put("pageSize", String.valueOf(commentPageSize));
        params.put("pageNum", String.valueOf(commentPageNum));
        MeHttpApi.getUserBookComment(
                new HttpResponseListener<GetUserBookCommentResult>(
                        GetUserBookCommentResult.class, new HttpResponseListener.ResponseListener<GetUserBookCommentResult>() {

                    @Override
                    public void onSuccessResponse(GetUserBookCommentResult response) {
                        // A null response, or data that does not parse as a JSON array, throws
                        // inside this block. It is reported as a data format error, and the page
                        // counter stays where it was.
                        try {
                            List<BookCommentData> list = new ArrayList<>();
                            JSONArray array = new JSONArray(response.data);
                            for (int i = 0;i < array.length();i++) {
                                JSONObject object = array.optJSONObject(i);
                                BookCommentData commentData = new BookCommentData();
                                commentData.loadJson(object);
                                list.add(commentData);
                            }
                            if (iCommentsView != null) {
                                iCommentsView.addComments(list);
                                // The end check uses the parsed count: 50 entries keep the list
                                // open, and fewer end it. The counter moves only while a comments
                                // view is attached.
                                if (list.size() < commentPageSize) {
                                    iCommentsView.commentGone();
                                }
                                ++commentPageNum;
                            }
                        } catch (Exception e) {
                            if (iCommentsView != null) {
                                iCommentsView.addCommentsError(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult failedResult) {
                        if (iCommentsView != null) {
                            iCommentsView.addCommentsError(failedResult.getReason());
                        }
                    }
                }), ReaderApplication.getContext(), params);
    }
}
