/*
 * Checks ConfigSettings.Builder's defaults, a 60 fetch timeout and a 12 × 60 × 60 = 43200 minimum
 * interval. It also checks that a set interval is kept, that -1 is refused without changing the
 * builder, and that settings built earlier are unaffected. A second test checks that the app's
 * exceptions keep their message and cause.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ConfigTest {

    @Test
    public void theBuilderGivesTheDefaultsAndRefusesANegativeInterval() {
        ConfigSettings.Builder builder = new ConfigSettings.Builder();
        ConfigSettings defaults = builder.build();
        assertEquals(60, defaults.getFetchTimeout());
        assertEquals(12 * 60 * 60, defaults.getMinimumFetchInterval());

        assertEquals(3600, builder.setMinimumFetchInterval(3600).build().getMinimumFetchInterval());
        assertThrows(IllegalArgumentException.class, () -> builder.setMinimumFetchInterval(-1));
        // The refused -1 leaves the builder at the 3600 set before it.
        assertEquals(3600, builder.build().getMinimumFetchInterval());
        // Later changes to the builder do not reach settings built from it earlier.
        assertEquals(12 * 60 * 60, defaults.getMinimumFetchInterval());
    }

    @Test
    public void appErrorsCarryTheirMessageAndCause() {
        Throwable cause = new IllegalStateException("disk");
        // The ConfigException is held through its AppException type, so the message and cause are
        // read from there.
        AppException config = new ConfigException("no config", cause);
        assertEquals("no config", config.getMessage());
        assertSame(cause, config.getCause());
        assertEquals("bad code", new ErrorCodeException(42, "bad code").getMessage());
    }
}
