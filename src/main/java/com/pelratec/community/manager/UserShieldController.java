/*
 * Keeps one process-wide controller over a UserShieldDao that stores local shield records. Each
 * record is keyed by a ShieldType plus a parameterId, which is the numeric id written as a decimal
 * string. Every shield, check and unshield method builds that key the same way, so the three kinds
 * of call match. The shield methods check existence before creating, so each type and id pair is
 * stored at most once through them. They return true whether the record is new or was already
 * there, and false for a non-positive id. Shielding a user also writes the profile through
 * LocalUserInfoController and stores it as JSON in the record.
 */
package com.pelratec.community.manager;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.community.cache.database.userinfo.entity.UserInfoDO;
import com.pelratec.community.cache.database.usershield.dao.UserShieldDao;
import com.pelratec.community.cache.database.usershield.entity.ShieldType;
import com.pelratec.community.cache.database.usershield.entity.UserShieldDO;

import java.util.Collections;
import java.util.List;

/**
 * 用户屏蔽管理类
 * 屏蔽类型：1 用户，2 书单，3 书单分类
 */
public class UserShieldController {
    /**
     * Used as the log tag in shieldUser.
     */
    private static final String TAG = "UserShieldController";

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static UserShieldController instance;
    /**
     * A single DAO serves every shield read and write made through this controller.
     */
    private UserShieldDao mUserShieldDao;

    private UserShieldController() {
        mUserShieldDao = new UserShieldDao();
    }

    /**
     * 获取用户屏蔽管理类单例
     * @return 用户屏蔽管理类
     */
    public static UserShieldController getInstance() {
        // The outer check avoids locking after creation. The inner check, under the class lock,
        // keeps two racing threads from building two instances.
        if (instance == null) {
            synchronized (UserShieldController.class) {
                if (instance == null) {
                    instance = new UserShieldController();
                }
            }
        }
        return instance;
    }

    /**
     * parameterId holds decimal id strings, such as "10086" for id 10086, to match how the records
     * were keyed. The result is true only when the DAO reports at least one deleted row, so a list
     * that matches nothing gives false.
     */
    public boolean deleteShield(int type, List<String> parameterId){
        return mUserShieldDao.delete(type,parameterId) > 0;
    }

    /**
     * Deletes by a list of integer ids handed straight to the DAO. As with the other overload, the
     * result is true only if at least one row was removed.
     */
    public boolean deleteShield(List<Integer> idList){
        return mUserShieldDao.delete(idList) > 0;
    }

    /**
     * 屏蔽一个用户，存入本地数据库
     * @param userId 用户id
     * @param nickname 用户昵称
     * @param headImgUrl 用户头像地址
     * @return 缓存结果
     */
    public boolean shieldUser(long userId, String nickname, String headImgUrl){
        // Non-positive ids are refused before any database access.
        if(userId <= 0){
            return false;
        }
        // For example, userId 10086 becomes "10086". isShieldUser and unshieldedUser build the
        // same key.
        String parameterId = String.valueOf(userId);
        // An existing shield returns true at once, so the stored profile is not refreshed with the
        // new nickname or avatar.
        if(mUserShieldDao.isExist(ShieldType.USER, parameterId)){
            return true;
        }else {
            // A null result means the profile is not cached yet. That picks insert or update
            // below, because each of those only works on one side of existence.
            UserInfoDO userinfo = LocalUserInfoController.getInstance().getUserInfo(userId);
            if (userinfo == null){
                // A fresh profile is built from the arguments, since insertUserInfo only stores
                // ids not yet cached.
                userinfo = new UserInfoDO();
                userinfo.setUserId(userId);
                userinfo.setHeadImgUrl(headImgUrl);
                userinfo.setNickname(nickname);
                LocalUserInfoController.getInstance().insertUserInfo(userinfo);
            }else{
                // An existing cached profile takes the passed nickname and avatar, and
                // updateUserInfo writes them back.
                userinfo.setHeadImgUrl(headImgUrl);
                userinfo.setNickname(nickname);
                LocalUserInfoController.getInstance().updateUserInfo(userinfo);
            }

            UserShieldDO shield = new UserShieldDO();
            shield.setParameterId(parameterId);
            shield.setType(ShieldType.USER);
            // The record carries its own JSON copy of the profile as it stands at shield time.
            shield.setContent(JsonUtils.parseObj2Json(userinfo));

            // The row id returned by create is only logged. The method returns true whatever
            // create reports.
            long i = mUserShieldDao.create(shield);
            LogUtils.i(TAG,"屏蔽用户="+userId+" nickname="+nickname+" i="+i);

            return true;
        }
    }

    /**
     * 屏蔽一个book-list，存入本地数据库
     * @param bookListId 书单id
     * @param bookListName 书单名称
     * @return 缓存结果
     */
    public boolean shieldBookList(long bookListId, String bookListName){
        // Non-positive book list ids are refused before any database access.
        if(bookListId <= 0){
            return false;
        }
        String parameterId = String.valueOf(bookListId);
        // An existing shield returns true without changing the stored name.
        if(mUserShieldDao.isExist(ShieldType.BOOK_LIST, parameterId)){
            return true;
        }else{
            UserShieldDO shield = new UserShieldDO();
            shield.setParameterId(parameterId);
            shield.setType(ShieldType.BOOK_LIST);
            // The book list name is stored as given for content.
            shield.setContent(bookListName);

            mUserShieldDao.create(shield);
            return true;
        }
    }

