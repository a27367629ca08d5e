/*
 * Event payload carrying one int value that is fixed at construction.
 */
package com.quanoza.tv.vootkids.events.payload;

public class IntEvent {

    private int value;

    public IntEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
