/*
 * Sync response mapping; dataJson carries the config payload that the reply was parsed into.
 */
package com.example.urlconfig;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

public class UpdateConfigResult extends HttpBaseResult {
    public UpdateConfigResultWrapper dataJson;

}
