/*
 * Turns a Retrofit HttpException's error body into a ServerError with Gson. Any other throwable, a
 * missing response or body, or a read failure returns null.
 */
package com.billing.core.util;

import com.billing.core.model.ServerError;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

public class ServerErrorParser {


    public static ServerError parse(Throwable throwable) {
        if (throwable instanceof HttpException) {
            Response response = ((HttpException) throwable).response();

            if (response != null) {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    try {
                        // string() consumes the body, so it can be read only once; parsing the
                        // same exception a second time would not see the content.
                        String strError = errorBody.string();
                        return new Gson().fromJson(strError, ServerError.class);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
