/*
 * FrameLayout base whose event relay field is filled during construction from the application-wide
 * component.
 */
package com.quanoza.tv.vootkids.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.events.EventRelay;

import javax.inject.Inject;

public class BaseCustomView extends FrameLayout {

    @Inject
    EventRelay mRxBus;

    public BaseCustomView(Context context) {
        super(context);

        // Injection runs in the constructor, so a subclass constructor can use mRxBus as soon as
        // super returns.
        DroozerApplication.getInstance()
                .getAppComponent().inject(this);

    }


}
