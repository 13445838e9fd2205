/*
 * Stores strings in files, one per key, under an "ACache" folder of the app's cache directory. get
 * hands out one shared instance per folder path. put writes a key's whole value to its file,
 * replacing the old contents, and getAsString reads the whole file back as UTF-8. Both methods are
 * synchronized on that shared instance, so reads and writes made through it in this process do not
 * interleave.
 */
package com.sylevo.cp365.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Strings kept as files (one per key) in the app's cache directory, so they survive restarts
 * until the system clears the cache.
 */
public class ACache {

    /**
     * Keyed by absolute folder path, so every call with the same cache directory shares one
     * instance and therefore one lock.
     */
    private static final Map<String, ACache> instances = new HashMap<String, ACache>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            // The folder is created only when the first instance for this path is made.
            dir.mkdirs();
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File fileFor(String key) {
        try {
            // URL-encoding turns any key into a single file name. For example, "a/b" becomes
            // "a%2Fb", so a key cannot reach a sub-folder.
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void put(String key, String value) {
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so the new value fully replaces the old
            // one.
            out = new FileOutputStream(fileFor(key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /** The stored string, or null when nothing is stored under the key. */
    public synchronized String getAsString(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized to the file, and the loop keeps reading because a single read
            // may return fewer bytes than asked for.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // A return of -1 ends the loop early, and only the bytes actually read are
                // decoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
