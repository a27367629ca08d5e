// Stand-in for the Alexa VSK agent API's com.amazon.alexa.vsk_app_agent_api.AddOrUpdateCapabilitiesRequest (written from this project's callers).
package com.amazon.alexa.vsk_app_agent_api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddOrUpdateCapabilitiesRequest {

    private final List<AlexaCapability> capabilities;

    public AddOrUpdateCapabilitiesRequest(List<AlexaCapability> capabilities) {
        this.capabilities = Collections.unmodifiableList(new ArrayList<>(capabilities));
    }

    public List<AlexaCapability> getCapabilities() {
        return capabilities;
    }
}
