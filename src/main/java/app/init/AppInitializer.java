/*
 * Uses a static initializer to put one factory-backed entry into the default registry under the
 * default key. The entry is therefore present once this class has been initialized, with no
 * explicit setup call.
 */
package app.init;

import app.ui.util.RegistryKeys;

import factory.FactoryLambda;

import keys.RegistryKey;

import registry.Registry;
import registry.RegistryEntry;

import service.AppService;

public abstract class AppInitializer {

    /**
     * Declared volatile, so a value written by one thread is visible to other threads without
     * locking.
     */
    public static volatile AppService appService;

    static {
        // register creation logic
        Registry registry = Registry.DEFAULT;
        RegistryKey key = RegistryKeys.defaultKey();
        FactoryLambda factory = new FactoryLambda(2);
        RegistryEntry def = new RegistryEntry(factory);
        // add to collection
        registry.entries.put(key, def);
    }
}
