/*
 * Exposes the accounts table through a ContentProvider. URIs are matched against the contract's
 * authority and turned into a SelectionBuilder naming the table plus an optional user_id filter.
 * Caller selections are then added to that builder. Writes notify observers of the URI they
 * touched, and query registers that URI on the cursor so observers see later changes. applyBatch
 * runs operations that call back into these methods inside a single transaction on the same
 * helper's database.
 */
package com.sylevo.cp365.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.common.base.Optional;
import com.sylevo.cp365.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class CaiboProvider extends ContentProvider {

    private static final String logTag = LogUtils.makeLogTag(CaiboProvider.class);

    public static final UriMatcher uriMatcher;

    /**
     * Code for the collection URI; the single-user URI uses accountMatch + 1, so both switches
     * must keep that offset.
     */
    private static final int accountMatch = 100;

    CaiboDatabase database;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(CaiboContract.authorityUri.getAuthority(), "accounts", accountMatch);
        uriMatcher.addURI(CaiboContract.authorityUri.getAuthority(), "accounts/*", accountMatch + 1);
    }

    private void notifyChange2(final Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * Maps accounts to the whole table and accounts/<id> to rows whose user_id equals the segment.
     * Any other URI returns the builder with no table set.
     */
    private static SelectionBuilder buildSelection(Uri uri) {
        SelectionBuilder builder = new SelectionBuilder();
        switch (uriMatcher.match(uri)) {
            case accountMatch : {
                builder.table("accounts");
                break;
            }

            case accountMatch + 1 : {
                String userId = CaiboContract.Accounts.getUserIdFromUri(uri);
                builder.table("accounts").where("user_id = ?", userId);
                break;
            }
        }
        return builder;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = database.getWritableDatabase();

        // Each operation calls back into insert, update or delete, which take the same writable
        // database from the helper. A thrown exception skips setTransactionSuccessful, so
        // endTransaction rolls back every earlier operation. Results are filled in order so later
        // operations can reference earlier ones by index.
        db.beginTransaction();
        try {
            final int size = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[size];
            for (int i = 0; i < size; i++) {
                results[i] = operations.get(i).apply(this, results, i);
            }
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String loggedSelection = Optional.fromNullable(selection).or("");
        String[] loggedSelectionArgs = Optional.fromNullable(selectionArgs).or(new String[]{""});
        new StringBuilder("delete uri = ").append(uri).append(" selection = ").append(loggedSelection)
                .append(" selectionArgs = ").append(Arrays.asList(loggedSelectionArgs).toString());
        SQLiteDatabase db = database.getWritableDatabase();
        SelectionBuilder selectionBuilder = buildSelection(uri);
        // The caller's selection is added after the URI-derived table and user_id clause, so
        // deleting on accounts/42 with extra conditions applies both.
        int deletedCount = selectionBuilder.where(selection, selectionArgs).delete(db) ;
        notifyChange2(uri);
        return deletedCount;
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        new StringBuilder("insert uri = ").append(uri).append(" values = ").append(values.toString());
        SQLiteDatabase db = database.getWritableDatabase();
        Uri insertUri = null;
        // Only the plain accounts URI is accepted. accounts/<id> matches code 101 and falls to
        // default, which throws.
        switch (uriMatcher.match(uri)){
            case accountMatch : {

                // insertOrThrow raises an exception instead of returning -1, for example when
                // user_id or userMobile is missing (both NOT NULL).
                db.insertOrThrow("accounts",null,values);
                notifyChange2(uri);
                // The returned URI is built from the inserted user_id, not the row _id: user_id 42
                // gives accounts/42.
                insertUri = CaiboContract.Accounts.buildUserUri(values.getAsString("user_id"));
            }

            break;
            default:throw new UnsupportedOperationException("Unknown insert uri:" + uri);
        }
        return insertUri;
    }

    @Override
    public boolean onCreate() {
        // Only constructs the helper; the file is opened or created on the first
        // getReadableDatabase or getWritableDatabase call.
        database = new CaiboDatabase(this.getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = database.getReadableDatabase();
        SelectionBuilder selectionBuilder = buildSelection(uri);
        Cursor cursor = selectionBuilder.where(selection, selectionArgs).query(db, projection, sortOrder);
        Context ctx = getContext();
        if (ctx != null) {
            // Ties the cursor to the query URI, so notifyChange2 on that URI from a later insert,
            // update or delete tells its observers to reload.
            cursor.setNotificationUri(ctx.getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        new StringBuilder("update uri = ").append(uri).append(" values = ").append(values.toString());
        SQLiteDatabase db = database.getWritableDatabase();
        // Returns the number of rows changed; on accounts/<id> the update only touches rows with
        // that user_id.
        int effectedRowCount = buildSelection(uri).where(selection, selectionArgs).update(db, values);
        notifyChange2(uri);
        return effectedRowCount;
    }
}
