package unnamed;

/**
 * A dimension in pixels read from a skin by ResourceValues; EMPTY when the skin has none.
 */
public final class SizeResult {
    public static final SizeResult EMPTY = new SizeResult(0f, false);

    private final float size;
    private final boolean valid;

    /**
     * Any size read through here is valid, even 0; only EMPTY is not. Test isValid rather than
     * comparing the size.
     */
    SizeResult(float size) {
        this(size, true);
    }

    private SizeResult(float size, boolean valid) {
        this.size = size;
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    public float getSize() {
        return size;
    }
}
