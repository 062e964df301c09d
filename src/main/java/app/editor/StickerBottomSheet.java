/*
 * Shows a bottom sheet grid, three per row, of the files in one assets folder. folder must be set
 * before the sheet is shown, since onCreateView reads it to list the assets. StickerLoader binds
 * each path to an image cell and hands clicks to a MultiTaskClickListener that holds the adapter
 * and the path.
 */
package app.editor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.MultiTaskClickListener;

/**
 * The stickers of one sub-filter: the pictures in its assets folder. A picked one goes to stickerListener.
 */
public class StickerBottomSheet extends BottomSheetDialogFragment {
    public StickerSheetListener stickerListener;
    public String folder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> stickers = new ArrayList<>();
        try {
            // AssetManager.list returns bare names, so each is joined to the folder: folder "hats"
            // and name "a.png" give "hats/a.png". An IOException leaves the list empty and the
            // grid blank.
            for (String name : inflater.getContext().getAssets().list(folder)) {
                stickers.add(folder + "/" + name);
            }
        } catch (IOException ignored) {
        }
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        list.setAdapter(new StickerLoader(this, stickers));
        return list;
    }

    public interface StickerSheetListener {
        void onStickerClick(Bitmap bitmap);
    }

    public static final class StickerLoader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final StickerBottomSheet bottomSheet;
        public final List<String> stickers;

        public StickerLoader(StickerBottomSheet bottomSheet, List<String> stickers) {
            this.bottomSheet = bottomSheet;
            this.stickers = stickers;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Each cell fills the row's width and is 240 pixels tall; these are raw pixels, not
            // dp, as are the 16-pixel paddings.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
            imageView.setPadding(16, 16, 16, 16);
            // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the
            // ImageView.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String sticker = stickers.get(position);
            Glide.with(holder.itemView).load(Uri.parse("file:///android_asset/" + sticker)).into((ImageView) holder.itemView);
            // Holders are recycled, so the listener is set again on every bind and always points
            // at the sticker of the current position.
            holder.itemView.setOnClickListener(new MultiTaskClickListener(this, sticker));
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }
}
