/*
 * Loads the community recommendation feed and prepares it for the recommend view. When the error
 * code is ok and a data list is present, it may put an activity entry and a topic group at the
 * top. It gives each book-list entry a leading book-count tag and passes the list on; otherwise it
 * reports the server message or a fallback error. The response list is changed in place and handed
 * to the view as is.
 */
package com.pelratec.community.presenter;

import android.text.TextUtils;

import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.listener.OnResultCallback;
import com.pelratec.community.bean.BookListTag;
import com.pelratec.community.bean.CommunityBookListItem;
import com.pelratec.community.bean.CommunityRecItem;
import com.pelratec.community.bean.CommunityTopicItem;
import com.pelratec.community.contract.Contract;
import com.pelratec.community.mapping.GetRecommendListParams;
import com.pelratec.community.mapping.GetRecommendListResult;
import com.pelratec.community.model.CommunityModelImpl;

import java.util.ArrayList;

public class RecommendPresenterImpl implements Contract.IRecommendPresenter {
    private Contract.IRecommendView iRecommendView;
    private Contract.ICommunityModel iRecommendModel;

    public RecommendPresenterImpl(Contract.IRecommendView iRecommendView) {
        this.iRecommendView = iRecommendView;
        this.iRecommendModel = new CommunityModelImpl();
    }

    @Override
    public void getRecommendList(GetRecommendListParams params) {
        iRecommendModel.asyncGetRecommendList(params, new OnResultCallback<GetRecommendListResult>() {
            @Override
            public void onResult(GetRecommendListResult result) {
                if(result != null && ErrCode.isOk(result.errCode) &&
                    result.data != null && result.data.datalist != null) {

                    // Both inserts depend only on activityInfo. With it, the server's first item
                    // moves from index 0 to index 2, and the topic group is added even if
                    // topicList is null.
                    if(result.data.activityInfo != null) {
                        // 添加运营活动和推荐话题item
                        result.data.datalist.add(0, result.data.activityInfo);
                        result.data.datalist.add(1, new CommunityTopicItem(result.data.topicList));
                    }

                    // The size is read after the inserts, so the loop also visits the added
                    // entries.
                    int len = result.data.datalist.size();
                    for (int i = 0; i < len; i++) {
                        CommunityRecItem item = result.data.datalist.get(i);
                        // Both the type code and the class must match, so an entry marked as a
                        // book list but of another class is left untouched.
                        if(item != null && item.datatype == CommunityRecItem.TYPE_BOOK_LIST && item instanceof CommunityBookListItem) {
                            CommunityBookListItem bookListItem = (CommunityBookListItem) item;
                            if(bookListItem.typeList == null) {
                                bookListItem.typeList = new ArrayList<>();
                            }
                            // For example bookCount 12 puts the label "  12本  " at the front of
                            // the tag list.
                            bookListItem.typeList.add(0, new BookListTag(0,
                                    String.format("  %d本  ", bookListItem.bookCount)));
                        }
                    }
                    iRecommendView.getRecommendListSuccess(result.data.datalist);
                }else if(result != null && !TextUtils.isEmpty(result.msg)) {
                    iRecommendView.getRecommendListFailure(result.msg);
                }else {
                    iRecommendView.getRecommendListFailure(ErrCode.getErrString("40000000"));
                }
            }
        });
    }
}
