/*
 * Writes the event bus into a CustomRowHeaderPresenter's package-private field, the step Dagger
 * injection uses to fill it.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import com.quanoza.tv.vootkids.events.EventRelay;

import dagger.MembersInjector;

public final class CustomRowHeaderPresenter_MembersInjector {

    public static void injectEventBus(CustomRowHeaderPresenter instance, EventRelay eventBus) {
        instance.eventBus = eventBus;
    }
}
