package com.dradatro.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache of strings with a lifetime, kept in the app's cache directory (folder
 * "ACache"). Used for the HTTP addresses of dictionary IDD_SVR_HTTP_URL (see CommonUtils.GetHttpUri).
 */
public class ACache {

    private static final Map<String, ACache> INSTANCES = new HashMap<String, ACache>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /** Stores value under key for saveTime seconds. */
    public void put(String key, String value, int saveTime) {
        if (key == null || value == null) {
            return;
        }
        long expires = System.currentTimeMillis() + saveTime * 1000L;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file(key));
            out.write((expires + "\n" + value).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /** The stored value, or null when there is none or it has expired. */
    public String getAsString(String key) {
        if (key == null) {
            return null;
        }
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            String text = new String(data, 0, n, "UTF-8");
            int nl = text.indexOf('\n');
            if (nl < 0 || Long.parseLong(text.substring(0, nl)) < System.currentTimeMillis()) {
                close(in);
                in = null;
                f.delete();
                return null;
            }
            return text.substring(nl + 1);
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
