package sticker;

/**
 * A named entry with an icon drawable, as the sub-filter lists show it.
 */
public final class Sticker {
    public final String name;
    public final int icon;

    public Sticker(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
