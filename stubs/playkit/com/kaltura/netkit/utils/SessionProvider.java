// Stand-in for Kaltura netkit com.kaltura.netkit.utils.SessionProvider (written from this project's callers).
package com.kaltura.netkit.utils;

import com.kaltura.netkit.connect.response.PrimitiveResult;

public interface SessionProvider {

    String baseUrl();

    void getSessionToken(OnCompletion<PrimitiveResult> completion);

    int partnerId();
}
