/*
 * Turns a captured QualifiedStatisticsOid into a function from Statistics to the result of a
 * StatisticsRepository helper. Kind 0 applies withoutOid and every other kind applies
 * withOidAdded, so the two uses differ only in kind.
 */
package uk.co.lorvinix.android.data.statistics.repo;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.statistics.domain.model.QualifiedStatisticsOid;
import uk.co.lorvinix.android.data.statistics.domain.model.Statistics;

public final class QualifiedOidFunction implements Function1 {
    public final int kind;
    public final QualifiedStatisticsOid oid;

    public QualifiedOidFunction(QualifiedStatisticsOid oid, int kind) {
        this.kind = kind;
        this.oid = oid;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                // The incoming value must be a Statistics, or the cast throws before the helper
                // runs.
                return StatisticsRepository.withoutOid(oid, (Statistics) value);
            default:
                return StatisticsRepository.withOidAdded(oid, (Statistics) value);
        }
    }
}
