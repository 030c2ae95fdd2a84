/*
 * Wraps an ObjectProvider so that once its get has returned, the result is stored in instance and
 * later calls return it without locking. A recursive call that produces a different value raises
 * IllegalStateException.
 */
package app.di;

public final class DoubleCheckProvider implements javax.inject.Provider<Object> {
    public static final Object UNINITIALIZED = new Object();
    public volatile ObjectProvider provider;
    public volatile Object instance;

    public static javax.inject.Provider<Object> of(ObjectProvider provider) {
        if ((Object) provider instanceof DoubleCheckProvider) {
            return provider;
        }
        DoubleCheckProvider doubleCheck = new DoubleCheckProvider();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.provider = provider;
        return doubleCheck;
    }

    @Override
    public final Object get() {
        Object localInstance = this.instance;
        if (localInstance == UNINITIALIZED) {
            synchronized (this) {
                localInstance = this.instance;
                if (localInstance == UNINITIALIZED) {
                    localInstance = this.provider.get();
                    Object currentInstance = this.instance;
                    // The lock is reentrant, so a recursive get on the same thread from inside
                    // provider.get may already have stored a value. An identical value is
                    // accepted; a different one is an error.
                    if (currentInstance != UNINITIALIZED && currentInstance != localInstance) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + localInstance + ". This is likely due to a circular dependency.");
                    }

                    this.instance = localInstance;
                    // Dropping the provider lets it be collected. It is never needed again,
                    // because instance is no longer UNINITIALIZED.
                    this.provider = null;
                }
            }
        }

        return localInstance;
    }
}
