// Stand-in for the AWS Kinesis recorder's com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder (written from this project's callers).
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.File;

public class KinesisRecorder extends AbstractKinesisRecorder {

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
    }
}
