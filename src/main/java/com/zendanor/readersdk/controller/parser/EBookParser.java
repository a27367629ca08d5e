/*
 * Parses a book config XML file with SAX on a background thread, letting BookHandler fill a new
 * Config. It then reports the result to the listener in onPostExecute, which runs on the main
 * thread. doInBackground returns null on any failure, and that null is what selects the failure
 * callback.
 */
package com.zendanor.readersdk.controller.parser;

import android.os.AsyncTask;

import com.zendanor.readersdk.controller.DownloadParseListener;
import com.zendanor.readersdk.controller.saxHandler.BookHandler;
import com.zendanor.readersdk.model.config.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class EBookParser extends AsyncTask<Void, Void, Config> {

    private File configFilePath;
    private DownloadParseListener downloadParseListener;

    public EBookParser(File configFilePath, DownloadParseListener listener) {
        this.configFilePath = configFilePath;
        downloadParseListener = listener;
    }

    @Override
    protected Config doInBackground(Void... voids) {

        // Try-with-resources closes the stream on both success and failure.
        try (FileInputStream fis = new FileInputStream(configFilePath)) {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            Config config = new Config();
            BookHandler dh = new BookHandler(config);
            saxParser.parse(fis, dh);

            return config;
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Config config) {
        // A null Config can only come from a caught exception, so it maps to onParseBookFailure.
        if (config != null) {
            downloadParseListener.onParseBookSuccess(config);
        } else {
            downloadParseListener.onParseBookFailure();
        }
    }
}
