/*
 * Bean holding one node's id, name and measured delay, with plain getters and setters that do no
 * checks; delay stays 0 until it is set.
 */
package com.pelratec.common.mapping;

/**
 * 一个节点的测速结果
 */
public class AmazonNodeTestReport {
    private String id;
    private String nodeName;
    private long delay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
