/*
 * Gson maps the upper-case Status and Answer keys onto these fields. Answer stays null when the
 * reply has no such key, so callers must check before iterating.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A DNS-over-HTTPS JSON reply (application/dns-json): the DNS status code (0 = no error) and the
 * answer records.
 */
public final class DnsResponse {
    @SerializedName("Status")
    private int status;
    @SerializedName("Answer")
    private List<DnsAnswer> answer;

    public int getStatus() {
        return this.status;
    }

    public List<DnsAnswer> getAnswer() {
        return this.answer;
    }

    @Override
    public String toString() {
        return "DnsResponse{status=" + this.status + ", answer=" + this.answer + '}';
    }
}
