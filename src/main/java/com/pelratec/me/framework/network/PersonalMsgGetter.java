package com.pelratec.me.framework.network;

import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.GetUserMessageCountResult;
import com.pelratec.me.mapping.GetUserMessageParams;
import com.pelratec.me.mapping.GetUserMessageResult;
import com.pelratec.me.mapping.MsgListData;
import com.pelratec.me.mapping.RemoveSingleMessageIsParams;
import com.pelratec.me.mapping.ReportMessageIsReadParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户消息列表获取调用的类
 */

public class PersonalMsgGetter {

  private static PersonalMsgGetter sInstance;
  private long mLastGetMsgCountTime;

  private PersonalMsgGetter() {}

  /**
   * Creates the shared instance on first call; both request throttles depend on every caller going
   * through this one instance, which holds their timestamps.
   */
  public static PersonalMsgGetter ins() {
    if (sInstance == null) {
      sInstance = new PersonalMsgGetter();
    }

    return sInstance;
  }

  /**
   * Seconds of the last list request. Starts at 0, so the first request is never throttled.
   */
  private int mLastRequestTime = 0;

  private int mLastStart = 0;

  /**
   * 异步获取消息页面list
   * 
   * @param callback 消息列表回掉
   * @param start     开始的页数
   * @param pageSize 每页数据量
   */
  public void asyncMsglist(final IMsgListCallBack callback, final int start, int pageSize) {
    if (!UCManager.ins().isLogin()) {
      if (callback != null) {
        callback.failure(ReaderApplication.getContext().getString(R.string.toast_not_login));
      }

      return;
    }

    // Both markers are set before the request is sent, so a failed request still blocks a retry of
    // the same page for 3 seconds.
    int currentTime = DateUtils.getTimestamp();
    int second = (int) (DateUtils.getTimestamp() - mLastRequestTime);
    //如果3秒内发表多次请求， 且开始页数相同， 则认为无效请求
    if (second < 3 && start == mLastStart) return;
    mLastStart = start;
    mLastRequestTime = currentTime;

    GetUserMessageParams params = new GetUserMessageParams();
    params.pageNum = start;
    params.pageSize = pageSize;

    HttpResponseListener<GetUserMessageResult> responseListener = new HttpResponseListener<>(
        GetUserMessageResult.class, new HttpResponseListener.ResponseListener<GetUserMessageResult>() {


      @Override
      public void onSuccessResponse(GetUserMessageResult response) {
        // Any exception, including one thrown by callback.success, is reported as a data-format
        // failure.
        try {
          JSONArray array = new JSONArray(response.data);

          MsgListData msgListData = new MsgListData();
          // Entries that are not JSON objects, or that parseMsgInfo rejects, are skipped. An empty
          // array still reports success with size 0.
          for (int i = 0; i < array.length(); ++i) {
            JSONObject curObj = array.optJSONObject(i);
            if (curObj != null) {
              MsgListData.MsgInfo msgInfo = msgListData.parseMsgInfo(curObj);
              if (msgInfo != null) {
                msgListData.mMsgInfoList.add(msgInfo);
              }
            }
          }

          if (msgListData.mMsgInfoList != null && callback != null) {
            // Passes start + 1 as the next page to ask for. For example, loading page 2 reports 3.
            callback.success(msgListData.mMsgInfoList, start + 1, msgListData.mMsgInfoList.size());
          }


        } catch (Exception e) {
          if (callback != null) {
            callback.failure(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
          }
        }

      }

      @Override
      public void onFailedResponse(HttpBaseFailedResult result) {
        if (callback != null) {
          callback.failure(result.getReason());
        }
      }
    });

    MeHttpApi.getUserMessage(responseListener, ReaderApplication.getContext(), params);

  }

  /**
   * 异步获取新信息的数量
   * 
   * @param listener
   */
  public void asyncGetMsgCount(final IGetCommonListener<Integer> listener, boolean forceGet) {
    if (!UCManager.ins().isLogin()) {
      if (listener != null) {
        listener.onFailed(ReaderApplication.getContext().getString(R.string.toast_not_login));
      }

      return;
    }

    // Elapsed milliseconds are divided down to whole seconds. For example, 30,999 ms gives 30 and
    // the call is dropped, while 31,000 ms gives 31 and the request is sent.
    long seconds = (System.currentTimeMillis() - mLastGetMsgCountTime) / 1000L;
    //如果30秒内多次查询且不是强制查询， 则认为无效请求
    if (!forceGet && seconds <= 30) return;

    HttpResponseListener<GetUserMessageCountResult> responseListener =
        new HttpResponseListener<>(GetUserMessageCountResult.class, new HttpResponseListener.ResponseListener<GetUserMessageCountResult>() {


          @Override
          public void onSuccessResponse(GetUserMessageCountResult response) {
            if (response.data != null) {
              if (listener != null) {
                listener.onSuccess(response.data.count);
              }

              mLastGetMsgCountTime = DateUtils.getTimestampMs();

            } else {
              if (listener != null) {
                listener.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
              }
            }
          }

          @Override
          public void onFailedResponse(HttpBaseFailedResult result) {
            if (listener != null) {
              listener.onFailed(result.getReason());
            }
          }
        });

    MeHttpApi.getUserMessageCount(responseListener, ReaderApplication.getContext());
  }

  /**
   * 删除所有消息
   * @param listener
   */
  public void asyncRemoveAllMsg(IGetCommonListener<String> listener){
    // The id is not used when deleting all messages.
    asyncRemoveMsgFromServer(-1, listener, DEL_ALL);
  }

  /**
   * 删除一条信息
   * @param id
   */
  public void asyncRemoveSingleMsg(int id, IGetCommonListener<String> listener){
    asyncRemoveMsgFromServer(id, listener, DEL_SINGLE);
  }

  private static final int DEL_ALL = 0;
  private static final int DEL_SINGLE = 1;

  /**
   * When not logged in, this reports the fixed code "200001" rather than the localized
   * not-logged-in text the other methods use.
   */
  private void asyncRemoveMsgFromServer(int id, IGetCommonListener<String> listener, int type) {
    if (!UCManager.ins().isLogin()) {
      if (listener != null) {
        listener.onFailed("200001");
      }

      return;
    }

    switch (type) {
      case DEL_SINGLE:
        removeOneMsg(id, listener);
        break;
      case DEL_ALL:
        removeAllMsg(listener);
        break;
      // An unknown type sends nothing and calls no listener.
      default:
        break;
    }

  }

  private void removeOneMsg(int id, final IGetCommonListener<String> listener) {

    RemoveSingleMessageIsParams params = new RemoveSingleMessageIsParams();
    params.msgid = id;

    HttpResponseListener<HttpBaseResult> responseListener =
        new HttpResponseListener<>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
          @Override
          public void onSuccessResponse(HttpBaseResult response) {
            if (listener != null) {
              listener.onSuccess("");
            }
          }

          @Override
          public void onFailedResponse(HttpBaseFailedResult result) {
            if (listener != null) {
              listener.onFailed(result.getReason());
            }
          }
        });

