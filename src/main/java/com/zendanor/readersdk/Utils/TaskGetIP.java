/*
 * Fetches an IP address from a lookup service with a GET request on a background thread and passes
 * the last response line to a callback.
 */
package com.zendanor.readersdk.Utils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskGetIP {
    public interface GetIpCallback {
        void onIpIdentified(String ipAddress);
    }

    public static void getIp(GetIpCallback ipCallback) {
        ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
        singleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                try {
                    URL url = new URL("http://lookup.example/client/ip/");

                    URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    HttpURLConnection conn = (HttpURLConnection) connection;
                    // Reads give up after 10 seconds and connecting after 5.
                    conn.setReadTimeout(10000);
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    conn.connect();
                    in = conn.getInputStream();
                    BufferedReader ipReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

                    String line = "";
                    // An empty response body passes "" to the callback.
                    String result = "";
                    // the last line of the response holds the address
                    while ((line = ipReader.readLine()) != null) {
                        result = line;
                    }

                    // The callback runs on the executor's thread, not the caller's. On any
                    // exception it is never called, so callers get no failure signal.
                    ipCallback.onIpIdentified(result);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether or not the request succeeded; failures while closing are only
                    // logged.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Shutdown accepts no further tasks but lets the queued one run to completion, after which
        // the thread ends. Each call builds its own executor.
        singleExecutor.shutdown();

    }
}
