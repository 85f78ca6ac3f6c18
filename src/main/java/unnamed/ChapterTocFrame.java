/*
 * Holds a table-of-contents frame with id CTOC and carries it through an Android Parcel. The frame
 * has an element id, top-level and ordered flags, child element ids and nested frames.
 * writeToParcel and the Parcel constructor must use the same field order, and CREATOR sends
 * unmarshalling to that constructor. Equality covers every field, while the hash uses only the
 * scalar fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;

/**
 * Table of contents frame with the id "CTOC".
 */
public final class ChapterTocFrame extends ParcelableMessage {

    /**
     * Android uses this static CREATOR to rebuild frames from a Parcel; newArray only allocates
     * the typed array.
     */
    public static final Parcelable.Creator<ChapterTocFrame> CREATOR = new Parcelable.Creator<ChapterTocFrame>() {
        @Override
        public ChapterTocFrame createFromParcel(Parcel in) {
            return new ChapterTocFrame(in);
        }

        @Override
        public ChapterTocFrame[] newArray(int size) {
            return new ChapterTocFrame[size];
        }
    };
    public final String elementId;
    public final boolean isTopLevel;
    public final boolean isOrdered;
    public final String[] childElementIds;
    public final ParcelableMessage[] subFrames;

    /**
     * The arrays are stored as given, so later changes by the caller show up in equals and in what
     * gets parceled.
     */
    public ChapterTocFrame(String elementId, boolean isTopLevel, boolean isOrdered,
                           String[] children, ParcelableMessage[] subFrames) {
        super("CTOC");
        this.elementId = elementId;
        this.isTopLevel = isTopLevel;
        this.isOrdered = isOrdered;
        this.childElementIds = children;
        this.subFrames = subFrames;
    }

    public ChapterTocFrame(Parcel in) {
        super("CTOC");
        elementId = Util.castNonNull(in.readString());
        isTopLevel = in.readByte() != 0;
        isOrdered = in.readByte() != 0;
        childElementIds = Util.castNonNull(in.createStringArray());
        // This count is the length written just before the sub-frames, and each nested frame is
        // read back in order with ParcelableMessage's class loader.
        int subFrameCount = in.readInt();
        subFrames = new ParcelableMessage[subFrameCount];
        for (int i = 0; i < subFrameCount; i++) {
            subFrames[i] = in.readParcelable(ParcelableMessage.class.getClassLoader());
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChapterTocFrame other = (ChapterTocFrame) obj;
        return isTopLevel == other.isTopLevel
                && isOrdered == other.isOrdered
                && Util.areEqual(elementId, other.elementId)
                && Arrays.equals(childElementIds, other.childElementIds)
                && Arrays.equals(subFrames, other.subFrames);
    }

    @Override
    public int hashCode() {
        // Arrays are left out, yet equal frames still hash alike because equals also compares
        // these fields. For example, top-level true, ordered false and a null id give 17, 528,
        // 16368, then 507408.
        int result = 17;
        result = 31 * result + (isTopLevel ? 1 : 0);
        result = 31 * result + (isOrdered ? 1 : 0);
        result = 31 * result + (elementId != null ? elementId.hashCode() : 0);
        return result;
    }

    // Parcelable implementation.

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(elementId);
        dest.writeByte((byte) (isTopLevel ? 1 : 0));
        dest.writeByte((byte) (isOrdered ? 1 : 0));
        dest.writeStringArray(childElementIds);
        // The length goes first so the reader knows how many sub-frames follow.
        dest.writeInt(subFrames.length);
        for (ParcelableMessage subFrame : subFrames) {
            dest.writeParcelable(subFrame, 0);
        }
    }
}
