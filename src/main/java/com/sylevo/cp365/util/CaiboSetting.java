/*
 * Static helpers over SharedPreferences: typed get and put for plain settings, and
 * Java-serialization round trips for objects. Objects pass through ObjectOutputStream and the
 * package's Base64 helper into a string, and come back the same way; failures are turned into null
 * or the caller's fallback. Every write calls commit(), which writes synchronously before the
 * method returns, and its boolean result is ignored. Keys live in one of two files, so a value
 * must be read through the helper family that wrote it.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylevo.cp365.caibodata.Nurse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * Uses two preference files. "base64" holds Java-serialized objects stored as Base64 text, and
 * "com.sylevo.caibo.setting" holds plain values. Mode 0 is MODE_PRIVATE.
 */
public class CaiboSetting {

    /**
     * Reads the object that saveNurse stored under "inquiry_nurse"; stream and class-loading
     * errors are printed and leave the result null.
     */
    public static Nurse getNurse(Context context) {
        SharedPreferences sp = context.getSharedPreferences("base64", Context.MODE_PRIVATE);
        String loadString = sp.getString("inquiry_nurse", "");
        byte[] base64Bytes = Base64.decode(loadString.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois = null;
        Nurse nurse = null;
        try {
            ois = new ObjectInputStream(bais);
            try {
                // The stored value must have been written from a Nurse for this cast to succeed.
                nurse = (Nurse) ois.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return nurse;
    }

    /**
     * 将参数对象备份到sharedPreferences中
     *
     * @param context
     * @param nurse
     */
    public static void saveNurse(Context context, Nurse nurse) {
        SharedPreferences sp = context.getSharedPreferences("base64", Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            // Nurse and its non-transient fields must be Serializable; otherwise writeObject
            // throws NotSerializableException, an IOException, which is dropped silently and
            // leaves the stored value unchanged.
            oos.writeObject(nurse);
            String objectVal = new String(Base64.encode(baos.toByteArray()));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("inquiry_nurse", objectVal);
            editor.commit();
        } catch (IOException e) {
        }
    }

    /**
     * 将参数对象备份到sharedPreferences中
     *
     * @param context
     */
    public static void saveObject(Context context, Object object, String strKey) {
        SharedPreferences sp = context.getSharedPreferences("base64", Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        // Same encoding as saveNurse, but under the caller's key, and a failed write prints its
        // stack trace.
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            String objectVal = new String(Base64.encode(baos.toByteArray()));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(strKey, objectVal);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * remove setting
     *
     * @param context
     * @param key
     */
    public static void removeSetting(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.sylevo.caibo.setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor preference = sharedPreferences.edit();
        // Only the plain-settings file is touched; an object that saveObject stored under the same
        // key stays in place.
        preference.remove(key);
        preference.commit();
    }

    /**
     * save setting with key-value pair
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.sylevo.caibo.setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor preference = sharedPreferences.edit();
        preference.putInt(key, value);
        preference.commit();
    }

    /**
     * save setting with key-value pair
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.sylevo.caibo.setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor preference = sharedPreferences.edit();
        // A null value removes the key, so later getString2 calls return their default and
        // getStringOrNull returns null.
        if (null == value) {
            preference.remove(key);
        } else {
            preference.putString(key, value);
        }
        preference.commit();
    }

    /**
     * save settings with key-value pair
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.sylevo.caibo.setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor preference = sharedPreferences.edit();
        preference.putBoolean(key, value);
        preference.commit();
    }

    /**
     * load object with key
     *
     * @param context
     * @param object
     * @param strKey
     * @return object
     */
    public static Object loadObject(Context context, Object object, String strKey) {
        SharedPreferences sp = context.getSharedPreferences("base64", Context.MODE_PRIVATE);
        String loadString = sp.getString(strKey, "");
        byte[] base64Bytes = Base64.decode(loadString.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            try {
                // The object argument is the fallback: it is returned unchanged when decoding or
                // reading fails, and replaced by the stored object otherwise.
                object = ois.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * get value with defValue by key
     *
     * @param context
     * @param key
     * @param defValue
     * @return value
     */
    public static String getString2(Context context, String key, String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.sylevo.caibo.setting", Context.MODE_PRIVATE);
        // Reads only the plain-settings file; strings stored with saveObject are not visible here.
        return sharedPreferences.getString(key, defValue);
    }


    /**
     * get boolean with key
     *
     * @param context
     * @param key
     * @return value
     */
    public static boolean getBoolean2(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.sylevo.caibo.setting", Context.MODE_PRIVATE);
        boolean value = sharedPreferences.getBoolean(key, true); // return true by default
        return value;
    }

    /**
     * get boolean with defValue
     *
     * @param context
     * @param key
     * @param defValue
     * @return value
     */
    public static boolean getBooleanWithDefault(Context context, String key, boolean defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.sylevo.caibo.setting", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * get boolean with defValue
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // Delegates to getBooleanWithDefault, so both return the same value for the same key and
        // default.
        return getBooleanWithDefault(context, key, defValue);
    }

    /**
     * remember that an evaluation was submitted
     */
    public static void setevaluationState(Context context, boolean state) {
        // Stored in the plain-settings file under "evaluationState"; read through getBoolean2 it
        // reports true until something writes false.
        putBoolean(context, "evaluationState", state);
    }

    /**
     * get string or return null
     *
     * @param context
     * @param strKey
     * @return String
     */
    public static String getStringOrNull(Context context, String strKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.sylevo.caibo.setting", Context.MODE_PRIVATE);
        // Takes no default argument; a missing key yields null, which also covers keys cleared by
        // putString(key, null).
        return sharedPreferences.getString(strKey, null);
    }
}
