/*
 * Holds one host entry: a name paired with its URL string.
 */
package com.example.urlconfig;

public class ConfigItem {
    public String name;
    public String value;

}
