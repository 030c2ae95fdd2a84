package app.binding;

/**
 * Receives data objects, optionally with a string key for partial updates.
 */
public interface DataReadyListener {
    void onDataReady(Object obj, String key);
    void onDataReady(Object obj);
    void setDataWithPartialUpdate(Object obj, String key);
    void setMData(Object obj);
}
