/*
 * Produces and checks request signatures. Parameter values are sorted by key, wrapped between a
 * fixed disturbance string joined with a server key, and MD5-hashed. checkSign takes the incoming
 * sign out of the map, recomputes the signature over the rest and compares the two. Both methods
 * remove "sign" from the map passed in, so the caller's map is changed.
 */
package com.quadalio.core.des;

import com.quadalio.common.utils.Md5sUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 签名工具类
 */
public class ParamsSignUtils {

    //签名干扰串
    private static final String custom_disturbance_key = "YOUR_SIGN_DISTURBANCE_KEY";

    /**
     * 验证签名
     *
     * @param params 参数
     * @return 检验结果
     */
    public static boolean checkSign(Map<String, Object> params, String serverKey) {

        //检查签名 1.参数包含sign
        if (!params.containsKey("sign")) {
            // A missing or null sign fails the check outright.
            return false;
        }
        //2.服务器签名
        Object signObj = params.get("sign");

        if (signObj == null) {
            return false;
        }

        String sign = signObj.toString();
        //3.本地签名=参数包含的签名
        params.remove("sign");

        // The comparison ignores case, so an upper-case hex digest matches a lower-case one.
        return signForParametersV2(params, serverKey).equalsIgnoreCase(sign);
    }


    /**
     * 标准版签名 v2
     *
     * @param params 参数
     * @return 签名
     */
    public static String signForParametersV2(Map<String, Object> params, String serverKey) {
        params.remove("sign");

        List<Map.Entry<String, Object>> paramsList = new ArrayList<>(params.entrySet());
        // Sorted by key with String.compareTo, so ordering is case-sensitive and upper-case keys
        // come before lower-case ones.
        Collections.sort(paramsList, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));
        String key = custom_disturbance_key + serverKey;
        StringBuilder stringBuffer = new StringBuilder(key);
        // Only values are appended, never keys. Null values are skipped, and other values use
        // their toString. For {b=2, a=1} the hashed text is key + "12" + key.
        for (Map.Entry<String, Object> p : paramsList) {
            Object value = p.getValue();
            if (value != null) {
                stringBuffer.append(value);
            }
        }
        stringBuffer.append(key);
        String signStr = stringBuffer.toString();
        return md5(signStr);
    }

    /**
     * md5
     *
     * @param key 密码
     * @return md5
     */
    public static String md5(String key) {

        // A null or empty input yields null rather than a hash.
        if (key == null || key.length() == 0) {
            return null;
        }
        return Md5sUtils.hash(key);
    }

}
