package unnamed;

public class ExecutorHolder {

    /**
     * One shared scheduler for the whole process, built with the "net-" name prefix.
     */
    private static final emf executor =
            erc.b(new epk("net-"));

    public static emf getExecutor() {
        return executor;
    }
}
