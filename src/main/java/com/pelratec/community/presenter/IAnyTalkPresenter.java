/*
 * Declares one data request that takes a page number and a recommend flag.
 */
package com.pelratec.community.presenter;

public interface IAnyTalkPresenter {

    void getData(int page, boolean isRecommend);
}
