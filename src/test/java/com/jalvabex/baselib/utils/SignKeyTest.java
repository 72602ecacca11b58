/*
 * Checks the native sign key and the parameter signature built from it. The key returned through
 * native-lib must equal the HTTP_SIGN field of the app's BuildConfig. ParamsSignUtils must then
 * sign with the key it receives through the installed IHttpBaseParamManager proxy.
 */
package com.jalvabex.baselib.utils;

import android.content.Context;

import com.jalvabex.baselib.BaseTestEnv;
import com.jalvabex.baselib.proxy.HttpBaseParamManagerProxy;
import com.jalvabex.baselib.utils.md5.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import com.jalvabex.baselib.proxy.intface.IHttpBaseParamManager;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SignKeyTest {

    @Test
    public void nativeKeySignsTheSortedParameters() throws Exception {
        Context context = BaseTestEnv.attach();
        System.loadLibrary("native-lib");
        String key = new JNIUtils().getAuthKey(context);
        // the key is the app build's HTTP sign (BuildConfig of the app's package)
        Object httpSign = Class.forName(context.getPackageName() + ".BuildConfig").getField("HTTP_SIGN").get(null);
        assertEquals(httpSign, key);

        // The dynamic proxy answers getS with the key and returns null for every other method.
        HttpBaseParamManagerProxy.getInstance().setHttpBaseParamManagerProxy((IHttpBaseParamManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{IHttpBaseParamManager.class},
                (proxy, method, args) -> "getS".equals(method.getName()) ? key : null));
        // the app's onTerminate releases the proxy at the test's end
        Map<String, Object> params = new HashMap<>();
        params.put("b", 2);
        params.put("a", "1");
        params.put("c", null);
        params.put("sign", "old");
        // Sorted by name, a and b give "12". The null value and the old sign are left out, and the
        // key wraps both ends of the string.
        assertEquals(Md5Utils.hash(key + "12" + key), ParamsSignUtils.signForParametersV2(params));
    }
}
