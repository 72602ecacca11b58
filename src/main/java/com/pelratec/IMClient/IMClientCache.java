/*
 * Keeps the chat messages and room user data for the single room IMConfig.ROOM_ID in static maps,
 * and saves them as JSON files in the app cache directory. init reads the two files back into the
 * maps, the set and add methods update the maps while holding the message list to
 * MAX_CACHE_MSG_COUNT entries, and dump writes the current state out again. The maps are static
 * and unsynchronized, so every caller shares the same state. Calling init after messages were
 * added replaces the in-memory list with whatever the file holds.
 */
package com.pelratec.IMClient;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pelratec.IMClient.mapping.MsgResult;
import com.pelratec.IMClient.mapping.ResultUsersStruct;
import com.pelratec.ReaderApplication;
import com.utils.io.FileUtils;
import com.utils.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天内容缓存
 *
 */
public class IMClientCache {
    public static final String TAG = "IMClient";

    // 缓存的最大消息记录条数
    public static final int MAX_CACHE_MSG_COUNT = 100;

    // 聊天消息缓存
    private static final Map<String, List<MsgResult>> mCacheMsgMap = new HashMap<>();
    // 聊天室用户缓存
    private static final Map<String, ResultUsersStruct> mCacheUsersMap = new HashMap<>();

    /**
     * File names inside the cache directory; init and dump must use the same names or saved data
     * is never reloaded.
     */
    private static final String CHAT_RECORD_LIST_CACHE_FILE_NAME = "chat_record_list";
    private static final String USERS_LIST_CACHE_FILE_NAME = "users_list";

    private String primarySalt = "qwert1231b4ghbw534q";
    private String secondarySalt = "qwert1231b4ghbw53hhw4q";
    private String tertiarySalt = "qwert1231b4ghjn6j5bw534q";
    private String quaternarySalt = "qwert1231b4ghbwh354tbr534q";
    private String quinarySalt = "qwert1231b4g5jwnhsthbw534q";


