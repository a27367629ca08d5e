// Stand-in for the AWS Kinesis recorder's com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.AbstractKinesisRecorder (written from this project's callers).
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps saved records per stream until submitAllRecords, which "sends" them by moving them to the
 * submitted list, in order. No network.
 */
public abstract class AbstractKinesisRecorder {

    private final Map<String, List<String>> pending = new LinkedHashMap<>();
    private final Map<String, List<String>> submitted = new LinkedHashMap<>();

    public synchronized void saveRecord(String data, String streamName) {
        if (data == null || streamName == null) {
            throw new IllegalArgumentException("data and streamName must not be null");
        }
        list(pending, streamName).add(data);
    }

    public synchronized void submitAllRecords() {
        for (Map.Entry<String, List<String>> stream : pending.entrySet()) {
            list(submitted, stream.getKey()).addAll(stream.getValue());
        }
        pending.clear();
    }

    /** The records submitted to the stream so far, oldest first. */
    public synchronized List<String> getSubmittedRecords(String streamName) {
        List<String> records = submitted.get(streamName);
        return records == null ? Collections.<String>emptyList() : new ArrayList<>(records);
    }

    private static List<String> list(Map<String, List<String>> map, String streamName) {
        List<String> records = map.get(streamName);
        if (records == null) {
            records = new ArrayList<>();
            map.put(streamName, records);
        }
        return records;
    }
}
