package json;

import M8.q_2;
import M8.s_2;
import M8.w_2;
import M8.y_2;

import okio.BufferedSource;
import okio.ByteString;

import ta.m_2;

import u9.T_2;

public final class JsonResponseBodyConverter implements m_2 {
    public static final ByteString UTF8_BOM = ByteString.decodeHex("EFBBBF");

    public final q_2 adapter;

    public JsonResponseBodyConverter(q_2 adapter) {
        this.adapter = adapter;
    }

    /**
     * Reads exactly one JSON document. Anything after the first value raises s_2. The response is
     * closed on every path, including a failed parse.
     */
    @Override public final Object o(Object value) {
        T_2 response = (T_2) value;
        BufferedSource source = response.i();

        try {
            // skip a leading UTF-8 byte order mark
            if (source.rangeEquals(0, UTF8_BOM)) {
                source.skip(UTF8_BOM.size());
            }
            // rangeEquals does not consume bytes, so without the skip the reader would start at
            // the mark.
            y_2 jsonReader = new y_2(source);
            Object result = adapter.fromJson(jsonReader);

            if (jsonReader.O() != w_2.END_DOCUMENT) {
                throw new s_2("JSON document was not fully consumed.");
            }

            return result;
        } finally {
            response.close();
        }
    }
}
