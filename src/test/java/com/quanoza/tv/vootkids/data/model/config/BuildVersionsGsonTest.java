/*
 * Deserializes a JSON object with Gson into BuildVersions and checks that the version, status and
 * text keys reach their getters; the date key is present in the input but no assertion reads it.
 */
package com.quanoza.tv.vootkids.data.model.config;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import org.junit.Test;

public class BuildVersionsGsonTest {

    @Test
    public void parsesUnderTheJsonKeysNotTheFieldNames() {
        String json = "{\"version\":\"1.12.0\",\"status\":2,\"text\":\"Please update\",\"date\":\"2020-01-01\"}";
        BuildVersions v = new Gson().fromJson(json, BuildVersions.class);
        assertEquals("1.12.0", v.getVersion());
        assertEquals(2, v.getStatus());
        assertEquals("Please update", v.getText());
    }
}
