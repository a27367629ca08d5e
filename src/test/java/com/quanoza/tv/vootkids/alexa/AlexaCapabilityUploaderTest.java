/*
 * Reaches the VSKAgentClient in the private client field of the application's Alexa uploader by
 * reflection, then waits for the upload made at app start. It checks that exactly one request went
 * out and that its first capability JSON matches the remote_video_player_capability raw resource.
 */
package com.quanoza.tv.vootkids.alexa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.amazon.alexa.vsk_app_agent_client_lib.VSKAgentClient;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.util.RawResourceReader;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At app start the player capability goes to the device's Alexa agent. */
@RunWith(RobolectricTestRunner.class)
public class AlexaCapabilityUploaderTest {

    @Test
    public void appStartSendsThePlayerCapabilityToTheAgent() throws Exception {
        Field field = AlexaCapabilityUploader.class.getDeclaredField("client");
        field.setAccessible(true);
        VSKAgentClient agent = (VSKAgentClient) field.get(DroozerApplication.getInstance().getAlexaAgent());
        // Polls up to 100 times at 20 ms, about two seconds, because the request may not have been
        // sent yet when the test starts.
        for (int i = 0; i < 100 && agent.getSentRequests().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, agent.getSentRequests().size());
        String json = agent.getSentRequests().get(0).getCapabilities().get(0).getJson();
        assertFalse(json.isEmpty());
        assertEquals(RawResourceReader.readRawResource(DroozerApplication.getInstance(), R.raw.remote_video_player_capability), json);
    }
}
