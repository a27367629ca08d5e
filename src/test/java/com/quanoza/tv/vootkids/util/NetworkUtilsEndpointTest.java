/*
 * Checks how NetworkUtils maps integer endpoint codes to host groups, and how the "backend.url"
 * system property replaces the content host. Groups are only compared with each other, never with
 * fixed values. System properties are JVM-wide and one test sets this one, so keepSetting and
 * restoreSetting save its value before each test and put it back after.
 */
package com.quanoza.tv.vootkids.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** How endpoint codes fall into host groups, and the one setting that points the content host elsewhere. */
public class NetworkUtilsEndpointTest {

    /**
     * Null when the property was not set before the test.
     */
    private String setting;

    @Before
    public void keepSetting() {
        setting = System.getProperty("backend.url");
    }

    @After
    public void restoreSetting() {
        // System.setProperty throws NullPointerException for a null value, so an originally unset
        // property has to be cleared instead.
        if (setting == null) {
            System.clearProperty("backend.url");
        } else {
            System.setProperty("backend.url", setting);
        }
    }

    @Test
    public void codesOfOneHostShareAGroupAndUnknownCodesFallToTheContentHost() {
        int content = NetworkUtils.resolveEndpointCode(101);
        assertEquals(content, NetworkUtils.resolveEndpointCode(102));
        assertEquals(content, NetworkUtils.resolveEndpointCode(145));
        // 9999 belongs to no group and falls into the same group as 101, the content host.
        assertEquals(content, NetworkUtils.resolveEndpointCode(9999));

        int auth = NetworkUtils.resolveEndpointCode(103);
        assertEquals(auth, NetworkUtils.resolveEndpointCode(136));
        assertEquals(auth, NetworkUtils.resolveEndpointCode(155));
        assertNotEquals(content, auth);

        int gamification = NetworkUtils.resolveEndpointCode(126);
        assertEquals(gamification, NetworkUtils.resolveEndpointCode(137));
        // 128 is not in the gamification group, yet 128 and 129 share a group of their own.
        assertNotEquals(gamification, NetworkUtils.resolveEndpointCode(128));
        assertEquals(NetworkUtils.resolveEndpointCode(128), NetworkUtils.resolveEndpointCode(129));

        int behavioural = NetworkUtils.resolveEndpointCode(134);
        assertEquals(behavioural, NetworkUtils.resolveEndpointCode(133));
        assertNotEquals(behavioural, NetworkUtils.resolveEndpointCode(132));
    }

    @Test
    public void contentHostIsTheLiteralUnlessTheBackendSettingIsGiven() {
        // Cleared first so the expected literal does not depend on the JVM's own setting or on an
        // earlier test.
        System.clearProperty("backend.url");
        assertEquals("https://api.service.example/app/ui/v2/tabs.json", NetworkUtils.getEndpointUrl(101));

        System.setProperty("backend.url", "http://127.0.0.1:8089");
        // The setting replaces scheme, host and port while the path stays the same for each code.
        assertEquals("http://127.0.0.1:8089/app/ui/v2/tabs.json", NetworkUtils.getEndpointUrl(101));
        assertEquals("http://127.0.0.1:8089/app/config/v1/config.json", NetworkUtils.getEndpointUrl(102));
        // User document URLs follow the same setting as endpoint codes.
        assertEquals("http://127.0.0.1:8089/v1/projects/example-project/databases/(default)/documents/users/u1",
                NetworkUtils.getUserDocUrl("u1"));
    }
}
