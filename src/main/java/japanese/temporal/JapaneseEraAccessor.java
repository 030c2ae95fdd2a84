package japanese.temporal;

import org.threeten.bp.chrono.Era;
import org.threeten.bp.chrono.JapaneseEra;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

/**
 * Common base class for Japanese eras.
 */
public abstract class JapaneseEraAccessor extends TemporalAccessorBase implements Era {

    public JapaneseEraAccessor() {
        super(0);
    }

    public JapaneseEraAccessor(int unused) {
        super(0);
    }

    /**
     * Writes this era's value into the given temporal under ChronoField.ERA. The cast requires
     * every subclass to be a JapaneseEra; any other subclass throws ClassCastException.
     */
    @Override
    public final Temporal d(Temporal temporal) {
        return temporal.n(((JapaneseEra)this).c, ChronoField.ERA);
    }

    @Override
    public final boolean g(TemporalField field) {
        // ERA is the only ChronoField reported as supported. Other fields decide for themselves,
        // and a null field gives false.
        return field instanceof ChronoField ?
                field == ChronoField.ERA : field != null && field.a(this);
    }

    @Override
    public final long k(TemporalField field) {
        // Only ERA is answered directly. Any other ChronoField throws, and non-ChronoField fields
        // compute the value from this era.
        if (field == ChronoField.ERA) {
            return ((JapaneseEra)this).c;
        } else if (field instanceof ChronoField) {
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.e(this);
    }

    @Override
    public final int a(TemporalField field) {
        // ERA skips the range check and returns the era value as it is. Every other field goes
        // through its range before narrowing to int.
        if (field == ChronoField.ERA) {
            return ((JapaneseEra)this).c;
        }
        return e(field).a(k(field), field);
    }

    @Override
    public final Object f(TemporalQuery query) {
        // The precision query answers ERAS. The six other listed queries answer null, and any
        // remaining query is handed this era.
        if (query == TemporalQueries.c) {
            return ChronoUnit.ERAS;
        } else if (query == TemporalQueries.b || query == TemporalQueries.d ||
                query == TemporalQueries.a || query == TemporalQueries.e ||
                query == TemporalQueries.f || query == TemporalQueries.g) {
            return null;
        }
        return query.e(this);
    }

}
