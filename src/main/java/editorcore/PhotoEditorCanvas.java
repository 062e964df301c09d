/*
 * Edits a picture shown in a PhotoEditorView. Image and emoji views are inflated from item
 * layouts, centred in the view, made draggable with a TouchListener and recorded in addedViews.
 * Each finished brush stroke is recorded there too, because this object is the BrushView's change
 * listener. listener hears every addition with the new count. saveAsFile hides the close buttons
 * and selection borders, draws the whole view into a bitmap cropped to the picture's area,
 * restores them, and writes a PNG, reporting the result to the given OnSaveListener.
 */
package editorcore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.smarty.jacket.photo.eidtor.R;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.DeleteConfirmClickListener;
import app.callbacks.MultiTaskClickListener;
import ja.burhanrashid52.photoeditor.ViewType;

/**
 * The editor over a PhotoEditorView: adds text, emoji and image views, keeps them and the brush strokes in
 * addedViews (undone ones in redoViews), and saves the picture with them.
 */
public class PhotoEditorCanvas implements BrushChangeListener {
    public final Context context;
    public final PhotoEditorView parentView;
    public final BrushView brushView;
    public final List<View> addedViews = new ArrayList<>();
    public final List<View> redoViews = new ArrayList<>();
    public EditorListener listener;
    public DialogFragment bottomSheetFragment;
    public ImageView selectedImageView;
    public Bitmap selectedBitmap;

    public PhotoEditorCanvas(Context context, PhotoEditorView parentView) {
        this.context = context;
        this.parentView = parentView;
        this.brushView = parentView.brushView;
        // Registering here means every stroke the brush finishes reaches onViewAdd from the moment
        // the editor exists.
        brushView.changeListener = this;
    }

    /** A new view of the type, with a close button that removes it. */
    public View getLayout(ViewType viewType) {
        // Only IMAGE gets the image layout; every other type, EMOJI included, uses the text
        // layout.
        int layout = viewType == ViewType.IMAGE ? R.layout.view_photo_editor_image : R.layout.view_photo_editor_text;
        // Inflating against parentView with attachToRoot false gives FrameLayout params, but the
        // view is attached only later, by addViewToParent.
        View view = LayoutInflater.from(context).inflate(layout, parentView, false);
        // The type is stored as the view's tag, so it can be read back from the view alone.
        view.setTag(viewType);
        // New views start with their border selected; saveAsFile unsets it for the drawing and
        // then restores it.
        view.findViewById(R.id.frmBorder).setSelected(true);
        view.findViewById(R.id.imgPhotoEditorClose).setOnClickListener(new DeleteConfirmClickListener(this, view, viewType));
        return view;
    }

    public TouchListener getTouchListener() {
        return new TouchListener();
    }

    public void addViewToParent(View view, ViewType viewType) {
        // WRAP_CONTENT with CENTER gravity puts each new view in the middle. Dragging moves it by
        // translation, so its layout position stays centred.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        parentView.addView(view, params);
        // The count is read after the add, so the first view reports 1.
        addedViews.add(view);
        if (listener != null) {
            listener.onAddViewListener(viewType, addedViews.size());
        }
    }

    public void addImage(Bitmap bitmap) {
        // Adding an item turns the brush off, so the next touches reach the new view instead of
        // drawing.
        brushView.setBrushDrawingMode(false);
        View view = getLayout(ViewType.IMAGE);
        ImageView imageView = view.findViewById(R.id.imgPhotoEditorImage);
        imageView.setImageBitmap(bitmap);
        // The new TouchListener has no gestureControl, so a tap on an image calls performClick,
        // which runs this listener built with the editor and the inner ImageView.
        view.setOnClickListener(new MultiTaskClickListener(this, imageView));
        view.setOnTouchListener(getTouchListener());
        addViewToParent(view, ViewType.IMAGE);
    }

    public void addEmoji(String emoji) {
        brushView.setBrushDrawingMode(false);
        View view = getLayout(ViewType.EMOJI);
        TextView textView = view.findViewById(R.id.tvPhotoEditorText);
        textView.setText(emoji);
        // setTextSize with no unit is in scaled pixels, so emoji follow the user's font size.
        textView.setTextSize(56);
        view.setOnTouchListener(getTouchListener());
        addViewToParent(view, ViewType.EMOJI);
    }

    /** A finished or redone stroke counts as an added view; a redone one leaves redoViews. */
    @Override
    public void onViewAdd(BrushView brushView) {
        // The top of redoViews is matched to the stroke by identity, and only a match is popped.
        // Every stroke reports the same BrushView, so addedViews can hold that one object many
        // times, once per stroke.
        if (redoViews.size() > 0 && redoViews.get(redoViews.size() - 1) == brushView) {
            redoViews.remove(redoViews.size() - 1);
        }
        addedViews.add(brushView);
        if (listener != null) {
            listener.onAddViewListener(ViewType.BRUSH_DRAWING, addedViews.size());
        }
    }

    /** Writes the picture with its edits, without the frames and close buttons, as a PNG file. */
    public void saveAsFile(String imagePath, OnSaveListener onSaveListener) {
        // Only the closes hidden here and the borders deselected here are remembered, so
        // afterwards just those are restored; ones already hidden stay hidden.
        List<View> shownCloses = new ArrayList<>();
        List<View> selectedBorders = new ArrayList<>();
        for (View view : addedViews) {
            View close = view.findViewById(R.id.imgPhotoEditorClose);
            if (close != null && close.getVisibility() == View.VISIBLE) {
                close.setVisibility(View.GONE);
                shownCloses.add(close);
            }
            View border = view.findViewById(R.id.frmBorder);
            if (border != null && border.isSelected()) {
                border.setSelected(false);
                selectedBorders.add(border);
            }
        }
        // Example: a 1000x500 view showing a 2000x2000 picture gives scale 0.25, so the picture
        // rect is 500x500 from x 250 to 750. The bitmap is then 500x500, and the canvas shifts
        // left by 250 so only the picture lands in it.
        RectF picture = parentView.getPictureRect(parentView.getWidth(), parentView.getHeight());
        // Math.max keeps each side at least 1, because createBitmap throws on a zero size, as it
        // would for a view not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(picture.width())),
                Math.max(1, Math.round(picture.height())), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-picture.left, -picture.top);
        // Drawing the parent paints the source, the brush layer and every added view in child
        // order, each at its translation.
        parentView.draw(canvas);
        for (View close : shownCloses) {
            close.setVisibility(View.VISIBLE);
        }
        for (View border : selectedBorders) {
            border.setSelected(true);
        }
        // PNG ignores the quality value of 100. try-with-resources closes the stream on both
        // paths. On failure only onFailure runs; on success, onSuccess runs after the stream is
        // closed.
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            onSaveListener.onFailure(e);
            return;
        }
        onSaveListener.onSuccess(imagePath);
    }

    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }
}
