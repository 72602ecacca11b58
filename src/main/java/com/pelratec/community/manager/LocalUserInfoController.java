/*
 * Keeps one process-wide controller over a UserInfoDao for locally cached user profiles. Writes
 * are split by existence: insert only stores an id that is not stored yet, and update only changes
 * an id that is already stored. Neither call falls back to the other, so a caller must pick by
 * existence. UserShieldController.shieldUser does this by first calling getUserInfo(long) and
 * treating null as not cached. Lookups for a single id go through the same list query as lookups
 * for many ids.
 */
package com.pelratec.community.manager;

import com.jalvabex.baselib.security.SecurityList;
import com.pelratec.community.cache.database.userinfo.dao.UserInfoDao;
import com.pelratec.community.cache.database.userinfo.entity.UserInfoDO;

import java.util.Collections;
import java.util.List;

/**
 * 本地缓存的用户信息（头像、昵称）管理类
 */
public class LocalUserInfoController {
    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static LocalUserInfoController instance;
    /**
     * A single DAO is created with the controller and serves all of its calls.
     */
    private UserInfoDao mUserInfoDao;

    private LocalUserInfoController(){
        mUserInfoDao = new UserInfoDao();
    }

    /**
     * 获取本地用户信息管理类单例
     * @return 本地用户信息管理类
     */
    public static LocalUserInfoController getInstance() {
        // The outer check skips locking once the instance exists. The inner check, under the class
        // lock, stops two threads that both saw null from each building an instance.
        if(instance == null){
            synchronized (LocalUserInfoController.class){
                if(instance == null){
                    instance = new LocalUserInfoController();
                }
            }
        }
        return instance;
    }
    
    /**
     * 插入用户信息到数据库
     * @param userInfoDo 用户信息
     */
    public void insertUserInfo(UserInfoDO userInfoDo){
        // Null records and non-positive ids are dropped silently. The method returns nothing, so
        // callers cannot tell that nothing was stored.
        if(userInfoDo == null || userInfoDo.getUserId() <= 0){
            return;
        }
        // An id that is already stored is left untouched, so this never overwrites a profile.
        // Changes to an existing row must go through updateUserInfo.
        if(mUserInfoDao.isExist(userInfoDo.getUserId())){
            return;
        }
        
        mUserInfoDao.create(userInfoDo);
    }

    /**
     * 通过用户id 数组来查询获得用户信息
     * @param uidList 用户id 数组
     * @return 用户信息list
     */
    public List<UserInfoDO> getUserInfo(List<Long> uidList){
        // The id list is passed straight to the DAO. Order and handling of missing ids are
        // whatever getUserInfoList does.
        List<UserInfoDO> list = mUserInfoDao.getUserInfoList(uidList);
        return list;
    }
    /**
     * 查询获得一个用户信息
     * @param uid 用户id
     * @return 用户信息
     */
    public UserInfoDO getUserInfo(long uid){
        // Wraps the id in an immutable one-element list, so the single and list lookups share one
        // DAO query.
        List<Long> uidList = Collections.singletonList(uid);
        // Takes element 0 of the DAO result through SecurityList.get. shieldUser relies on a null
        // result to mean no cached profile.
        return SecurityList.get(mUserInfoDao.getUserInfoList(uidList),0);
    }

    /**
     * 更新一个用户信息
     * @param userInfoDo 用户信息
     */
    public void updateUserInfo(UserInfoDO userInfoDo){
        // Same guards as insertUserInfo. A null record or a non-positive id is ignored without any
        // signal.
        if(userInfoDo == null || userInfoDo.getUserId() <= 0){
            return;
        }
        // Unknown ids are not created here, so an update for a user never inserted does nothing.
        if(!mUserInfoDao.isExist(userInfoDo.getUserId())){
            return;
        }
        mUserInfoDao.update(userInfoDo);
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
