/*
 * Robolectric tests that drive EditorActivity through its tools. open stores the starting tool in
 * preferences and launches the editor on a small picture written to the cache. The helpers lay out
 * a list to reach one item, draw a horizontal stroke on the brush view, and read back one rendered
 * pixel at a point mapped from picture coordinates. The tests cover stickers, text, brush and
 * eraser strokes with undo and redo, emoji, saving with and without ads, and a failed save.
 */
package com.dortelor.eidtor.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smarty.jacket.photo.eidtor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import app.callbacks.MediaScanListener;
import app.editor.adapter.EditTool;
import app.helpers.AppPreferences;
import app.utils.AppHelper;
import editorcore.BrushView;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    EditorActivity open(String tool, boolean adsFree) throws Exception {
        if (adsFree) {
            MainTest.buyAdFree();
        }
        // commit writes synchronously, so the tool key is stored before the activity reads it
        // during setup.
        AppPreferences.getInstance().preferences.edit().putString("SELECTED_TOOL", tool).commit();
        File source = SavedPicturesTest.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "source.png"));
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
        // setup takes the activity through create, start and resume, with the source file's Uri as
        // the intent data.
        return Robolectric.buildActivity(EditorActivity.class, intent.setData(Uri.fromFile(source))).setup().get();
    }

    static View item(RecyclerView list, int position) {
        // Pending main-looper work, such as adapter updates, runs first. The list is then given a
        // 1000 by 1000 layout, so the holder at position exists; otherwise the lookup returns
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void stroke(BrushView brush, float y) {
        // One touch sequence at a single height, from x 10 through 90 to 190, makes one horizontal
        // stroke.
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 90, y, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 190, y, 0));
    }

    static int pixel(BrushView brush, float[] spot) {
        // The view is drawn into a fresh ARGB bitmap of its own size, and the pixel is read at the
        // rounded spot; a transparent pixel reads as 0.
        Bitmap bitmap = Bitmap.createBitmap(brush.getWidth(), brush.getHeight(), Bitmap.Config.ARGB_8888);
        brush.draw(new Canvas(bitmap));
        return bitmap.getPixel(Math.round(spot[0]), Math.round(spot[1]));
    }

    /** Where the point (2, 2) of the 8x8 picture shows in the editor. */
    static float[] spotOnThePicture(EditorActivity editor) {
        float[] spot = {2, 2};
        // mapPoints overwrites spot in place with view coordinates from the image matrix.
        editor.binding.photoView.getSource().getImageMatrix().mapPoints(spot);
        return spot;
    }

    @Test
    public void opensOnTheSelectedToolWithItsSubFilters() throws Exception {
        EditorActivity editor = open("tool_style", false);
        assertTrue(editor.binding.photoView.getSource().getDrawable() != null);
        assertEquals(View.VISIBLE, editor.binding.subFiltersList.getVisibility());
        assertEquals("Hair Styles", editor.subFilterAdapter.subFilters.get(0).name);
        assertEquals("Tattoos", open("tool_make_over", false).subFilterAdapter.subFilters.get(0).name);
        assertEquals("Glasses", open("tool_adds_on", false).subFilterAdapter.subFilters.get(0).name);
        // The key TOOL_NONE leaves the sub-filter list hidden.
        assertEquals(View.GONE, open("TOOL_NONE", false).binding.subFiltersList.getVisibility());
    }

    @Test
    public void aSubFilterOpensItsStickersAndOneLandsOnTheCanvas() throws Exception {
        // An empty tool key opens with no category chosen, so the test picks one itself.
        EditorActivity editor = open("", false);
        editor.onToolSelected(EditTool.ADD_ON);
        // Under ADD_ON, clicking sub-filter 1 opens a fragment tagged stickers; the looper must
        // idle before that fragment's view exists.
        item(editor.binding.subFiltersList, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stickers = (RecyclerView) editor.getSupportFragmentManager().findFragmentByTag("stickers").getView();
        item(stickers, 0).performClick();
        assertEquals(1, editor.photoEditor.addedViews.size());
        View sticker = editor.photoEditor.addedViews.get(0);
        assertTrue(((android.widget.ImageView) sticker.findViewById(R.id.imgPhotoEditorImage)).getDrawable() != null);
        sticker.performClick();
        // Clicking the added sticker makes its image view the editor's selected one.
        assertEquals(sticker.findViewById(R.id.imgPhotoEditorImage), editor.photoEditor.selectedImageView);
    }

    @Test
    public void textInAColourIsRemovedByItsCloseButtonAndUndoneAndRedone() throws Exception {
        EditorActivity editor = open("", false);
        editor.onToolSelected(EditTool.TEXT);
        // The done button is found in the latest dialog, and its root view gives access to the
        // dialog's other views.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.addTextDoneTv).getRootView();
        ((EditText) dialog.findViewById(R.id.addTextEditText)).setText("Hello");
        // Colour position 4 is the one the text colour check expects to be red.
        item(dialog.findViewById(R.id.addTextColorPickerRecyclerView), 4).performClick();
        dialog.findViewById(R.id.addTextDoneTv).performClick();
        View text = editor.photoEditor.addedViews.get(0);
        TextView label = text.findViewById(R.id.tvPhotoEditorText);
        assertEquals("Hello", label.getText().toString());
        assertEquals(editor.getColor(R.color.red_color_picker), label.getCurrentTextColor());

        text.findViewById(R.id.imgPhotoEditorClose).performClick();
        // The close button detaches the text view. The next redo puts it back under photoView, so
        // the removal is kept in the undo history.
        assertEquals(null, text.getParent());
        editor.binding.redoButton.performClick();
        assertEquals(editor.binding.photoView, text.getParent());
        editor.binding.undoButton.performClick();
        // Undo then removes the text from addedViews, and redo adds it again.
        assertEquals(0, editor.photoEditor.addedViews.size());
        editor.binding.redoButton.performClick();
        assertEquals(1, editor.photoEditor.addedViews.size());
    }

    @Test
    public void brushDrawsEraserErasesStrokesUndoAndRedoAndStayOnThePicture() throws Exception {
        EditorActivity editor = open("", false);
        BrushView brush = editor.photoEditor.brushView;
        // The spot is mapped before any stroke, while the picture still has its first fit.
        float[] spot = spotOnThePicture(editor);
        editor.onToolSelected(EditTool.BRUSH);
        stroke(brush, spot[1]);
        assertEquals(Color.RED, pixel(brush, spot));
        editor.onToolSelected(EditTool.ERASER);
        stroke(brush, spot[1]);
        assertEquals(0, pixel(brush, spot));
        // Both the brush stroke and the eraser stroke count as added views.
        assertEquals(2, editor.photoEditor.addedViews.size());

        editor.binding.undoButton.performClick();
        // Undoing the eraser stroke brings the red back at the spot, and redoing it clears the
        // spot again.
        assertEquals(Color.RED, pixel(brush, spot));
        assertEquals(1, editor.photoEditor.addedViews.size());
        editor.binding.redoButton.performClick();
        assertEquals(0, pixel(brush, spot));
        assertEquals(2, editor.photoEditor.addedViews.size());

        // The category row takes room, the picture is fitted again, and the stroke moves with it.
        editor.binding.undoButton.performClick();
        editor.onToolSelected(EditTool.ADD_ON);
        shadowOf(Looper.getMainLooper()).idle();
        float[] moved = spotOnThePicture(editor);
        assertTrue(moved[1] != spot[1]);
        // After the undo only the red stroke remains. Once the layout settles, the spot's height
        // has changed, and the red pixel is found at the new spot, so strokes are redrawn with the
        // picture's new fit.
        assertEquals(Color.RED, pixel(brush, moved));
    }

    @Test
    public void anEmojiLandsOnTheCanvas() throws Exception {
        EditorActivity editor = open("", false);
        editor.onToolSelected(EditTool.EMOJI);
        shadowOf(Looper.getMainLooper()).idle();
        item((RecyclerView) editor.getSupportFragmentManager().findFragmentByTag("emoji").getView(), 0).performClick();
        TextView emoji = editor.photoEditor.addedViews.get(0).findViewById(R.id.tvPhotoEditorText);
        // The code point lies outside the Basic Multilingual Plane, so Character.toChars gives a
        // pair of surrogate chars.
        assertEquals(new String(Character.toChars(0x1F600)), emoji.getText().toString());
    }

    @Test
    public void saveGoesThroughTheMediaScanToTheResult() throws Exception {
        // An ad-free start lets the save go straight on without the interstitial step.
        EditorActivity editor = open("", true);
        editor.onItemSelected("A");
        shadowOf(Looper.getMainLooper()).idle();
        editor.binding.saveButton.performClick();
        // Exactly one file is expected in the save folder.
        File[] saved = AppHelper.getSaveFolder().listFiles();
        assertEquals(1, saved.length);
        // The square picture with the letter on it, without the editor's margins or the letter's frame.
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(file.getWidth(), file.getHeight());
        int[] pixels = new int[file.getWidth() * file.getHeight()];
        file.getPixels(pixels, 0, file.getWidth(), 0, 0, file.getWidth(), file.getHeight());
        assertTrue(Arrays.stream(pixels).anyMatch(pixel -> pixel != 0));
        assertTrue(Arrays.stream(pixels).noneMatch(pixel -> pixel == Color.WHITE));
        // The saved path has been passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        Uri scanned = Uri.parse("content://media/external/images/media/1");
        // Calling the listener directly plays the scan's end. It starts ResultActivity with the
        // path in IMAGE_URL_EXTRA and the scanned Uri as data, and it finishes the editor.
        new MediaScanListener(editor).onScanCompleted(saved[0].getPath(), scanned);
        android.content.Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(saved[0].getPath(), result.getStringExtra("IMAGE_URL_EXTRA"));
        assertEquals(scanned, result.getData());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void anAdUserWaitsBehindTheOverlay() throws Exception {
        EditorActivity editor = open("", false);
        editor.binding.saveButton.performClick();
        // Without ad-free, the overlay shows and no scan has begun yet.
        assertEquals(View.VISIBLE, editor.binding.adOverlay.getVisibility());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        // Within one second of looper time the interstitial callback runs; it hides the overlay
        // and then starts the single scan, as SavedImageRunnable does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, editor.binding.adOverlay.getVisibility());
        assertEquals(1, ShadowMediaScannerConnection.getSavedPaths().size());
    }

    @Test
    public void aFailedSaveStaysInTheEditor() throws Exception {
        EditorActivity editor = open("", true);
        editor.onItemSelected("A");
        // A plain file is created where the save folder would be, so writing into that folder
        // fails.
        AppHelper.getSaveFolder().getParentFile().mkdirs();
        AppHelper.getSaveFolder().createNewFile();
        editor.binding.saveButton.performClick();
        assertEquals("Failed to save Image", ShadowToast.getTextOfLatestToast());
        View close = editor.photoEditor.addedViews.get(0).findViewById(R.id.imgPhotoEditorClose);
        // After the failure the text's close button is visible again, the progress view is hidden,
        // and the editor stays open.
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, editor.binding.progressView.getVisibility());
        assertFalse(editor.isFinishing());

        editor.binding.backButton.performClick();
        // The back button alone is enough to finish the editor.
        assertTrue(editor.isFinishing());
    }
}
