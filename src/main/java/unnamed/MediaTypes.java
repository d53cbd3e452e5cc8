/*
 * OkHttp media type shared for JSON request bodies encoded as UTF-8.
 */
package unnamed;

import okhttp3.MediaType;

public interface MediaTypes {

    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

}
