/*
 * Shows the emoji sheet as a six-column grid of single-emoji strings built from a range of code
 * points. ItemAdapter binds each string to a plain TextView. Each ItemHolder gives clicks to a
 * ClickActionListener built with the holder, whose adapter field leads to the model and its items.
 * The caller must set listener to hear a pick.
 */
package ja;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ClickActionListener;

/**
 * The emoji sheet; a picked emoji goes to listener and the sheet closes.
 */
public class EditorItemModel extends BottomSheetDialogFragment {
    public ItemListener listener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is rebuilt each time the view is created. 0x1F600 to 0x1F64F inclusive gives 80
        // strings. Each code point lies above U+FFFF, so Character.toChars returns a surrogate
        // pair and every string has length 2.
        List<String> emojis = new ArrayList<>();
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emojis.add(new String(Character.toChars(codePoint)));
        }
        // The RecyclerView, created in code with no layout file, is the whole sheet content.
        RecyclerView list = new RecyclerView(inflater.getContext());
        // With six columns, the 80 emoji fill 14 rows, and the last row holds two.
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 6));
        list.setAdapter(new ItemAdapter(this, emojis));
        return list;
    }

    public interface ItemListener {
        void onItemSelected(String item);
    }

    public static final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
        public final EditorItemModel model;
        public final List<String> items;

        public ItemAdapter(EditorItemModel model, List<String> items) {
            this.model = model;
            this.items = items;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // With no unit given, the size is in scaled pixels, so it follows the user's font
            // size.
            textView.setTextSize(32);
            textView.setGravity(Gravity.CENTER);
            // Holders always wrap a plain TextView, which onBindViewHolder relies on when it casts
            // itemView.
            return new ItemHolder(this, textView);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            // The count is the size of the list passed in. That list is kept, not copied, so
            // changes to it show only after a notify call.
            return items.size();
        }

        public static final class ItemHolder extends RecyclerView.ViewHolder {
            public final ItemAdapter adapter;

            public ItemHolder(ItemAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
                // The listener is attached once, when the holder is made, and stays as the holder
                // is rebound to other positions, so it receives the holder rather than a single
                // item.
                itemView.setOnClickListener(new ClickActionListener(this));
            }
        }
    }
}
