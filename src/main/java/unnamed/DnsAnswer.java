/*
 * Gson fills these fields from one JSON answer object. TTL is mapped by @SerializedName because
 * its JSON key is upper case; the other keys match the field names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One answer record of a DNS-over-HTTPS JSON reply: the name, the record type (1 = A), the time
 * to live in seconds and the data (for an A record, the IPv4 address).
 */
public final class DnsAnswer {
    /**
     * There are no setters, so only Gson's reflection writes these fields.
     */
    private String name;
    private int type;
    @SerializedName("TTL")
    private int ttl;
    private String data;

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public int getTtl() {
        return this.ttl;
    }

    public String getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return "DnsAnswer{name=" + this.name + ", type=" + this.type + ", ttl=" + this.ttl
                + ", data=" + this.data + '}';
    }
}
