/*
 * Shared click handler: each constructor overload sets an action code and stores two objects,
 * which onClick casts back. Code 0 shows a delete confirmation dialog for a picture Uri. Codes 1
 * to 4 pass a clicked folder, folder item, picture path or sticker name to the owning adapter's
 * onItemClick function. Code 5 decodes a sticker asset and hands it to the bottom sheet's
 * listener, and code 6 opens the canvas's bottom sheet and records the clicked image as the canvas
 * selection. Since owner and argument are plain Objects, each code relies on its matching
 * constructor; code 0 is served by the default branch.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dortelor.eidtor.ApplicationClass;
import com.dortelor.eidtor.ui.activities.PictureViewActivity;
import com.smarty.jacket.photo.eidtor.R;

import app.editor.StickerBottomSheet;
import app.editor.adapter.DetailImageAdapter;
import app.editor.adapter.FolderAdapter;
import app.editor.adapter.ImageAdapter;
import app.editor.adapter.SubFilterAdapter;
import app.text.StringUtilsKt;
import editorcore.PhotoEditorCanvas;
import gallery.Folder;
import gallery.FolderContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import sticker.Sticker;

import java.io.IOException;
import java.io.InputStream;

public final class MultiTaskClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object argument;

    public MultiTaskClickListener(Uri uri, PictureViewActivity pictureViewActivity) {
        this.action = 0;
        this.owner = uri;
        this.argument = pictureViewActivity;
    }

    public MultiTaskClickListener(FolderAdapter folderAdapter, Folder folder) {
        this.action = 1;
        this.owner = folderAdapter;
        this.argument = folder;
    }

    public MultiTaskClickListener(ImageAdapter imageAdapter, FolderContent folderContent) {
        this.action = 2;
        this.owner = imageAdapter;
        this.argument = folderContent;
    }

    public MultiTaskClickListener(DetailImageAdapter detailImageAdapter, String str) {
        this.action = 3;
        this.owner = detailImageAdapter;
        this.argument = str;
    }

    public MultiTaskClickListener(SubFilterAdapter subFilterAdapter, Sticker sticker) {
        this.action = 4;
        this.owner = subFilterAdapter;
        this.argument = sticker;
    }

    public MultiTaskClickListener(StickerBottomSheet.StickerLoader c, String str) {
        this.action = 5;
        this.owner = c;
        this.argument = str;
    }

    public MultiTaskClickListener(PhotoEditorCanvas photoEditorCanvas, ImageView imageView) {
        this.action = 6;
        this.owner = photoEditorCanvas;
        this.argument = imageView;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.owner;
        Object obj2 = this.argument;

        // Declared before the switch so that case 5 can pass null to the listener when loading
        // fails.
        Bitmap bitmap = null;

        switch (this.action) {
            case 1:
                FolderAdapter folderAdapter = (FolderAdapter) obj;
                Folder folder = (Folder) obj2;

                // The function is read at click time: an adapter with none set ignores clicks, and
                // one assigned after binding still fires.
                Function1<? super Folder, Unit> folderCallback = folderAdapter.onItemClick;
                if (folderCallback != null) {
                    folderCallback.invoke(folder);
                    return;
                }
                return;
            case 2:
                ImageAdapter imageAdapter = (ImageAdapter) obj;
                FolderContent pictureFolderContent = (FolderContent) obj2;

                Function1<? super FolderContent, Unit> imageClickCallback = imageAdapter.onItemClick;
                if (imageClickCallback != null) {
                    imageClickCallback.invoke(pictureFolderContent);
                    return;
                }
                return;
            case 3:
                DetailImageAdapter detailImageAdapter = (DetailImageAdapter) obj;
                String picture = (String) obj2;

                Function1<? super String, Unit> detailClickCallback = detailImageAdapter.onItemClick;

                if (detailClickCallback != null) {
                    detailClickCallback.invoke(picture);
                    return;
                }
                return;
            case 4:
                SubFilterAdapter subFilterAdapter = (SubFilterAdapter) obj;
                Sticker subSticker = (Sticker) obj2;

                // This adapter's callback takes a String rather than the Sticker, so the name is
                // first made into a key.
                Function1<? super String, Unit> folderClickCallback = subFilterAdapter.onItemClick;
                if (folderClickCallback != null) {
                    String str = subSticker.name;
                    // Spaces become underscores and the result is lowercased; for example, "Hot
                    // Air" becomes "hot_air".
                    String lowerCase = StringUtilsKt.replace(str, " ", "_", false, 4).toLowerCase();
                    folderClickCallback.invoke(lowerCase);
                    return;
                }
                return;
            case 5:
                StickerBottomSheet.StickerLoader stickerLoaderHolder = (StickerBottomSheet.StickerLoader) obj;
                String assetPath = (String) obj2;

                StickerBottomSheet.StickerSheetListener stickerSheetListener = stickerLoaderHolder.bottomSheet.stickerListener;

                // With no listener set, the asset is never opened and the sheet stays open.
                if (stickerSheetListener != null) {
                    ApplicationClass applicationClass = ApplicationClass.getInstance();
                    AssetManager assetManager = applicationClass.getAssets();

                    // try-with-resources closes the stream after decoding, including when
                    // decodeStream returns null for data it cannot decode.
                    try (InputStream inputStream = assetManager.open(assetPath)) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } catch (IOException error) {
                        String tag = "StickerBSFragment";
                        String message = error.toString();
                        Log.d(tag, "getBitMapsOfSticker: " + message);
                    }

                    // The listener is called even when the asset failed to open or decode, so it
                    // must accept a null bitmap. The sheet is dismissed afterwards in both cases.
                    stickerSheetListener.onStickerClick(bitmap);
                    stickerLoaderHolder.bottomSheet.dismiss();
                    return;
                }
                return;
            case 6:
                PhotoEditorCanvas photoEditorCanvas = (PhotoEditorCanvas) obj;
                ImageView imageView = (ImageView) obj2;

                // The cast throws ClassCastException if the canvas context is not a
                // FragmentActivity; a null context skips the sheet, but the selection below still
                // runs.
                FragmentActivity fragmentActivity = (FragmentActivity) photoEditorCanvas.context;
                if (fragmentActivity != null) {
                    DialogFragment dialogFragment = photoEditorCanvas.bottomSheetFragment;
                    if (dialogFragment != null) {
                        dialogFragment.show(fragmentActivity.getSupportFragmentManager(), photoEditorCanvas.bottomSheetFragment.getTag());
                    }
                }
                photoEditorCanvas.selectedImageView = imageView;
                // The selection is stored even when no sheet was shown; the image must hold a
                // BitmapDrawable, or the cast throws, and a null drawable throws
                // NullPointerException.
                photoEditorCanvas.selectedBitmap = ((BitmapDrawable) photoEditorCanvas.selectedImageView.getDrawable()).getBitmap();
                return;

            default:
                Uri uri = (Uri) obj;
                PictureViewActivity activity = (PictureViewActivity) obj2;

                String pathString = uri.getPath();

                // A Uri with no path shows no dialog and gives no feedback.
                if (pathString != null) {
                    Dialog dialog = new Dialog(activity);
                    View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.delete_dialouge, null, false);

                    dialog.setContentView(dialogLayout);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }

                    // Yes deletes the file through DeleteConfirmClickListener, which closes the
                    // activity on success; No only dismisses the dialog.
                    dialogLayout.findViewById(R.id.yes).setOnClickListener(new DeleteConfirmClickListener(dialog, activity, uri));
                    dialogLayout.findViewById(R.id.no).setOnClickListener(new DismissDialogClickListener(dialog, 0));
                    // Not cancelable, so the back key and outside touches cannot close it; one of
                    // the two buttons must be used.
                    dialog.setCancelable(false);
                    dialog.show();
                }
        }
    }
}
