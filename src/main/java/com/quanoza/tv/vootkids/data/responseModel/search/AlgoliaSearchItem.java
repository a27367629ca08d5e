/*
 * One search hit held as plain fields: titles, series and episode references, images, duration,
 * genre and similar metadata, each read through a getter. Gson matches each JSON key to the field
 * of the same name, so renaming a field changes which key it reads. Only some fields also have
 * setters.
 */
package com.quanoza.tv.vootkids.data.responseModel.search;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AlgoliaSearchItem {
    private ArrayList<String> author;
    private String bgImgURL;
    /**
     * The Integer fields stay null when their key is absent, so unboxing them to int without a
     * check throws NullPointerException.
     */
    private Integer contentDuration;
    private String contentSynopsis;
    private String contentType;
    private String episodeMainTitle;
    private Integer episodeNo;
    private String genre;
    private String image;
    private String mediaType;
    private Integer refSeriesId;
    private String objectID;
    private Integer refSeriesSeason;
    private String refSeriesTitle;
    private String releaseYear;
    private String sbu;
    private String season;
    /**
     * Typed Object, so Gson fills it with whatever shape the JSON holds, such as a LinkedTreeMap
     * for an object, an ArrayList for an array, a Double for a number or a String for text;
     * readers must check the type before casting.
     */
    private Object skills;
    private String title;
    /**
     * A primitive boolean, so an absent key reads as false rather than null.
     */
    private boolean kidCharacter;
    private String kidsCharacterImage;
    private String tvAppImage;

    /**
     * The annotation names the same key as the field, so "assetType" is mapped exactly as the
     * field name alone would map it.
     */
    @SerializedName("assetType")
    private ArrayList<String> assetType;


    public ArrayList<String> getAssetType() {
        return assetType;
    }

    public ArrayList<String> getAuthor() {
        return author;
    }

    public String getBgImgURL() {
        return bgImgURL;
    }

    public Integer getContentDuration() {
        return contentDuration;
    }

    public String getContentSynopsis() {
        return contentSynopsis;
    }

    public String getContentType() {
        return contentType;
    }

    public String getEpisodeMainTitle() {
        return episodeMainTitle;
    }

    public Integer getEpisodeNo() {
        return episodeNo;
    }

    public String getGenre() {
        return genre;
    }

    public String getImage() {
        return image;
    }

    public boolean getKidCharacter() {
        return kidCharacter;
    }

    public String getKidsCharacterImage() {
        return kidsCharacterImage;
    }

    public String getMediaType() {
        return mediaType;
    }


    public String getObjectID() {
        return objectID;
    }

    public Integer getRefSeriesId() {
        return refSeriesId;
    }

    public String getRefSeriesTitle() {
        return refSeriesTitle;
    }

    public String getReleaseYear() {
        return releaseYear;
    }

    public String getSbu() {
        return sbu;
    }

    public String getSeason() {
        return season;
    }

    public Object getSkills() {
        return skills;
    }

    public String getTitle() {
        return title;
    }

    public String getTvAppImage() {
        return tvAppImage;
    }

    public void setAuthor(ArrayList author) {
        this.author = author;
    }

    public void setBgImgURL(String bgImgURL) {
        this.bgImgURL = bgImgURL;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setEpisodeMainTitle(String episodeMainTitle) {
        this.episodeMainTitle = episodeMainTitle;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setRefSeriesId(Integer refSeriesId) {
        this.refSeriesId = refSeriesId;
    }

    public void setRefSeriesTitle(String refSeriesTitle) {
        this.refSeriesTitle = refSeriesTitle;
    }

    public void setReleaseYear(String releaseYear) {
        this.releaseYear = releaseYear;
    }

    public void setSkills(Object skills) {
        this.skills = skills;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
