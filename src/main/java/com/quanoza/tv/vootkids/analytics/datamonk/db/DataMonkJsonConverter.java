/*
 * Converts DataMonkRequest to and from JSON with a new Gson instance per call, passing null
 * through unchanged in both directions; DataMonkDaoImpl uses it for the dld column.
 */
package com.quanoza.tv.vootkids.analytics.datamonk.db;

import com.google.gson.Gson;
import com.quanoza.tv.vootkids.data.model.request.DataMonkRequest;

public class DataMonkJsonConverter {

  public static DataMonkRequest fromJson(String json) {
    Gson gson = new Gson();
    return (json != null) ?
        gson.fromJson(json, DataMonkRequest.class)
        : null;
  }

  public static String toJson(DataMonkRequest dataMonkRequest) {
    Gson gson = new Gson();
    return (dataMonkRequest != null) ? gson.toJson(dataMonkRequest)
        : null;
  }


}
