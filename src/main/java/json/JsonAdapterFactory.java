package json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A converter factory that serializes with the JSON adapters of the provided {@link Moshi}.
 */
public final class JsonAdapterFactory extends Converter.Factory {

    public final Moshi moshi;

    public JsonAdapterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    /**
     * Keeps only annotations whose own type carries JsonQualifier, in declaration order. The set is created
     * lazily, so with no match the shared empty set comes back. Either result is unmodifiable.
     */
    public static Set<? extends Annotation> qualifierAnnotations(Annotation[] annotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) result = new LinkedHashSet<>();
                result.add(annotation);
            }
        }

        return result != null
                ? Collections.unmodifiableSet(result)
                : Collections.emptySet();
    }

    /**
     * Request and response converters look up the adapter with the same qualifier set, so a
     * qualified type is written and read through one adapter.
     */
    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        Set<? extends Annotation> tags = qualifierAnnotations(annotations);
        JsonAdapter<Object> adapter = moshi.adapter(type, tags, null);

        return new JsonRequestBodyConverter(adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            Retrofit retrofit) {
        Set<? extends Annotation> tags = qualifierAnnotations(annotations);
        JsonAdapter<Object> adapter = moshi.adapter(type, tags, null);

        return new JsonResponseBodyConverter(adapter);
    }
}
