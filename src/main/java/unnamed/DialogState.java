/*
 * Wraps a Bundle as a Parcelable dialog state that is assembled through its Builder. Each merge
 * copies another state's entries into the builder's bundle, and build hands that same bundle to
 * the new state. Parceling writes only the bundle and the parcel constructor reads it back, so a
 * state can end up with a null bundle; reads then fall back to null or an empty key set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.SetsKt;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

public final class DialogState implements Parcelable {
	public static final Empty EMPTY = new Empty(null);
	public final Bundle bundle;
	/**
	 * Recreates states through the parcel constructor, which reads back the single bundle written
	 * by writeToParcel.
	 */
	public static final Creator<DialogState> CREATOR = new Creator<DialogState>() {
		@Override
		public DialogState createFromParcel(Parcel parcel) {
			Intrinsics.checkParameterIsNotNull(parcel, "parcel");
			return new DialogState(parcel);
		}

		@Override
		public DialogState[] newArray(int size) {
			return new DialogState[size];
		}
	};

	public DialogState(Builder builder) {
		// Shares the builder's Bundle instance rather than copying it, so merging into the same
		// builder after build also changes states already built from it.
		this.bundle = builder.getBundle();
	}

	// Static accessor for the wrapped bundle, used by the builder.
	public static final Bundle bundleOf(DialogState dialogState) {
		return dialogState.bundle;
	}

	public final Object get(String key) {
		// The bundle is null only for a state read from a parcel that held a null bundle; then
		// every key yields null, as does an absent key.
		return this.bundle == null ? null : this.bundle.get(key);
	}

	public final Set<String> getKeys() {
		Set<String> keys;
		if (this.bundle == null) {
			keys = null;
		} else {
			keys = this.bundle.keySet();
		}

		// Never returns null: a missing bundle gives an empty set.
		return keys == null ? SetsKt.emptySet() : keys;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkParameterIsNotNull(out, "out");
		out.writeBundle(this.bundle);
	}

	public DialogState(Builder builder, DefaultConstructorMarker marker) {
		this(builder);
	}

	public DialogState(Parcel parcel) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");
		// The class loader is passed so that values of application classes stored inside the
		// bundle can be unmarshalled.
		this.bundle = parcel.readBundle(DialogState.class.getClassLoader());
	}

	// Holder without members; a single instance is kept in EMPTY.
	public static final class Empty {
		public Empty() {
		}

		public Empty(DefaultConstructorMarker marker) {
			this();
		}
	}

	public static final class Builder {
		public final Bundle bundle = new Bundle();

		public final Builder readFrom(Parcel parcel) {
			Intrinsics.checkParameterIsNotNull(parcel, "parcel");
			// readParcelable can yield null, and merge then leaves the builder unchanged.
			return this.merge((DialogState) parcel.readParcelable(DialogState.class.getClassLoader()));
		}

		public Builder merge(DialogState dialogState) {
			if (dialogState != null) {
				// putAll overwrites keys already present, so when two merged states share a key
				// the later one wins.
				this.bundle.putAll(DialogState.bundleOf(dialogState));
			}

			return this;
		}

		public DialogState build() {
			return new DialogState(this, null);
		}

		public final Bundle getBundle() {
			return this.bundle;
		}
	}
}
