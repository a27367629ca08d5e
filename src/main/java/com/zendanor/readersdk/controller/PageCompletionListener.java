/*
 * Callback registered through EPUBManager, receiving a Book and Context.
 */
package com.zendanor.readersdk.controller;

import android.content.Context;

import com.zendanor.readersdk.model.Book;

public interface PageCompletionListener {
    void onLastPageOpened(Book book, Context context);
}
