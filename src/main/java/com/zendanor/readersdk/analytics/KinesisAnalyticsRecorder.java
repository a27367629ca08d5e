/*
 * Buffers analytics records on disk and uploads them to an AWS Kinesis stream, using Cognito
 * identity-pool credentials. getInstance hands out one shared instance built from the first
 * Analytics it receives, which supplies the pool id (whose prefix selects the region) and the
 * stream name. Callers store records with saveRecord and later push everything queued with
 * submitAll, which runs the upload as a background task. If setup fails, the recorder stays null:
 * saveRecord then tries to rebuild it, while submitAll sends nothing.
 */
package com.zendanor.readersdk.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.AbstractKinesisRecorder;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.amazonaws.regions.Regions;
import com.zendanor.readersdk.logging.IssueTrace;
import com.zendanor.readersdk.model.Analytics;
import com.zendanor.readersdk.model.UserDetail;

import java.io.File;

public class KinesisAnalyticsRecorder {

    String tag = KinesisAnalyticsRecorder.class.getSimpleName();

    private static KinesisAnalyticsRecorder instance = null;
    Context context;

    private KinesisRecorder recorder;

    private String cognitoId;
    private String streamName;

    private Regions region;

    /**
     * Any failure here, such as a null Analytics or a pool id whose prefix is not a known region
     * name, is logged. The fields set before the failure keep their values, and the recorder stays
     * null.
     */
    public KinesisAnalyticsRecorder(Context context, Analytics analytics, UserDetail userDetail) {
        this.context = context;
        try {
            cognitoId = analytics.getCognitoId();
            // The region is the prefix of the Cognito identity pool id.
            String regionName = cognitoId.split(":", 2)[0];
            region = Regions.fromName(regionName);

            streamName = analytics.getKinesisStream();
            File cacheDirectory = context.getCacheDir();
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                    context,
                    cognitoId,
                    region
            );
            // Create a recorder.
            this.recorder = new KinesisRecorder(
                    cacheDirectory,
                    region,
                    credentialsProvider
            );

        } catch (Exception e) {
            IssueTrace.logKinsisIssue(tag + "kinesis failed " + e.getMessage());
        }

    }

    /**
     * Later calls return the first instance and ignore their arguments, so a different stream or
     * pool id passed later has no effect.
     */
    public static KinesisAnalyticsRecorder getInstance(Context mContext, Analytics analytics, UserDetail userDetail) {
        if (instance == null) {
            instance = new KinesisAnalyticsRecorder(mContext, analytics, userDetail);

        }
        return instance;
    }

    /**
     * Builds the recorder lazily from the pool id and region that the constructor stored.
     */
    public KinesisRecorder getRecorder() {
        if (recorder == null) {
            File cacheDirectory = context.getCacheDir();
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                    context,
                    cognitoId,
                    region
            );
            // Create a recorder.
            this.recorder = new KinesisRecorder(
                    cacheDirectory,
                    region,
                    credentialsProvider
            );
        }
        return this.recorder;
    }

    /**
     * Only writes the record to the recorder's local disk store under the configured stream;
     * nothing is sent until submitAll runs. If the rebuild fails, the error is logged and the
     * record is dropped.
     */
    public void saveRecord(String data) {

        AbstractKinesisRecorder currentRecorder = this.recorder;
        if (currentRecorder != null) {

            currentRecorder.saveRecord(data, streamName);
        } else {
            try {
                recorder = getRecorder();
                recorder.saveRecord(data, streamName);

            } catch (Exception e) {
                IssueTrace.logKinsisIssue(tag + "kinesis failed" + e.getMessage());
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void submitAll() {

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {

                try {

                    // Unlike saveRecord, this does not rebuild a missing recorder, so a null
                    // recorder makes the task do nothing.
                    if (recorder != null) {
                        recorder.submitAllRecords();
                    }
                } catch (AmazonClientException ace) {
                    IssueTrace.logKinsisIssue(tag + "kinesis.submitAll failed");
                } catch (Exception e) {
                    IssueTrace.logKinsisIssue(tag + "kinesis failed" + e.getMessage());
                }
                return null;
            }
        }.execute(new Void[0]);
    }
}
