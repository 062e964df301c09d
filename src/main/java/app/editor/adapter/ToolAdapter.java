/*
 * Lists eleven editing tools as labelled icons and remembers which one was picked last so it can
 * be highlighted. onBindViewHolder fills each row from tools and attaches a ToolClickListener that
 * holds that row's position. The click listener reports the tool, stores the position in
 * selectedIndex and redraws the list. Binding then tints the picked row with the theme color and
 * every other row with the dark color.
 */
package app.editor.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.smarty.jacket.photo.eidtor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tools Adapter.
 */
public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {

    /**
     * Tool entries in display order; selectedIndex and each ToolClickListener index into this
     * list.
     */
    public List<ToolItem> tools;
    /**
     * Every tool click calls this without a null check, so it must be non-null.
     */
    public OnToolSelectedListener listener;
    /**
     * Position of the highlighted tool; -1 matches no row, so nothing is highlighted until the
     * first click.
     */
    public int selectedIndex = -1;

    /**
     * @param listener receives the tool picked by the user.
     */
    public ToolAdapter(OnToolSelectedListener listener) {
        tools = new ArrayList<>();
        this.listener = listener;
        // Each entry pairs a label and icon with the EditTool value sent to the listener; the
        // label text plays no part in dispatch.
        tools.add(new ToolItem("Filter", R.drawable.ic_edit_filters, EditTool.FILTER));
        tools.add(new ToolItem("Styles", R.drawable.ic_edit_styles, EditTool.STYLES));
        tools.add(new ToolItem("Makeover", R.drawable.ic_edit_makeover, EditTool.MAKEOVER));
        tools.add(new ToolItem("Add-on's", R.drawable.ic_edit_addones, EditTool.ADD_ON));
        tools.add(new ToolItem("Suits", R.drawable.ic_edit_suits, EditTool.SUITS));
        tools.add(new ToolItem("Masks", R.drawable.ic_edit_masks, EditTool.MASKS));
        tools.add(new ToolItem("Brush", R.drawable.ic_edit_brush, EditTool.BRUSH));
        tools.add(new ToolItem("Text", R.drawable.ic_edit_text, EditTool.TEXT));
        tools.add(new ToolItem("Eraser", R.drawable.ic_edit_eraser, EditTool.ERASER));
        tools.add(new ToolItem("Emoji", R.drawable.ic_edit_emoji, EditTool.EMOJI));
        tools.add(new ToolItem("Frames", R.drawable.ic_edit_frames, EditTool.FRAMES));
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_editing_tools, parent, false);
        return new ToolViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        ToolItem item = tools.get(position);
        holder.label.setText(item.title);
        holder.icon.setImageResource(item.iconRes);
        // A new listener is set on every bind because a reused holder shows a different position.
        holder.itemView.setOnClickListener(new ToolClickListener(this, position));

        // Example: after the third tool is tapped, selectedIndex is 2, so only the row at position
        // 2 gets text_color_theme and the others get text_color_dark.
        int color = selectedIndex == position
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.text_color_theme)
                : ContextCompat.getColor(holder.itemView.getContext(), R.color.text_color_dark);
        holder.label.setTextColor(color);
        // The icon takes the same tint as the label, so both change together on selection.
        holder.icon.setImageTintList(ColorStateList.valueOf(color));
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    /**
     * Tool click callback.
     */
    public interface OnToolSelectedListener {
        /**
         * Event on tool selection.
         *
         * @param tool tool selected.
         */
        void onToolSelected(EditTool tool);
    }

    /**
     * One tool's label, icon resource id and EditTool value.
     */
    public class ToolItem {
        public String title;
        public int iconRes;
        public EditTool tool;

        public ToolItem(String title, int iconRes, EditTool tool) {
            this.title = title;
            this.iconRes = iconRes;
            this.tool = tool;
        }
    }

    /**
     * View kept with each tool.
     */
    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public ToolViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgToolIcon);
            label = itemView.findViewById(R.id.txtTool);
        }
    }
}
