/*
 * Checks how BaseObserver routes results to its three callbacks, each recorded in its own list;
 * JUnit makes a fresh instance per test method, so the lists start empty. onError with a Retrofit
 * HttpException has its JSON body read into a BaseResponse that carries the HTTP code; a 417 or a
 * KS/Invalid status code goes to onTokenExpiry, other codes to onFailure. onNext sends a reply
 * whose status code is api/failed to onFailure and a bare BaseResponse to onSuccess.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.tvlogin.login.base.BaseResponse;
import com.android.tvlogin.login.base.BaseStatusResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

public class BaseObserverTest {

    private final List<Object> successes = new ArrayList<>();
    private final List<BaseResponse> failures = new ArrayList<>();
    private final List<BaseResponse> expiries = new ArrayList<>();

    private final BaseObserver<BaseResponse> observer = new BaseObserver<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse data) {
            successes.add(data);
        }

        @Override
        public void onFailure(BaseResponse response) {
            failures.add(response);
        }

        @Override
        public void onTokenExpiry(BaseResponse response) {
            expiries.add(response);
        }
    };

    /**
     * Builds the exception Retrofit raises for a non-2xx reply, with the given JSON body.
     */
    private static HttpException httpError(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void httpErrorBecomesAFailureCarryingTheHttpCode() {
        // A 401 with an access-token code is still an ordinary failure, not a token expiry.
        observer.onError(httpError(401, "{\"status\":{\"code\":\"access-token/invalid\",\"message\":\"m\"}}"));

        assertEquals(1, failures.size());
        assertEquals("access-token/invalid", failures.get(0).getStatus().getCode());
        assertEquals(401, failures.get(0).getStatus().getHttpErrorCode());
        assertEquals(0, expiries.size());
    }

    @Test
    public void http417OrKsInvalidCountsAsTokenExpiry() {
        observer.onError(httpError(417, "{\"status\":{\"code\":\"other\"}}"));
        observer.onError(httpError(400, "{\"status\":{\"code\":\"KS/Invalid\"}}"));

        assertEquals(2, expiries.size());
        assertEquals(0, failures.size());
    }

    @Test
    public void nonHttpErrorAndApiFailedReplyAreFailures() {
        BaseStatusResponse status = new BaseStatusResponse();
        status.setCodes("api/failed");
        BaseResponse failed = new BaseResponse();
        failed.setStatus(status);

        observer.onError(new RuntimeException("offline"));
        observer.onNext(failed);
        observer.onNext(new BaseResponse());

        assertEquals(2, failures.size());
        // A non-HTTP error has no body to parse, so onFailure receives null.
        assertNull(failures.get(0));
        assertEquals(failed, failures.get(1));
        assertEquals(1, successes.size());
    }
}
