package com.quanoza.tv.vootkids.analytics.datamonk.db;

import java.util.List;

/**
 * Access to tbl_data_mock, whose rows map to DataMonkBatchRequest.
 */
public interface DataMonkDao {

  public int count();

  List<DataMonkBatchRequest> getAll();

  void insert(DataMonkBatchRequest person);

  void insertAll(List<DataMonkBatchRequest> list);
}
