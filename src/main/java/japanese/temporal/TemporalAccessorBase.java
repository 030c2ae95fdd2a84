package japanese.temporal;

import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;
import org.threeten.bp.temporal.ValueRange;

/**
 * Subclasses supply isSupported and getLong (its long value). This class derives int
 * reads, ranges and query answers from those two.
 */
public abstract class TemporalAccessorBase implements TemporalAccessor {

    public TemporalAccessorBase() {
        super();
    }

    public TemporalAccessorBase(int unused) {
    }

    @Override
    public int get(TemporalField field) {
        // The long from getLong is checked against the field's range before narrowing to int.
        return this.range(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    public ValueRange range(TemporalField field) {
        // A ChronoField uses its own fixed range, but only if isSupported accepts it; otherwise this throws
        // UnsupportedTemporalTypeException.
        if (field instanceof ChronoField) {
            if (isSupported(field)) {
                return field.range();
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.rangeRefinedBy(this);
    }

    @Override
    public <R> R query(TemporalQuery<R> query) {
        // These three queries answer null here. Any other query is handed this accessor.
        if (query == TemporalQueries.zoneId() || query == TemporalQueries.chronology() || query == TemporalQueries.precision()) {
            return null;
        }
        return query.queryFrom(this);
    }

}
