/*
 * Manages the official head and background catalog and the user's own head and background images.
 * The catalog JSON lives in UserHeadSharedPreferences: updateHeadData returns the cached text and,
 * when it is empty or over a day old, starts one background download that rewrites the cache,
 * while the lookup methods reparse that cache on every call into a map keyed by theme id. The
 * upload methods first fetch an upload token, then hand bytes, key and token to QinIuUtils, or on
 * token failure roll the user's image back and show a toast. change writes chosen images and the
 * theme id into the logged-in user's PersonalInfo.
 */
package com.pelratec.me.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.network.QinIuHttpUtils;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.mapping.HeadTokenData;
import com.pelratec.common.utils.QinIuUtils;
import com.pelratec.me.framework.cache.UserHeadSharedPreferences;
import com.pelratec.me.framework.network.UserHeadHttpUtils;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.mapping.UserHeadData;
import com.utils.io.ExternSDFile;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//用户头像和背景的controller,包括拉取官方头像数据，上传头像和背景到七牛，个人信息的修改
public class UserHeadController {
    public final String TAG = "UserHeadController";
    /**
     * Guards against overlapping catalog downloads: it is set before the request starts and
     * cleared in both onSuccess and onFailed, so a call made while one is in flight does nothing.
     */
    private boolean isRequesting = false;
    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile UserHeadController userHeadController;
    /**
     * FLAG_PIC_HEAD and FLAG_PIC_BG are the values change() compares its whichOne argument
     * against; any other value sets no image.
     */
    public static final int FLAG_PIC_HEAD = 111;//修改了头像
    public static final int FLAG_PIC_BG = 112;//修改了背景
    //修改了头像和背景
    public static final int VALUE_CHANGE_HEAD_AND_BG = 0;
    //只修改了背景
    public static final int VALUE_CHANGE_BG = 1;
    //只修改了头像
    public static final int VALUE_CHANGE_HEAD = 2;

    private UserHeadController(){

    }
    /**
     * Lazily creates the single instance; the outer null check skips locking once it exists, and
     * the inner check under the class lock stops two threads that both saw null from each creating
     * one.
     */
    public static UserHeadController getInstance(){
        if(userHeadController==null){
            synchronized (UserHeadController.class){
                if(userHeadController==null){
                    userHeadController = new UserHeadController();
                }
            }
        }
        return userHeadController;
    }

    /**
     * Returns the cached catalog JSON at once, possibly empty, and starts a refresh when the cache
     * is empty or older than 1000*60*60*24 = 86,400,000 ms; the test is strictly greater, so with
     * stored time T a call at T + 86,400,000 does not refresh but T + 86,400,001 does. The
     * downloaded text is seen only by later calls because the request finishes asynchronously.
     */
    public String updateHeadData(){
        String userHeadField = UserHeadSharedPreferences.getInstance().getHeadJson();
        long timeField = UserHeadSharedPreferences.getInstance().getHeadUpdateTime();
        long now = System.currentTimeMillis();
        if(TextUtils.isEmpty(userHeadField) || now-timeField>1000L*60*60*24){
            requestUserHeadData();
        }
        return userHeadField;
    }

    /**
     * Starts at most one download at a time; the listener clears isRequesting on either outcome so
     * later refreshes are not blocked.
     */
    private void requestUserHeadData(){
        if(isRequesting){
            return;
        }
        isRequesting = true;
        UserHeadHttpUtils.asyncGetUserHeadsFromServer(new IGetCommonListener<String>() {
            // The anonymous listener carries its own five string fields with private accessors;
            // onSuccess and onFailed do not touch them.
            private String reserveOne = "qwert1231b4ghbw534q";
            private String reserveTwo = "qwert1231b4ghbw53hhw4q";
            private String reserveThree = "qwert1231b4ghjn6j5bw534q";
            private String reserveFour = "qwert1231b4ghbwh354tbr534q";
            private String reserveFive = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onSuccess(String data) {
                isRequesting = false;
                // An empty response leaves the old JSON and timestamp in place, so the next
                // updateHeadData call still sees stale or empty data and asks again.
                if(TextUtils.isEmpty(data)){
                    return;
                }
                // The JSON and the new timestamp together mark the cache fresh for another
                // 86,400,000 ms.
                UserHeadSharedPreferences.getInstance().setHeadJson(data);
                UserHeadSharedPreferences.getInstance().setHeadUpdateTime(System.currentTimeMillis());
            }

            @Override
            public void onFailed(String errMsg) {
                // Nothing is stored on failure, so the staleness test stays true and the next
                // updateHeadData call retries.
                isRequesting = false;
            }

            private String getReserveOne() {
                return reserveOne;
            }

            private String getReserveFour() {
                return reserveFour;
            }

            private String getReserveTwo() {
                return reserveTwo;
            }

            private String getReserveThree() {
                return reserveThree;
            }

            private String getReserveFive() {
                return reserveFive;
            }

            private void setReserveOne(String reserveOne) {
                this.reserveOne = reserveOne;
            }

            private void setReserveFour(String reserveFour) {
                this.reserveFour = reserveFour;
            }

            private void setReserveTwo(String reserveTwo) {
                this.reserveTwo = reserveTwo;
            }

            private void setReserveThree(String reserveThree) {
                this.reserveThree = reserveThree;
            }

            private void setReserveFive(String reserveFive) {
                this.reserveFive = reserveFive;
            }
        });
    }

