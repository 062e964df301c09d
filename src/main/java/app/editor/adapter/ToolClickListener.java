/*
 * Handles a tap on one tool row. It reports the tool at the captured position first, then marks
 * that position as selected and rebinds every row so the highlight moves.
 */
package app.editor.adapter;

import android.view.View;

public class ToolClickListener implements View.OnClickListener {
    public final ToolAdapter owner;
    public final int position;

    public ToolClickListener(ToolAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onToolSelected(owner.tools.get(position).tool);
        owner.selectedIndex = position;
        owner.notifyDataSetChanged();
    }
}
