/*
 * Keeps an in-memory map of accounts, keyed by user id, mirrored from the accounts table of a
 * content provider. The constructor fills the map with a full query and then registers an observer
 * on the accounts URI. Each change notification reloads the whole map on the thread whose Looper
 * the observer's Handler captured. saveAccount writes through the provider, choosing update or
 * insert by whether the id is already cached, and removeAccount deletes a row and stops observing
 * once the map is empty. Saves never touch the map themselves; it catches up only when
 * loadAccounts runs after a notification.
 */
package com.sylevo.cp365.util;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.RemoteException;

import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.provider.CaiboContract;
import com.sylevo.cp365.provider.CaiboProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountManager {

    private static final String TAG = LogUtils.makeLogTag(CaiboProvider.class);

    /**
     * Cache of accounts keyed by userId; loadAccounts replaces it wholesale and removeAccount
     * trims it.
     */
    HashMap<String, Account> accounts;
    Context context;
    /**
     * Observer that reloads the cache; it is unregistered when the last cached account is removed
     * and registered again by saveAccount.
     */
    AccountObserver observer;

    public AccountManager(Context context) {
        this.context = context;
        accounts = new HashMap<String, Account>();
        // The map is filled synchronously before observing starts.
        loadAccounts();
        // new Handler() binds to the constructing thread's Looper, so the constructor must run on
        // a thread that has one, and the onChange reloads run there too.
        observer = new AccountObserver(new Handler());
        // notifyForDescendants is true, so changes to URIs below accountsUri also trigger a
        // reload.
        context.getContentResolver().registerContentObserver(CaiboContract.Accounts.accountsUri, true, observer);
    }

    private void loadAccounts() {
        Cursor cursor = context.getContentResolver().query(CaiboContract.Accounts.accountsUri, null, null, null, null);
        try {
            // Cleared before refilling so rows deleted elsewhere also disappear from the cache on
            // reload.
            accounts.clear();
            if (cursor.moveToFirst()) {
                do {
                    String nickName = cursor.getString(cursor.getColumnIndex("nick_name"));
                    String trueName = cursor.getString(cursor.getColumnIndex("true_name"));
                    String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    String userName = cursor.getString(cursor.getColumnIndex("user_name"));

                    // The column names mix snake_case and camelCase and must match the keys
                    // saveAccount writes, or getColumnIndex will not find them.
                    String userMobile = cursor.getString(cursor.getColumnIndex("userMobile"));
                    String userType = cursor.getString(cursor.getColumnIndex("userType"));
                    String userAccountStatus = cursor.getString(cursor.getColumnIndex("userAccountStatus"));
                    String userHeadPicUrl = cursor.getString(cursor.getColumnIndex("userHeadPicUrl"));
                    String userSex = cursor.getString(cursor.getColumnIndex("userSex"));
                    String userIdCardNo = cursor.getString(cursor.getColumnIndex("userIdCardNo"));
                    String userStatus = cursor.getString(cursor.getColumnIndex("userStatus"));

                    String height = cursor.getString(cursor.getColumnIndex("height"));
                    String weight = cursor.getString(cursor.getColumnIndex("weight"));

                    String passwordStatus = cursor.getString(cursor.getColumnIndex("passwordStatus"));

                    Account account = new Account();
                    account.nickName = nickName;
                    account.trueName = trueName;
                    account.userId = userId;
                    account.userName = userName;
                    account.userMobile = userMobile;
                    account.userType = userType;
                    account.userAccountStatus = userAccountStatus;
                    account.userHeadPicUrl = userHeadPicUrl;
                    account.userSex = userSex;
                    account.userIdCardNo = userIdCardNo;
                    account.userStatus = userStatus;
                    account.height = height;
                    account.weight = weight;

                    account.passwordStatus = passwordStatus;

                    // Keyed by user_id; if two rows share an id, the later row replaces the
                    // earlier one.
                    accounts.put(userId, account);
                } while (cursor.moveToNext());
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a column throws.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Reads only the map and runs no query; an id that is not cached gives null.
     */
    public final Account getAccount(String userId) {
        if (accounts.containsKey(userId))
            return accounts.get(userId);
        return null;
    }

    public final void saveAccount(Account account) {
        if (null == observer) {
            observer = new AccountObserver(new Handler());
        }
        // Unregistering and then registering leaves exactly one registration, including after
        // removeAccount dropped the observer when the cache emptied.
        context.getContentResolver().unregisterContentObserver(observer);
        context.getContentResolver().registerContentObserver(CaiboContract.Accounts.accountsUri, true, observer);

        ContentValues values = new ContentValues();
        values.put("user_id", account.userId);
        values.put("nick_name", account.nickName);
        values.put("true_name", account.trueName);
        values.put("user_name", account.userName);
        values.put("userMobile", account.userMobile);
        values.put("userType", account.userType);
        values.put("userAccountStatus", account.userAccountStatus);
        values.put("userHeadPicUrl", account.userHeadPicUrl);
        values.put("userSex", account.userSex);
        values.put("userIdCardNo", account.userIdCardNo);
        values.put("userStatus", account.userStatus);
        values.put("height", account.height);
        values.put("weight", account.weight);

        values.put("passwordStatus", account.passwordStatus);

        // Insert versus update is decided from the cache, not the table, so an id saved moments
        // ago is still treated as new until the observer's reload has added it.
        if (accounts.containsKey(account.userId)) {
            updateAccount(account.userId, values);
        } else {
            context.getContentResolver().insert(CaiboContract.Accounts.accountsUri, values);
        }
    }

    /**
     * Wraps one update on the user's URI in a batch; RemoteException and
     * OperationApplicationException are printed and swallowed, so callers cannot tell whether the
     * row changed.
     */
    public final void updateAccount(String userId, ContentValues contentValues) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(CaiboContract.Accounts.buildUserUri(userId))
                .withValues(contentValues);
        operations.add(builder.build());
        try {
            context.getContentResolver().applyBatch("com.sylevo.o2o.hulianwangyy_guizhou.demander.sqlite.provider", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    public final void removeAccount(String userId) {
        // The id leaves the map before the provider delete, so the size check below already counts
        // this removal.
        if (accounts.containsKey(userId)) {
            accounts.remove(userId);
        }
        context.getContentResolver().delete(CaiboContract.Accounts.buildUserUri(userId), null, null);

        // With no accounts left the observer is dropped, so later outside changes are not mirrored
        // until saveAccount registers it again.
        if (accounts.size() == 0) {
            if (null != observer) {
                context.getContentResolver().unregisterContentObserver(observer);
            }
        }
    }

    /**
     * Inner, non-static class so that onChange can call the enclosing manager's loadAccounts.
     */
    class AccountObserver extends ContentObserver {

        public AccountObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Every notification reloads the full table, whichever URI changed.
            loadAccounts();
        }
    }
}
