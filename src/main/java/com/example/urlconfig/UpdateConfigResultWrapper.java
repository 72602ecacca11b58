/*
 * Config payload with a version number and host entries, also stored as JSON.
 */
package com.example.urlconfig;

import java.util.List;

public class UpdateConfigResultWrapper {
    public int ver;
    public List<ConfigItem> hosts;

}