    /**
     * 屏蔽一个书单分类，存入本地数据库
     * @param bookListClassifyId 书单分类id
     * @param bookListClassifyName 书单分类名称
     * @return 缓存结果
     */
    public boolean shieldListClassify(long bookListClassifyId, String bookListClassifyName){
        // Non-positive ids are refused first, before the fixed-id and name checks.
        if (bookListClassifyId <= 0){
            return false;
        }
        // 分类 23 和 22 不可屏蔽
        if (bookListClassifyId == 23
                || bookListClassifyId == 22){
            return false;
        }
        // Classifications named "男频" or "女频" are also refused. This test runs only for a non-empty
        // name, so an empty name with any other positive id passes on to be stored.
        if (!TextUtils.isEmpty(bookListClassifyName) &&
                (bookListClassifyName.equals("男频")
                        ||bookListClassifyName.equals("女频"))){
            return false;
        }
        String parameterId = String.valueOf(bookListClassifyId);
        // An existing shield returns true without touching the stored name.
        if(mUserShieldDao.isExist(ShieldType.LIST_CLASSIFY, parameterId)){
            return true;
        }else {
            UserShieldDO shield = new UserShieldDO();
            shield.setParameterId(parameterId);
            shield.setType(ShieldType.LIST_CLASSIFY);
            shield.setContent(bookListClassifyName);

            mUserShieldDao.create(shield);
            return true;
        }
    }

    /**
     * 根据用户id判断是否屏蔽了该用户
     * @param userId 用户id
     * @return 若屏蔽了则返回true，否则返回false
     */
    public boolean isShieldUser(long userId){
        // A non-positive id answers false without a database query.
        if(userId <= 0){
            return false;
        }
        String parameterId = String.valueOf(userId);
        return mUserShieldDao.isExist(ShieldType.USER, parameterId);
    }

    /**
     * 根据书单id判断是否屏蔽了该书单
     * @param bookListId 书单id
     * @return 若屏蔽了则返回true，否则返回false
     */
    public boolean isShieldBookList(long bookListId){
        // A non-positive id answers false without a database query.
        if(bookListId <= 0){
            return false;
        }
        String parameterId = String.valueOf(bookListId);
        return mUserShieldDao.isExist(ShieldType.BOOK_LIST, parameterId);
    }

    /**
     * 根据 书单分类id 判断是否屏蔽了该书单分类
     * @param listClassifyId 书单分类id
     * @return 若屏蔽了则返回true，否则返回false
     */
    public boolean isShieldListClassify(long listClassifyId){
        // A non-positive id answers false without a database query.
        if (listClassifyId <= 0){
            return false;
        }
        String parameterId = String.valueOf(listClassifyId);
        return mUserShieldDao.isExist(ShieldType.LIST_CLASSIFY, parameterId);
    }
    
    /**
     * 取消用户屏蔽
     * @param userId 用户id
     * @return 取消是否成功
     */
    public boolean unshieldedUser(long userId) {
        // Only a non-positive id or a delete that removes nothing gives false.
        if(userId <= 0){
            return false;
        }
        String parameterId = String.valueOf(userId);
        boolean isShielded = mUserShieldDao.isExist(ShieldType.USER, parameterId);
        // A user who is not shielded counts as success, so repeated calls return true.
        if(!isShielded){
            return true;
        }else{
            List<String> list = Collections.singletonList(parameterId);
            // The delete uses the same USER type and decimal-string key that shieldUser stored.
            int i = mUserShieldDao.delete(ShieldType.USER, list);
            return i > 0;
        }
    }

    /**
     * A call with no arguments passes an empty array, not null. Null is returned only when a null
     * array is passed explicitly, such as (Integer[]) null.
     */
    public List<UserShieldDO> getUserShieldList(Integer... type) {
        if(type == null){
            return null;
        }
        return mUserShieldDao.getUserShieldList(type);
    }

    
    private String reserveKeyA;           //保留字段A
    private String reserveKeyD;           //保留字段D
    private String reserveKeyB;           //保留字段B
    private String reserveKeyC;           //保留字段C
    private String reserveKeyE;           //保留字段E

    {
        reserveKeyA = "qwert1231b4ghbw534q";
        reserveKeyB = "qwert1231b4ghbw53hhw4q";
        reserveKeyC = "qwert1231b4ghjn6j5bw534q";
        reserveKeyD = "qwert1231b4ghbwh354tbr534q";
        reserveKeyE = "qwert1231b4g5jwnhsthbw534q";
    }

    private String getReserveKeyA() {
        return reserveKeyA;
    }

    private String getReserveKeyD() {
        return reserveKeyD;
    }

    private String getReserveKeyB() {
        return reserveKeyB;
    }

    private String getReserveKeyC() {
        return reserveKeyC;
    }

    private String getReserveKeyE() {
        return reserveKeyE;
    }

    private void setReserveKeyA(String reserveKeyA) {
        this.reserveKeyA = reserveKeyA;
    }

    private void setReserveKeyD(String reserveKeyD) {
        this.reserveKeyD = reserveKeyD;
    }

    private void setReserveKeyB(String reserveKeyB) {
        this.reserveKeyB = reserveKeyB;
    }

    private void setReserveKeyC(String reserveKeyC) {
        this.reserveKeyC = reserveKeyC;
    }

    private void setReserveKeyE(String reserveKeyE) {
        this.reserveKeyE = reserveKeyE;
    }
}
