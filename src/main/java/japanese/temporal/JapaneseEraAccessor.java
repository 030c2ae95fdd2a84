/*
 * A temporal-accessor base for Japanese eras that supports exactly one ChronoField, ERA, whose
 * value is the era's own getValue. Reads of ERA return that number directly. Any other ChronoField
 * is rejected, and a non-ChronoField is asked to compute itself. Adjusting a temporal writes the
 * same number into its ERA field. Queries report ERAS precision and null for chronology, zone,
 * offset, date and time.
 */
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

    @Override
    public final Temporal adjustInto(Temporal temporal) {
        // Writes this era's number into the target's ERA field; the target's with() decides
        // whether it accepts it.
        return temporal.with(ChronoField.ERA, ((JapaneseEra) (Object) this).getValue());
    }

    @Override
    public final boolean isSupported(TemporalField field) {
        // For example, ERA gives true, YEAR gives false, a custom field answers through
        // isSupportedBy, and null gives false.
        return field instanceof ChronoField ?
                field == ChronoField.ERA : field != null && field.isSupportedBy(this);
    }

    @Override
    public final long getLong(TemporalField field) {
        if (field == ChronoField.ERA) {
            return ((JapaneseEra) (Object) this).getValue();
        } else if (field instanceof ChronoField) {
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.getFrom(this);
    }

    @Override
    public final int get(TemporalField field) {
        // Returns the era number directly, skipping the range check applied to every other field.
        if (field == ChronoField.ERA) {
            return ((JapaneseEra) (Object) this).getValue();
        }
        // For any other field, getLong either throws for a ChronoField or asks the field itself.
        // The long it returns must then fit that field's range as an int.
        return range(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.precision()) {
            return (R) ChronoUnit.ERAS;
        } else if (query == TemporalQueries.chronology() || query == TemporalQueries.zone() ||
                query == TemporalQueries.zoneId() || query == TemporalQueries.offset() ||
                query == TemporalQueries.localDate() || query == TemporalQueries.localTime()) {
            // These queries stop here with null instead of falling through to queryFrom.
            return null;
        }
        return query.queryFrom(this);
    }

}