    MeHttpApi.removeSingleMessage(responseListener, ReaderApplication.getContext(), params);
  }

  private void removeAllMsg(final IGetCommonListener<String> listener) {

    HttpResponseListener<HttpBaseResult> responseListener =
        new HttpResponseListener<>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
          @Override
          public void onSuccessResponse(HttpBaseResult response) {
            if (listener != null) {
              listener.onSuccess("");
            }
          }

          @Override
          public void onFailedResponse(HttpBaseFailedResult result) {
            if (listener != null) {
              listener.onFailed(result.getReason());
            }
          }
        });

    MeHttpApi.removeAllMessage(responseListener, ReaderApplication.getContext());
  }

  /**
   * 全部信息标记为已读
   * @param listener
   */
  public void asyncSetReadAll(IGetCommonListener listener){
    // A msgid of 0 with isCleanAll 1 asks the server to mark every message as read.
    asyncSetMsgRead(0, 1, listener);
  }

  /**
   * 单个消息标记为已读
   * @param id
   * @param listener
   */
  public void asyncSetMsgRead(int id, IGetCommonListener listener){
    asyncSetMsgRead(id, 0, listener);
  }

  /**
   * Unlike the list, count and delete calls, this sends the request without checking login. On
   * success the listener receives null.
   */
  private void asyncSetMsgRead(int msgid, int isClearAll, final IGetCommonListener listener){
    ReportMessageIsReadParams params = new ReportMessageIsReadParams();
    params.msgid = msgid;
    params.isCleanAll = isClearAll;

    HttpResponseListener<HttpBaseResult> responseListener =
        new HttpResponseListener<>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {


          @Override
          public void onSuccessResponse(HttpBaseResult response) {
            if(listener != null){
              listener.onSuccess(null);
            }
          }

          @Override
          public void onFailedResponse(HttpBaseFailedResult result) {
            if(listener != null){
              listener.onFailed(result.getReason());
            }
          }
        });

    MeHttpApi.reportMsgIsRead(responseListener, ReaderApplication.getContext(), params);
  }

  /**
   * 获取消息回掉
   */
  public interface IMsgListCallBack {
    /**
     * start is the next page number to request, not the page that was just loaded. size is the
     * number of parsed messages.
     */
    void success(List<MsgListData.MsgInfo> list, int start, int size);
    void failure(String reason);
  }
}
