/*
 * Returns a new default AdRequest on each call, with nothing added to the builder.
 */
package app.course;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the request every ad load of the app sends.
 */
public final class AdRequestFactory {

    public static AdRequest create() {
        return new AdRequest.Builder().build();
    }
}
