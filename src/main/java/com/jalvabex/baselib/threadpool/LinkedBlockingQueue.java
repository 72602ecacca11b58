/*
 * Subclasses java.util.concurrent's blocking queue unchanged; without a capacity it is unbounded,
 * the form ThreadPoolManager uses.
 */
package com.jalvabex.baselib.threadpool;

/**
 * The library's work queue: an optionally bounded FIFO queue, as java.util.concurrent's.
 */
public class LinkedBlockingQueue<E> extends java.util.concurrent.LinkedBlockingQueue<E> {

    public LinkedBlockingQueue() {
        super();
    }

    public LinkedBlockingQueue(int capacity) {
        super(capacity);
    }
}
