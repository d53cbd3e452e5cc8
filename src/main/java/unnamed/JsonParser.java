package unnamed;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * One shared parser instance is used for every call.
 */
public abstract class JsonParser {

	private static final ebo gson = new ebo();

	public static <T> T fromJson(Reader json, Class<T> clazz) throws ecb, ebu {

		// Only the Reader overload wraps input in XssiSafeReader; the String overloads parse the
		// text as given.
		return gson.a(new XssiSafeReader(json), clazz);
	}
	public static <T> T fromJson(String json, Class<T> clazz) throws ecb {

		return gson.a(json, clazz);
	}
	public static <T> T fromJson(String json, Type type) throws ecb {

		return gson.a(json, type);
	}
}
