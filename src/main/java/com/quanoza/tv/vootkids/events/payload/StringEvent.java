/*
 * Mutable event payload carrying one string, which stays null until setValue is called.
 */
package com.quanoza.tv.vootkids.events.payload;

public class StringEvent {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
