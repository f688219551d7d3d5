// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the real package and class names with only the members this app calls, written from its callers.
package com.github.mikephil.charting.utils;

/** A point in pixels, such as a marker's offset from the value it marks. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
