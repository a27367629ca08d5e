package com.quanoza.tv.vootkids.analytics.datamonk.db;

import java.util.List;

/**
 * Access to tbl_data_mock, whose rows map to DataMonkRecord.
 */
public interface DataMonkDao {

  public int count();

  List<DataMonkRecord> getAll();

  void insert(DataMonkRecord person);

  void delete(List<DataMonkRecord> list);
}
