package unnamed;

import java.util.Locale;

/**
 * Utility methods for dealing with time formats.
 */
public abstract class TimeFormatter {

    /**
     * Hours are shown only when nonzero; for example 3666 gives "01:01:06" and 75 gives "01:15".
     */
    public static String formatDuration(long durationInSeconds) {

        long hours   = durationInSeconds / 3600;
        long minutes = (durationInSeconds % 3600) / 60;
        long seconds =  durationInSeconds % 60;

        if (hours > 0) {
            return  String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds);
        }

        return  String.format(Locale.ROOT, "%02d:%02d", minutes, seconds);
    }


    /**
     * Counts in thousands and truncates; exactly 1000 stays "1000" because the comparisons are strict.
     */
    public static String formatCompactCount(long input) {
        if (input > 1000 * 1000) {
            return String.valueOf(input / (1000 * 1000)) + "M";
        } else if (input > 1000) {
            return String.valueOf(input / 1000) + "K";
        } else {
            return String.valueOf(input);
        }
    }


    /**
     * Built from formatDuration, so 3666 gives "PT61M6S" with hours folded into minutes.
     */
    public static String toIso8601Duration(long duration) {
        String dur = formatDuration(duration);
        // Example of duration = 01:01:06
        String[] arr = dur.split(":");
        if (arr == null) {
            return "PT00M00S";
        }
        if (arr.length == 3) {
            // Hours are folded into minutes
            int min = Integer.valueOf(arr[0]) * 60 + Integer.valueOf(arr[1]);
            int sec = Integer.valueOf(arr[2]);
            return "PT" + min + "M" + sec + "S";
        } else {
            // Under an hour only minutes and seconds are present
            int min = Integer.valueOf(arr[0]);
            int sec = Integer.valueOf(arr[1]);
            return "PT" + min + "M" + sec + "S";
        }

    }

    /**
     * Parse duration from string. Result is in seconds.
     */
    public static long parseDuration(String input) {
        long duration = 0;

        try {
            // Only "m:s" or "h:m:s" is read; any other shape or a bad number gives 0. The sum is
            // computed in int before widening to long.
            String[] arr = input.split(":");

            if (arr.length == 2) {
                // duration = min * 60 + seconds
                duration = (((Integer.parseInt(arr[0])) * 60) + Integer.parseInt(arr[1]));
            } else if (arr.length == 3) {
                // duration = hours * 60 * 60 + min * 60 + seconds
                duration = (((Integer.parseInt(arr[0])) * 60 * 60) + ((Integer.parseInt(arr[1])) * 60) + Integer.parseInt(arr[2]));
            }
        } catch (Exception e) {
            duration = 0;
        }

        return duration;
    }
}
