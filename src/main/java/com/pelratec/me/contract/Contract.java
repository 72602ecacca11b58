/*
 * Groups the presenter and view interfaces for gratuity ranks, account login and modification,
 * daily salary ranks and personal book lists. Each presenter has a setter for its view and request
 * methods. Each view receives the results through separate success, empty and failure callbacks,
 * so an implementation must handle every callback it declares.
 */
package com.pelratec.me.contract;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pelratec.community.bean.CommunityBookListItem;
import com.pelratec.me.bean.BaseFtTopList;
import com.pelratec.me.bean.GratuityRankInfo;
import com.pelratec.me.bean.GratuityRankInfoByWay;
import com.pelratec.me.bean.GratuityTotalRankInfo;
import com.pelratec.me.bean.UserGratuityInfo;
import com.pelratec.me.bean.UserGratuityRankInfo;
import com.pelratec.me.mapping.GratuityWap;

import java.util.List;

public class Contract {
    /**
     * 获取赏书榜的接口
     */
    public interface IUserGratuityNumRankPresenter {
        void setView(IUserGratuityNumRankView view);
        /**
         * The way argument carries the GratuityWapDef annotation, which limits it to the values
         * that annotation defines.
         */
        void asyncGetGratuityNumRank(long userId, @GratuityWap.GratuityWapDef int way);
    }

    public interface IUserGratuityNumRankView {
        void handlerError(String status,String msg);

        /**
         * The plain list and the by-way list arrive through separate setters, so a view must
         * handle both result shapes.
         */
        void setGratuityNumRank(List<GratuityRankInfo> gratuityInfoList);

        void setGratuityNumRankByWay(List<GratuityRankInfoByWay> gratuityInfoList);

        /**
         * Called in place of a list setter when there are no rank entries.
         */
        void setNoGratuityNumRank();

        /**
         * The user's own position comes through this pair, separate from the rank list: either the
         * user's rank info or the not-in-rank callback.
         */
        void setUserInNumRank(UserGratuityRankInfo userInfo);

        void setUserNotInNumRank();
    }

    /**
     * 总赏金达人
     */
    public interface IGratuityTotalNumRankPresenter {
        void setView(IGratuityTotalNumRankView view);
        void asyncGetGratuityTotalNumRank();
    }

    public interface IGratuityTotalNumRankView {
        void handlerError(String status,String msg);

        void setGratuityTotalNumRank(List<GratuityTotalRankInfo> gratuityInfoList);

        void setNoGratuityTotalNumRank();

        /**
         * Takes a UserGratuityInfo, unlike the per-user rank view, which takes
         * UserGratuityRankInfo.
         */
        void setUserInNumRank(UserGratuityInfo userInfo);

        void setUserNotInNumRank();
    }

    /**
     * 打赏数
     */
    public interface IGratuityNumView {
        void clearAddGratuityNum();
    }

    public interface IGratuityNumPresenter {
        void setView(IGratuityNumView view);

        void asyncClearGratuityAddNum();
    }

    /**
     * 登录验证
     */
    public interface IAccountVerifyView {
        void sendVerifyCodeSuccess(String phone);

        void sendVerifyCodeFail(String status, String msg);

        /**
         * Success returns the token and gender, while failure passes the phone back, so the view
         * can keep what was entered.
         */
        void verifyCodeLoginSuccess(String token, String msg, String gender);

        void verifyCodeLoginFail(String status, String message, String phone);

        void resetPasswordLoginSuccess(String token, String msg, String gender);

        void resetPasswordLoginFail(String status, String message, String phone);

        void passwordLoginSuccess(String token, String phone);

        void passwordLoginFail(String status, String message, String phone);
    }

    public interface IAccountVerifyPresenter {
        void setAccountVerifyView(IAccountVerifyView accountVerifyView);

        void sendVerifyCode(String phone);

        void verifyCodeLogin(String phone, String verifyCode);

        /**
         * A separate code login for the change-password flow; its results use the reset-password
         * callbacks or the same ones, depending on the implementation.
         */
        void verifyCodeLoginOfChangePassword(String phone, String verifyCode);

        void resetPasswordLogin(String phone, String password);

        void passwordLogin(String phone, String password);
    }

    /**
     * 修改登录密码、注销账号
     */
    public interface IAccountModifyView {
        void verifyPhoneSuccess(String data, String msg, String phone);

        void verifyPhoneFail(String data, String msg, String phone);

        void verifyPasswordSuccess(String data, String msg, String phone);

        void verifyPasswordFail(String data, String msg, String phone);

        void resetPasswordSuccess(String data, String phone);

        void resetPasswordFail(String data, String msg, String phone);

        void destroyAccountSuccess();

        void destroyAccountFail(String msg);
    }

    /**
     * Extends the login presenter, so an implementation must also provide sending codes and the
     * login methods, and it holds a setter for each of the two views.
     */
    public interface IAccountModifyPresenter extends IAccountVerifyPresenter {
        void setAccountModifyView(IAccountModifyView accountModifyView);

        void verifyPhone(String phone, String verifyCode);

        void verifyPassword(String phone, String password);

        /**
         * Takes the token as well as the phone and new password, so a verifyPhone or
         * verifyPassword step that yields it must come first.
         */
        void resetPassword(String phone, String password, String token);

        void accountDestroy(String phone);
    }

    public interface IEverydaySalaryRankPresenter {
        /**
         * Under the IntRange annotations rankType may only be 0 and limit must be between 0 and
         * 100, for example 50. These are lint checks, not runtime checks.
         */
        void refreshEverydaySalaryRank(@IntRange(from = 0, to = 0) int rankType, @IntRange(from = 0, to = 100) int limit);
    }

    public interface IEverydaySalaryRankView {
        void handleError(String msg);
        void setEverydaySalaryRank(List<BaseFtTopList> everydaySalaryRank);
    }

    public interface IPersonalBookListPresenter {
        void reset();
        /**
         * Loads book lists. reset clears paging so that the next getBookLists starts again from
         * the beginning.
         */
        void getBookLists();
        void setPersonalBookListView(IPersonalBookListView personalBookListView);
    }

    /**
     * Adds setUserId so the same list flow can load another user's lists; the user id has to be
     * set before loading.
     */
    public interface IOtherPersonalBookListPresenter extends IPersonalBookListPresenter {

        void setUserId(long userId);
    }

    public interface IPersonalBookListView {
        /**
         * hasMore tells the view whether another page can be asked for; notMoreBookList is the
         * separate signal that no more entries exist.
         */
        void setBookLists(@NonNull List<CommunityBookListItem> bookLists, boolean hasMore);
        void handleBookListFail(@NonNull String msg);
        void notMoreBookList();
    }
}
