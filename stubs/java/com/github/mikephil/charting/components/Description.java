/*
 * Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), a charting renderer that
 * no registry serves: written for this app from its callers (HistoryFragment,
 * CoachingHistoryFragment). It holds the data it is given and draws it plainly.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
