package unnamed;

/**
 * The round step of BitsliceRound, BitslicedRounds, RoundPermutation and StateTransform. They name
 * it permute, process or transform; each name has an empty default so every class overrides the
 * one it declares.
 */
interface BlockRounds {
    /**
     * Empty defaults: calling a name the class does not override leaves output untouched.
     */
    default void permute(byte[] input, byte[] output) {
    }

    default void process(byte[] input, byte[] output) {
    }

    default void transform(byte[] input, byte[] output) {
    }
}
