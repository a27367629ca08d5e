/*
 * Serializable data holder for one recommended item, written through setters and read through
 * getters, with toString printing every field for logging. mediaType starts at -1 and keeps that
 * value until setMediaType is called, so -1 can be read as "not set".
 */
package com.quanoza.tv.vootkids.recomendation.model;

import java.io.Serializable;

public class Movie implements Serializable {

  private long movieId;
  private long programId;
  private long watchNextId;
  private String mediaId;
  private String title;
  private String description;
  private String bgImageUrl;
  private String trayLayout;
  private String channelId;
  private String cardImageUrl;
  private String videoUrl;
  private String studio;
  private String category;
  /**
   * -1 is the value for an item whose media type was never set.
   */
  private int mediaType = -1;

  public String getCardImageUrl() {
    return cardImageUrl;
  }

  /**
   * Supply the usual getDescription field.
   */
  public String getDescription() {
    return description;
  }

  /**
   * Returns the movieId field, which no setter in this class writes, so it stays 0 unless the
   * object is filled another way, such as by deserialization.
   */
  public long getId() {
    return movieId;
  }

  public int getMediaType() {
    return mediaType;
  }

  /**
   * Supply the usual getTitle field.
   */
  public String getTitle() {
    return title;
  }

  public String getTrayLayout() {
    return trayLayout;
  }

  public String getChannelId() {
    return channelId;
  }
  /**
   * mediaId is separate from movieId: it is a string set through setMediaId.
   */
  public String getMediaId() {
    return mediaId;
  }

  public void setBgImageUrl(String bgImageUrl) {
    this.bgImageUrl = bgImageUrl;
  }

  public void setCardImageUrl(String cardImageUrl) {
    this.cardImageUrl = cardImageUrl;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setMediaType(int mediaType) {
    this.mediaType = mediaType;
  }

  public void setProgramId(long programId) {
    this.programId = programId;
  }

  public void setTitle(String title){
    this.title = title;
  }

  public void setMediaId(String mediaId) {
    this.mediaId = mediaId;
  }

  /**
   * Uses the short keys "mId" for mediaId and "cId" for channelId, and prints null fields as
   * "null".
   */
  @Override
  public String toString() {
    return "Movie{" +
        "id=" + movieId +
      ", mId='" + mediaId + '\'' +
      ", title='" + title + '\'' +
      ", description='" + description + '\'' +
      ", bgImageUrl='" + bgImageUrl + '\'' +
      ", trayLayout='" + trayLayout + '\'' +
      ", cId='" + channelId + '\'' +
      ", cardImageUrl='" + cardImageUrl + '\'' +
      ", videoUrl='" + videoUrl + '\'' +
      ", studio='" + studio + '\'' +
      ", category='" + category + '\'' +
      ", programId=" + programId + '\'' +
      ", watchNextId=" + watchNextId + '\'' +
      ", mediaType=" + mediaType +
      '}';
  }
}
