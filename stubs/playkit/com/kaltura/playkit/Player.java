// Stand-in for Kaltura PlayKit com.kaltura.playkit.Player (written from this project's callers).
package com.kaltura.playkit;

public interface Player {

    interface Settings {
        Settings setContentRequestAdapter(PKRequestParams.Adapter contentRequestAdapter);

        Settings setLicenseRequestAdapter(PKRequestParams.Adapter licenseRequestAdapter);

        Settings setSecureSurface(boolean isSurfaceSecured);

        Settings setAdAutoPlayOnResume(boolean autoPlayOnResume);

        Settings setAllowCrossProtocolRedirect(boolean crossProtocolRedirectEnabled);

        Settings setPreferredMediaFormat(PKMediaFormat preferredMediaFormat);
    }

    Settings getSettings();

    void prepare(PKMediaConfig playerConfig);

    void updatePluginConfig(String pluginName, Object pluginConfig);

    void onApplicationPaused();

    void onApplicationResumed();

    void destroy();

    void stop();

    void play();

    void pause();

    void seekTo(long position);

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    boolean isPlaying();

    PlayerView getView();

    void changeTrack(String uniqueId);

    PKMediaFormat getMediaFormat();

    <E extends PKEvent> void addEventListener(PKEvent.Listener<E> listener, Enum... events);
}
