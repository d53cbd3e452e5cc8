package unnamed;

/**
 * A color from ThemeValues; unset when the skin has none.
 */
public final class ColorValue {
    /**
     * Color 0 is also transparent, so only isSet tells an unset value from a real one.
     */
    static final ColorValue UNSET = new ColorValue(0, false);

    private final int color;
    private final boolean set;

    ColorValue(int color) {
        this(color, true);
    }

    private ColorValue(int color, boolean set) {
        this.color = color;
        this.set = set;
    }

    public boolean isSet() {
        return set;
    }

    public int getColor() {
        return color;
    }
}
