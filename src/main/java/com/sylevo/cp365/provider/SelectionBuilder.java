/*
 * Collects a table name and ANDed conditions and then passes them to one SQLiteDatabase query,
 * update or delete call. table() must be set before any of those three calls, and where() may be
 * called any number of times first. Arguments pile up in the order the conditions were added.
 */
package com.sylevo.cp365.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the table and WHERE clause of a query, update or delete: each where() adds a condition,
 * and the conditions are joined with AND. An empty or null selection adds nothing.
 */
public class SelectionBuilder {

    private String table;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<String>();

    public SelectionBuilder table(String table) {
        this.table = table;
        return this;
    }

    /**
     * Arguments are appended in call order, so the ? placeholders across all conditions line up
     * with getSelectionArgs(); a null array adds no arguments.
     */
    public SelectionBuilder where(String selection, String... selectionArgs) {
        if (TextUtils.isEmpty(selection)) {
            return this;
        }
        if (this.selection.length() > 0) {
            this.selection.append(" AND ");
        }
        // Each condition is wrapped in parentheses so an OR inside it cannot bind across the AND:
        // where("a=1 OR b=2") then where("c=3") gives (a=1 OR b=2) AND (c=3).
        this.selection.append("(").append(selection).append(")");
        if (selectionArgs != null) {
            this.selectionArgs.addAll(Arrays.asList(selectionArgs));
        }
        return this;
    }

    private String getSelection() {
        // Returns null rather than an empty string, so SQLite applies no WHERE and the call covers
        // every row of the table.
        return selection.length() == 0 ? null : selection.toString();
    }

    private String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[selectionArgs.size()]);
    }

    /**
     * Fails before the database is touched, so a builder with no table never reaches SQLite.
     */
    private void assertTable() {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
        assertTable();
        return db.query(table, columns, getSelection(), getSelectionArgs(), null, null, orderBy);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        assertTable();
        return db.update(table, values, getSelection(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        assertTable();
        return db.delete(table, getSelection(), getSelectionArgs());
    }
}
