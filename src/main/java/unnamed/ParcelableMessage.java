package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;

/**
 * Metadata entry carrying one text value, which toString returns unchanged. The media-metadata
 * methods defer to the shared defaults.
 */
public abstract class ParcelableMessage implements TrackMetadata.Entry {

    public final String text;

    public ParcelableMessage(String text) {
        this.text = text;
    }

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
        TrackMetadataEntryDefaults.populateMediaMetadata(this, builder);
    }

    @Override
    public byte[] getWrappedMetadataBytes() {
        return TrackMetadataEntryDefaults.getWrappedMetadataBytes(this);
    }

    @Override
    public Format getWrappedMetadataFormat() {
        return TrackMetadataEntryDefaults.getWrappedMetadataFormat(this);
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public String toString() {
        return text;
    }
}
