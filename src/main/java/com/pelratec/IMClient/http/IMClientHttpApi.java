/*
 * Fetches the address of the chat server over HTTP, which is needed before any socket connection.
 * One static call builds a GET request and attaches a JSON parser that maps the body onto
 * IMAddressResult. It then hands the request to the shared connection manager for the given
 * context.
 */
package com.pelratec.IMClient.http;

import android.content.Context;

import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.pelratec.IMClient.mapping.IMAddressResult;

public class IMClientHttpApi {

    /**
     * 获取IM聊天服务器地址
     */
    public static boolean getIMServerAddress(Context context, HttpResponseListener<IMAddressResult> responseListener) {
        // The router URL is fixed in code, so changing the endpoint means editing this line.
        HttpRequest httpRequest = new HttpRequest("http://router.example/chat/connect/activeserver");
        httpRequest.setResponseListener(responseListener);
        // The parser is bound to IMAddressResult, so the listener receives that type, with
        // data.serverIp and data.imPort taken from the response body.
        JsonParser parser = new JsonParser(IMAddressResult.class);
        httpRequest.setDataParser(parser);
        // The boolean comes straight from doGet. The parsed address reaches the caller only
        // through responseListener, never through this return value.
        return HttpConnectManager.getInstance(context).doGet(httpRequest);
    }



    private String unusedText1 = "qwert1231b4ghbw534q";
    private String unusedText2 = "qwert1231b4ghbw53hhw4q";
    private String unusedText3 = "qwert1231b4ghjn6j5bw534q";
    private String unusedText4 = "qwert1231b4ghbwh354tbr534q";
    private String unusedText5 = "qwert1231b4g5jwnhsthbw534q";


    private String getUnusedText1() {
        return this.unusedText1;
    }

        private String getUnusedText4() {
        return this.unusedText4;
    }

        private String getUnusedText2() {
        return this.unusedText2;
    }

        private String getUnusedText3() {
        return this.unusedText3;
    }

        private String getUnusedText5() {
        return this.unusedText5;
    }

        private void setUnusedText1(String str) {
        this.unusedText1 = str;
    }

        private void setUnusedText4(String str) {
        this.unusedText4 = str;
    }

        private void setUnusedText2(String str) {
        this.unusedText2 = str;
    }

        private void setUnusedText3(String str) {
        this.unusedText3 = str;
    }

        private void setUnusedText5(String str) {
        this.unusedText5 = str;
    }

}
