/*
 * Builds a dialog for entering text in a colour. A horizontal list from ColorPickerAdapter
 * recolours the input as colours are picked. Done passes the typed text and the last picked colour
 * to the callback, then dismisses. The dialog is built once in the constructor, so show can be
 * called again and keeps the earlier text and colour.
 */
package ja;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smarty.jacket.photo.eidtor.R;

import app.callbacks.DialogDismissListener;
import app.editor.adapter.ColorPickerAdapter;

/**
 * The text dialog: a word and a colour from ColorPickerAdapter; Done hands both to the callback.
 */
public final class EditorColorModel {
    public final AlertDialog dialog;
    public int color;

    public EditorColorModel(Context context, ColorSelectionCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_text, null);
        EditText input = view.findViewById(R.id.addTextEditText);
        ColorPickerAdapter adapter = new ColorPickerAdapter(context);
        // The starting colour is the input's own text colour, so Done without a pick returns the
        // colour the text already shows.
        color = input.getCurrentTextColor();
        // On every pick, the stored colour and the input's colour change together.
        adapter.listener = colorCode -> {
            color = colorCode;
            input.setTextColor(colorCode);
        };
        RecyclerView colors = view.findViewById(R.id.addTextColorPickerRecyclerView);
        colors.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        colors.setAdapter(adapter);
        dialog = new AlertDialog.Builder(context).setView(view).create();
        // The text is read at click time, and an empty input is passed on as an empty string. The
        // callback runs before dismiss.
        view.findViewById(R.id.addTextDoneTv).setOnClickListener(v -> {
            callback.onColorSelected(input.getText().toString(), color);
            dialog.dismiss();
        });
        // Close gets a listener that receives only the dialog, not the callback or the text.
        view.findViewById(R.id.addTextCloseTv).setOnClickListener(new DialogDismissListener(dialog, 1));
    }

    public void show() {
        dialog.show();
    }

    public interface ColorSelectionCallback {
        void onColorSelected(String text, int color);
    }
}
