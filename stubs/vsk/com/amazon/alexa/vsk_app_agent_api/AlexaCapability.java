// Stand-in for the Alexa VSK agent API's com.amazon.alexa.vsk_app_agent_api.AlexaCapability (written from this project's callers).
package com.amazon.alexa.vsk_app_agent_api;

/** One capability, as the JSON text it was given. */
public class AlexaCapability {

    private final String json;

    public AlexaCapability(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
