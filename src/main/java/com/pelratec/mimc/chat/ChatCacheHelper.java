/*
 * Keeps an in-memory chat history per session id, mapping each id to a LinkedList of IMChatMsg
 * with the oldest message at the head and the newest at the tail. The session-id overloads create
 * the list on first use and then delegate to the list-taking overloads. Those overloads trim from
 * the head against mMaxCacheSize before appending at the tail. setIMChatMsgCache empties a
 * session's list and refills it. The readers return either the tail message or a copied list, and
 * clear drops every session.
 */
package com.pelratec.mimc.chat;

import android.text.TextUtils;

import com.jalvabex.baselib.security.SecurityList;
import com.pelratec.mimc.bean.IMChatMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 聊天缓存帮助类
 */

public class ChatCacheHelper {

    private String encodedSeedOne = "qwert1231b4ghbw534q";
    private String encodedSeedTwo = "qwert1231b4ghbw53hhw4q";
    private String encodedSeedThree = "qwert1231b4ghjn6j5bw534q";
    private String encodedSeedFour = "qwert1231b4ghbwh354tbr534q";
    private String encodedSeedFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * This is the per-session limit, checked before each append. A single add keeps a full list at
     * 200: a list holding 200 loses its first message and is back at 200 after the add.
     */
    private int mMaxCacheSize = 200;

    /**
     * 聊天记录缓存
     */
    private Map<String, LinkedList<IMChatMsg>> mChatHistoryCache;

    public ChatCacheHelper() {
        mChatHistoryCache = new HashMap<>();
    }

    /**
     * 添加聊天消息至缓存
     */
    public void addIMChatMsgCache(String sessionId, IMChatMsg chatMsg) {
        if (TextUtils.isEmpty(sessionId) || chatMsg == null) {
            return;
        }
        // Creates the session's list lazily, so the delegate below never gets null for a valid id.
        if (!mChatHistoryCache.containsKey(sessionId)) {
            mChatHistoryCache.put(sessionId, new LinkedList<>());
        }
        addIMChatMsgCache(mChatHistoryCache.get(sessionId), chatMsg);
    }

    /**
     * 添加聊天消息至缓存
     */
    public void addIMChatMsgCache(LinkedList<IMChatMsg> messages, IMChatMsg chatMsg) {
        if (messages == null || chatMsg == null) {
            return;
        }
        // Evicts exactly one head entry, so a list at the limit stays at mMaxCacheSize. A list
        // already larger than that shrinks by only one before the append.
        if (messages.size() >= mMaxCacheSize) {
            messages.removeFirst();
        }
        messages.addLast(chatMsg);
    }

    /**
     * 添加多条聊天消息至缓存
     */
    public void addIMChatMsgCache(String sessionId, List<IMChatMsg> messages) {
        if (TextUtils.isEmpty(sessionId) || messages == null) {
            return;
        }
        if (!mChatHistoryCache.containsKey(sessionId)) {
            mChatHistoryCache.put(sessionId, new LinkedList<>());
        }
        addIMChatMsgCache(mChatHistoryCache.get(sessionId), messages);
    }

    /**
     * 添加多条聊天消息至缓存
     */
    public void addIMChatMsgCache(LinkedList<IMChatMsg> chatMsgs, List<IMChatMsg> messages) {
        if (chatMsgs == null || messages == null) {
            return;
        }
        try {
            // The trim runs only before the batch is appended. Starting from 200 cached, the loop
            // stops at 199, and adding 50 leaves 199 + 50 = 249.
            while (chatMsgs.size() >= mMaxCacheSize) {
                chatMsgs.removeFirst();
            }
            chatMsgs.addAll(messages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置聊天消息缓存
     */
    public void setIMChatMsgCache(String sessionId, List<IMChatMsg> messages) {
        if (TextUtils.isEmpty(sessionId) || messages == null) {
            return;
        }
        if (!mChatHistoryCache.containsKey(sessionId)) {
            mChatHistoryCache.put(sessionId, new LinkedList<>());
        }
        LinkedList<IMChatMsg> chatMsgs = mChatHistoryCache.get(sessionId);
        // Clearing first leaves size 0, so the trim loop in the bulk add never runs and every
        // supplied message is kept, whatever the count.
        if (chatMsgs != null) {
            chatMsgs.clear();
        }
        addIMChatMsgCache(sessionId, messages);
    }

    /**
     * 获取最新聊天记录
     */
    public IMChatMsg getNewestIMChatMsgCache(String sessionId) {
        // A null or unknown session id finds no list and gives null. An existing list that is
        // empty also gives null.
        LinkedList<IMChatMsg> chatMsgs = mChatHistoryCache.get(sessionId);
        if (chatMsgs != null && chatMsgs.size() > 0) {
            return chatMsgs.getLast();
        }
        return null;
    }

    /**
     * 获取所有聊天记录
     */
    public List<IMChatMsg> getAllIMChatMsg(String sessionId) {
        // Builds a new ArrayList, so callers can change the result without touching the cache. An
        // unknown session gives null, while a known empty session gives an empty list.
        LinkedList<IMChatMsg> chatMsgs = mChatHistoryCache.get(sessionId);
        if (chatMsgs != null) {
            List<IMChatMsg> list = new ArrayList<>();
            int size = chatMsgs.size();
            for (int i=0; i<size; i++) {
                IMChatMsg imChatMsg = SecurityList.get(chatMsgs, i);
                // Null results from SecurityList.get are left out, so the returned list can be
                // shorter than the cached one.
                if (imChatMsg != null) {
                    list.add(imChatMsg);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * 清除
     */
    public void clear() {
        // Drops every session's list. The next add for any id starts with a fresh empty list, and
        // reads return null until then.
        mChatHistoryCache.clear();
    }

    private String getEncodedSeedOne() {
        return this.encodedSeedOne;
    }

    private String getEncodedSeedFour() {
        return this.encodedSeedFour;
    }

    private String getEncodedSeedTwo() {
        return this.encodedSeedTwo;
    }

    private String getEncodedSeedThree() {
        return this.encodedSeedThree;
    }

    private String getEncodedSeedFive() {
        return this.encodedSeedFive;
    }

    private void setEncodedSeedOne(String encodedSeedOne) {
        this.encodedSeedOne = encodedSeedOne;
    }

    private void setEncodedSeedFour(String encodedSeedFour) {
        this.encodedSeedFour = encodedSeedFour;
    }

    private void setEncodedSeedTwo(String encodedSeedTwo) {
        this.encodedSeedTwo = encodedSeedTwo;
    }

    private void setEncodedSeedThree(String encodedSeedThree) {
        this.encodedSeedThree = encodedSeedThree;
    }

    private void setEncodedSeedFive(String encodedSeedFive) {
        this.encodedSeedFive = encodedSeedFive;
    }
}
