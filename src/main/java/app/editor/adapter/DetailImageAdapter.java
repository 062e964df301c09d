/*
 * Shows pictures given as file paths, one row per entry of pictures, each loaded into its row's
 * image view by Glide. Callers fill pictures and set onItemClick. The adapter never calls a notify
 * method itself, so changes to the list reach the view only when the caller reports them. Each
 * bind hands the adapter and the row's path to a MultiTaskClickListener and a
 * PictureLongClickListener.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MultiTaskClickListener;

import com.bumptech.glide.Glide;
import com.smarty.jacket.photo.eidtor.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DetailImageAdapter extends RecyclerView.Adapter {

    @NotNull
    public List<String> pictures = new ArrayList<>();

    /**
     * Receives the path of the clicked picture.
     */
    public Function1<? super String, Unit> onItemClick;

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_image_list_item_layout, parent, false);
        return new DetailImageViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DetailImageViewHolder imageViewHolder = (DetailImageViewHolder) holder;

        String picture = pictures.get(position);
        // Listeners are rebuilt on every bind so a recycled row never keeps the path of the
        // picture it showed before.
        imageViewHolder.itemView.setOnClickListener(new MultiTaskClickListener(this, picture));

        imageViewHolder.itemView.setOnLongClickListener(new PictureLongClickListener(this, picture));

        Glide.with(imageViewHolder.itemView.getContext())
                .asDrawable()
                .load("file://" + picture)
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder_image)
                .skipMemoryCache(false)
                .into(imageViewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    public static final class DetailImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public DetailImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
        }
    }
}
