/*
 * Builds a query request as nested objects: a StructuredQuery names source collections through
 * FromObject entries and one condition through Where, which wraps a FieldFilter comparing a Field
 * path against an integer Value with an operator string. Callers fill it from the top down: they
 * set the StructuredQuery on the outer object, then its from list and where, then the filter's
 * field, op and value.
 */
package com.quanoza.tv.vootkids.data.model.request.FireStore;

import java.util.ArrayList;

public class FireStoreQuery {

    StructuredQuery structuredQuery;

    public StructuredQuery getStructuredQuery() {
        return structuredQuery;
    }

    public void setStructuredQuery(StructuredQuery structuredQuery) {
        this.structuredQuery = structuredQuery;
    }

    public static class StructuredQuery {

        Where where;
        /**
         * Starts as an empty list, so a query with no setFrom call has no collections rather than
         * null.
         */
        ArrayList<FromObject> from = new ArrayList<>();

        public Where getWhere() {
            return where;
        }

        public void setFrom(ArrayList<FromObject> from) {
            this.from = from;
        }

        public void setWhere(Where where) {
            this.where = where;
        }

        /**
         * Assigns the same field as setWhere; either one can be used.
         */
        public void setWhereObject(Where where) {
            this.where = where;
        }
    }

    public static class FromObject {


        String collectionId;

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }
    }

    public static class Where {

        FieldFilter fieldFilter;

        public FieldFilter getFieldFilter() {
            return fieldFilter;
        }

        public void setFieldFilter(FieldFilter fieldFilter) {
            this.fieldFilter = fieldFilter;
        }
    }

    public static class FieldFilter {

        Field field;
        /**
         * Passed through as given; nothing here limits it to a known set of operators.
         */
        private String op;
        Value value;

        public Field getField() {
            return field;
        }

        public String getOp() {
            return op;
        }

        public Value getValue() {
            return value;
        }

        public void setField(Field field) {
            this.field = field;
        }

        public void setOp(String op) {
            this.op = op;
        }

        public void setValue(Value value) {
            this.value = value;
        }
    }

    public static class Field {

        private String fieldPath;

        public String getFieldPath() {
            return fieldPath;
        }

        public void setFieldPath(String fieldPath) {
            this.fieldPath = fieldPath;
        }
    }

    public static class Value {

        /**
         * Primitive, so an unset value reads as 0, never null.
         */
        private long integerValue;

        public long getIntegerValue() {
            return integerValue;
        }

        public void setIntegerValue(long integerValue) {
            this.integerValue = integerValue;
        }
    }
}
