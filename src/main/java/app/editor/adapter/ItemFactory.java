/*
 * Appends a Sticker made from a display name and a drawable resource id to the list the caller
 * passes in.
 */
package app.editor.adapter;

import java.util.List;

import sticker.Sticker;

public final class ItemFactory {

    public static void addItem(String filterName, int filterImage, List<Sticker> subFilters) {
        subFilters.add(new Sticker(filterName, filterImage));
    }
}
