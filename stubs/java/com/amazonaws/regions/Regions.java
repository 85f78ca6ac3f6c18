// Stand-in for the AWS Android SDK core (not served by the registry): only the members this app calls.
package com.amazonaws.regions;

/** Known regions, by enum name and region name. */
public enum Regions {
    /**
     * Only this region exists here; the SDK lists many more.
     */
    AP_SOUTH_1("ap-south-1");

    private final String name;

    Regions(String name) {
        this.name = name;
    }

    /** The region name, e.g. "ap-south-1". */
    public String getName() {
        return this.name;
    }
}
