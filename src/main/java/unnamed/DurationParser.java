package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <code>DurationParser</code> parses ISO 8601 Durations and returns the
 * duration in seconds. Example duration:  PT4M13S for 4 Minutes 13 Seconds.
 *
 */
public abstract class DurationParser {

	/**
	 * Only these three forms are read; PT1H5S and day parts such as P1DT2H match none of them.
	 */
	private static Pattern HMS_PATTERN = Pattern.compile("PT(\\d+)H(\\d+)M(\\d+)S"); //$NON-NLS-1$ PT38H18M20S
	private static Pattern MS_PATTERN = Pattern.compile("PT(\\d+)M(\\d+)S"); //$NON-NLS-1$ PT18M20S
	private static Pattern S_PATTERN = Pattern.compile("PT(\\d+)S"); //$NON-NLS-1$ PT20S
	private static Pattern[] PATTERNS = new Pattern[] { HMS_PATTERN, MS_PATTERN, S_PATTERN };

	/**
	 * Parses an ISO 8601 Duration and returns the duration in seconds. Example duration: PT4M13S
	 * for 4 Minutes 13 Seconds.
	 *
	 * @param duration String containing an ISO 8601 Duration
	 * @return Duration in seconds
	 */
	public static long parseDuration(final String duration) {

		Matcher matcher = null;
		for (Pattern pattern : PATTERNS) {
			matcher = pattern.matcher(duration);
			// The matcher kept is the last one tried even when nothing matched; group() then
			// throws and the result is 0.
			if (matcher.matches()) { break; }
		}
		long seconds = 0L;
		try {
			// groupCount comes from the pattern, not the match, so it picks which form matched.
			int groups = matcher.groupCount();
			if (groups == 1) {
				seconds = Long.valueOf(matcher.group(1));
			} else if (groups == 2) {
				seconds = (Long.valueOf(matcher.group(1)) * 60) + Long.valueOf(matcher.group(2));
			} else if (groups == 3) {
				// Example: PT1H2M3S gives 3600 + 120 + 3 = 3723 seconds.
				seconds = (Long.valueOf(matcher.group(1)) * 60 * 60) + (Long.valueOf(matcher.group(2)) * 60) + Long.valueOf(matcher.group(3));
			}
		} catch (Throwable ignore) {
		}

		return seconds;
	}
}
