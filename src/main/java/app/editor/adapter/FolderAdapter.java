/*
 * Lists gallery folders, each row showing the folder's name, its picture count and its first image
 * as a rounded thumbnail. Callers fill folders and set onItemClick. Nothing here calls a notify
 * method, so the caller must report list changes. Each bind passes the adapter and the folder to a
 * MultiTaskClickListener.
 */
package app.editor.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MultiTaskClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.smarty.jacket.photo.eidtor.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import gallery.Folder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FolderAdapter extends RecyclerView.Adapter {

    @NotNull
    public List<Folder> folders = new ArrayList<>();

    /**
     * Receives the clicked folder.
     */
    public Function1<? super Folder, Unit> onItemClick;

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_list_item_layout, parent, false);
        return new FolderViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderView = (FolderViewHolder) holder;

        Folder folder = folders.get(position);
        // Built on every bind so a recycled row carries the folder now at this position.
        folderView.itemView.setOnClickListener(new MultiTaskClickListener(this, folder));

        folderView.folderName.setText(folder.name);
        // The count comes straight from the images list with no singular case, e.g. 3 images gives
        // "3 Pictures" and 1 gives "1 Pictures".
        folderView.pictureCount.setText(folder.images.size() + " Pictures");
        if (folder.images.size() > 0) {
            // The first image stands for the folder; CenterCrop runs before RoundedCorners, so the
            // 25 pixel corners are cut from the cropped bitmap rather than the full picture.
            Glide.with(folderView.itemView.getContext()).asDrawable()
                    .load(Uri.parse(folder.images.get(0).uri))
                    .transform(new CenterCrop(), new RoundedCorners(25))
                    .into(folderView.folderImage);
        } else {
            // A recycled row drops the thumbnail of the folder it showed before.
            Glide.with(folderView.itemView.getContext()).clear(folderView.folderImage);
        }
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {

        public ImageView folderImage;

        public TextView folderName, pictureCount;

        /**
         * Looks the three views up once per row so later binds reuse them.
         */
        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            folderName = itemView.findViewById(R.id.folder_name_tv);
            pictureCount = itemView.findViewById(R.id.number_of_images_tv);
            folderImage = itemView.findViewById(R.id.folder_image);
        }
    }
}
