/*
 * Callback that Reader keeps in a static field to receive event strings.
 */
package com.zendanor.readersdk.controller;

public interface KinesisRecordEvent {
    void recordKinesisEvent(String events);
}
