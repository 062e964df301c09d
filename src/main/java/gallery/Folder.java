package gallery;

import java.util.ArrayList;

/**
 * A folder of the device's pictures.
 */
public final class Folder {
    public final String name;
    public final ArrayList<FolderContent> images = new ArrayList<>();

    public Folder(String name) {
        this.name = name;
    }
}
