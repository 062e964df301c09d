// Stand-in for the billing client's options (the store's billing library isn't served here).
package app.common;

public final class ClientOptions {
    public final int flags;

    public ClientOptions(int flags) {
        this.flags = flags;
    }
}
