// Stand-in for Google Maps, a renderer that can't run under Robolectric: receives the map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
