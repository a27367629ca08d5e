// Part of the stand-in for androidx.tvprovider.media.tv (row <-> ContentValues for Channel and the programs).
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;

final class Rows {

    static final String ID = "_id";
    static final String BROWSABLE = "browsable";

    private Rows() {
    }

    /** Every column of the cursor's current row, with its stored type. */
    static ContentValues fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String column = cursor.getColumnName(i);
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_INTEGER:
                    values.put(column, cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    values.put(column, cursor.getDouble(i));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    values.put(column, cursor.getBlob(i));
                    break;
                case Cursor.FIELD_TYPE_NULL:
                    values.putNull(column);
                    break;
                default:
                    values.put(column, cursor.getString(i));
            }
        }
        return values;
    }

    /** The values an app may write: without the row id and the system-owned browsable flag. */
    static ContentValues writable(ContentValues values) {
        ContentValues copy = new ContentValues(values);
        copy.remove(ID);
        copy.remove(BROWSABLE);
        return copy;
    }

    static long getId(ContentValues values) {
        Long id = values.getAsLong(ID);
        return id == null ? -1 : id;
    }
}
