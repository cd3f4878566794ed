/*
 * Turns touch events on a view into one callback per double tap, feeding each event through a
 * GestureDetector built once per listener.
 */
package utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Calls onDoubleTapClicked when the view it is set on is tapped twice in quick succession.
 */
public abstract class OnDoubleTapListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnDoubleTapListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Taking the down event keeps the rest of the gesture coming to this listener.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // GestureDetector reports this on the second tap's down event.
                onDoubleTapClicked();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns the detector's answer; because onDown returns true, each down event is consumed
        // here and never reaches the view's own onTouchEvent.
        return gestureDetector.onTouchEvent(event);
    }

    public abstract void onDoubleTapClicked();
}
