/*
 * Keeps one AmplitudeClient per normalized namespace and creates each one lazily on first request.
 * The no-argument form sends a null namespace through the same normalization as any other name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import com.amplitude.api.AmplitudeClient;

public class NamedInstanceRegistry {
    static final Map<String, AmplitudeClient> instances = new HashMap<>();

    public static AmplitudeClient getInstance() {
        return getInstance((String)null);
    }

    /**
     * Synchronized so that two threads asking for the same namespace cannot each create and store
     * a separate client.
     */
    public static synchronized AmplitudeClient getInstance(String namespace) {
        namespace = NameNormalizer.normalize(namespace);
        AmplitudeClient inst = instances.get(namespace);
        if(inst == null) {
            inst = new AmplitudeClient(namespace);
            instances.put(namespace, inst);
        }

        return inst;
    }
}
