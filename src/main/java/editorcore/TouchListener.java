package editorcore;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves an added view with the finger. A tap without a move goes to gestureControl when the view has one,
 * else to the view's click listener.
 */
public class TouchListener implements View.OnTouchListener {
    public TextGestureControl gestureControl;
    private float lastX;
    private float lastY;
    private boolean moved;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                view.setTranslationX(view.getTranslationX() + dx);
                view.setTranslationY(view.getTranslationY() + dy);
                moved |= Math.abs(dx) + Math.abs(dy) > 0;
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    if (gestureControl != null) {
                        gestureControl.onClick();
                    } else {
                        view.performClick();
                    }
                }
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
