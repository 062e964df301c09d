/*
 * Handles long presses on a picture row. Returning the view's long-clickable flag consumes the
 * press whenever long clicks are enabled, so no ordinary click follows it.
 */
package app.editor.adapter;

import android.view.View;

public final class PictureLongClickListener implements View.OnLongClickListener {

    public final DetailImageAdapter adapter;

    public final String picture;

    @Override
    public final boolean onLongClick(View view) {
        return view.isLongClickable();
    }

    public PictureLongClickListener(DetailImageAdapter adapter, String picture) {
        this.adapter = adapter;
        this.picture = picture;
    }
}
