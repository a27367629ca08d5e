/*
 * Carries the settings for click-stream analytics (a timer interval, a duration and three
 * descriptive strings) plus an optional PlayBackItem. It turns the five settings into a Gson
 * JsonObject keyed by the constants declared here. The constructor sets all five, the setters
 * change them one at a time, and toJson reads whatever values are current when it is called.
 */
package com.quanoza.tv.vootkids.data.model.response;

import com.google.gson.JsonObject;
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem;

public class ClickStreamAnalyticsConfig {


    /**
     * Key names used by toJson; note that duration is written under showDuration.
     */
    public static final String TIMER_INTERVAL = "timerInterval";
    public static final String CONTENT_TYPE = "contentType";
    public static final String SHOW_DURATION = "showDuration";
    public static final String GENRE = "genre";
    public static final String SBU = "sbu";
    public static final String BASE_URL = "baseUrl";
    /**
     * The empty-string defaults are always replaced by the constructor, which assigns its
     * arguments even when they are null.
     */
    private String contentType = "";
    private String genre = "";
    private String sbu = "";
    private String duration = "";
    private int timerInterval;
    private PlayBackItem playBackItem;

    public ClickStreamAnalyticsConfig(int timerInterval, String duration, String contentType,
                                      String genre, String sbu) {
        this.timerInterval = timerInterval;
        this.duration = duration;
        this.contentType = contentType;
        this.genre = genre;
        this.sbu = sbu;
    }


    public String getContentType() {
        return contentType;
    }

    public String getDuration() {
        return duration;
    }

    public String getGenre() {
        return genre;
    }

    public PlayBackItem getPlayBackItem() {
        return playBackItem;
    }

    public String getSbu() {
        return sbu;
    }

    public int getTimerInterval() {
        return timerInterval;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setPlayBackItem(PlayBackItem playBackItem) {
        this.playBackItem = playBackItem;
    }

    public void setSbu(String sbu) {
        this.sbu = sbu;
    }

    public void setTimerInterval(int timerInterval) {
        this.timerInterval = timerInterval;
    }


    /**
     * Writes five properties in a fixed order and leaves out playBackItem; a null string becomes
     * JSON null. Example: a config built with (30, "120", "episode", "comedy", "s1") yields
     * {"timerInterval":30,"contentType":"episode","showDuration":"120","genre":"comedy","sbu":"s1"}.
     */
    public JsonObject toJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(TIMER_INTERVAL, timerInterval);
        jsonObject.addProperty(CONTENT_TYPE, contentType);
        jsonObject.addProperty(SHOW_DURATION, duration);
        jsonObject.addProperty(GENRE, genre);
        jsonObject.addProperty(SBU, sbu);
        return jsonObject;
    }

}
