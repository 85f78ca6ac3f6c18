/*
 * Abstract ExoPlayer metadata entry that carries one text string, which toString returns as is.
 * The populateMediaMetadata and wrapped-metadata overrides only forward to the interface defaults.
 * describeContents returns 0, the Parcelable value for contents without file descriptors, and
 * writing to a parcel is left to subclasses.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

public abstract class ParcelableMessage implements Metadata.Entry {

    public final String text;

    public ParcelableMessage(String text) {
        this.text = text;
    }

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
        Metadata.Entry.super.populateMediaMetadata(builder);
    }

    @Override
    public byte[] getWrappedMetadataBytes() {
        return Metadata.Entry.super.getWrappedMetadataBytes();
    }

    @Override
    public Format getWrappedMetadataFormat() {
        return Metadata.Entry.super.getWrappedMetadataFormat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return text;
    }
}
