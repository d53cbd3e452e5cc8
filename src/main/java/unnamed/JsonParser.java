/*
 * Parses JSON into objects through one shared Gson instance. Only the Reader overload wraps its
 * input in XssiSafeReader; the String overloads hand text straight to Gson. The Type overload
 * serves generic targets such as lists.
 */
package unnamed;

import java.io.Reader;
import java.lang.reflect.Type;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

public abstract class JsonParser {

	private static final Gson gson = new Gson();

	public static <T> T fromJson(Reader json, Class<T> clazz) throws JsonSyntaxException, JsonIOException {

		return gson.fromJson(new XssiSafeReader(json), clazz);
	}
	public static <T> T fromJson(String json, Class<T> clazz) throws JsonSyntaxException {

		return gson.fromJson(json, clazz);
	}
	public static <T> T fromJson(String json, Type type) throws JsonSyntaxException {

		return gson.fromJson(json, type);
	}
}
