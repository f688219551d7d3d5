// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the real package and class names with only the members this app calls, written from its callers.
package com.github.mikephil.charting.components;

/** A y axis of a line chart (not drawn by this stand-in, see AxisBase). */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT
    }
}
