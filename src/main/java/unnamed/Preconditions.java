/*
 * Static guard helpers that throw an unchecked exception when a condition fails and otherwise
 * return normally or hand back the checked value, so a check can be written inline in an
 * assignment. Messages are turned into text with String.valueOf, so a null message becomes "null".
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Objects;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.dataflow.qual.Pure;

public final class Preconditions {
	@Pure
	public static void checkArgument(boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException();
		}
	}

	@Pure
	public static void checkArgument(boolean expression, Object message) {
		if (!expression) {
			throw new IllegalArgumentException(String.valueOf(message));
		}
	}

	@Pure
	public static void checkState(boolean expression) {
		if (!expression) {
			throw new IllegalStateException();
		}
	}

	@Pure
	public static void checkState(boolean expression, Object message) {
		if (!expression) {
			throw new IllegalStateException(String.valueOf(message));
		}
	}

	@EnsuresNonNull({"#1"})
	@Pure
	public static <T> T checkNotNull(@Nullable T reference) {
		if (reference == null) {
			// A null reference is reported as IllegalStateException here.
			throw new IllegalStateException();
		} else {
			return reference;
		}
	}

	@EnsuresNonNull({"#1"})
	@Pure
	public static <T> T checkNotNull(@Nullable T reference, Object errorMessage) {
		if (reference == null) {
			throw new IllegalStateException(String.valueOf(errorMessage));
		} else {
			return reference;
		}
	}

	@EnsuresNonNull({"#1"})
	@Pure
	public static <T> T requireNonNull(@Nullable T object) {
		// Delegates to Objects.requireNonNull, which throws NullPointerException on null.
		return Objects.requireNonNull(object);
	}

	@EnsuresNonNull({"#1"})
	@Pure
	public static String checkNotEmpty(@Nullable String string) {
		// TextUtils.isEmpty treats both null and a zero-length string as empty.
		if (TextUtils.isEmpty(string)) {
			throw new IllegalArgumentException();
		} else {
			return string;
		}
	}

	@Pure
	public static int checkIndex(int index, int start, int limit) {
		// The range is half-open: with start 0 and limit 3, index 2 passes and 3 throws; if limit
		// is not above start, every index throws.
		if (index >= start && index < limit) {
			return index;
		} else {
			throw new IndexOutOfBoundsException();
		}
	}
}
