/*
 * An empty class with no fields, methods or constructors declared.
 */
package com.quanoza.tv.vootkids.data.model.table;

public class TableModel {
}
