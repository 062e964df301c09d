/*
 * Gives every item of a RecyclerView the same margin on all four sides.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing ;

    public SpaceItemDecoration(Context context, int spacingRes) {
        // The dimension resource is converted to whole pixels once, here, not on every layout
        // pass.
        this.spacing = context.getResources().getDimensionPixelSize(spacingRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Insets add up between neighbours: a spacing of 8 pixels leaves 16 between two items but
        // only 8 at the list's edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