    /**
     * Returns null when the theme id is not in the cached catalog, including when the cache is
     * empty or cannot be parsed.
     */
    @Nullable
    public UserHeadData getUserHeadDataById(int themeId){
        HashMap<Integer, UserHeadData> map = getUserHeadDataMap();
        return map.get(themeId);
    }

    /**
     * Parses the cached JSON as an array of groups, each with a "themes" value read as a string
     * and parsed again as an array of theme objects, and keys every UserHeadData by its theme id,
     * a later duplicate id replacing the earlier one. A JSONException is swallowed and the entries
     * parsed before it are returned, so the result is never null but may be partial or empty.
     */
    @NonNull
    public HashMap<Integer, UserHeadData> getUserHeadDataMap(){
        String userHeadField = UserHeadSharedPreferences.getInstance().getHeadJson();
        HashMap<Integer, UserHeadData> userHeadDataHashMap = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray(userHeadField);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONArray jsonArray1 = new JSONArray(jsonObject.getString("themes"));
                for(int j=0;j<jsonArray1.length();j++){
                    UserHeadData userHeadData = new UserHeadData();
                    userHeadData.parseJson(jsonArray1.getJSONObject(j));
                    userHeadDataHashMap.put(userHeadData.getThemeid(), userHeadData);
                }
            }
            return userHeadDataHashMap;
        } catch (JSONException e) {
        }
        return userHeadDataHashMap;
    }


    /**
     * Returns the portrait URL of a catalog theme, or an empty string when the id is not found.
     */
    public String getUserHeadUrl(int themeId){
        UserHeadData userHeadData = getUserHeadDataById(themeId);
        if(userHeadData!=null){
            return userHeadData.getPortraitUrl();
        }
        return "";
    }

    //判断是否是官方主题
    public boolean isOfficialTheme(int themeId){
        // A theme counts as official exactly when its id is present in the cached catalog map.
        UserHeadData userHeadData = getUserHeadDataById(themeId);
        return userHeadData!=null;
    }

    /**
     * Requests an upload token with argument 1 and, on success, uploads portraitBytes with type 2
     * under the token's portrait key and token, passing lister on to QinIuUtils. On token failure
     * the user's head image is set back to lastHeadImgUrl and a failure toast is shown; lister is
     * not called from this method in that case.
     */
    public void uploadHeadToQiniu(byte[] portraitBytes, String lastHeadImgUrl, OnQiniuUploadLister lister){
        QinIuHttpUtils.getInstance().asyncGetUploadToken(1, new QinIuHttpUtils.QinIuHttpUtilsCallback<HeadTokenData>() {
            private String reserveOne = "qwert1231b4ghbw534q";
            private String reserveTwo = "qwert1231b4ghbw53hhw4q";
            private String reserveThree = "qwert1231b4ghjn6j5bw534q";
            private String reserveFour = "qwert1231b4ghbwh354tbr534q";
            private String reserveFive = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void success(HeadTokenData data) {
                QinIuUtils qinIuUtils = QinIuUtils.getInstance();
                qinIuUtils.putDataOfByteArray(portraitBytes, 2, data.getPortraitKey(),data.getPortraitToken(),lister);
            }

            @Override
            public void failure(String errMsg) {
                UCManager.ins().getPersonalInfo().setHeadImg(lastHeadImgUrl);
                ToastUtils.showToast(ReaderApplication.getContext(),R.string.user_info_change_failure);
            }

            private String getReserveOne() {
                return reserveOne;
            }

            private String getReserveFour() {
                return reserveFour;
            }

            private String getReserveTwo() {
                return reserveTwo;
            }

            private String getReserveThree() {
                return reserveThree;
            }

            private String getReserveFive() {
                return reserveFive;
            }

            private void setReserveOne(String reserveOne) {
                this.reserveOne = reserveOne;
            }

            private void setReserveFour(String reserveFour) {
                this.reserveFour = reserveFour;
            }

            private void setReserveTwo(String reserveTwo) {
                this.reserveTwo = reserveTwo;
            }

            private void setReserveThree(String reserveThree) {
                this.reserveThree = reserveThree;
            }

            private void setReserveFive(String reserveFive) {
                this.reserveFive = reserveFive;
            }
        });
    }
    /**
     * Same flow as uploadHeadToQiniu for the background: the bytes, passed as portraitBytes, go up
     * with type 1 under the token's background key and token, and a token failure restores
     * lastHeadBgImgUrl.
     */
    public void uploadBgToQiniu(byte[] portraitBytes, String lastHeadBgImgUrl, OnQiniuUploadLister lister){
        QinIuHttpUtils.getInstance().asyncGetUploadToken(1, new QinIuHttpUtils.QinIuHttpUtilsCallback<HeadTokenData>() {
            private String reserveOne = "qwert1231b4ghbw534q";
            private String reserveTwo = "qwert1231b4ghbw53hhw4q";
            private String reserveThree = "qwert1231b4ghjn6j5bw534q";
            private String reserveFour = "qwert1231b4ghbwh354tbr534q";
            private String reserveFive = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void success(HeadTokenData data) {
                QinIuUtils qinIuUtils = QinIuUtils.getInstance();
                qinIuUtils.putDataOfByteArray(portraitBytes, 1, data.getBgKey(),data.getBgToken(),lister);
            }

            @Override
            public void failure(String errMsg) {
                UCManager.ins().getPersonalInfo().setHeadBgImg(lastHeadBgImgUrl);
                ToastUtils.showToast(ReaderApplication.getContext(),R.string.user_info_change_failure);
            }

            private String getReserveOne() {
                return reserveOne;
            }

            private String getReserveFour() {
                return reserveFour;
            }

            private String getReserveTwo() {
                return reserveTwo;
            }

            private String getReserveThree() {
                return reserveThree;
            }

            private String getReserveFive() {
                return reserveFive;
            }

            private void setReserveOne(String reserveOne) {
                this.reserveOne = reserveOne;
            }

            private void setReserveFour(String reserveFour) {
                this.reserveFour = reserveFour;
            }

            private void setReserveTwo(String reserveTwo) {
                this.reserveTwo = reserveTwo;
            }

            private void setReserveThree(String reserveThree) {
                this.reserveThree = reserveThree;
            }

            private void setReserveFive(String reserveFive) {
                this.reserveFive = reserveFive;
            }
        });
    }

    /**
     * One token request serves both images: on success the portrait upload (type 2) and background
     * upload (type 1) are started one after the other with the same lister, so lister may hear
     * from each upload separately; on token failure both images are restored before the toast.
     */
    public void uploadHeadToQinius(byte[] portraitBytes ,byte[] bgBytes, String lastHeadImgUrl, String lastHeadBgImgUrl, OnQiniuUploadLister lister){
        QinIuHttpUtils.getInstance().asyncGetUploadToken(1, new QinIuHttpUtils.QinIuHttpUtilsCallback<HeadTokenData>() {
            private String reserveOne = "qwert1231b4ghbw534q";
            private String reserveTwo = "qwert1231b4ghbw53hhw4q";
            private String reserveThree = "qwert1231b4ghjn6j5bw534q";
            private String reserveFour = "qwert1231b4ghbwh354tbr534q";
            private String reserveFive = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void success(HeadTokenData data) {
                QinIuUtils qinIuUtils = QinIuUtils.getInstance();
                qinIuUtils.putDataOfByteArray(portraitBytes, 2, data.getPortraitKey(),data.getPortraitToken(),lister);
                qinIuUtils.putDataOfByteArray(bgBytes, 1, data.getBgKey(),data.getBgToken(),lister);
            }

            @Override
            public void failure(String errMsg) {
                UCManager.ins().getPersonalInfo().setHeadImg(lastHeadImgUrl);
                UCManager.ins().getPersonalInfo().setHeadBgImg(lastHeadBgImgUrl);
                ToastUtils.showToast(ReaderApplication.getContext(),R.string.user_info_change_failure);
            }

            private String getReserveOne() {
                return reserveOne;
            }

            private String getReserveFour() {
                return reserveFour;
            }

            private String getReserveTwo() {
                return reserveTwo;
            }

            private String getReserveThree() {
                return reserveThree;
            }

            private String getReserveFive() {
                return reserveFive;
            }

            private void setReserveOne(String reserveOne) {
                this.reserveOne = reserveOne;
            }

            private void setReserveFour(String reserveFour) {
                this.reserveFour = reserveFour;
            }

            private void setReserveTwo(String reserveTwo) {
                this.reserveTwo = reserveTwo;
            }

            private void setReserveThree(String reserveThree) {
                this.reserveThree = reserveThree;
            }

            private void setReserveFive(String reserveFive) {
                this.reserveFive = reserveFive;
            }
        });
    }

    /**
     * Callback handed through to QinIuUtils.putDataOfByteArray; onUploadFailed identifies the
     * failed image by a type string.
     */
    public interface OnQiniuUploadLister {
        void onUploadSuccess(UserHeadData userHeaddata);
        void onUploadFailed(String imgType);
    }

    /**
     * Applies userHeadData to the logged-in user's PersonalInfo for the image named by whichOne,
     * then records its theme id; nothing changes when there is no PersonalInfo or no login.
     */
    public void change(UserHeadData userHeadData,int whichOne){
        PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
        if (personalInfo == null){
            return;
        }
        if(!UCManager.ins().isLogin()) return;
        // Both URLs get an "?e=" query holding the current time in milliseconds, so the stored URL
        // string differs on every call even for the same catalog entry.
        String headurl=userHeadData.getPortraitUrl()+"?e="+System.currentTimeMillis();
        String bgurl=userHeadData.getBgUrl()+"?e="+System.currentTimeMillis();
        // The branch follows the user's current theme, not the new one: when it is official,
        // replacing one image also resets the other to theme 0's catalog image. This needs theme 0
        // in the cached catalog, since getUserHeadDataById(0) returns null otherwise and the
        // chained getter throws NullPointerException.
        if (UserHeadController.getInstance().isOfficialTheme(personalInfo.getThemeId())){
            if (whichOne==UserHeadController.FLAG_PIC_HEAD) {
                if (TextUtils.isEmpty(headurl)) {

                    personalInfo.setHeadImg(getInstance().getUserHeadDataById(0).getPortraitUrl());
                    return;
                }else {
                    personalInfo.setHeadImg(headurl);
                    personalInfo.setHeadBgImg(getInstance().getUserHeadDataById(0).getBgUrl());
                }
            }else if (whichOne==UserHeadController.FLAG_PIC_BG) {
                if (TextUtils.isEmpty(bgurl)) {
                    personalInfo.setHeadBgImg(getInstance().getUserHeadDataById(0).getBgUrl());
                    return;
                }else {
                    personalInfo.setHeadBgImg(bgurl);
                    personalInfo.setHeadImg(getInstance().getUserHeadDataById(0).getPortraitUrl());
                }
            }

        } else{
            // For a non-official current theme only the chosen image is replaced and the other one
            // is kept.
            if (whichOne==UserHeadController.FLAG_PIC_HEAD) {
                if (TextUtils.isEmpty(headurl)) {
                    personalInfo.setHeadImg(getInstance().getUserHeadDataById(0).getPortraitUrl());
                    return;
                }else{
                    personalInfo.setHeadImg(headurl);
                }
            }else if (whichOne==UserHeadController.FLAG_PIC_BG){
                if (TextUtils.isEmpty(bgurl)) {
                    personalInfo.setHeadBgImg(getInstance().getUserHeadDataById(0).getBgUrl());
                    return;
                }else{
                    personalInfo.setHeadBgImg(bgurl);
                }
            }
        }
        // Reached only when no branch returned early; a whichOne other than the two flags still
        // updates the theme id without touching either image.
        personalInfo.setThemeId(userHeadData.getThemeid());
    }

    //保存图片到本地
    public void holdBitmapToSDCard(Bitmap bitmap, String path){
        // Delegates writing the bitmap to the given path to ExternSDFile; no result comes back to
        // the caller.
        ExternSDFile.getInstance().writeBitmap(path, bitmap);
    }

    public void delHoldOfBitmap(String path){
        // Removes the file at path through ExternSDFile, the counterpart of holdBitmapToSDCard.
        ExternSDFile.getInstance().deleteSDFile(path);
    }


    /**
     * Five private string fields with private accessors; no other method in this class reads or
     * writes them.
     */
    private String reserveOne = "qwert1231b4ghbw534q";
    private String reserveTwo = "qwert1231b4ghbw53hhw4q";
    private String reserveThree = "qwert1231b4ghjn6j5bw534q";
    private String reserveFour = "qwert1231b4ghbwh354tbr534q";
    private String reserveFive = "qwert1231b4g5jwnhsthbw534q";

    private String getReserveOne() {
        return reserveOne;
    }

    private String getReserveFour() {
        return reserveFour;
    }

    private String getReserveTwo() {
        return reserveTwo;
    }

    private String getReserveThree() {
        return reserveThree;
    }

    private String getReserveFive() {
        return reserveFive;
    }

    private void setReserveOne(String reserveOne) {
        this.reserveOne = reserveOne;
    }

    private void setReserveFour(String reserveFour) {
        this.reserveFour = reserveFour;
    }

    private void setReserveTwo(String reserveTwo) {
        this.reserveTwo = reserveTwo;
    }

    private void setReserveThree(String reserveThree) {
        this.reserveThree = reserveThree;
    }

    private void setReserveFive(String reserveFive) {
        this.reserveFive = reserveFive;
    }
}
