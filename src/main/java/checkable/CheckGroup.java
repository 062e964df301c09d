package checkable;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import chip.ChipCheckedListener;

/**
 * Keeps the checked chips of a group: checking one unchecks the others; with selectionRequired, the last
 * checked chip can't be unchecked.
 */
public class CheckGroup {
    public final List<Chip> checked = new ArrayList<>();
    public boolean selectionRequired;
    public Runnable onCheckedStateChanged;

    /**
     * Joins the chip to the group; the chip's own listener hears its changes after the group.
     */
    public void add(Chip chip, CompoundButton.OnCheckedChangeListener ownListener) {
        ChipCheckedListener listener = new ChipCheckedListener(chip);
        listener.internalListener = new GroupCheckedListener(this);
        listener.ownListener = ownListener;
        chip.setOnCheckedChangeListener(listener);
        if (chip.isChecked()) {
            check(chip);
        }
    }

    /** Returns whether the group changed. */
    public boolean check(Chip chip) {
        if (checked.contains(chip)) {
            return false;
        }
        for (Chip other : new ArrayList<>(checked)) {
            checked.remove(other);
            other.setChecked(false);
        }
        checked.add(chip);
        return true;
    }

    /** Returns whether the group changed. */
    public boolean uncheck(Chip chip, boolean selectionRequired) {
        if (!checked.contains(chip)) {
            return false;
        }
        if (selectionRequired && checked.size() == 1) {
            chip.setChecked(true);
            return false;
        }
        checked.remove(chip);
        return true;
    }

    public void notifyCheckedStateChanged() {
        if (onCheckedStateChanged != null) {
            onCheckedStateChanged.run();
        }
    }
}
