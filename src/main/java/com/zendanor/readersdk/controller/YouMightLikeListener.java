/*
 * Callbacks registered through EPUBManager; each receives a Book and a View, and youMightAlsoLike
 * also receives a scroll view and a Fragment.
 */
package com.zendanor.readersdk.controller;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zendanor.readersdk.model.Book;

public interface YouMightLikeListener {
    void youMightAlsoLike(Book book, View v, View scrollView, Fragment fragment);

    void youMightAlsoLikeOnFocusChange(boolean hasFocus, Book book, View view);

}
