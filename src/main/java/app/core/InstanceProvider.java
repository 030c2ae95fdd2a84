/*
 * Lazily creates one shared i_2 from U3_2.a(context), using double-checked locking on INSTANCE;
 * because the field is volatile, threads that find it already set skip the lock.
 */
package app.core;

import a6.U3_2;

import android.content.Context;

import app.core.i_2;

public final class InstanceProvider {

    public static volatile i_2 instance;

    public static final InstanceProvider INSTANCE = new InstanceProvider();

    public static final i_2 getInstance(final Context context) {

        if (instance == null) {
            synchronized (INSTANCE) {
                if (instance == null) {
                    context.getApplicationContext();
                    instance = U3_2.a(context);
                }
            }
        }

        return instance;
    }

}
