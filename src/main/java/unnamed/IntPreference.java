/*
 * Reads and writes one int setting in SharedPreferences under the key given at construction. The
 * Object-based saveValue and putValue calls narrow their value to int. saveValue builds and
 * finishes its own edit, while putValue only adds the value to an editor the caller passes in.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

public final class IntPreference extends Preference {

	public final int	defaultValue;
	public final String key;
	public final boolean	commitChanges;

	public IntPreference(final int defaultValue, final String key, final boolean commitChanges) {

		this.defaultValue = defaultValue;
		this.key = key;
		this.commitChanges = commitChanges;
	}

	@Override
	public void saveValue(final KProperty property, final Object value, final SharedPreferences preferences) {

		// The value must be a Number, so a Long is truncated by intValue, and null or any other
		// type throws.
		saveInt(property, ((Number)value).intValue(), preferences);
	}

	@Override
	public void putValue(final KProperty property, final Object value, final SharedPreferences.Editor edit) {

		putInt(property, ((Number)value).intValue(), edit);
	}

	@Override
	public String getKey() {

		return key;
	}

	@SuppressLint("CommitPrefEdits")
	public void saveInt(final KProperty<?> property, final int value, final SharedPreferences preferences) {

		// The property argument is only null-checked; the stored key always comes from getKey.
		Intrinsics.checkNotNullParameter(property, "property");
		Intrinsics.checkNotNullParameter(preferences, "preference");

		final SharedPreferences.Editor edit = preferences.edit().putInt(getKey(), value);
		Intrinsics.checkNotNullExpressionValue(edit, "preference.edit().putInt(preferenceKey, value)");

		// How the edit is finished is left to PreferenceUtils.commitEditor, which receives the
		// commitChanges flag.
		PreferenceUtils.commitEditor(edit, commitChanges);
	}

	public Integer loadInt(final KProperty<?> property, final SharedPreferences preferences) {

		Intrinsics.checkNotNullParameter(property, "property");
		Intrinsics.checkNotNullParameter(preferences, "preference");

		// Returns defaultValue when the key is absent.
		return preferences.getInt(getKey(), defaultValue);
	}

	public void putInt(final KProperty<?> property, final int value, final SharedPreferences.Editor edit) {

		Intrinsics.checkNotNullParameter(property, "property");
		Intrinsics.checkNotNullParameter(edit, "editor");

		// Nothing is committed here; the value is only queued in the caller's editor.
		edit.putInt(getKey(), value);
	}

}
