/*
 * Stand-in for MMKV (com.tencent.mmkv.MMKV; native-only on Android, not usable on the JVM): a
 * small persistent key-value store. Values are kept in memory and written, on every change, to
 * the file "mmkv.default" (java.util.Properties, each value prefixed by its type) in the directory
 * given to initialize(); a later initialize() of the same directory reads them back.
 */
package com.tencent.mmkv;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

public final class MMKV {

    /** Loads a native library by name; there are none to load here, so it is never called. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static MMKV defaultInstance;

    /**
     * Opens the default store in {@code rootDir} (created if missing), reading what an earlier run
     * wrote there. Returns the root directory.
     */
    public static String initialize(String rootDir, LibLoader loader) {
        // The loader is ignored here; MMKV itself loads its native libraries through it when one
        // is given.
        File dir = new File(rootDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("MMKV: cannot create directory " + rootDir);
        }
        MMKV instance = new MMKV(new File(dir, "mmkv.default"));
        synchronized (MMKV.class) {
            defaultInstance = instance;
        }
        return rootDir;
    }

    /** The store opened by the last initialize(). */
    public static MMKV defaultMMKV() {
        synchronized (MMKV.class) {
            if (defaultInstance == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            return defaultInstance;
        }
    }

    private static final char STRING = 'S', INT = 'I', LONG = 'L', BOOL = 'Z', FLOAT = 'F', DOUBLE = 'D';

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                values.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException("MMKV: cannot read " + file, e);
            }
        }
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, STRING, value);
    }

    public boolean encode(String key, int value) {
        return put(key, INT, Integer.toString(value));
    }

    public boolean encode(String key, long value) {
        return put(key, LONG, Long.toString(value));
    }

    public boolean encode(String key, boolean value) {
        return put(key, BOOL, Boolean.toString(value));
    }

    public boolean encode(String key, float value) {
        return put(key, FLOAT, Float.toString(value));
    }

    public boolean encode(String key, double value) {
        return put(key, DOUBLE, Double.toString(value));
    }

    /** The stored string, or {@code defaultValue} when the key is missing or holds another type. */
    public synchronized String decodeString(String key, String defaultValue) {
        String raw = values.getProperty(key);
        return raw != null && raw.charAt(0) == STRING ? raw.substring(2) : defaultValue;
    }

    /** The stored number as an int, or {@code defaultValue} when missing or not a number. */
    public int decodeInt(String key, int defaultValue) {
        Double number = number(key);
        return number == null ? defaultValue : number.intValue();
    }

    public long decodeLong(String key, long defaultValue) {
        String raw = raw(key);
        if (raw != null && (raw.charAt(0) == LONG || raw.charAt(0) == INT)) {
            return Long.parseLong(raw.substring(2));
        }
        Double number = number(key);
        return number == null ? defaultValue : number.longValue();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String raw = raw(key);
        return raw != null && raw.charAt(0) == BOOL ? Boolean.parseBoolean(raw.substring(2)) : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Double number = number(key);
        return number == null ? defaultValue : number.floatValue();
    }

    public double decodeDouble(String key, double defaultValue) {
        Double number = number(key);
        return number == null ? defaultValue : number;
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    private synchronized String raw(String key) {
        return values.getProperty(key);
    }

    /** A stored int, long, float or double value; null when missing or of another type. */
    private Double number(String key) {
        String raw = raw(key);
        if (raw == null) {
            return null;
        }
        switch (raw.charAt(0)) {
            case INT:
            case LONG:
            case FLOAT:
            case DOUBLE:
                return Double.valueOf(raw.substring(2));
            default:
                return null;
        }
    }

    private synchronized boolean put(String key, char type, String text) {
        values.setProperty(key, type + ":" + text);
        return save();
    }

    /** Writes all values to a temporary file and moves it over the store file. */
    private boolean save() {
        File tmp = new File(file.getPath() + ".tmp");
        try {
            try (Writer out = new OutputStreamWriter(Files.newOutputStream(tmp.toPath()), StandardCharsets.UTF_8)) {
                values.store(out, "MMKV stand-in store; each value is prefixed by its type");
            }
            try {
                Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException e) {
                Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
