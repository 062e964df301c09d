package chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import checkable.CheckGroup;
import checkable.CheckableItem;
import checkable.GroupCheckedListener;

public class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Chip chip;
    /** The chip's group listener and its own listener; Material's Chip keeps both private. */
    public CheckableItem.OnCheckedChangeListener<Chip> internalListener;
    public CompoundButton.OnCheckedChangeListener ownListener;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Chip chip = this.chip;
        CheckableItem.OnCheckedChangeListener<Chip> internalListener = this.internalListener;
        if (internalListener != null) {
            // Assumes the chip's internal listener is always a GroupCheckedListener; any other
            // type throws ClassCastException here.
            GroupCheckedListener groupListener = (GroupCheckedListener) internalListener;
            CheckGroup group = groupListener.group;
            // The group is notified only when check or uncheck reports a change, and before the
            // chip's own listener.
            if (isChecked ? group.check(chip) : group.uncheck(chip, group.selectionRequired)) {
                groupListener.group.notifyCheckedStateChanged();
            }
        }
        // Runs after the group has updated, on every change.
        CompoundButton.OnCheckedChangeListener listener = this.ownListener;
        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
