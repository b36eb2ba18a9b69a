package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the remote config fetch handler, which is not served: only the constant the app
 * reads, the default minimum interval between fetches (12 hours).
 */
public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = TimeUnit.HOURS.toSeconds(12);
}
