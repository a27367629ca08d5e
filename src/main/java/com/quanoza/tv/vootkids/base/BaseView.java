/*
 * Lets a screen show or hide progress and show a no-internet dialog.
 */
package com.quanoza.tv.vootkids.base;

public interface BaseView<T> {

    void showProgressDialog(boolean isVisible);

    void showNoInternetDialog();
}
