/*
 * Lists the images of one folder as rounded thumbnails, each loaded by Glide from the entry's uri
 * string. Callers fill images and set onItemClick. They must report list changes themselves, since
 * no notify call is made here. Each bind passes the adapter and the image to a
 * MultiTaskClickListener.
 */
package app.editor.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

import gallery.FolderContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageAdapter extends RecyclerView.Adapter {

    @NotNull
    public List<FolderContent> images = new ArrayList<>();

    /**
     * Receives the clicked image.
     */
    public Function1<? super FolderContent, Unit> onItemClick;

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list_item_layout, parent, false);
        return new ImageViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageView = (ImageViewHolder) holder;

        FolderContent image = images.get(position);
        // Rebuilt on each bind so a recycled row reports the image now at this position.
        imageView.itemView.setOnClickListener(new MultiTaskClickListener(this, image));

        if (images.size() > 0) {
            // The uri is a string parsed into a Uri, unlike the plain paths of DetailImageAdapter;
            // CenterCrop then RoundedCorners gives 20 pixel corners on the cropped image, 5 fewer
            // than the folder thumbnails.
            Uri imageUrl = Uri.parse(images.get(position).uri);
            Glide.with(imageView.itemView.getContext()).asDrawable()
                    .load(imageUrl)
                    .transform(new CenterCrop(), new RoundedCorners(20))
                    .into(imageView.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        /**
         * Caches the image view lookup for reuse across binds.
         */
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
        }
    }
}
