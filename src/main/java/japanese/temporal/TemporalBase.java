/*
 * An abstract temporal that implements minus by negating the amount and delegating to plus.
 */
package japanese.temporal;

import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalUnit;

public abstract class TemporalBase extends TemporalAccessorBase implements Temporal {

    public TemporalBase() {
        super(0);
    }

    public TemporalBase(int unused) {
        super(0);
    }

    @Override
    public Temporal minus(long amountToSubtract, TemporalUnit unit) {
        // Long.MIN_VALUE cannot be negated within a long, so it becomes plus(Long.MAX_VALUE)
        // followed by plus(1), which together add 2^63 units.
        if (amountToSubtract == Long.MIN_VALUE) {
            return plus(Long.MAX_VALUE, unit).plus(1, unit);
        }
        return plus(-amountToSubtract, unit);
    }

}
