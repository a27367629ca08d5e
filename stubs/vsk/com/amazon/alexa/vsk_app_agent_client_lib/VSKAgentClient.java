// Stand-in for the Alexa VSK agent client's com.amazon.alexa.vsk_app_agent_client_lib.VSKAgentClient (written from this project's callers).
package com.amazon.alexa.vsk_app_agent_client_lib;

import android.content.Context;

import com.amazon.alexa.vsk_app_agent_api.AddOrUpdateCapabilitiesRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Talks to no agent: it accepts each request and keeps it, in order, to be read back. */
public class VSKAgentClient {

    private final List<AddOrUpdateCapabilitiesRequest> sent = new ArrayList<>();

    public VSKAgentClient(Context context) {
    }

    /** A null request is refused. */
    public boolean addOrUpdateCapabilities(AddOrUpdateCapabilitiesRequest request) {
        if (request == null) {
            return false;
        }
        sent.add(request);
        return true;
    }

    public List<AddOrUpdateCapabilitiesRequest> getSentRequests() {
        return Collections.unmodifiableList(sent);
    }
}
