// Stand-in for the app-update service's options (Play Core isn't served here): the update type.
package app.update;

public final class UpdateOptions {
    public final int updateType;

    private UpdateOptions(int updateType) {
        this.updateType = updateType;
    }

    public static UpdateOptions of(int updateType) {
        return new UpdateOptions(updateType);
    }
}
