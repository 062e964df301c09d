/*
 * Loads the picture from the intent's data URI into a PhotoEditorCanvas, lets the user draw, erase
 * and add text, emoji and asset stickers, and saves the result as a PNG in the shared save folder.
 * ToolAdapter reports the chosen tool to onToolSelected, which sets up the brush, opens a dialog
 * or sheet, or fills the sub-filter row. Picking a sub-filter opens a StickerBottomSheet, which
 * sends its bitmap back to onStickerClick. A stored SELECTED_TOOL can preselect a tool at start.
 */
package com.dortelor.eidtor.ui.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortelor.eidtor.managers.AdsManager;

import java.io.File;

import app.callbacks.EditorTextListener;
import app.callbacks.EditorToolbarListener;
import app.callbacks.SaveImageCallback;
import app.callbacks.VisibilityRunnable;
import app.editor.StickerBottomSheet;
import app.editor.adapter.EditTool;
import app.editor.adapter.SubFilterAdapter;
import app.editor.adapter.ToolAdapter;
import app.helpers.AppPreferences;
import app.utils.AppHelper;
import databinding.EditorBinding;
import editorcore.EditorListener;
import editorcore.PhotoEditorCanvas;
import ja.EditorColorModel;
import ja.EditorItemModel;
import ja.burhanrashid52.photoeditor.ViewType;
import kotlin.Unit;

/**
 * Edits the picture in its data uri with the tools, and saves it.
 */
public class EditorActivity extends AppCompatActivity implements ToolAdapter.OnToolSelectedListener, EditorListener,
        EditorItemModel.ItemListener, StickerBottomSheet.StickerSheetListener {
    public final String TAG = "EditorActivity";
    public final SubFilterAdapter subFilterAdapter = new SubFilterAdapter();
    public EditorBinding binding;
    public Uri imageUri;
    public PhotoEditorCanvas photoEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditorBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        imageUri = getIntent().getData();
        // The canvas is built on this same photoView afterwards, so edits are drawn over the
        // picture shown here.
        binding.photoView.getSource().setImageURI(imageUri);
        photoEditor = new PhotoEditorCanvas(this, binding.photoView);
        // The canvas reports added and removed views to onAddViewListener and
        // onRemoveViewListener, which only log them.
        photoEditor.listener = this;
        binding.toolsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.toolsList.setAdapter(new ToolAdapter(this));
        binding.subFiltersList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.subFiltersList.setAdapter(subFilterAdapter);
        // The chosen sub-filter value becomes the assets folder whose pictures the sheet lists,
        // and the sheet reports its pick back to this activity.
        subFilterAdapter.onItemClick = folder -> {
            StickerBottomSheet sheet = new StickerBottomSheet();
            sheet.folder = folder;
            sheet.stickerListener = this;
            sheet.show(getSupportFragmentManager(), "stickers");
            return Unit.INSTANCE;
        };
        binding.redoButton.setOnClickListener(new EditorToolbarListener(this, 0));
        binding.undoButton.setOnClickListener(new EditorToolbarListener(this, 1));
        binding.saveButton.setOnClickListener(new EditorToolbarListener(this, 2));
        binding.backButton.setOnClickListener(new EditorToolbarListener(this, 3));
        // The shimmer runs while the small native ad loads into adFrame.
        binding.adLoadingView.startShimmer();
        AdsManager.getInstance().loadNativeAd(this, binding.adFrame, AdsManager.NativeAdStyle.SMALL_NATIVE,
                new EditorTextListener(this, 0));
        // Only these three stored names preselect a tool; the empty default or any other value
        // starts with no tool chosen.
        String tool = AppPreferences.getInstance().preferences.getString("SELECTED_TOOL", "");
        if ("tool_style".equals(tool)) {
            onToolSelected(EditTool.STYLES);
        } else if ("tool_make_over".equals(tool)) {
            onToolSelected(EditTool.MAKEOVER);
        } else if ("tool_adds_on".equals(tool)) {
            onToolSelected(EditTool.ADD_ON);
        }
    }

    @Override
    public void onToolSelected(EditTool tool) {
        // Drawing mode is on only for BRUSH and ERASER, so picking any other tool also stops
        // drawing.
        photoEditor.brushView.setBrushDrawingMode(tool == EditTool.BRUSH || tool == EditTool.ERASER);
        // The sub-filter row is hidden first and shown again only by the default branch, so
        // switching tools never leaves an old row visible.
        binding.subFiltersList.setVisibility(View.GONE);
        switch (tool) {
            case BRUSH:
                break;
            case ERASER:
                photoEditor.brushView.brushEraser();
                break;
            case TEXT:
                new EditorColorModel(this, new EditorTextListener(this, 0)).show();
                break;
            case EMOJI:
                EditorItemModel emojiSheet = new EditorItemModel();
                emojiSheet.listener = this;
                emojiSheet.show(getSupportFragmentManager(), "emoji");
                break;
            default:
                // STYLES, MAKEOVER, ADD_ON and any other tool without its own case fill the
                // sub-filter row for that tool.
                subFilterAdapter.populateFilters(tool);
                binding.subFiltersList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemSelected(String emoji) {
        photoEditor.addEmoji(emoji);
    }

    @Override
    public void onStickerClick(Bitmap bitmap) {
        if (bitmap != null) {
            photoEditor.addImage(bitmap);
        }
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "added " + viewType + ", views: " + numberOfAddedViews);
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "removed " + viewType + ", views: " + numberOfAddedViews);
    }

    public void hideProgress() {
        // runOnUiThread lets this be called from any thread; on the main thread the runnable runs
        // at once.
        runOnUiThread(new VisibilityRunnable(this, 0));
    }

    public void saveImage() {
        runOnUiThread(new VisibilityRunnable(this, 1));
        File folder = AppHelper.getSaveFolder();
        folder.mkdirs();
        // The millisecond timestamp gives each save its own name, and the names sort in the order
        // the pictures were saved.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        photoEditor.saveAsFile(file.getAbsolutePath(), new SaveImageCallback(this, file));
    }

    /** Back waits for the interstitial behind the ad overlay, then leaves. */
    @Override
    public void onBackPressed() {
        // The overlay is shown before the interstitial is requested. super.onBackPressed is not
        // called, so leaving the screen is up to the callback passed here.
        binding.adOverlay.setVisibility(View.VISIBLE);
        AdsManager.getInstance().showInterstitial(this, new EditorTextListener(this, 1));
    }
}
