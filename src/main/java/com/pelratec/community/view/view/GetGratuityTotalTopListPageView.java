/*
 * Shows a gratuity ranking list, with a footer that shows either the signed-in user's own count or
 * a prompt to log in. The constructor binds this view to the presenter, builds the footer with
 * both panels hidden, and starts a refresh. onRefresh asks the presenter to load the ranking
 * asynchronously. The presenter answers through the Contract view callbacks, which fill the list
 * and choose which footer panel is visible. A successful login that returns through
 * onActivityResult reloads the page.
 */
package com.pelratec.community.view.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.ui.widget.RoundImageView;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.community.view.activity.FTTopListActivity;
import com.pelratec.me.bean.BaseFtTopList;
import com.pelratec.me.bean.GratuityTotalRankInfo;
import com.pelratec.me.bean.UserGratuityInfo;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.presenter.GratuityTotalNumRankPresenterImpl;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.me.bean.FTTopListType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GetGratuityTotalTopListPageView extends BaseFtTopListPageView implements FTTopListActivity.OnActivityEventListener, Contract.IGratuityTotalNumRankView {
    private View mNoLoginUserInfoView, mHasLoginUserInfoView;
    private static final int REQUEST_LOGIN_CODE = 10;
    /**
     * Field initializers run after super returns but before the constructor body, so the presenter
     * exists when setView is called below.
     */
    private Contract.IGratuityTotalNumRankPresenter iGratuityTotalNumRankPresenter = new GratuityTotalNumRankPresenterImpl();

    @Override
    protected int getTopListType() {
        return FTTopListType.TOP_LIST_TYPE_FT_GRATUITY;
    }

    public GetGratuityTotalTopListPageView(Context context) {
        this(context, null);
    }

    public GetGratuityTotalTopListPageView(Context context, AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public GetGratuityTotalTopListPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iGratuityTotalNumRankPresenter.setView(this);

        // Inflated without a parent; it only joins the page through setTopListFooterView below.
        View footerView = LayoutInflater.from(context).inflate(R.layout.layout_gratuity_toplist_bottom_user_info, null, false);
        mNoLoginUserInfoView = footerView.findViewById(R.id.no_login_user_info);
        mHasLoginUserInfoView = footerView.findViewById(R.id.has_login_user_info);
        // Both panels stay hidden until the presenter reports the user's ranking, so neither shows
        // before data arrives.
        mNoLoginUserInfoView.setVisibility(GONE);
        mHasLoginUserInfoView.setVisibility(GONE);

        mNoLoginUserInfoView.findViewById(R.id.go_login).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap does nothing if the user is already logged in or no activity is available
                // to start the login screen. The login result comes back to onActivityResult with
                // REQUEST_LOGIN_CODE.
                if (!UCManager.ins().isLogin()) {
                    if (null != activity) {
                        LoginActivity.openLoginActivity(activity, REQUEST_LOGIN_CODE);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        setTopListFooterView(footerView);

        setShowBottomShadow(false);

        // Loading starts during construction, so the presenter must already have this view set
        // above.
        startRefresh();
    }

    @Override
    protected void onPreload() {

    }

    @Override
    protected void onRefresh() {
        if (null != iGratuityTotalNumRankPresenter) {
            iGratuityTotalNumRankPresenter.asyncGetGratuityTotalNumRank();
        }
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    public void setGratuityTotalNumRank(List<GratuityTotalRankInfo> datas) {
        // The ranking is a single page, so the refresh indicator stops and load-more is turned off
        // whatever the result. A null list leaves the current rows unchanged.
        stopRefresh();
        notMore();
        if (null != datas && null != ftTopListRecyclerAdapter) {
            // Copied into a list of the base type because refresh takes BaseFtTopList items, and a
            // List of GratuityTotalRankInfo cannot be assigned to that type.
            List<BaseFtTopList> result = new ArrayList<>();
            result.addAll(datas);
            ftTopListRecyclerAdapter.refresh(result);
        }
    }

    @Override
    public void setNoGratuityTotalNumRank() {
        // With no ranking at all, both footer panels and the bottom shadow are hidden.
        stopRefresh();
        notMore();
        if(null != mNoLoginUserInfoView) {
            mNoLoginUserInfoView.setVisibility(View.GONE);
        }
        if (null != mHasLoginUserInfoView) {
            mHasLoginUserInfoView.setVisibility(View.GONE);
        }
        setShowBottomShadow(false);
    }



    @Override
    public void setUserInNumRank(UserGratuityInfo data) {
        // The user panel needs both a rank entry and a logged-in user. Otherwise the login prompt
        // shows when logged out, and the whole footer is hidden when logged in.
        if(data != null && UCManager.ins().isLogin()) {
            mHasLoginUserInfoView.setVisibility(VISIBLE);
            mNoLoginUserInfoView.setVisibility(View.GONE);
            setShowBottomShadow(true);
            RoundImageView head = mHasLoginUserInfoView.findViewById(R.id.user_head);
            TextView name = mHasLoginUserInfoView.findViewById(R.id.user_name);
            TextView gratuityNumTv = mHasLoginUserInfoView.findViewById(R.id.user_gratuity_num);
            ReaderImageLoader.getInstance().displayImage(UCManager.ins().getPersonalInfo().getHeadImg(), head, ImageDisplayOptions.userHeadOptions);
            name.setText(UCManager.ins().getPersonalInfo().getUserName());
            // For a count of 25, the text is the label followed by 25. The span below grays
            // characters 0 to 4, which are the three-character label and its full-width colon. The
            // number keeps the color set on the view.
            String gratuityNum = String.format("收赏数：%d", data.gratuityNum);
            SpannableString spannableString =new SpannableString(gratuityNum);
            spannableString.setSpan(new ForegroundColorSpan(ReaderApplication.getContext().getResources().getColor(R.color.gray_9d9d9d)),0,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            gratuityNumTv.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.ft_top_list_signature_num));
            gratuityNumTv.setText(spannableString);
        }else {
            mHasLoginUserInfoView.setVisibility(GONE);
            if (!UCManager.ins().isLogin()) {
                setShowBottomShadow(true);
                mNoLoginUserInfoView.setVisibility(View.VISIBLE);
            } else {
                mNoLoginUserInfoView.setVisibility(View.GONE);
                setShowBottomShadow(false);
            }
        }
    }

    @Override
    public void setUserNotInNumRank() {
        // Uses the same fallback as setUserInNumRank: show the login prompt when logged out,
        // otherwise hide the footer.
        mHasLoginUserInfoView.setVisibility(GONE);
        if(!UCManager.ins().isLogin()) {
            setShowBottomShadow(true);
            mNoLoginUserInfoView.setVisibility(View.VISIBLE);
        }else {
            mNoLoginUserInfoView.setVisibility(View.GONE);
            setShowBottomShadow(false);
        }
    }

    @Override
    public void handlerError(String code, String msg) {
        // Only the message is shown; the error code is ignored.
        ToastUtils.showToast(ReaderApplication.getContext(), msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled login, leaves the page as it is.
        // Request code 11 is handled the same way as the login request.
        if ((11 == requestCode || REQUEST_LOGIN_CODE == requestCode) && Activity.RESULT_OK == resultCode) {
            startRefresh();
        }
    }
}
