package gallery;

/**
 * One picture: uri is its content uri string, assertFileStringUri its file path.
 */
public final class FolderContent {
    public final String uri;
    public final String assertFileStringUri;

    public FolderContent(String uri, String assertFileStringUri) {
        this.uri = uri;
        this.assertFileStringUri = assertFileStringUri;
    }
}
