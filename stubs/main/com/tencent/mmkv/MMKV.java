// Stand-in for com.tencent.mmkv.MMKV (the served AAR is Android-native only): a key-value store
// kept in one file per id under <filesDir>/mmkv, with the members the app calls.
package com.tencent.mmkv;

import android.content.Context;
import android.util.Base64;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class MMKV {
    private static File rootDir;
    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
            }
        }
    }

    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    public static MMKV mmkvWithID(String id) {
        if (rootDir == null) throw new IllegalStateException("MMKV.initialize was not called");
        // Each call builds a new instance from the file, so two handles for one id do not see each
        // other's later writes; MMKV shares one instance per id.
        return new MMKV(new File(rootDir, id.replace('/', '_')));
    }

    public static void onExit() {
    }

    public synchronized boolean putString(String key, String value) {
        if (value == null) values.remove(key); else values.setProperty(key, value);
        return save();
    }

    public synchronized String getString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized boolean putBytes(String key, byte[] value) {
        return putString(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public synchronized byte[] getBytes(String key, byte[] defaultValue) {
        String text = values.getProperty(key);
        return text == null ? defaultValue : Base64.decode(text, Base64.NO_WRAP);
    }

    public synchronized void remove(String key) {
        values.remove(key);
        save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    public void close() {
    }

    private boolean save() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
