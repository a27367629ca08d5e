/*
 * Mutable row holder for the analytics table: DataMonkDaoImpl reads its getters when inserting,
 * and getAll fills a fresh instance through its setters for each row.
 */
package com.quanoza.tv.vootkids.analytics.datamonk.db;

import com.quanoza.tv.vootkids.data.model.request.DataMonkRequest;

public class DataMonkRecord {

  /**
   * Stays 0 until set; insert turns 0 into NULL for the id column.
   */
  private int id;

  public String getCategoryType() {
    return categoryType;
  }

  public DataMonkRequest getDld() {
    return dld;
  }

  public String getEventId() {
    return eventId;
  }

  public int getId() {
    return id;
  }

  private String categoryType;

  private DataMonkRequest dld;

  private String eventId;

  public void setCategoryType(String categoryType) {
    this.categoryType = categoryType;
  }

  public void setDld(DataMonkRequest dld) {
    this.dld = dld;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  public void setId(int id) {
    this.id = id;
  }
}
