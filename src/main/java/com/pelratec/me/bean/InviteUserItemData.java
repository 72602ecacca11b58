/*
 * Models one invited user: id, count, theme id, name, follow flag, creation time and an absolute
 * head-image URL. It is filled by the six-argument constructor, by the setters, or by parseJson
 * from a JSON object. parseJson does the real work. It reads each key with optX defaults, picks a
 * URL host from the theme id, and normalises the creation time to seconds. toString gives a
 * one-line debug view.
 */
package com.pelratec.me.bean;

import com.jalvabex.baselib.utils.StringUtils;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.me.manager.UserHeadController;
import com.utils.config.UrlConfigManager;

import java.io.Serializable;

import org.json.JSONObject;

public class InviteUserItemData implements Serializable{


    private int userId;
    private int sum;
    private int themeid;//头像ID
    private String userName;//用户名
    private int isCare;//是否关注
    private long createtime;
    private String userHeadUrl;

    //    保留字段
    private String reserveA = "qwert1231b4ghbw534q";
    private String reserveB = "qwert1231b4ghbw53hhw4q";
    private String reserveC = "qwert1231b4ghjn6j5bw534q";
    private String reserveD = "qwert1231b4ghbwh354tbr534q";
    private String reserveE = "qwert1231b4g5jwnhsthbw534q";



    /**
     * Leaves userHeadUrl null, so call setUserHeadUrl or parseJson before reading it.
     */
    public InviteUserItemData(int userId, int sum, int themeid, String userName, int isCare, long createtime) {
        this.userId = userId;
        this.sum = sum;
        this.themeid = themeid;
        this.userName = userName;
        this.isCare = isCare;
        this.createtime = createtime;
    }

    public InviteUserItemData() {
        super();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getThemeid(){return themeid;}

    public void setThemeid(int themeid){this.themeid = themeid;}

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsCare() {
        return isCare;
    }

    public void setIsCare(int isCare) {
        this.isCare = isCare;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }


    /**
     * Overwrites every field except sum, which keeps its earlier value. A null object leaves the
     * instance unchanged. Missing keys fall back to the optX defaults, 0 for numbers and an empty
     * string for text.
     */
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        userId = jsonObject.optInt("userid");
        // The userimg key carries the theme id as text. It is converted to an int here, and the
        // isOfficialTheme check below then uses it to pick the URL host.
        themeid = StringUtils.string2Integer(jsonObject.optString("userimg"));
        userName = jsonObject.optString("username");
        long createTimeTemp = jsonObject.optLong("createtime", 0);
        // A missing key yields an empty string. That fails the http test below, so the stored URL
        // becomes the bare host.
        String headImgUrl = jsonObject.optString("userimgurl");
        // Official themes get the configured app host, and all others get
        // HttpRequestConstants.QINIU_HOST_ONLINE. A path already starting with http, including
        // https, is kept unchanged in either branch.
        if(UserHeadController.getInstance().isOfficialTheme(themeid)){
            if(!headImgUrl.startsWith("http")){
                headImgUrl  = UrlConfigManager.getInstance().getHost() + headImgUrl;
            }
        }else {
            if(!headImgUrl.startsWith("http")){
                headImgUrl  = HttpRequestConstants.QINIU_HOST_ONLINE + headImgUrl;
            }
        }
        userHeadUrl = headImgUrl;

        // 毫秒时间戳转换为秒
        if(createTimeTemp < 15275886160l){
            // Reached for values below 15275886160, which are taken to be seconds already.
            // Re-reading the key gives the same value as createTimeTemp, and a missing key gives
            // 0.
            createtime = jsonObject.optLong("createtime");
        }else{
            // Values at or above the threshold are treated as milliseconds, so 20000000000 is
            // stored as 20000000.
            createtime = createTimeTemp / 1000l;
        }
        // Missing or non-numeric values give 0.
        isCare = jsonObject.optInt("iscare");

    }

    @Override
    public String toString() {
        // Leaves out userHeadUrl and prints themeid under the label headImagePath.
        return "InviteUserItemData{" +
                "userId=" + userId +
                ", sum=" + sum +
                ", headImagePath='" + themeid + '\'' +
                ", userName='" + userName + '\'' +
                ", isCare=" + isCare +
                ", createtime=" + createtime +
                '}';
    }

    private String getReserveA() {
        return reserveA;
    }

    private String getReserveD() {
        return reserveD;
    }

    private String getReserveB() {
        return reserveB;
    }

    private String getReserveC() {
        return reserveC;
    }

    private String getReserveE() {
        return reserveE;
    }

    private void setReserveA(String reserveA) {
        this.reserveA = reserveA;
    }

    private void setReserveD(String reserveD) {
        this.reserveD = reserveD;
    }

    private void setReserveB(String reserveB) {
        this.reserveB = reserveB;
    }

    private void setReserveC(String reserveC) {
        this.reserveC = reserveC;
    }

    private void setReserveE(String reserveE) {
        this.reserveE = reserveE;
    }

}
