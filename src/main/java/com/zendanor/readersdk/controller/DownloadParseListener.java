/*
 * Callbacks reporting success or failure of downloading a book file and of parsing it into a
 * Config.
 */
package com.zendanor.readersdk.controller;

import com.zendanor.readersdk.model.config.Config;

public interface DownloadParseListener {
    void onFileDownloadSuccess();

    void onParseBookSuccess(Config config);

    void onFileDownloadFailure();

    void onParseBookFailure();
}
