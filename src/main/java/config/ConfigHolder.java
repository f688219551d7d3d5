/*
 * Builds one ConfigValuesImpl from five RandomSeeds.defaultValue() calls at class load and returns
 * that same instance from every getDefaultInstance call.
 */
package config;

import defaults.RandomSeeds;

/**
 * Holds the shared default {@link ConfigValues} instance.
 */
public abstract class ConfigHolder {

    private static final ConfigValues defaultInstance = new ConfigValuesImpl(RandomSeeds.defaultValue(),
            RandomSeeds.defaultValue(), RandomSeeds.defaultValue(), RandomSeeds.defaultValue(),
            RandomSeeds.defaultValue());

    public static final ConfigValues getDefaultInstance() {
        return defaultInstance;
    }
}
