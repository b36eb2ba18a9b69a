package app.config;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/** ConfigSettings holds the fetch settings. */
public class ConfigSettings {
    /** Timeout when fetching values. */
    private final long fetchTimeout;

    /** Minimum interval between fetches. */
    private final long minimumFetchInterval;

    /** Default fetch timeout. */
    private static long DEFAULT_CONFIG_FETCH_TIMEOUT = 60;

    /** Default minimum interval between fetches. */
    private static long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

    /**
     * The builder's values are copied into final fields, so later builder changes leave this
     * instance unchanged.
     */
    private ConfigSettings(Builder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    /**
     * Returns the fetch timeout.
     *
     * @return the fetchTimeout
     */
    public long getFetchTimeout() {
        return fetchTimeout;
    }

    /**
     * Returns the minimum interval between fetches.
     *
     * @return the minimumFetchInterval
     */
    public long getMinimumFetchInterval() {
        return minimumFetchInterval;
    }

    /**
     * A {@link Builder} instance can be used to create new instances of {@link ConfigSettings}.
     */
    public static class Builder {
        /**
         * The builder has no setter for this field, so every instance gets
         * DEFAULT_CONFIG_FETCH_TIMEOUT, which is 60.
         */
        private long fetchTimeout = DEFAULT_CONFIG_FETCH_TIMEOUT;
        private long minimumFetchInterval = DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public Builder() {}

        /**
         * Sets the minimum interval between successive fetches. Must be non-negative.
         *
         * @param seconds Minimum time between successive fetches.
         * @return the Builder instance.
         */
        public Builder setMinimumFetchInterval(long seconds) {
            // Zero is accepted. Only negative values throw, and they leave the previously set
            // interval in place.
            if (seconds < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + seconds
                                + " is an invalid argument");
            }
            this.minimumFetchInterval = seconds;
            // The same builder is returned so that setters can be chained before build().
            return this;
        }

        /**
         * Creates a {@link ConfigSettings} instance containing the changes made to the builder.
         *
         * @return the ConfigSettings instance.
         */
        public ConfigSettings build() {
            // Each call makes a new instance from the current values, so the builder can be
            // reused.
            return new ConfigSettings(this);
        }
    }
}
