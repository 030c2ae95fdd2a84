package json;

import M8.q_2;
import M8.z_2;

import okio.Buffer;

import ta.m_2;

import u9.B_2;
import u9.C_2;
import u9.O_2;

public final class JsonRequestBodyConverter implements m_2 {
    public static final C_2 JSON_MEDIA_TYPE = B_2.a("application/json; charset=UTF-8");

    public final q_2 adapter;

    public JsonRequestBodyConverter(q_2 adapter) {
        this.adapter = adapter;
    }

    /**
     * The whole value is serialized into memory first, so the body holds a fixed byte string
     * tagged with the JSON media type.
     */
    @Override public final Object o(Object value) {
        Buffer buffer = new Buffer();

        z_2 writer = new z_2(buffer);

        adapter.toJson(writer, value);

        return O_2.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
