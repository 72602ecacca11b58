// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge, not served): an X5 WebView with a message bridge.
// Page -> Java: the page script navigates to yy://message/<url-encoded JSON array>; each entry
// {handlerName, data, callbackId} runs the registered handler and its reply goes back as {responseId, responseData};
// an entry {responseId, responseData} answers an earlier callHandler. Java -> page: the JSON message is passed to
// window.WebViewJavascriptBridge._handleMessageFromNative.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String SCHEME = "yy://";
    static final String MESSAGE_PREFIX = SCHEME + "message/";

    /** The page side of the bridge, run after every page load. */
    static final String PAGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + MESSAGE_PREFIX + "'+encodeURIComponent(JSON.stringify([m]));"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.remove();},0);}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){var id='cb_'+(uid++);callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var c=callbacks[m.responseId];delete callbacks[m.responseId];if(c)c(m.responseData);return;}"
            + "var r=m.callbackId?function(d){send({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var h=handlers[m.handlerName];if(h)h(m.data,r);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Null until setDefaultHandler is called, so a message without a handlerName is dropped; the
     * JsBridge library starts with a default handler that answers every such message.
     */
    private BridgeHandler defaultHandler;
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        messageHandlers.remove(handlerName);
    }

    public void send(String data) {
        callHandler(null, data, null);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        try {
            JSONObject message = new JSONObject();
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
            dispatch(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dispatch(JSONObject message) {
        if (startupMessages != null) {
            startupMessages.add(message);
            return;
        }
        String json = JSONObject.quote(message.toString());
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + json + ");");
    }

    /** Called once the page side exists: messages sent before it go out now. */
    void flushStartupMessages() {
        List<JSONObject> pending = startupMessages;
        startupMessages = null;
        if (pending != null) {
            for (JSONObject message : pending) {
                dispatch(message);
            }
        }
    }

    /** Handles one yy:// url the page navigated to. */
    void handleBridgeUrl(String url) {
        if (!url.startsWith(MESSAGE_PREFIX)) {
            return;
        }
        try {
            JSONArray messages = new JSONArray(Uri.decode(url.substring(MESSAGE_PREFIX.length())));
            for (int i = 0; i < messages.length(); i++) {
                handleMessage(messages.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleMessage(JSONObject message) {
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(message.optString("responseData", null));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        CallBackFunction responseFunction = data -> {
            if (callbackId == null) {
                return;
            }
            try {
                JSONObject response = new JSONObject();
                response.put("responseId", callbackId);
                response.put("responseData", data);
                dispatch(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
        String handlerName = message.optString("handlerName", null);
        BridgeHandler handler = handlerName != null ? messageHandlers.get(handlerName) : defaultHandler;
        if (handler != null) {
            handler.handler(message.optString("data", null), responseFunction);
        }
    }
}
