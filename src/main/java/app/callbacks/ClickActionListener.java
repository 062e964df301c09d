/*
 * Routes one click handler to three different actions, picked by the constructor that built it.
 * Each constructor fixes mode and stores its object in target, and onClick casts target back to
 * the matching type. Mode 0 sends a back press through a creation screen's dispatcher, and mode 1
 * finishes a gallery screen. Mode 2 reports an item holder's item to its model's listener and then
 * dismisses the model.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.dortelor.eidtor.ui.activities.CreationActivity;
import com.dortelor.eidtor.ui.activities.GalleryActivity;

import ja.EditorItemModel;

public final class ClickActionListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Each cast below holds only because a single constructor always sets mode and target
        // together; mode 2 is handled by the default branch.
        switch (this.mode) {
            case 0: {
                // Going through the dispatcher rather than finishing directly lets registered back
                // callbacks handle the press first.
                ComponentActivity activity = (CreationActivity) this.target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {
                Activity activity = (GalleryActivity) this.target;
                activity.finish();
                break;
            }
            default: {
                EditorItemModel.ItemAdapter.ItemHolder holder = (EditorItemModel.ItemAdapter.ItemHolder) this.target;
                EditorItemModel.ItemAdapter adapter = holder.adapter;
                EditorItemModel.ItemListener listener = adapter.model.listener;
                if (listener != null) {
                    // The holder's current binding position indexes the adapter's items. The
                    // listener is optional, but the model is dismissed on the next step either
                    // way.
                    listener.onItemSelected(adapter.items.get(holder.getBindingAdapterPosition()));
                }
                holder.adapter.model.dismiss();
                break;
            }
        }
    }

    public ClickActionListener(CreationActivity creationActivity) {
        super();
        this.mode = 0;
        this.target = creationActivity;
    }

    public ClickActionListener(GalleryActivity galleryActivity) {
        super();
        this.mode = 1;
        this.target = galleryActivity;
    }

    public ClickActionListener(EditorItemModel.ItemAdapter.ItemHolder itemHolder) {
        super();
        this.mode = 2;
        this.target = itemHolder;
    }
}
