/*
 * Drives ResponseCallback's own onError and onNext methods directly. The callback under test
 * overrides only onSuccess and onFailure, and each of those just records its argument, so the
 * tests check how HTTP errors, other exceptions and reply status codes are routed.
 */
package com.quanoza.tv.vootkids.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.android.tvlogin.login.base.BaseStatusResponse;
import com.quanoza.tv.vootkids.data.model.response.ClickStreamTrackResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

public class ResponseCallbackTest {

    /**
     * Each test starts with empty lists, because JUnit creates a new instance of the class for
     * every test method.
     */
    private final List<ClickStreamTrackResponse> successes = new ArrayList<>();
    private final List<ClickStreamTrackResponse> failures = new ArrayList<>();

    private final ResponseCallback<ClickStreamTrackResponse> callback = new ResponseCallback<ClickStreamTrackResponse>() {
        @Override
        public void onSuccess(ClickStreamTrackResponse data) {
            successes.add(data);
        }

        @Override
        public void onFailure(ClickStreamTrackResponse response) {
            failures.add(response);
        }
    };

    /**
     * Wraps a Retrofit error Response with the given status code and JSON body in an
     * HttpException, which is the form onError receives for an HTTP failure.
     */
    private static HttpException httpError(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void httpErrorBodyIsParsedIntoTheCallbackTypeWithItsCode() {
        // The 403 body is expected to be parsed into the callback's type,
        // ClickStreamTrackResponse. The HTTP code 403 is added to its status alongside the body's
        // own "access/denied" code.
        callback.onError(httpError(403, "{\"status\":{\"code\":\"access/denied\",\"message\":\"no\"}}"));

        assertEquals(0, successes.size());
        assertEquals(1, failures.size());
        assertEquals("access/denied", failures.get(0).getStatus().getCode());
        assertEquals(403, failures.get(0).getStatus().getHttpErrorCode());
    }

    @Test
    public void unreadableErrorBodyAndOtherErrorsGiveNull() {
        // A body that is not JSON and an exception that is not an HttpException must both lead to
        // onFailure(null).
        callback.onError(httpError(500, "not json"));
        callback.onError(new IOException("offline"));

        assertEquals(2, failures.size());
        assertNull(failures.get(0));
        assertNull(failures.get(1));
    }

    @Test
    public void apiFailedStatusInASuccessfulReplyIsAFailure() {
        ClickStreamTrackResponse failed = reply("api/failed");
        ClickStreamTrackResponse ok = reply("api/success");

        // A reply with status code "api/failed" must go to onFailure and one with "api/success" to
        // onSuccess, each delivered as the same instance.
        callback.onNext(failed);
        callback.onNext(ok);

        assertEquals(1, failures.size());
        assertSame(failed, failures.get(0));
        assertEquals(1, successes.size());
        assertSame(ok, successes.get(0));
    }

    private static ClickStreamTrackResponse reply(String code) {
        BaseStatusResponse status = new BaseStatusResponse();
        status.setCodes(code);
        ClickStreamTrackResponse response = new ClickStreamTrackResponse();
        response.setStatus(status);
        return response;
    }
}
