/*
 * Turns any value into a JSON request body. The Moshi adapter writes the value through a
 * JsonWriter into an in-memory okio Buffer, and the bytes are then wrapped with the UTF-8 JSON
 * media type.
 */
package json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okio.Buffer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class JsonRequestBodyConverter implements Converter<Object, RequestBody> {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public final JsonAdapter<Object> adapter;

    public JsonRequestBodyConverter(JsonAdapter<Object> adapter) {
        this.adapter = adapter;
    }

    @Override public final RequestBody convert(Object value) throws IOException {
        Buffer buffer = new Buffer();

        JsonWriter writer = JsonWriter.of(buffer);

        adapter.toJson(writer, value);

        // readByteString drains the buffer into an immutable ByteString, so the body keeps its
        // bytes after the local buffer is gone.
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
