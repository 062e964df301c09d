/*
 * Robolectric tests of two chip helpers: ChipOutlineProvider, which sizes the outline from the
 * chip's drawable bounds, and CheckGroup, which keeps one chip checked and reports changes to its
 * own listener and to each chip's listener.
 */
package chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;

import com.google.android.material.chip.Chip;
import com.smarty.jacket.photo.eidtor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import checkable.CheckGroup;

@RunWith(RobolectricTestRunner.class)
public class ChipTest {
    /**
     * The chip reads theme attributes when it is built, so the application context is wrapped in
     * the app's theme.
     */
    final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    Chip chip() {
        Chip chip = new Chip(context);
        chip.setCheckable(true);
        return chip;
    }

    @Test
    public void outlineFollowsTheDrawable() {
        Chip chip = chip();
        chip.getChipDrawable().setBounds(0, 0, 120, 40);
        Outline outline = new Outline();
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        Rect rect = new Rect();
        // getRect returns true only when the outline is a (possibly rounded) rectangle.
        assertTrue(outline.getRect(rect));
        assertEquals(120, rect.width());
    }

    @Test
    public void groupKeepsSingleSelectionThenTellsTheChip() {
        CheckGroup group = new CheckGroup();
        List<String> heard = new ArrayList<>();
        group.onCheckedStateChanged = () -> heard.add("group");
        Chip first = chip();
        Chip second = chip();
        group.add(first, (button, checked) -> heard.add("first " + checked));
        group.add(second, (button, checked) -> heard.add("second " + checked));
        first.setChecked(true);
        second.setChecked(true);
        assertFalse(first.isChecked());
        assertEquals(List.of(second), group.checked);
        // Checking first fires the group before first's listener. Checking second first unchecks
        // first, then fires the group, then second's listener.
        assertEquals(List.of("group", "first true", "first false", "group", "second true"), heard);

        group.selectionRequired = true;
        second.setChecked(false);
        // With selectionRequired set, unchecking the only checked chip is reverted.
        assertTrue(second.isChecked());
    }
}
