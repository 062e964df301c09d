/*
 * Forwards one chip's checked change to its CheckGroup and tells the group's listener only when
 * check or uncheck reports that the set of checked chips actually changed.
 */
package checkable;

import com.google.android.material.chip.Chip;

/**
 * The listener a CheckGroup gives each of its chips.
 */
public final class GroupCheckedListener implements CheckableItem.OnCheckedChangeListener<Chip> {
    public final CheckGroup group;

    public GroupCheckedListener(CheckGroup group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(Chip chip, boolean isChecked) {
        if (isChecked ? group.check(chip) : group.uncheck(chip, group.selectionRequired)) {
            group.notifyCheckedStateChanged();
        }
    }
}
