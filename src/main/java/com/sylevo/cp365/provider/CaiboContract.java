/*
 * Defines the content URI scheme for the accounts table: a fixed authority, the accounts
 * collection URI, and per-user URIs that the provider's matcher recognises.
 */
package com.sylevo.cp365.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class CaiboContract {

    public interface AccountColumns extends BaseColumns {

    }

    public static final Uri authorityUri = Uri.parse("content://com.sylevo.o2o.hulianwangyy_guizhou.demander.sqlite.provider");

    public static class Accounts implements AccountColumns {

        public static final Uri accountsUri = authorityUri.buildUpon().appendPath("accounts").build();

        public static Uri buildUserUri(String userId) {
            return accountsUri.buildUpon().appendPath(userId).build();
        }

        public static String getUserIdFromUri(Uri uri) {
            // The user id is the second path segment; for accounts/42 the segments are accounts
            // and 42, so index 1 yields 42.
            return uri.getPathSegments().get(1);
        }
    }

}
