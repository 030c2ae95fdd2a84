/*
 * Callback contract for delivering data, optionally keyed, and reading or replacing it.
 */
package app.binding;

public interface DataReadyListener<T> {
    void onDataReady(T obj, String key);
    void onDataReady(T obj);
    void setDataWithPartialUpdate(T obj, String key);
    T getMData();
    void setMData(T obj);
}
