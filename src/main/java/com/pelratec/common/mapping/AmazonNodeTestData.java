/*
 * Public fields with no logic; each Node carries an id, a display name and the url to request.
 */
package com.pelratec.common.mapping;

import java.util.List;

/**
 * 节点测速配置：每个节点请求 times 次取平均耗时，两次测速至少间隔 interval 秒
 */
public class AmazonNodeTestData {
    public int times;
    public long interval;
    public List<Node> amazonList;

    public static class Node {
        public String id;
        public String nodeName;
        public String url;
    }
}
