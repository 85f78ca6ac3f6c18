/*
 * Stores typed properties of a subclass in one SharedPreferences file, with an optional in-memory
 * cache and a bulk-edit mode. Each Pref delegate forwards getValue to read and setValue to write,
 * passing its key and default value, and the runtime type of that default picks the getter or
 * putter. read looks first at values pending in an open bulk edit, then at the cache, then at the
 * file. write either queues into the bulk editor or writes at once. All shared state is guarded by
 * the holder's lock, and a batch takes effect only when commitEdit follows beginEdit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallavan.hktk.videochat.core.App;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Base of the preference-backed singletons (AppInfo, UserInfo, IPModel). Each property is a
 * delegate made by one of the {@code xxxDelegate$default} factories; it reads and writes one key
 * of the SharedPreferences file named by {@link #getTableName()}.
 */
public abstract class PreferenceHolder {
    /**
     * Null means the application object from App.getInstance() is used when the file is first
     * opened.
     */
    private final Context context;
    /**
     * Null until getPreferences opens the file, then kept for every later call.
     */
    private SharedPreferences preferences;
    /** Values read or written so far, kept only when {@link #isCacheEnabled()} is true. */
    private final Map<String, Object> cache = new HashMap<>();
    /** Open between beginEdit and commitEdit or cancelEdit; writes go here instead of the file. */
    private SharedPreferences.Editor bulkEditor;
    /**
     * Values written during a bulk edit, by key, so read returns them before they reach the file;
     * copied into the cache on commit when caching is on.
     */
    private final Map<String, Object> pending = new HashMap<>();

    /**
     * Kotlin-style constructor with defaults: a null context means the application, a null
     * preferences object means the file named by getTableName(). The mask and marker only say
     * which arguments were left out.
     */
    protected PreferenceHolder(Context context, SharedPreferences preferences, int defaults,
            DefaultConstructorMarker marker) {
        this.context = context;
        this.preferences = preferences;
    }

    /** Name of the preferences file; the class's simple name unless a subclass says otherwise. */
    public String getTableName() {
        return getClass().getSimpleName();
    }

    /** When true, values stay in memory after the first read or write. */
    public boolean isCacheEnabled() {
        return false;
    }

    /** Opened on first use, so the application exists by then. */
    private synchronized SharedPreferences getPreferences() {
        if (this.preferences == null) {
            Context base = this.context != null ? this.context : App.getInstance();
            // MODE_PRIVATE keeps the file to this app; getTableName is overridable, so a subclass
            // can pick a file name other than its class name.
            this.preferences = base.getSharedPreferences(getTableName(), Context.MODE_PRIVATE);
        }
        return this.preferences;
    }

    /** Starts a bulk edit: later writes are held until commitEdit. */
    public final synchronized void beginEdit() {
        // Calling beginEdit again while an edit is open replaces the editor and empties pending,
        // so values batched earlier never reach the file.
        this.bulkEditor = getPreferences().edit();
        this.pending.clear();
    }

    /** Writes every value set since beginEdit. */
    public final synchronized void commitEdit() {
        if (this.bulkEditor == null) {
            return;
        }
        // The batch is always written with apply, whatever commit flag the single properties
        // carry; that flag only matters outside a bulk edit.
        this.bulkEditor.apply();
        if (isCacheEnabled()) {
            // The cache is updated only here, after the batch is handed to apply, so cancelled
            // values never enter memory.
            this.cache.putAll(this.pending);
        }
        this.bulkEditor = null;
        this.pending.clear();
    }

    /** Drops every value set since beginEdit. */
    public final synchronized void cancelEdit() {
        // The editor is dropped without apply, so none of its values reach the file.
        this.bulkEditor = null;
        this.pending.clear();
    }

    /** Removes every stored value of this holder. */
    public final synchronized void clear() {
        // Wipes the whole file, not only the keys of known properties, and empties the cache and
        // pending values so reads go back to the file.
        getPreferences().edit().clear().apply();
        this.cache.clear();
        this.pending.clear();
    }

