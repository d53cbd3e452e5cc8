/*
 * Turns raw durations and counts into coarse text buckets for analytics parameters. Every method
 * tests thresholds from the highest down with strict greater-than, so a value exactly on a
 * threshold falls into the lower bucket, and anything at or below the smallest threshold,
 * including zero and negatives, gets the last label.
 */
package unnamed;

public class DurationFormatter {
    public static String formatMinutes(long duration) {
        // Integer division drops leftover seconds before bucketing: 659 seconds gives 10 minutes,
        // which is not above 10, so "5+"; 660 gives 11 and "10+".
        long minDuration = duration / 60;
        String nearMinSpan;
        // Anything above 540 minutes is reported as "540+", with no upper cap.
        if (minDuration > 540) {
            nearMinSpan = "540+";
        } else if (minDuration > 180) {
            nearMinSpan = "180+";
        } else if (minDuration > 100) {
            nearMinSpan = "100+";
        } else if (minDuration > 80) {
            nearMinSpan = "80+";
        } else if (minDuration > 50) {
            nearMinSpan = "50+";
        } else if (minDuration > 30) {
            nearMinSpan = "30+";
        } else if (minDuration > 20) {
            nearMinSpan = "20+";
        } else if (minDuration > 10) {
            nearMinSpan = "10+";
        } else if (minDuration > 5) {
            nearMinSpan = "5+";
        } else {
            nearMinSpan = "<5";
        }
        return nearMinSpan;
    }

    /**
     * Takes seconds as a float: 30 gives "10 ~ 30 s", 30.5 gives "30 - 59 s", and so does 500,
     * since the top label has no upper check.
     */
    public static String formatSeconds(float duration) {
        String nearMinSpan;
        if (duration > 30) {
            nearMinSpan = "30 - 59 s";
        } else if (duration > 10) {
            nearMinSpan = "10 ~ 30 s";
        } else if (duration > 8) {
            nearMinSpan = "8 ~ 10 s";
        } else if (duration > 5) {
            nearMinSpan = "5 ~ 8 s";
        } else if (duration > 3) {
            nearMinSpan = "3 ~ 5 s";
        } else if (duration > 1.5) {
            // Fractional thresholds matter only for fractional input; 1.5 itself is not above 1.5
            // and lands in "1 ~1.5 s".
            nearMinSpan = "1.5 ~ 3 s";
        } else if (duration > 1.0) {
            nearMinSpan = "1 ~1.5 s";
        } else if (duration > 0.5) {
            nearMinSpan = "0.5 ~ 1.0 s";
        } else {
            nearMinSpan = "0 ~ 0.5 s";
        }
        return nearMinSpan;
    }

    /**
     * Uses the same thresholds and labels as formatSeconds, so both return the same text for any
     * input.
     */
    public static String formatSecondsShort(float duration) {
        String nearMinSpan;
        if (duration > 30) {
            nearMinSpan = "30 - 59 s";
        } else if (duration > 10) {
            nearMinSpan = "10 ~ 30 s";
        } else if (duration > 8) {
            nearMinSpan = "8 ~ 10 s";
        } else if (duration > 5) {
            nearMinSpan = "5 ~ 8 s";
        } else if (duration > 3) {
            nearMinSpan = "3 ~ 5 s";
        } else if (duration > 1.5) {
            nearMinSpan = "1.5 ~ 3 s";
        } else if (duration > 1.0) {
            nearMinSpan = "1 ~1.5 s";
        } else if (duration > 0.5) {
            nearMinSpan = "0.5 ~ 1.0 s";
        } else {
            nearMinSpan = "0 ~ 0.5 s";
        }
        return nearMinSpan;
    }

    /**
     * Buckets a play count: 301 gives "300+", 11 gives "10+", 3 to 10 give "2+", and 2 or fewer
     * give "<2".
     */
    public static String formatCount(long currentPlayCount) {
        String countSpan;
        if (currentPlayCount > 300) {
            countSpan = "300+";
        } else if (currentPlayCount > 100) {
            countSpan = "100+";
        } else if (currentPlayCount > 80) {
            countSpan = "80+";
        } else if (currentPlayCount > 60) {
            countSpan = "60+";
        } else if (currentPlayCount > 50) {
            countSpan = "50+";
        } else if (currentPlayCount > 30) {
            countSpan = "30+";
        } else if (currentPlayCount > 20) {
            countSpan = "20+";
        } else if (currentPlayCount > 10) {
            countSpan = "10+";
        } else if (currentPlayCount > 2) {
            countSpan = "2+";
        } else {
            countSpan = "<2";
        }
        return countSpan;
    }
}