    /**
     * Fills the maps from the saved files. A missing, empty or blank file leaves its map entry as
     * it was. Both files are parsed before either map is written, so if the users file fails to
     * parse, neither entry is stored. Any exception is printed and swallowed.
     */
    public static void init(){
        try{
            String cacheDirPath = ReaderApplication.getContext().getCacheDir().getAbsolutePath();
            byte[] chatData = FileUtils.readDataFromFile(cacheDirPath, CHAT_RECORD_LIST_CACHE_FILE_NAME);
            byte[] usersData = FileUtils.readDataFromFile(cacheDirPath, USERS_LIST_CACHE_FILE_NAME);
            String chatStr = null;
            String usersStr = null;
            // An empty file is treated like a missing one and leaves chatStr null.
            if(chatData != null && chatData.length > 0)
                chatStr = new String(chatData, "UTF-8");
            if(usersData != null && usersData.length > 0)
                usersStr = new String(usersData, "UTF-8");

            List<MsgResult> chatRecordList = null;
            ResultUsersStruct usersStruct = null;

            if(!TextUtils.isEmpty(chatStr))
                chatRecordList = JSONObject.parseArray(chatStr, MsgResult.class);

            if(!TextUtils.isEmpty(usersStr))
                usersStruct = JSONObject.parseObject(usersStr, ResultUsersStruct.class);

            // Only a parsed result is stored, so an existing entry survives a missing file.
            if(chatRecordList != null)
                mCacheMsgMap.put(IMConfig.ROOM_ID, chatRecordList);

            if(usersStruct != null)
                mCacheUsersMap.put(IMConfig.ROOM_ID, usersStruct);

        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Returns the live list held by the cache, not a copy, so changes made by the caller change
     * the cache. Returns null until init, set or add has stored a list.
     */
    public static List<MsgResult> getCacheChatRecordList(){
        return mCacheMsgMap.get(IMConfig.ROOM_ID);
    }

    /**
     * Replaces the room's message list with a new list holding at most the last
     * MAX_CACHE_MSG_COUNT elements of newList.
     */
    public static void setCacheChatRecordList(List<MsgResult> newList){
        Log.info(TAG, "设置聊天缓存");
        List<MsgResult> chatRecordList = null;
        if(mCacheMsgMap.containsKey(IMConfig.ROOM_ID))
            chatRecordList = mCacheMsgMap.get(IMConfig.ROOM_ID);
        // The old list is cleared in place unless it is newList itself. A caller still holding it
        // from getCacheChatRecordList sees it become empty.
        if(chatRecordList != null && chatRecordList != newList)
            chatRecordList.clear();
        // The entry is removed first, so a null newList leaves the room with no list at all.
        if(mCacheMsgMap.containsKey(IMConfig.ROOM_ID))
            mCacheMsgMap.remove(IMConfig.ROOM_ID);
        if(newList != null){
            // A fresh list is built, so later changes to newList itself do not reach the cache.
            // The elements are the same objects.
            List<MsgResult> tempList = new ArrayList<>();
            int listSize = newList.size();
            // With 250 messages, startIndex is 150 and indices 150 to 249 are copied, which keeps
            // the last 100. With 30 messages, startIndex is -70, which is clamped to 0, so all 30
            // are copied.
            int startIndex = listSize - MAX_CACHE_MSG_COUNT;
            for(int i = startIndex < 0 ? 0 : startIndex; i < listSize; i++){
                tempList.add(newList.get(i));
            }
            mCacheMsgMap.put(IMConfig.ROOM_ID, tempList);
        }
    }

    /**
     * Appends one message, creating the room's list on first use. A null msg is ignored, but the
     * empty list is still created.
     */
    public static void addCacheChatRecordList(MsgResult msg){
        Log.info(TAG, "新增聊天缓存");
        if(!mCacheMsgMap.containsKey(IMConfig.ROOM_ID))
            mCacheMsgMap.put(IMConfig.ROOM_ID, new ArrayList<MsgResult>());
        List<MsgResult> chatRecordList = mCacheMsgMap.get(IMConfig.ROOM_ID);
        if(chatRecordList != null && msg != null){
            // Drops the element at index 0 before adding. At size 100, the list goes to 99 and
            // then back to 100. Only one element is removed per call, so a longer list loaded by
            // init keeps its length.
            if(!chatRecordList.isEmpty() && chatRecordList.size() >= MAX_CACHE_MSG_COUNT)
                chatRecordList.remove(0);
            chatRecordList.add(msg);
        }
    }

    /**
     * A null argument returns early and keeps the previously cached users.
     */
    public static void setCacheUsersRecord(ResultUsersStruct usersStruct){
        if(usersStruct == null)
            return;
        if(mCacheUsersMap.containsKey(IMConfig.ROOM_ID))
            mCacheUsersMap.remove(IMConfig.ROOM_ID);
        mCacheUsersMap.put(IMConfig.ROOM_ID, usersStruct);
    }

    /**
     * Returns the live cached object, or null if none was loaded or set.
     */
    public static ResultUsersStruct getCacheUserRecord(){
        return mCacheUsersMap.get(IMConfig.ROOM_ID);
    }

    /**
     * Writes the current room data back to the cache files. An absent or empty list, or absent
     * users, skips that file, so the old file stays on disk and is reloaded by the next init.
     * Exceptions are printed and swallowed.
     */
    public static void dump(){
        try {
            String cacheDirPath = ReaderApplication.getContext().getCacheDir().getAbsolutePath();

            List<MsgResult> chatRecordList = mCacheMsgMap.containsKey(IMConfig.ROOM_ID) ? mCacheMsgMap.get(IMConfig.ROOM_ID) : null;
            ResultUsersStruct usersStruct = mCacheUsersMap.containsKey(IMConfig.ROOM_ID) ? mCacheUsersMap.get(IMConfig.ROOM_ID) : null;
            String chatStr = null;
            String usersStr = null;
            if(chatRecordList != null && !chatRecordList.isEmpty())
                chatStr = JSONObject.toJSONString(chatRecordList);
            if (usersStruct != null)
                usersStr = JSONObject.toJSONString(usersStruct);

            if(!TextUtils.isEmpty(chatStr))
                FileUtils.writeDataToFile(cacheDirPath, CHAT_RECORD_LIST_CACHE_FILE_NAME, chatStr.getBytes("UTF-8"));
            if(!TextUtils.isEmpty(usersStr))
                FileUtils.writeDataToFile(cacheDirPath, USERS_LIST_CACHE_FILE_NAME, usersStr.getBytes("UTF-8"));

        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    private String getPrimarySalt() {
        return primarySalt;
    }

    private String getQuaternarySalt() {
        return quaternarySalt;
    }

    private String getSecondarySalt() {
        return secondarySalt;
    }

    private String getTertiarySalt() {
        return tertiarySalt;
    }

    private String getQuinarySalt() {
        return quinarySalt;
    }

    private void setPrimarySalt(String primarySalt) {
        this.primarySalt = primarySalt;
    }

    private void setQuaternarySalt(String quaternarySalt) {
        this.quaternarySalt = quaternarySalt;
    }

    private void setSecondarySalt(String secondarySalt) {
        this.secondarySalt = secondarySalt;
    }

    private void setTertiarySalt(String tertiarySalt) {
        this.tertiarySalt = tertiarySalt;
    }

    private void setQuinarySalt(String quinarySalt) {
        this.quinarySalt = quinarySalt;
    }
}
