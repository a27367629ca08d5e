/*
 * Holds, in one shared instance, a map from host name to its list of sha256 pin strings, built on
 * first read.
 */
package com.quanoza.tv.vootkids.network.pinning;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CertificatePins {

    private static CertificatePins ourInstance = new CertificatePins();
    private HashMap<String, List<String>> pins;

    public static CertificatePins getInstance() {
        return ourInstance;
    }

    private void addPins() {
        pins.put("api.kidstv.example",
                Arrays.asList(
                        "sha256/uwlRWZjle9i+05osYtI1U4gc7tvx2ZjxoUefeWW3qt8=",
                        "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=",
                        "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=",
                        "sha256/BKNWd2s8dc0PSwiRafgSeERl5VkossNjdkGTFXaGmXQ="
                )
        );


    }


    /**
     * The map is filled on the first call only; later calls return the same map, so changes made
     * through it persist.
     */
    public HashMap<String, List<String>> getPins() {
        if (pins == null) {
            pins = new HashMap<>();
            addPins();
        }
        return pins;
    }

    /**
     * Returns null for a host with no entry.
     */
    public List<String> getPinsForHost(String host) {
        return getPins().get(host);
    }
}
