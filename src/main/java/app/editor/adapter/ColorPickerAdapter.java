/*
 * Shows a fixed palette of twelve colors in a RecyclerView and reports a tapped color to an
 * optional listener. The constructor resolves the color resources into color ints once.
 * onBindViewHolder paints each row with the color at its position, and each holder's click handler
 * reads the same list at the holder's current position.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.smarty.jacket.photo.eidtor.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {
    /**
     * Resolved color ints in display order; row positions map directly to indices here.
     */
    public List<Integer> colors;
    public LayoutInflater inflater;
    /**
     * Stays null until set from outside; while it is null, taps on colors are ignored.
     */
    public OnColorSelectedListener listener;

    /**
     * @param context context used to resolve the colors and inflate the items.
     */
    public ColorPickerAdapter(Context context) {
        // The add order is the display order, so the first color added appears at position 0.
        List<Integer> colorList = new ArrayList<>();
        colorList.add(ContextCompat.getColor(context, R.color.blue_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.brown_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.green_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.orange_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.red_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.black));
        colorList.add(ContextCompat.getColor(context, R.color.red_orange_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.sky_blue_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.violet_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.white));
        colorList.add(ContextCompat.getColor(context, R.color.yellow_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.yellow_green_color_picker));
        colors = colorList;
        // The inflater is tied to the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params resolve.
        View rootView = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        return new ColorViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        holder.colorView.setBackgroundColor(colors.get(position));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int colorCode);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public View colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_picker_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time rather than captured at bind time, so
                        // the reported color matches the row after its holder is reused.
                        listener.onColorSelected(colors.get(getBindingAdapterPosition()));
                    }
                }
            });
        }
    }
}