    /**
     * Looks a key up in order: values pending in an open bulk edit, then the cache when enabled,
     * then the file. Example: a default of 0L calls getLong(key, 0L). Anything that is not an
     * Integer, Long or Boolean, including a null default, is read as a String.
     */
    synchronized Object read(String key, Object defaultValue) {
        if (this.bulkEditor != null && this.pending.containsKey(key)) {
            return this.pending.get(key);
        }
        if (isCacheEnabled() && this.cache.containsKey(key)) {
            return this.cache.get(key);
        }
        SharedPreferences prefs = getPreferences();
        Object value;
        if (defaultValue instanceof Integer) {
            value = prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = prefs.getBoolean(key, (Boolean) defaultValue);
        } else {
            value = prefs.getString(key, (String) defaultValue);
        }
        // A value read from the file is cached even when it is only the default, so later reads
        // skip the file until clear.
        if (isCacheEnabled()) {
            this.cache.put(key, value);
        }
        return value;
    }

    /**
     * Converts value to the type of the default before storing: with an Integer default, a Long 5L
     * is stored as int 5 through Number.intValue. Inside a bulk edit the value goes only to the
     * editor and pending; otherwise commit chooses a synchronous commit or an asynchronous apply.
     */
    synchronized void write(String key, Object defaultValue, Object value, boolean commit) {
        SharedPreferences.Editor editor = this.bulkEditor != null ? this.bulkEditor : getPreferences().edit();
        Object stored;
        if (defaultValue instanceof Integer) {
            stored = ((Number) value).intValue();
            editor.putInt(key, (Integer) stored);
        } else if (defaultValue instanceof Long) {
            stored = ((Number) value).longValue();
            editor.putLong(key, (Long) stored);
        } else if (defaultValue instanceof Boolean) {
            stored = value;
            editor.putBoolean(key, (Boolean) value);
        } else {
            stored = value;
            editor.putString(key, (String) value);
        }
        // Returning here leaves the cache untouched; commitEdit copies pending into it later.
        if (this.bulkEditor != null) {
            this.pending.put(key, stored);
            return;
        }
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
        if (isCacheEnabled()) {
            this.cache.put(key, stored);
        }
    }

    /**
     * The defaults argument is the bitmask Pref reads, 2 for no key given and 4 for no commit flag
     * given; marker is not read.
     */
    public static Pref stringDelegate$default(PreferenceHolder holder, String defaultValue, String key,
            boolean commit, int defaults, Object marker) {
        return new Pref(holder, defaultValue, key, commit, defaults);
    }

    public static Pref intDelegate$default(PreferenceHolder holder, int defaultValue, String key,
            boolean commit, int defaults, Object marker) {
        return new Pref(holder, defaultValue, key, commit, defaults);
    }

    public static Pref longDelegate$default(PreferenceHolder holder, long defaultValue, String key,
            boolean commit, int defaults, Object marker) {
        return new Pref(holder, defaultValue, key, commit, defaults);
    }

    public static Pref booleanDelegate$default(PreferenceHolder holder, boolean defaultValue, String key,
            boolean commit, int defaults, Object marker) {
        return new Pref(holder, defaultValue, key, commit, defaults);
    }

    /**
     * One stored property. The type of the default value (String, Integer, Long or Boolean) picks
     * how it is stored; the key is the property's name unless one was given.
     */
    public static final class Pref implements ReadWriteProperty<Object, Object> {
        private final PreferenceHolder holder;
        private final Object defaultValue;
        private String key;
        private final boolean commit;

        /** Bit 2 of defaults means no key was given, bit 4 that commit was left at false. */
        Pref(PreferenceHolder holder, Object defaultValue, String key, boolean commit, int defaults) {
            this.holder = holder;
            this.defaultValue = defaultValue;
            // Example: defaults 6 clears the key and forces commit to false, so the property's
            // name becomes the key and writes use apply.
            this.key = (defaults & 2) != 0 ? null : key;
            this.commit = (defaults & 4) == 0 && commit;
        }

        /** Binds the delegate to its property; returns this. */
        public ReadWriteProperty<Object, Object> provideDelegate(Object thisRef, KProperty<?> property) {
            // The key is fixed when the delegate is first bound; later bindings keep it.
            if (this.key == null) {
                this.key = property.getName();
            }
            return this;
        }

        @Override
        public Object getValue(Object thisRef, KProperty<?> property) {
            // Pref holds no value of its own, so every read goes through the holder and its
            // bulk-edit and cache rules.
            return this.holder.read(this.key, this.defaultValue);
        }

        @Override
        public void setValue(Object thisRef, KProperty<?> property, Object value) {
            this.holder.write(this.key, this.defaultValue, value, this.commit);
        }
    }
}
