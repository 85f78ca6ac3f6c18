/*
 * Pairs a cid and a name with value equality over both fields.
 */
package com.vallavan.hktk.videochat.model;

import java.util.Objects;

public class ReportEvent {
    public String name;
    public String cid;

    /**
     * Takes cid first and name second, the reverse of the field order.
     */
    public ReportEvent(String cid, String name) {
        this.name = name;
        this.cid = cid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReportEvent that = (ReportEvent) o;
        return Objects.equals(name, that.name) &&
                Objects.equals(cid, that.cid);
    }

    @Override
    public int hashCode() {
        // Both fields are public, so changing one after the event is put in a hash set or map
        // stops it from being found.
        return Objects.hash(name, cid);
    }
}
