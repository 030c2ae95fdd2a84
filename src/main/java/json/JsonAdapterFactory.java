package json;

import M8.M_2;
import M8.q_2;
import M8.u_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import ta.U_2;
import ta.l_2;
import ta.m_2;

/**
 * A converter factory that serializes with the JSON adapters of the provided {@link M_2}.
 */
public final class JsonAdapterFactory extends l_2 {

    public final M_2 moshi;

    public JsonAdapterFactory(M_2 moshi) {
        this.moshi = moshi;
    }

    /**
     * Keeps only annotations whose own type carries u_2, in declaration order. The set is created
     * lazily, so with no match the shared empty set comes back. Either result is unmodifiable.
     */
    public static Set<? extends Annotation> qualifierAnnotations(Annotation[] annotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(u_2.class)) {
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
    public final m_2 a(Type type, Annotation[] annotations) {
        Set<? extends Annotation> tags = qualifierAnnotations(annotations);
        q_2 adapter = moshi.b(type, tags, null);

        return new JsonRequestBodyConverter(adapter);
    }

    @Override
    public final m_2 b(Type type, Annotation[] annotations, U_2 retrofit) {
        Set<? extends Annotation> tags = qualifierAnnotations(annotations);
        q_2 adapter = moshi.b(type, tags, null);

        return new JsonResponseBodyConverter(adapter);
    }
}
