/*
 * Keeps the pendant list cached as JSON in UserHeadSharedPreferences and answers lookups from it.
 * updatePendantData returns the cached text and starts a background download when it is empty or
 * more than an hour old, and a successful download rewrites both the text and its timestamp. The
 * lookup methods reparse the cached text on every call, either into a map keyed by head frame id
 * or into a list in array order, and return null when the cache is empty or not valid JSON.
 */
package com.pelratec.me.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.framework.cache.UserHeadSharedPreferences;
import com.pelratec.me.framework.network.UserHeadHttpUtils;
import com.pelratec.me.mapping.PendantData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class UserPendantController {
    private final static String TAG = "UserPendantController";
    private static UserPendantController userPendantController;
    /**
     * Prevents overlapping downloads; it is set before the request and cleared in both callbacks.
     */
    private boolean isRequesting = false;

    private UserPendantController(){

    }

    /**
     * Lazily creates the shared instance, checking for null both before and after taking the class
     * lock so concurrent first calls build only one.
     */
    public static UserPendantController getInstance(){
        if(userPendantController==null){
            synchronized (UserPendantController.class){
                if(userPendantController==null){
                    userPendantController = new UserPendantController();
                }
            }
        }
        return userPendantController;
    }

    /**
     * The refresh threshold is 1000*60*60 = 3,600,000 ms, one hour; the old or empty text is
     * returned right away and the download result is seen only by later calls.
     */
    public String updatePendantData(){
        String pendantField = UserHeadSharedPreferences.getInstance().getPendantJson();
        long timeField = UserHeadSharedPreferences.getInstance().getPendantUpdateTime();
        long now = System.currentTimeMillis();
        if(TextUtils.isEmpty(pendantField) || now-timeField>1000L*60*60){
            getUserPendantsFromServer();
        }
        return pendantField;
    }

    /**
     * Public, so callers can ask for a download directly; it still does nothing while another one
     * is in flight.
     */
    public void getUserPendantsFromServer(){
        if(isRequesting){
            return;
        }
        isRequesting = true;
        UserHeadHttpUtils.asyncGetPendantDatas(new IGetCommonListener<String>() {
            // The anonymous listener carries its own five string fields with private accessors;
            // its callbacks do not use them.
            private String reserveOne = "qwert1231b4ghbw534q";
            private String reserveTwo = "qwert1231b4ghbw53hhw4q";
            private String reserveThree = "qwert1231b4ghjn6j5bw534q";
            private String reserveFour = "qwert1231b4ghbwh354tbr534q";
            private String reserveFive = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onSuccess(String data) {
                isRequesting = false;
                // An empty body leaves the cache and timestamp untouched, so the next
                // updatePendantData call asks again.
                if(TextUtils.isEmpty(data)){
                    return;
                }
                UserHeadSharedPreferences.getInstance().setPendantUpdateTime(System.currentTimeMillis());
                UserHeadSharedPreferences.getInstance().setPendantJson(data);
            }

            @Override
            public void onFailed(String erroMsg) {
                // Clearing the flag with nothing stored lets the next updatePendantData call
                // retry.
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
     * Returns the frame URL for the id, or an empty string when the id is not in the cache.
     */
    public String getPendantUrl(int headFrameId){
        PendantData pendantData = getPendantDataById(headFrameId);
        if(pendantData!=null){
            return pendantData.getHeadFrameUrl();
        }
        return "";
    }

    /**
     * Returns null for an empty cache, unparseable JSON or an unknown id; every call parses the
     * whole cached array again.
     */
    @Nullable
    public PendantData getPendantDataById(int headFrameId){
        String pendantField = UserHeadSharedPreferences.getInstance().getPendantJson();
        if(TextUtils.isEmpty(pendantField)){
            return null;
        }

        HashMap<Integer, PendantData> map = parseUserPendantsJson(pendantField);
        if(map!=null && map.containsKey(headFrameId)){
            return map.get(headFrameId);
        }
        return null;
    }

    /**
     * Parses a top-level JSON array of pendant objects into a map keyed by head frame id, a later
     * duplicate id replacing the earlier one. Any JSONException discards everything parsed so far
     * and returns null, unlike the partial map UserHeadController.getUserHeadDataMap returns.
     */
    @Nullable
    private HashMap<Integer, PendantData> parseUserPendantsJson(String pendantJson){
        if(TextUtils.isEmpty(pendantJson)){
            return null;
        }
        HashMap<Integer, PendantData> datas = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray(pendantJson);
            PendantData pendantData = null;
            for(int index=0; index<jsonArray.length(); index++){
                pendantData = new PendantData();
                pendantData.parse(jsonArray.getJSONObject(index));
                datas.put(pendantData.getHeadFrameId(), pendantData);
            }

        } catch (JSONException e) {
            return null;
        }

        return datas;
    }

    /**
     * Parses like parseUserPendantsJson but keeps array order and duplicate ids; returns null for
     * an empty cache or a JSONException, and an empty list for a valid empty array.
     */
    @Nullable
    public List<PendantData> getPendantDataList(){
        String pendantField = UserHeadSharedPreferences.getInstance().getPendantJson();
        if(TextUtils.isEmpty(pendantField)){
            return null;
        }
        List<PendantData> datas = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(pendantField);
            PendantData pendantData = null;
            for(int i=0;i<jsonArray.length();i++){
                pendantData = new PendantData();
                pendantData.parse(jsonArray.getJSONObject(i));
                datas.add(pendantData);
            }
        } catch (JSONException e) {
            return null;
        }

        return datas;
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
