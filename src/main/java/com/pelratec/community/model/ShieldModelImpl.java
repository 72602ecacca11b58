/*
 * Reads and edits the user's shield records, turning stored UserShieldDO rows into view data for
 * shielded book lists, list categories and users. Every method posts a Runnable to
 * ThreadPoolManagerQuick and returns at once. The IGetCommonListener is then invoked from that
 * worker thread, not from the caller's thread. Reads and deletes go through UserShieldController,
 * and user names and avatars come from LocalUserInfoController, with the row's own JSON content as
 * the fallback.
 */
package com.pelratec.community.model;

import android.text.TextUtils;

import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.JsonUtils;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.community.cache.database.userinfo.entity.UserInfoDO;
import com.pelratec.community.cache.database.usershield.entity.ShieldType;
import com.pelratec.community.cache.database.usershield.entity.UserShieldDO;
import com.pelratec.community.manager.LocalUserInfoController;
import com.pelratec.community.manager.UserShieldController;
import com.pelratec.community.mapping.GetShieldBookListAndTypeWrap;
import com.pelratec.community.mapping.ShieldBookListData;
import com.pelratec.community.mapping.ShieldListTypeData;
import com.pelratec.community.mapping.ShieldOtherUserData;

import java.util.ArrayList;
import java.util.List;

public class ShieldModelImpl implements IShieldModel {
    @Override
    public void getBookListAndListTypeData(IGetCommonListener<GetShieldBookListAndTypeWrap> iGetCommonListener) {
        ThreadPoolManagerQuick.execute(new Runnable() {
            @Override
            public void run() {
                // type 2: shielded book lists, type 3: shielded list types
                List<UserShieldDO> userShieldDOList = UserShieldController.getInstance().getUserShieldList(ShieldType.BOOK_LIST, ShieldType.LIST_CLASSIFY);
                GetShieldBookListAndTypeWrap wrap = new GetShieldBookListAndTypeWrap();
                List<ShieldBookListData> shieldBookListData = new ArrayList<>();
                List<ShieldListTypeData> shieldListTypeData = new ArrayList<>();
                // A null or empty query result still reaches onSuccess, as a wrap holding two
                // empty lists.
                if (userShieldDOList != null && !userShieldDOList.isEmpty()) {
                    for (UserShieldDO usdo : userShieldDOList) {
                        if (usdo.getType() == ShieldType.BOOK_LIST) {
                            ShieldBookListData bookListData = new ShieldBookListData();
                            bookListData.setDataId(usdo.getId());
                            // parameterId stores the book list id as text. A non-numeric value
                            // throws NumberFormatException, which ends the runnable before the
                            // listener is called.
                            bookListData.setBookListId(Long.parseLong(usdo.getParameterId()));
                            bookListData.setTitle(usdo.getContent());
                            shieldBookListData.add(bookListData);
                        } else if (usdo.getType() == ShieldType.LIST_CLASSIFY) {
                            ShieldListTypeData listTypeData = new ShieldListTypeData();
                            listTypeData.setDataId(usdo.getId());
                            // For category rows the same parameterId text is parsed as an int type
                            // id instead, so values beyond int range also throw.
                            listTypeData.setTypeId(Integer.parseInt(usdo.getParameterId()));
                            listTypeData.setTitle(usdo.getContent());
                            shieldListTypeData.add(listTypeData);
                        }
                    }
                }
                // Both lists are always set, so consumers of the wrap never see null lists from
                // this path.
                wrap.setBookList(shieldBookListData);
                wrap.setListType(shieldListTypeData);
                if (iGetCommonListener != null) {
                    iGetCommonListener.onSuccess(wrap);
                }
            }
        });
    }

