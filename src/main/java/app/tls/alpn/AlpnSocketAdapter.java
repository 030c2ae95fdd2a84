/*
 * Contract for helpers that recognize SSLSocket types, apply TLS extensions given a hostname and
 * protocol list, and read back the protocol selected for a socket.
 */
package app.tls.alpn;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface AlpnSocketAdapter {
    void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException;

    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean isSupported();

    boolean matchesSocket(SSLSocket sslSocket);
}
