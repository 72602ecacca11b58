/*
 * Request body for the config sync, carrying the client's current config version.
 */
package com.example.urlconfig;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

public class UpdateConfigParam extends HttpBaseParam {
    public int version;

}
