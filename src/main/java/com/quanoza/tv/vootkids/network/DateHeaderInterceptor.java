/*
 * Forwards each request unchanged down the OkHttp chain and returns its response, printing an
 * IOException and rethrowing it without declaring it.
 */
package com.quanoza.tv.vootkids.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class DateHeaderInterceptor implements  Interceptor{
    @Override
    public Response intercept(Chain chain) {
        Request original = chain.request();

        Request request = original.newBuilder().build();

        Response response = null;
        try {
            response = chain.proceed(request);
            // The Date header is read but its value is not used
            response.header("Date");
        } catch (IOException e) {
            e.printStackTrace();
            throw DateHeaderInterceptor.<RuntimeException>rethrow(e);
        }
        return response;
    }

    /**
     * The cast to T, inferred at the call site, is erased at runtime, so the checked exception
     * escapes unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
