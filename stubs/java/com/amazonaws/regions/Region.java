// Stand-in for the AWS Android SDK core (not served by the registry): only the members this app calls.
package com.amazonaws.regions;

/** A region a client talks to. */
public final class Region {
    private final Regions regions;

    private Region(Regions regions) {
        this.regions = regions;
    }

    /** The region for the given enum value. */
    public static Region getRegion(Regions regions) {
        // This makes a new Region on every call, while the SDK hands back one shared instance per
        // region.
        return new Region(regions);
    }

    /** The region name, e.g. "ap-south-1". */
    public String getName() {
        return this.regions.getName();
    }
}
