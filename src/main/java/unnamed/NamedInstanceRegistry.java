package unnamed;

import java.util.HashMap;
import java.util.Map;

public class NamedInstanceRegistry {
    /**
     * Keyed by normalized name; access is guarded by the class lock in getInstance.
     */
    static final Map<String, NamedInstance> instances = new HashMap<>();

    public static NamedInstance getInstance() {
        return getInstance((String)null);
    }

    /**
     * Lazily creates one instance per normalized namespace, so names that normalize alike share an
     * instance.
     */
    public static synchronized NamedInstance getInstance(String namespace) {
        namespace = NameNormalizer.normalize(namespace);
        NamedInstance inst = instances.get(namespace);
        if(inst == null) {
            inst = new NamedInstance(namespace);
            instances.put(namespace, inst);
        }

        return inst;
    }
}
