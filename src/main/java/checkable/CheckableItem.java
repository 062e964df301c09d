package checkable;

/**
 * An item of a CheckGroup.
 */
public interface CheckableItem {
    /**
     * What an item's group is told when the item's checked state changes.
     */
    interface OnCheckedChangeListener<T> {
        void onCheckedChanged(T item, boolean isChecked);
    }
}
