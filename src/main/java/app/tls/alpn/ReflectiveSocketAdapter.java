/*
 * Binds the inherited BaseSocketAdapter logic to an SSL socket class the caller supplies, and adds
 * nothing else.
 */
package app.tls.alpn;

public final class ReflectiveSocketAdapter extends BaseSocketAdapter {
    public static final int DEFAULT_FLAGS = 0;

    public ReflectiveSocketAdapter(Class sslSocketClass) throws NoSuchMethodException {
        super(sslSocketClass);
    }
}
