/*
 * Holds the customer-service contacts in static fields that request() can overwrite. Callers read
 * them through the getters at any time; before the server list arrives, or when the call fails,
 * they get the defaults. The e-mail is never changed by request().
 */
package com.pelratec.me.utils;

import android.text.TextUtils;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.framework.network.CustomerServiceHttpApi;
import com.pelratec.me.mapping.CustomerServiceData;
import com.pelratec.me.mapping.CustomerServiceResult;

/**
 * The official QQ, the QQ group (number and join key) and the service e-mail. Defaults hold until
 * request() gets the server's customer-service list, whose group (type 1) and official QQ (type 2)
 * entries replace them.
 */
public class CustomerServiceUtils {

    /**
     * Static, so every caller in the process sees the same values.
     */
    private static String sOfficeQQ = "800000000";
    private static String sGroupNum = "100000000";
    /**
     * Empty until a group entry with a key arrives.
     */
    private static String sGroupKey = "";
    private static String sOfficeQQEmail = "service@books.example";

    public static void request() {
        CustomerServiceHttpApi.asyncCustomerService(new IGetCommonListener<CustomerServiceResult>() {
            @Override
            public void onSuccess(CustomerServiceResult result) {
                // Entries of the same type overwrite each other, so the last one in the list wins.
                for (CustomerServiceData item : result.data) {
                    // Group number and key are only taken together, so they always come from the
                    // same entry.
                    if (item.type == CustomerServiceData.TYPE_GROUP && !TextUtils.isEmpty(item.qq) && !TextUtils.isEmpty(item.key)) {
                        sGroupNum = item.qq;
                        sGroupKey = item.key;
                    } else if (item.type == CustomerServiceData.TYPE_OFFICE_QQ && !TextUtils.isEmpty(item.qq)) {
                        sOfficeQQ = item.qq;
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    public static String getOfficeQQ() {
        return sOfficeQQ;
    }

    public static String getGroupNum() {
        return sGroupNum;
    }

    public static String getGroupKey() {
        return sGroupKey;
    }

    public static String getOfficeQQEmail() {
        return sOfficeQQEmail;
    }
}
