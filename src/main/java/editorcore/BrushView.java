/*
 * Records finger strokes as Path objects while brushDrawingMode is on. Each finished stroke is
 * pushed onto drawnPaths with a copy of the current paint, redoPaths is cleared, and
 * changeListener is told. onDraw replays every stored stroke in order and then the stroke in
 * progress. setBrushDrawingMode resets paint to a red, 25-wide, round stroke, and brushEraser
 * changes that paint to CLEAR mode at width 50.
 */
package editorcore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

/**
 * The layer the brush and the eraser draw on. Each stroke is kept as a path with its paint, so strokes can
 * be undone and redone; a finished stroke is reported to changeListener.
 */
public class BrushView extends View {
    public final Stack<LinePath> drawnPaths = new Stack<>();
    public final Stack<LinePath> redoPaths = new Stack<>();
    public BrushChangeListener changeListener;
    public boolean brushDrawingMode;
    public Paint paint = new Paint();
    private Path path;

    public BrushView(Context context) {
        super(context);
        // A software layer gives this view its own offscreen bitmap, so CLEAR strokes from the
        // eraser erase only this layer's pixels, not the picture under it.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        this.brushDrawingMode = brushDrawingMode;
        // A new Paint replaces the old one instead of changing it, so stored strokes keep their
        // own copies. Calling with false also resets the paint.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(25);
    }

    /** Draws with the brush's shape, clearing what is under it. */
    public void brushEraser() {
        setBrushDrawingMode(true);
        // The eraser depends on this order: setBrushDrawingMode replaces paint, so the mode and
        // width must be set after it or they would be lost.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStrokeWidth(50);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes draw oldest first, so later strokes, eraser strokes included, cover or clear
        // earlier ones.
        for (LinePath linePath : drawnPaths) {
            canvas.drawPath(linePath.path, linePath.paint);
        }
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the whole gesture, so other views can handle it.
        if (!brushDrawingMode) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                // paint is copied because the field is shared and later changed, so each stored
                // stroke keeps the colour, width and mode it was drawn with. A new stroke empties
                // redoPaths, so undone strokes can no longer be redone.
                drawnPaths.push(new LinePath(path, new Paint(paint)));
                redoPaths.clear();
                path = null;
                if (changeListener != null) {
                    changeListener.onViewAdd(this);
                }
                break;
        }
        // The view redraws on every event it accepts. Returning true keeps the rest of the gesture
        // coming here.
        invalidate();
        return true;
    }

    public static final class LinePath {
        public final Path path;
        public final Paint paint;

        public LinePath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }
}
