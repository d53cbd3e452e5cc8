/*
 * Holds one location reading with its time, source, tags and enabled flag, all set once by the
 * constructor.
 */
package unnamed;

import android.location.Location;

import java.util.Date;
import java.util.Set;

@Deprecated
public class LocationRecord {
    private final Date timestamp;
    private final Signals.Source source;
    private final Set<String> tags;
    private final boolean enabled;
    private final Location location;

    /**
     * Stores each argument as given, without null checks, and keeps the caller's tags set and
     * Location by reference.
     */
    public LocationRecord(Date timestamp, Signals.Source source, Set<String> tags, boolean enabled, Location location) {
        this.timestamp = timestamp;
        this.source = source;
        this.tags = tags;
        this.enabled = enabled;
        this.location = location;
    }
}
