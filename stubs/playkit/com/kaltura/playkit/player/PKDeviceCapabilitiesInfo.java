// Stand-in for Kaltura PlayKit com.kaltura.playkit.player.PKDeviceCapabilitiesInfo (written from this project's callers).
package com.kaltura.playkit.player;

import com.kaltura.playkit.PKDrmParams;

import java.util.Set;

public class PKDeviceCapabilitiesInfo {

    private final Set<PKDrmParams.Scheme> supportedDrmSchemes;
    private final boolean provisionPerformed;

    PKDeviceCapabilitiesInfo(Set<PKDrmParams.Scheme> supportedDrmSchemes, boolean provisionPerformed) {
        this.supportedDrmSchemes = supportedDrmSchemes;
        this.provisionPerformed = provisionPerformed;
    }

    public Set<PKDrmParams.Scheme> getSupportedDrmSchemes() {
        return supportedDrmSchemes;
    }

    public boolean isProvisionPerformed() {
        return provisionPerformed;
    }
}
