/*
 * Fetches book reviews through the community model and reports the review list, or an error
 * message, to the review view. The call passes the caller's params straight through and keeps no
 * paging or loading state.
 */
package com.pelratec.community.presenter;

import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.listener.OnResultCallback;
import com.pelratec.community.contract.Contract;
import com.pelratec.community.mapping.GetBookReviewParams;
import com.pelratec.community.mapping.GetBookReviewResult;
import com.pelratec.community.model.CommunityModelImpl;

public class BookReviewPresenterImpl implements Contract.IBookReviewPresenter {
    private Contract.IBookReviewView iBookReviewView;
    private Contract.ICommunityModel iCommunityModel;

    public BookReviewPresenterImpl(Contract.IBookReviewView iBookReviewView) {
        this.iBookReviewView = iBookReviewView;
        this.iCommunityModel = new CommunityModelImpl();
    }

    @Override
    public void getBookReview(GetBookReviewParams params) {
        iCommunityModel.asyncGetBookReview(params, new OnResultCallback<GetBookReviewResult>() {
            @Override
            public void onResult(GetBookReviewResult result) {
                // Success needs a non-null result that passes isBaseValid and carries a review
                // list. A non-null result failing either check reports its own msg, even if that
                // is empty, and a null result reports the ErrCode text for "40000000".
                if(result != null && result.isBaseValid() &&
                    result.data.bookReviewItemList != null) {
                    iBookReviewView.getBookReviewSuccess(result.data.bookReviewItemList);
                }else if(result != null) {
                    iBookReviewView.getBookReviewFailure(result.msg);
                }else {
                    iBookReviewView.getBookReviewFailure(ErrCode.getErrNumOk("40000000"));
                }
            }
        });
    }
}
