/*
 * Reports playback errors, but only while AppUtils.isCheckDue is true. Non-negative codes go to a
 * cannot-play event with a readable description, plus one follow-up event for codes 404, 3 and
 * 429. Negative codes go to a NewUserPlayError event with the raw number.
 */
package unnamed;

public class NewUserPlayErrorLogger {
    public static void logPlayError(int errorCode) {
        if (AppUtils.isCheckDue(StreamApplication.getAppContext())) {
            // Zero counts as non-negative, so code 0 is sent as the description
            // invalid_paramenter_in_request, while -1 is sent raw as error_code "-1".
            if (errorCode >= 0) {
                logCannotPlay(errorCode);
            } else {
                AnalyticsManager.getInstance().track(new EventParams("NewUserPlayError")
                        .addInt("error_code", errorCode));
            }
        }
    }

    private static void logCannotPlay(int errorCode) {
        AnalyticsManager.getInstance().track(new EventParams("NewUserPlayCannotPlay")
            .addString("error_msg", describeError(errorCode)));
        // These follow-ups are extra to the cannot-play event: 404 first sends
        // NewUserPlayCannotPlay with "unknown: 404", then NewUserDownloadPlayer404; 3 sends its
        // description, then NewUserVideoNotPlayable.
        if (errorCode == 404) {
            AnalyticsManager.getInstance().track(new EventParams("NewUserDownloadPlayer404"));
        } else if (errorCode == 3) {
            AnalyticsManager.getInstance().track(new EventParams("NewUserVideoNotPlayable"));
        } else if (errorCode == 429) {
            AnalyticsManager.getInstance().track(new EventParams("NewUserTooManyRequest"));
        }
    }

    /**
     * Maps codes 0 to 3, 100, and 1000 to 1010 to fixed labels; any other code becomes "unknown: "
     * followed by the number, so 429 gives "unknown: 429".
     */
    private static String describeError(int errorCode) {
        String desc;
        switch (errorCode) {
            case 0:
            desc = "invalid_paramenter_in_request";
            break;
            case 1:
            desc = "html_5_player";
            break;
            case 2:
            desc = "video_not_found";
            break;
            case 3:
            desc = "video_not_playable_in_embedded_player";
            break;
            case 1000:
            desc = "song_null";
            break;
            case 1001:
            desc = "no_float_permission";
            break;
            case 1002:
            desc = "media_data_null";
            break;
            case 1003:
            desc = "media_state_null";
            break;
            case 1004:
            desc = "player_no_ready";
            break;
            case 1005:
            desc = "media_controller_compat_null";
            break;
            case 1006:
            desc = "play_start_fetch_config";
            break;
            case 1007:
            desc = "play_start_fake_song_null";
            break;
            case 1008:
            desc = "not_found_song_by_id";
            break;
            case 1009:
            desc = "extract_media_id_empty";
            break;
            case 1010:
            desc = "buffered_items_null";
            break;
            case 100:
            desc = "load_error";
            break;
            default:
            desc = "unknown: " + errorCode;
            break;
        }
        return desc;
    }
}
