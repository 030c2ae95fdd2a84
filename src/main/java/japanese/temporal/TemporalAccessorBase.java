package japanese.temporal;

import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;
import org.threeten.bp.temporal.ValueRange;

/**
 * Subclasses supply g (is the field supported) and k (its long value). This class derives int
 * reads, ranges and query answers from those two.
 */
public abstract class TemporalAccessorBase implements TemporalAccessor {

    public TemporalAccessorBase() {
        super();
    }

    public TemporalAccessorBase(int unused) {
    }

    @Override
    public int a(TemporalField field) {
        // The long from k is checked against the field's range from e before narrowing to int.
        return this.e(field).a(k(field), field);
    }

    @Override
    public ValueRange e(TemporalField field) {
        // A ChronoField uses its own fixed range, but only if g accepts it; otherwise this throws
        // UnsupportedTemporalTypeException.
        if (field instanceof ChronoField) {
            if (g(field)) {
                return ((ChronoField) field).v;
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.c(this);
    }

    @Override
    public Object f(TemporalQuery query) {
        // These three queries answer null here. Any other query is handed this accessor.
        if (query == TemporalQueries.a || query == TemporalQueries.b || query == TemporalQueries.c) {
            return null;
        }
        return query.e(this);
    }

}
