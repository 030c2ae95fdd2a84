package json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import okio.BufferedSource;
import okio.ByteString;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class JsonResponseBodyConverter implements Converter<ResponseBody, Object> {
    public static final ByteString UTF8_BOM = ByteString.decodeHex("EFBBBF");

    public final JsonAdapter<Object> adapter;

    public JsonResponseBodyConverter(JsonAdapter<Object> adapter) {
        this.adapter = adapter;
    }

    /**
     * Reads exactly one JSON document. Anything after the first value raises JsonDataException. The response is
     * closed on every path, including a failed parse.
     */
    @Override public final Object convert(ResponseBody value) throws IOException {
        ResponseBody response = value;
        BufferedSource source = response.source();

        try {
            // skip a leading UTF-8 byte order mark
            if (source.rangeEquals(0, UTF8_BOM)) {
                source.skip(UTF8_BOM.size());
            }
            // rangeEquals does not consume bytes, so without the skip the reader would start at
            // the mark.
            JsonReader jsonReader = JsonReader.of(source);
            Object result = adapter.fromJson(jsonReader);

            if (jsonReader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }

            return result;
        } finally {
            response.close();
        }
    }
}