    @Override
    public void getUserData(IGetCommonListener<List<ShieldOtherUserData>> iGetCommonListener) {
        ThreadPoolManagerQuick.execute(new Runnable() {
            @Override
            public void run() {
                // type 1: shielded users
                List<UserShieldDO> userShieldDOList = UserShieldController.getInstance().getUserShieldList(ShieldType.USER);
                List<ShieldOtherUserData> otherUserData = new ArrayList<>();
                if (userShieldDOList != null && !userShieldDOList.isEmpty()) {
                    for (UserShieldDO usdo : userShieldDOList) {
                        // Rows are filtered by type again, so any non-user row the query returns
                        // is ignored.
                        if (usdo.getType() == ShieldType.USER) {
                            ShieldOtherUserData userData = new ShieldOtherUserData();
                            userData.setDataId(usdo.getId());
                            // The parsed uid is used both as the reported user id and as the
                            // lookup key into the local user table.
                            long uid = Long.parseLong(usdo.getParameterId());
                            userData.setUserId(uid);
                            //先根据用户id，从本地用户表里去获取用户数据，找不到再取临时用户添加的用户精简信息
                            UserInfoDO userInfoDO = LocalUserInfoController.getInstance().getUserInfo(uid);
                            // A local record is only used when it has a non-empty nickname. A
                            // record that exists but has a blank nickname still falls through to
                            // the stored snapshot.
                            if (userInfoDO != null && !TextUtils.isEmpty(userInfoDO.getNickname())) {
                                userData.setTitle(userInfoDO.getNickname());
                                userData.setImg(userInfoDO.getHeadImgUrl());
                            } else {
                                // The fallback reads the nickname and avatar from the JSON
                                // snapshot saved in the shield row's content when the user was
                                // shielded.
                                UserInfoDO uido = JsonUtils.parseJson2Obj(usdo.getContent(), UserInfoDO.class);
                                userData.setTitle(uido.getNickname());
                                userData.setImg(uido.getHeadImgUrl());
                            }
                            otherUserData.add(userData);
                        }
                    }
                }
                if (iGetCommonListener != null) {
                    iGetCommonListener.onSuccess(otherUserData);
                }
            }
        });
    }

    @Override
    public void delete(int type, List<String> id, IGetCommonListener<String> iGetCommonListener) {
        ThreadPoolManagerQuick.execute(new Runnable() {
            @Override
            public void run() {
                // Deletes by shield type plus parameter id strings. The boolean result picks
                // between onSuccess("删除成功", deleted) and onFailed("删除失败", delete failed).
                boolean isDelSuccess = UserShieldController.getInstance().deleteShield(type, id);
                if (iGetCommonListener != null) {
                    if (isDelSuccess) {
                        iGetCommonListener.onSuccess("删除成功");
                    } else {
                        iGetCommonListener.onFailed("删除失败");
                    }
                }
            }
        });
    }

    @Override
    public void delete(List<Integer> ids, IGetCommonListener<String> iGetCommonListener) {
        ThreadPoolManagerQuick.execute(new Runnable() {
            @Override
            public void run() {
                // This overload deletes by integer row ids (the dataId values handed out by the
                // getters) instead of by type and parameter id.
                boolean isDelSuccess = UserShieldController.getInstance().deleteShield(ids);
                if (iGetCommonListener != null) {
                    if (isDelSuccess) {
                        iGetCommonListener.onSuccess("删除成功");
                    } else {
                        iGetCommonListener.onFailed("删除失败");
                    }
                }
            }
        });
    }

    @Override
    public void setShieldListClassify(List<ShieldListTypeData> list, IGetCommonListener<String> iGetCommonListener) {
        ThreadPoolManagerQuick.execute(new Runnable() {
            @Override
            public void run() {
                //存在的就不保存了
                for (ShieldListTypeData item : list) {
                    // A positive dataId marks an item that is already stored. Given items with
                    // dataIds 7 and 0, only the second is saved.
                    if (item.getDataId() > 0) {
                        continue;
                    }
                    // Each new category is saved from its typeId and title alone. The return
                    // value, if any, is not checked.
                    UserShieldController.getInstance().shieldListClassify(item.getTypeId(), item.getTitle());
                }
                if (iGetCommonListener != null) {
                    // Completion is reported as success whatever the individual saves did, as long
                    // as the loop finishes without throwing.
                    iGetCommonListener.onSuccess("完成");
                }
            }
        });
    }

}
