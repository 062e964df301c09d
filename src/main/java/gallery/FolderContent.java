package gallery;

/**
 * One picture: uri is its content uri string, filePath its file path.
 */
public final class FolderContent {
    public final String uri;
    public final String filePath;

    public FolderContent(String uri, String filePath) {
        this.uri = uri;
        this.filePath = filePath;
    }
}
