/*
 * Immutable parcelable record of a domain, its description and a token. writeToParcel and the
 * Parcel constructor must keep the same field order, and CREATOR is the entry point Android uses
 * to rebuild instances from a Parcel. equals compares all three fields and hashCode mixes the same
 * three, so equal entries hash alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public final class DomainEntry extends ParcelableMessage {
    public static final Parcelable.Creator<DomainEntry> CREATOR = new Parcelable.Creator<DomainEntry>() {

        @Override // android.os.Parcelable.Creator
        public DomainEntry createFromParcel(Parcel parcel) {
            return new DomainEntry(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DomainEntry[] newArray(int i) {
            return new DomainEntry[i];
        }
    };
    public final String domain;
    public final String description;
    public final String token;

    public DomainEntry(String str, String str2, String str3) {
        // Both constructors pass the same fixed string up to ParcelableMessage.
        super("----");
        this.domain = str;
        this.description = str2;
        this.token = str3;
    }

    @Override // java.lang.Object
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same runtime class, not just a compatible type.
        if (obj == null || DomainEntry.class != obj.getClass()) {
            return false;
        }
        DomainEntry other = (DomainEntry) obj;
        if (!NullSafeStrings2.equal(this.description, other.description)) {
            return false;
        }
        if (!NullSafeStrings2.equal(this.domain, other.domain)) {
            return false;
        }
        if (!NullSafeStrings2.equal(this.token, other.token)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.domain;
        int i = 0;
        // 527 is 17 * 31, the usual seed folded into the first step. With all three fields null
        // the result is (527 * 31 + 0) * 31 + 0 = 506447.
        int hashCode = (str != null ? str.hashCode() : 0) + 527;
        String str2 = this.description;
        int hashCode2 = str2 != null ? str2.hashCode() : 0;
        String str3 = this.token;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return (((hashCode * 31) + hashCode2) * 31) + i;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as read back in DomainEntry(Parcel)
        parcel.writeString(this.domain);
        parcel.writeString(this.description);
        parcel.writeString(this.token);
    }

    public DomainEntry(Parcel parcel) {
        super("----");
        // Each read string goes through NullSafeStrings2.nullToEmpty, in the order domain,
        // description, token that writeToParcel uses.
        this.domain = NullSafeStrings2.nullToEmpty(parcel.readString());
        this.description = NullSafeStrings2.nullToEmpty(parcel.readString());
        this.token = NullSafeStrings2.nullToEmpty(parcel.readString());
    }

    @Override
    public String toString() {
        String str = this.text;
        String str2 = this.domain;
        String str3 = this.description;
        // Capacity estimate: 23 is the combined length of ": domain=" (9) and ", description="
        // (14). The token is left out of the text.
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 23 + String.valueOf(str2).length() + String.valueOf(str3).length());
        sb.append(str);
        sb.append(": domain=");
        sb.append(str2);
        sb.append(", description=");
        sb.append(str3);
        return sb.toString();
    }
}
