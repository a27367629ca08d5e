/*
 * Base for rows held as ContentValues: builders fill the map, subclasses keep it, and
 * toContentValues hands out copies for provider writes.
 */
package app.history;

import android.content.ContentValues;

/**
 * 记录
 */
public abstract class Record {

    protected ContentValues values;

    public ContentValues toContentValues() {
        return new ContentValues(values);
    }

    public static abstract class Builder<T extends Builder> {

        protected ContentValues values = new ContentValues();

        public T setPackageName(String packageName) {
            values.put("package_name", packageName);
            return (T) this;
        }
    }

}
