/*
 * Returning true from onSingleTapUp makes a GestureDetector report each single tap as handled.
 */
package com.valrotia.fantasyfivegenerator;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
        return true;
    }
}
