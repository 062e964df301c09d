/*
 * Shows a row of sticker categories, each with a name and an icon, and swaps the whole list to
 * match the chosen edit tool. populateFilters picks the entries for a tool by clearing the list,
 * adding them through ItemFactory and then refreshing the view. populateBodyFilters holds the body
 * list shared by MAKEOVER and every tool without its own case. Each bind passes the adapter and
 * the sticker to a MultiTaskClickListener.
 */
package app.editor.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import sticker.Sticker;

/**
 * The lint warning is silenced because each population replaces every entry, so a full refresh
 * matches the change.
 */
@SuppressLint("NotifyDataSetChanged")
public final class SubFilterAdapter extends RecyclerView.Adapter {

    @NotNull
    public List<Sticker> subFilters = new ArrayList<>();

    /**
     * Receives the sticker's name in lower case with underscores, the name of its sticker folder.
     */
    public Function1<? super String, Unit> onItemClick;

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_sticker_view, parent, false);
        return new SubFilterViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubFilterViewHolder subFilterView = (SubFilterViewHolder) holder;

        Sticker sticker = subFilters.get(position);
        subFilterView.subFilterName.setText(sticker.name);
        // Glide loads the icon from its drawable resource id.
        Glide.with(subFilterView.subFilterImage.getContext()).asDrawable()
                .load(sticker.icon)
                .into(subFilterView.subFilterImage);

        // Set on every bind, so a recycled row reports the sticker now at this position.
        subFilterView.itemView.setOnClickListener(new MultiTaskClickListener(this, sticker));
    }

    @Override
    public int getItemCount() {
        return subFilters.size();
    }

    public static final class SubFilterViewHolder extends RecyclerView.ViewHolder {

        public ImageView subFilterImage;

        public TextView subFilterName;

        public SubFilterViewHolder(@NonNull View itemView) {
            super(itemView);
            subFilterImage = itemView.findViewById(R.id.imgSubFilterView);
            subFilterName = itemView.findViewById(R.id.sub_filter_name);
        }
    }

    /**
     * Clearing first keeps old entries from piling up, and the notify comes last so the view reads
     * the four new entries, not a half-built list.
     */
    public final void populateBodyFilters() {
        subFilters.clear();
        ItemFactory.addItem("Tattoos", R.drawable.ic_edit_tattoos, subFilters);
        ItemFactory.addItem("Six Pack", R.drawable.ic_edit_sixpacks, subFilters);
        ItemFactory.addItem("Eight pack", R.drawable.ic_edit_eightpacks, subFilters);
        ItemFactory.addItem("Chest", R.drawable.ic_edit_chest, subFilters);
        notifyDataSetChanged();
    }

    public final void populateFilters(EditTool editTool) {
        // A null tool throws NullPointerException at this switch. Only three tools have a case:
        // STYLES gives 5 entries and ADD_ON gives 7. MAKEOVER, like BRUSH, TEXT or any other tool,
        // gets the 4 body entries.
        switch (editTool) {
            case STYLES:
                subFilters.clear();
                ItemFactory.addItem("Hair Styles", R.drawable.ic_edit_hairstyles, subFilters);
                ItemFactory.addItem("Beard", R.drawable.ic_edit_beards, subFilters);
                ItemFactory.addItem("Mustache", R.drawable.ic_edit_mustaches, subFilters);
                ItemFactory.addItem("Eye Brows", R.drawable.ic_edit_eyebrows, subFilters);
                ItemFactory.addItem("Eye Lens", R.drawable.ic_edit_eyelens, subFilters);
                // Same order as populateBodyFilters: clear, add, then one refresh.
                notifyDataSetChanged();
                break;
            case MAKEOVER:
                populateBodyFilters();
                break;
            case ADD_ON:
                subFilters.clear();
                ItemFactory.addItem("Glasses", R.drawable.ic_edit_glasses, subFilters);
                ItemFactory.addItem("Caps", R.drawable.ic_caps, subFilters);
                ItemFactory.addItem("Tie", R.drawable.ic_edit_tie, subFilters);
                ItemFactory.addItem("Stoles", R.drawable.ic_edit_stoles, subFilters);
                ItemFactory.addItem("Chains", R.drawable.ic_edit_chains, subFilters);
                ItemFactory.addItem("Ear Rings", R.drawable.ic_edit_earrings, subFilters);
                ItemFactory.addItem("Watches", R.drawable.ic_edit_watches, subFilters);
                notifyDataSetChanged();
                break;
            default:
                populateBodyFilters();
        }
    }
}
