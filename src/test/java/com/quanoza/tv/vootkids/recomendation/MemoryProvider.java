/*
 * Stores each table as a map from row id to ContentValues and answers query, insert, update and
 * delete by filtering those rows in match. The tests register it under an authority with
 * Robolectric and read the same maps back through table().
 */
package com.quanoza.tv.vootkids.recomendation;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A device provider (the TV provider, the launcher's media provider) kept in memory: one table per
 * first path segment, rows picked by id, by the "channel" parameter or by "col = ?" selections.
 */
public class MemoryProvider extends ContentProvider {

    /**
     * Tables and rows are both TreeMaps, so rows iterate in ascending id order, which is also
     * insertion order because ids only grow.
     */
    private final Map<String, TreeMap<Long, ContentValues>> tables = new TreeMap<>();
    /**
     * A single counter serves all tables, so ids are unique across tables and start at 1.
     */
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Creates an empty table on first use, so reading an unknown table returns an empty map rather
     * than null.
     */
    public TreeMap<Long, ContentValues> table(String name) {
        return tables.computeIfAbsent(name, k -> new TreeMap<>());
    }

    private List<Long> match(Uri uri, String selection, String[] args) {
        List<Long> ids = new ArrayList<>();
        List<String> segments = uri.getPathSegments();
        for (Map.Entry<Long, ContentValues> row : table(segments.get(0)).entrySet()) {
            // A second path segment must be numeric; it is parsed as a row id, and only the row
            // with that id can match.
            if (segments.size() > 1 && Long.parseLong(segments.get(1)) != row.getKey()) continue;
            String channel = uri.getQueryParameter("channel");
            if (channel != null && !channel.equals(row.getValue().getAsString("channel_id"))) continue;
            boolean all = true;
            if (selection != null) {
                // The selection is split on "and" in any letter case; each term's column is the
                // text before "=", compared with args at the same index. For "name = ? AND age =
                // ?" with {"Rohan", "7"}, a row matches only if getAsString returns "Rohan" and
                // "7". Only equality terms joined by AND are understood, and args needs one entry
                // per term.
                String[] terms = selection.split("(?i)\\s+and\\s+");
                for (int i = 0; i < terms.length; i++) {
                    String column = terms[i].split("=")[0].trim();
                    all &= args[i].equals(row.getValue().getAsString(column));
                }
            }
            if (all) ids.add(row.getKey());
        }
        return ids;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String[] columns = projection;
        if (columns == null) {
            Set<String> names = new LinkedHashSet<>();
            names.add("_id");
            for (ContentValues values : table(uri.getPathSegments().get(0)).values()) names.addAll(values.keySet());
            columns = names.toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (long id : match(uri, selection, args)) {
            ContentValues values = table(uri.getPathSegments().get(0)).get(id);
            Object[] row = new Object[columns.length];
            // _id comes from the map key; any column a row lacks comes out as null.
            for (int i = 0; i < columns.length; i++) row[i] = "_id".equals(columns[i]) ? id : values.get(columns[i]);
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        table(uri.getPathSegments().get(0)).put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<Long> ids = match(uri, selection, args);
        for (long id : ids) table(uri.getPathSegments().get(0)).get(id).putAll(values);
        return ids.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<Long> ids = match(uri, selection, args);
        for (long id : ids) table(uri.getPathSegments().get(0)).remove(id);
        return ids.size();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
