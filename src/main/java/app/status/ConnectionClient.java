/*
 * Contract for a client that connects, disconnects, reports its state and scopes, and exposes
 * feature, version and package details for a remote service.
 */
package app.status;

import java.util.Set;

public interface ConnectionClient {
    void setResult(J5.d_2 connectionResult);
    Set getScopes();
    void setAccountName(String account);
    boolean isConnected();
    void disconnect();
    void connect();
    void getRemoteService(J5.i_2 accessor, Set set);
    boolean isConnecting();
    void setListener(X7.c_2 listener);
    int getMinApkVersion();
    G5.d_2[] getAvailableFeatures();
    String getEndpointPackageName();
    boolean isReady();
}
