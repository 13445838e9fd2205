/*
 * A marker holds one x position in pixels. intervalBetween takes the absolute pixel distance,
 * multiplies it by the layout's msPerPixel and rounds, so the order of the two markers does not
 * matter.
 */
package com.dallatec.core.measure;

import com.dallatec.view.EcgLayout;

public final class Marker {
    public int position;

    static int intervalBetween(Marker marker, Marker marker2, EcgLayout ecgLayout) {
        return Math.round(Math.abs(marker.position - marker2.position) * ecgLayout.msPerPixel);
    }
}
