package unnamed;

/**
 * A single color read from a skin by ResourceValues (the default color of a state list); EMPTY
 * when the skin has none.
 */
public final class ColorResult {
    /**
     * Color 0 is also a real color (transparent), so check isValid before using getColor.
     */
    public static final ColorResult EMPTY = new ColorResult(0, false, false);

    private final int color;
    private final boolean valid;
    private final boolean oneShot;

    /**
     * Only a value actually read from the skin comes through here, and it is always valid.
     */
    ColorResult(int color, boolean oneShot) {
        this(color, true, oneShot);
    }

    private ColorResult(int color, boolean valid, boolean oneShot) {
        this.color = color;
        this.valid = valid;
        this.oneShot = oneShot;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * True when the value must not be remembered as applied (see SkinResources.isOneShot).
     */
    public boolean isOneShot() {
        return oneShot;
    }

    public int getColor() {
        return color;
    }
}
