/*
 * Downloads the file at configUrl into configFilePath on a background task and reports the outcome
 * to the listener. Success is judged on the main thread by whether the file exists. An I/O failure
 * or a cancellation deletes the file first, so a partial download is not reported as success.
 */
package com.zendanor.readersdk.Utils;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zendanor.readersdk.controller.DownloadParseListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;

public class DownloadFileFromUrl extends AsyncTask<String, String, String>
{

    private String configUrl;
    private File configFilePath;
    private DownloadParseListener downloadParseListener;

    public DownloadFileFromUrl(DownloadParseListener downloadParseListener, String url, File configFilePath)
    {
        this.configUrl = url;
        this.configFilePath =  configFilePath ;
        this.downloadParseListener = downloadParseListener;
    }

    private void deleteConfigFile(){
        if(configFilePath!=null)
            configFilePath.delete();
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... f_url)
    {
        try {
            // The f_url arguments are ignored; the address comes from the constructor.
            URL url = new URL(configUrl);
            BufferedInputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
            Utils.writeFile(input,configFilePath);
        } catch (IOException e) {
            e.printStackTrace();
            // This runs on the background thread, so onFileDownloadFailure is called there.
            // Deleting first keeps onPostExecute from reporting success.
            deleteConfigFile();
            downloadParseListener.onFileDownloadFailure();
        }
        return null;

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Removes whatever was written before the cancellation.
        deleteConfigFile();
    }

    @Override
    protected void onPostExecute(String file_url)
    {
        super.onPostExecute(file_url);
        if(configFilePath.exists()) {
            downloadParseListener.onFileDownloadSuccess();
        }
    }

}
