/*
 * Single callback held by EPUBManager; Reader.closeReader invokes it when set.
 */
package com.zendanor.readersdk.controller;

public interface ReaderCloseListener {
    void closeReader();

}
