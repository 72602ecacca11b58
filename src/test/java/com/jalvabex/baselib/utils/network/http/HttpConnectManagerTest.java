/*
 * Sends real requests through HttpConnectManager to a local AppServer and checks what reaches
 * HttpResponseListener. The server has three routes: login sets the cookie sn and echoes the name,
 * whoami echoes the sn cookie and page parameter it received, and expired answers error 200001;
 * login and whoami also report whether a sign parameter came. Every test goes through send, which
 * attaches a JSON parser and listener, queues the request and waits for either callback. The
 * cookie store is cleared before each test, and the server is stopped after it.
 */
package com.jalvabex.baselib.utils.network.http;

import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.BaseTestEnv;
import com.jalvabex.baselib.proxy.UserManagerProxy;
import com.jalvabex.baselib.proxy.intface.IUserManager;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.cookie.HttpCookieManager;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpProxyParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectManagerTest {

    /**
     * Response shape the parser fills; data is the route's JSON object.
     */
    public static class DataResult extends HttpBaseResult {
        public JSONObject data;
    }

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        BaseTestEnv.attach();
        // Cleared first so a cookie stored by an earlier test cannot make whoami pass.
        HttpCookieManager.getInstance().clear();
        server = new AppServer();
        server.on("/base/login", req -> {
            // The cookie value is token- plus the name, e.g. ann gives token-ann.
            req.setCookies.put("sn", "token-" + req.param("name"));
            JSONObject data = new JSONObject();
            data.put("name", req.param("name"));
            data.put("signed", req.param("sign") != null);
            return AppServer.ok(data);
        });
        server.on("/base/whoami", req -> {
            JSONObject data = new JSONObject();
            data.put("sn", req.cookies.get("sn"));
            data.put("page", req.param("page"));
            data.put("signed", req.param("sign") != null);
            return AppServer.ok(data);
        });
        server.on("/base/expired", req -> AppServer.error("200001", "login expired"));
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The returned reference holds either a DataResult or an HttpBaseFailedResult, whichever
     * callback ran, and lets the callback hand it back to the waiting test. A null postJson means
     * GET, otherwise POST with that body; the wait lasts up to 10000 ms.
     */
    private AtomicReference<Object> send(HttpRequest request, String postJson) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.setDataParser(new JsonParser(DataResult.class));
        request.setResponseListener(new HttpResponseListener<>(DataResult.class,
                new HttpResponseListener.ResponseListener<DataResult>() {
                    @Override
                    public void onSuccessResponse(DataResult result) {
                        answer.set(result);
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult failedResult) {
                        answer.set(failedResult);
                    }
                }));
        boolean queued = postJson == null ? HttpConnectManager.getInstance().doGet(request)
                : HttpConnectManager.getInstance().doPost(request, postJson);
        assertTrue(queued);
        BaseTestEnv.waitFor(10000, () -> answer.get() != null);
        return answer;
    }

    @Test
    public void postSetsCookieThatTheNextGetSends() throws Exception {
        Object login = send(new HttpRequest(server.baseUrl() + "/base/login"), "{\"name\":\"ann\"}").get();
        DataResult loginResult = (DataResult) login;
        assertEquals("ann", loginResult.data.getString("name"));
        assertTrue(loginResult.data.getBooleanValue("signed"));
        // The login reply's cookie ends up in HttpCookieManager.
        assertEquals("token-ann", HttpCookieManager.getInstance().getCookie("sn").value());

        HttpRequest get = new HttpRequest(server.baseUrl() + "/base/whoami");
        java.util.Map<String, String> query = new java.util.HashMap<>();
        query.put("page", "2");
        get.setUriParam(query);
        DataResult me = (DataResult) send(get, null).get();
        // The GET carried the stored cookie and the query parameter, and it was signed too.
        assertEquals("token-ann", me.data.getString("sn"));
        assertEquals("2", me.data.getString("page"));
        assertTrue(me.data.getBooleanValue("signed"));
    }

    @Test
    public void notLoggedInAndHttpErrorsReachTheFailureCallback() throws Exception {
        AtomicBoolean cleared = new AtomicBoolean();
        // Reports a logged-in user and records clearUserInfo, which the expired-login answer is
        // expected to trigger.
        UserManagerProxy.getInstance().setUserInfoManagerProxy(new IUserManager() {
            @Override
            public void clearUserInfo() {
                cleared.set(true);
            }

            @Override
            public boolean isLogin() {
                return true;
            }
        });
        // the app's onTerminate releases the proxy at the test's end
        Object expired = send(new HttpRequest(server.baseUrl() + "/base/expired"), "{}").get();
        assertEquals("200001", ((HttpBaseFailedResult) expired).getErrCode());
        // Polled rather than asserted at once, because the clearing may come after the failure
        // callback.
        BaseTestEnv.waitFor(2000, cleared::get);

        // No route answers this path, so the failure callback gets STATUS_CODE_FAILED with a
        // reason.
        Object missing = send(new HttpRequest(server.baseUrl() + "/base/nothing"), "{}").get();
        HttpBaseFailedResult failed = (HttpBaseFailedResult) missing;
        assertEquals(HttpBaseFailedResult.STATUS_CODE_FAILED, failed.getErrCode());
        assertNotNull(failed.getReason());
    }

    @Test
    public void parallelModeReachesTheHostDirectlyWhenTheProxyCannotAnswer() throws Exception {
        HttpProxyParams deadProxy = new HttpProxyParams();
        deadProxy.hostname = "127.0.0.1";
        // Port 0 picks a free loopback port; closing the socket at the try's end leaves nothing
        // listening there, so the proxy cannot answer.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            deadProxy.port = closed.getLocalPort();
        }
        HttpRequest get = new HttpRequest(server.baseUrl() + "/base/whoami");
        java.util.Map<String, String> query = new java.util.HashMap<>();
        query.put("page", "5");
        get.setUriParam(query);
        get.setHttpProxyParams(deadProxy);
        // In parallel mode the test expects the direct connection to the host to answer despite
        // the dead proxy.
        get.setRequestModelType(HttpRequest.REQUEST_MODE_PARALLEL);

        Object answer = send(get, null).get();
        assertTrue("the direct connection should answer, got " + answer, answer instanceof DataResult);
        assertEquals("5", ((DataResult) answer).data.getString("page"));
    }
}
