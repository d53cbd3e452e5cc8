package unnamed;

/**
 * A screen that handles the back key itself before its host activity does.
 */
public interface BackPressHandler {

    /**
     * Returns true when the back press was consumed here.
     */
    boolean onBackPressed();
}
