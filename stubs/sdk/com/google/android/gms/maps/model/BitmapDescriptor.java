// Stand-in for Google Maps, a renderer that can't run under Robolectric: a marker image, kept as
// the drawable resource id it was made from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Not in the SDK: the resource id given to fromResource. */
    public int getResourceId() {
        return resourceId;
    }
}
