package editorcore;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The editor's canvas view: the source picture, the brush layer over it, and the views added on top.
 */
public class PhotoEditorView extends FrameLayout {
    private final ImageView source;
    public final BrushView brushView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        source.setAdjustViewBounds(true);
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        brushView = new BrushView(context);
        addView(brushView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }

    /** Where the source shows the picture in a view of this size: fitted and centred; all of it without one. */
    public RectF getPictureRect(int width, int height) {
        Drawable picture = source.getDrawable();
        if (picture == null || picture.getIntrinsicWidth() <= 0 || picture.getIntrinsicHeight() <= 0) {
            return new RectF(0, 0, width, height);
        }
        float scale = Math.min((float) width / picture.getIntrinsicWidth(),
                (float) height / picture.getIntrinsicHeight());
        float pictureWidth = picture.getIntrinsicWidth() * scale;
        float pictureHeight = picture.getIntrinsicHeight() * scale;
        return new RectF((width - pictureWidth) / 2, (height - pictureHeight) / 2,
                (width + pictureWidth) / 2, (height + pictureHeight) / 2);
    }

    /** When the area changes size the picture is fitted again, and the brush strokes move with it. */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (oldWidth > 0 && oldHeight > 0) {
            Matrix matrix = new Matrix();
            matrix.setRectToRect(getPictureRect(oldWidth, oldHeight), getPictureRect(width, height),
                    Matrix.ScaleToFit.FILL);
            for (BrushView.LinePath linePath : brushView.drawnPaths) {
                linePath.path.transform(matrix);
            }
            for (BrushView.LinePath linePath : brushView.redoPaths) {
                linePath.path.transform(matrix);
            }
        }
    }
}
