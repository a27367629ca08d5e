/*
 * Sends the app's Alexa video-skill capability to the on-device VSK agent. The capability is read
 * as JSON from a raw resource and wrapped in an AlexaCapability. uploadCapabilities then sends a
 * list holding just that one entry in a single add-or-update request.
 */
package com.quanoza.tv.vootkids.alexa;

import com.amazon.alexa.vsk_app_agent_api.AddOrUpdateCapabilitiesRequest;
import com.amazon.alexa.vsk_app_agent_api.AlexaCapability;
import com.amazon.alexa.vsk_app_agent_client_lib.VSKAgentClient;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.util.RawResourceReader;

import java.util.ArrayList;
import java.util.List;

public class AlexaCapabilityUploader {
    private final VSKAgentClient client;

    public AlexaCapabilityUploader() {
        // Needs DroozerApplication.onCreate to have set the app context before this constructor
        // runs.
        client = new VSKAgentClient(DroozerApplication.getAppContext());
    }

    public AlexaCapability createCapability(int fileId) {
        String json = RawResourceReader.readRawResource(DroozerApplication.getAppContext(), fileId);
        return new AlexaCapability(json);
    }

    public void uploadCapabilities() {
        List<AlexaCapability> capabilities = new ArrayList<>();
        capabilities.add(createCapability(R.raw.remote_video_player_capability));
        AddOrUpdateCapabilitiesRequest request = new AddOrUpdateCapabilitiesRequest(capabilities);
        if (client.addOrUpdateCapabilities(request)) {
            //Do nothing
        } else {
            //Do nothing
        }
    }
}
