package chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

/**
 * The outline follows the chip's drawable when one is set.
 */
public class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public void getOutline(View view, Outline outline) {
        com.google.android.material.chip.a_2 drawable = chip.o;
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // With no drawable, a fully transparent outline means no shadow is cast.
            outline.setAlpha(0f);
        }
    }
}
