/*
 * Ranks how acceptable it is to turn a value of one number class into another by a chain of
 * identity tests: the target class selects one block, and inside it the source class selects a
 * fixed constant. Identical classes return 0 before any block runs, which is why no block tests
 * its own target. A source not named in the selected block, or a target outside the eight handled
 * classes, ends at Integer.MAX_VALUE. The last digit of a finite cost follows the target: 1 Byte,
 * 2 Short, 3 Integer, 4 Long, 5 BigInteger, 6 Float, 7 Double, 8 BigDecimal.
 */
package app.ui.util;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Cost of converting a value of one number class to another: 0 for the same class, Integer.MAX_VALUE when the
 * conversion is not allowed, otherwise the higher the cost the more undesirable it is. The last digit identifies
 * the target type.
 */
public abstract class ConversionCost {

  /**
   * Classes are compared with ==, so a subclass of BigInteger or BigDecimal matches no test and
   * gets Integer.MAX_VALUE, and a null argument does too unless both are null. The digits above
   * the last one carry the ranking, and the last digit orders targets within a tier: from Short
   * the results are Integer 10003, Long 10004, BigInteger 10005, Float 20006, Double 20007,
   * BigDecimal 20008 and Byte Integer.MAX_VALUE.
   */
  public static int conversionCost(Class from, Class to) {
    if (to == from) {
      return 0;
    }

    // Integer target, cheapest first: IntegerOrByte and IntegerOrShort 0; Byte, Short and
    // ShortOrByte 10003; BigIntegerOrInteger, BigIntegerOrByte and BigIntegerOrShort 16003;
    // LongOrInteger, LongOrByte, LongOrShort and the FloatOr classes 21003; DoubleOrInteger,
    // DoubleOrIntegerOrFloat, DoubleOrByte and DoubleOrShort 22003; IntegralBigDecimal 31003;
    // BigDecimal 41003.
    if (to == Integer.class) {
      if (from == numbers.IntegralBigDecimal.class) {
        return 31003;
      }
      if (from == BigDecimal.class) {
        return 41003;
      }
      // Long, Double, Float and BigInteger are refused here, as are DoubleOrFloat, DoubleOrLong,
      // BigIntegerOrLong, BigIntegerOrDouble and BigIntegerOrFloat further down.
      if (from == Long.class) {
        return Integer.MAX_VALUE;
      }
      if (from == Double.class) {
        return Integer.MAX_VALUE;
      }
      if (from == Float.class) {
        return Integer.MAX_VALUE;
      }
      if (from == Byte.class) {
        return 10003;
      }
      if (from == BigInteger.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.LongOrInteger.class) {
        return 21003;
      }
      if (from == numbers.DoubleOrFloat.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.DoubleOrIntegerOrFloat.class) {
        return 22003;
      }
      if (from == numbers.DoubleOrInteger.class) {
        return 22003;
      }
      if (from == numbers.DoubleOrLong.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.IntegerOrByte.class) {
        return 0;
      }
      if (from == numbers.DoubleOrByte.class) {
        return 22003;
      }
      if (from == numbers.LongOrByte.class) {
        return 21003;
      }
      if (from == Short.class) {
        return 10003;
      }
      if (from == numbers.LongOrShort.class) {
        return 21003;
      }
      if (from == numbers.ShortOrByte.class) {
        return 10003;
      }
      if (from == numbers.FloatOrInteger.class) {
        return 21003;
      }
      if (from == numbers.FloatOrByte.class) {
        return 21003;
      }
      if (from == numbers.FloatOrShort.class) {
        return 21003;
      }
      if (from == numbers.BigIntegerOrInteger.class) {
        return 16003;
      }
      if (from == numbers.BigIntegerOrLong.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.BigIntegerOrDouble.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.BigIntegerOrFloat.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.BigIntegerOrByte.class) {
        return 16003;
      }
      if (from == numbers.IntegerOrShort.class) {
        return 0;
      }
      if (from == numbers.DoubleOrShort.class) {
        return 22003;
      }
      if (from == numbers.BigIntegerOrShort.class) {
        return 16003;
      }
      // Any source class not tested above cannot become Integer.
      return Integer.MAX_VALUE;
    }
    // Long target: LongOrInteger, LongOrByte and LongOrShort cost 0; Integer, Byte, Short,
    // IntegerOrByte, ShortOrByte and IntegerOrShort 10004; BigIntegerOrInteger, BigIntegerOrLong,
    // BigIntegerOrByte and BigIntegerOrShort 15004; the DoubleOr classes other than DoubleOrFloat,
    // and the FloatOr classes, 21004; IntegralBigDecimal 31004; BigDecimal 41004. Unlike the
    // Integer block, DoubleOrLong and BigIntegerOrLong are accepted, while Double, Float,
    // BigInteger, DoubleOrFloat, BigIntegerOrDouble and BigIntegerOrFloat are refused.
    if (to == Long.class) {
      if (from == Integer.class) {
        return 10004;
      }
      if (from == numbers.IntegralBigDecimal.class) {
        return 31004;
      }
      if (from == BigDecimal.class) {
        return 41004;
      }
      if (from == Double.class) {
        return Integer.MAX_VALUE;
      }
      if (from == Float.class) {
        return Integer.MAX_VALUE;
      }
      if (from == Byte.class) {
        return 10004;
      }
      if (from == BigInteger.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.LongOrInteger.class) {
        return 0;
      }
      if (from == numbers.DoubleOrFloat.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.DoubleOrIntegerOrFloat.class) {
        return 21004;
      }
      if (from == numbers.DoubleOrInteger.class) {
        return 21004;
      }
      if (from == numbers.DoubleOrLong.class) {
        return 21004;
      }
      if (from == numbers.IntegerOrByte.class) {
        return 10004;
      }
      if (from == numbers.DoubleOrByte.class) {
        return 21004;
      }
      if (from == numbers.LongOrByte.class) {
        return 0;
      }
      if (from == Short.class) {
        return 10004;
      }
      if (from == numbers.LongOrShort.class) {
        return 0;
      }
      if (from == numbers.ShortOrByte.class) {
        return 10004;
      }
      if (from == numbers.FloatOrInteger.class) {
        return 21004;
      }
      if (from == numbers.FloatOrByte.class) {
        return 21004;
      }
      if (from == numbers.FloatOrShort.class) {
        return 21004;
      }
      if (from == numbers.BigIntegerOrInteger.class) {
        return 15004;
      }
      if (from == numbers.BigIntegerOrLong.class) {
        return 15004;
      }
      if (from == numbers.BigIntegerOrDouble.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.BigIntegerOrFloat.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.BigIntegerOrByte.class) {
        return 15004;
      }
      if (from == numbers.IntegerOrShort.class) {
        return 10004;
      }
      if (from == numbers.DoubleOrShort.class) {
        return 21004;
      }
      if (from == numbers.BigIntegerOrShort.class) {
        return 15004;
      }
      return Integer.MAX_VALUE;
    }
    // Double target: all six DoubleOr classes cost 0; Float and the FloatOr classes 10007;
    // Integer, Byte, Short, IntegerOrByte, ShortOrByte, IntegerOrShort and every BigIntegerOr
    // class except BigIntegerOrLong 20007; the LongOr classes 21007; Long and BigIntegerOrLong
    // 30007; BigDecimal and IntegralBigDecimal alike 32007.
    if (to == Double.class) {
      if (from == Integer.class) {
        return 20007;
      }
      if (from == numbers.IntegralBigDecimal.class) {
        return 32007;
      }
      if (from == BigDecimal.class) {
        return 32007;
      }
      if (from == Long.class) {
        return 30007;
      }
      if (from == Float.class) {
        return 10007;
      }
      if (from == Byte.class) {
        return 20007;
      }
      // BigInteger is the only listed source refused for Double, although BigDecimal, Long and
      // each BigIntegerOr class get finite costs.
      if (from == BigInteger.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.LongOrInteger.class) {
        return 21007;
      }
      if (from == numbers.DoubleOrFloat.class) {
        return 0;
      }
      if (from == numbers.DoubleOrIntegerOrFloat.class) {
        return 0;
      }
      if (from == numbers.DoubleOrInteger.class) {
        return 0;
      }
      if (from == numbers.DoubleOrLong.class) {
        return 0;
      }
      if (from == numbers.IntegerOrByte.class) {
        return 20007;
      }
      if (from == numbers.DoubleOrByte.class) {
        return 0;
      }
      if (from == numbers.LongOrByte.class) {
        return 21007;
      }
      if (from == Short.class) {
        return 20007;
      }
      if (from == numbers.LongOrShort.class) {
        return 21007;
      }
      if (from == numbers.ShortOrByte.class) {
        return 20007;
      }
      if (from == numbers.FloatOrInteger.class) {
        return 10007;
      }
      if (from == numbers.FloatOrByte.class) {
        return 10007;
      }
      if (from == numbers.FloatOrShort.class) {
        return 10007;
      }
      if (from == numbers.BigIntegerOrInteger.class) {
        return 20007;
      }
      if (from == numbers.BigIntegerOrLong.class) {
        return 30007;
      }
      if (from == numbers.BigIntegerOrDouble.class) {
        return 20007;
      }
      if (from == numbers.BigIntegerOrFloat.class) {
        return 20007;
      }
      if (from == numbers.BigIntegerOrByte.class) {
        return 20007;
      }
      if (from == numbers.IntegerOrShort.class) {
        return 20007;
      }
      if (from == numbers.DoubleOrShort.class) {
        return 0;
      }
      if (from == numbers.BigIntegerOrShort.class) {
        return 20007;
      }
      return Integer.MAX_VALUE;
    }
    // Float target: FloatOrInteger, FloatOrByte and FloatOrShort cost 0; Byte, Short and
    // ShortOrByte 20006; DoubleOrIntegerOrFloat, DoubleOrByte and DoubleOrShort 23006;
    // IntegerOrByte, IntegerOrShort, LongOrByte, LongOrShort, BigIntegerOrFloat, BigIntegerOrByte
    // and BigIntegerOrShort 24006; Integer, LongOrInteger, DoubleOrFloat, DoubleOrInteger and
    // BigIntegerOrInteger 30006; BigDecimal and IntegralBigDecimal 33006; Long, DoubleOrLong,
    // BigIntegerOrLong and BigIntegerOrDouble 40006. Here Integer costs more than Byte or Short,
    // while the Double block charges all three 20007.
    if (to == Float.class) {
      if (from == Integer.class) {
        return 30006;
      }
      if (from == numbers.IntegralBigDecimal.class) {
        return 33006;
      }
      if (from == BigDecimal.class) {
        return 33006;
      }
      if (from == Long.class) {
        return 40006;
      }
      // Double and BigInteger are the two listed sources refused for Float; BigIntegerOrDouble, by
      // contrast, gets 40006.
      if (from == Double.class) {
        return Integer.MAX_VALUE;
      }
      if (from == Byte.class) {
        return 20006;
      }
      if (from == BigInteger.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.LongOrInteger.class) {
        return 30006;
      }
      if (from == numbers.DoubleOrFloat.class) {
        return 30006;
      }
      if (from == numbers.DoubleOrIntegerOrFloat.class) {
        return 23006;
      }
      if (from == numbers.DoubleOrInteger.class) {
        return 30006;
      }
      if (from == numbers.DoubleOrLong.class) {
        return 40006;
      }
      if (from == numbers.IntegerOrByte.class) {
        return 24006;
      }
      if (from == numbers.DoubleOrByte.class) {
        return 23006;
      }
      if (from == numbers.LongOrByte.class) {
        return 24006;
      }
      if (from == Short.class) {
        return 20006;
      }
      if (from == numbers.LongOrShort.class) {
        return 24006;
      }
      if (from == numbers.ShortOrByte.class) {
        return 20006;
      }
      if (from == numbers.FloatOrInteger.class) {
        return 0;
      }
      if (from == numbers.FloatOrByte.class) {
        return 0;
      }
      if (from == numbers.FloatOrShort.class) {
        return 0;
      }
      if (from == numbers.BigIntegerOrInteger.class) {
        return 30006;
      }
      if (from == numbers.BigIntegerOrLong.class) {
        return 40006;
      }
      if (from == numbers.BigIntegerOrDouble.class) {
        return 40006;
      }
      if (from == numbers.BigIntegerOrFloat.class) {
        return 24006;
      }
      if (from == numbers.BigIntegerOrByte.class) {
        return 24006;
      }
      if (from == numbers.IntegerOrShort.class) {
        return 24006;
      }
      if (from == numbers.DoubleOrShort.class) {
        return 23006;
      }
      if (from == numbers.BigIntegerOrShort.class) {
        return 24006;
      }
      return Integer.MAX_VALUE;
    }
    // Byte target has finite costs only for BigIntegerOrByte 18001, ShortOrByte 21001,
    // IntegerOrByte 22001, LongOrByte and FloatOrByte 23001, DoubleOrByte 25001,
    // IntegralBigDecimal 35001 and BigDecimal 45001; every other tested source is refused.
    if (to == Byte.class) {
      if (from == Integer.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.IntegralBigDecimal.class) {
        return 35001;
      }
      if (from == BigDecimal.class) {
        return 45001;
      }
      if (from == Long.class) {
        return Integer.MAX_VALUE;
      }
      if (from == Double.class) {
        return Integer.MAX_VALUE;
      }
      if (from == Float.class) {
        return Integer.MAX_VALUE;
      }
      if (from == BigInteger.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.LongOrInteger.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.DoubleOrFloat.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.DoubleOrIntegerOrFloat.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.DoubleOrInteger.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.DoubleOrLong.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.IntegerOrByte.class) {
        return 22001;
      }
      if (from == numbers.DoubleOrByte.class) {
        return 25001;
      }
      if (from == numbers.LongOrByte.class) {
        return 23001;
      }
      if (from == Short.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.LongOrShort.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.ShortOrByte.class) {
        return 21001;
      }
      if (from == numbers.FloatOrInteger.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.FloatOrByte.class) {
        return 23001;
      }
      if (from == numbers.FloatOrShort.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.BigIntegerOrInteger.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.BigIntegerOrLong.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.BigIntegerOrDouble.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.BigIntegerOrFloat.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.BigIntegerOrByte.class) {
        return 18001;
      }
      // IntegerOrShort, DoubleOrShort and BigIntegerOrShort are not tested in this block, so they
      // end here with the unlisted classes.
      return Integer.MAX_VALUE;
    }
    // Short target: ShortOrByte 0; Byte 10002; BigIntegerOrByte and BigIntegerOrShort 17002;
    // IntegerOrByte and IntegerOrShort 21002; LongOrByte, LongOrShort, FloatOrByte and
    // FloatOrShort 22002; DoubleOrByte and DoubleOrShort 24002; IntegralBigDecimal 34002;
    // BigDecimal 44002. Integer, Long, Double, Float, BigInteger, LongOrInteger, FloatOrInteger
    // and the remaining DoubleOr and BigIntegerOr classes are refused. ShortOrByte costs 0 here
    // but 21001 for Byte.
    if (to == Short.class) {
      if (from == Integer.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.IntegralBigDecimal.class) {
        return 34002;
      }
      if (from == BigDecimal.class) {
        return 44002;
      }
      if (from == Long.class) {
        return Integer.MAX_VALUE;
      }
      if (from == Double.class) {
        return Integer.MAX_VALUE;
      }
      if (from == Float.class) {
        return Integer.MAX_VALUE;
      }
      if (from == Byte.class) {
        return 10002;
      }
      if (from == BigInteger.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.LongOrInteger.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.DoubleOrFloat.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.DoubleOrIntegerOrFloat.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.DoubleOrInteger.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.DoubleOrLong.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.IntegerOrByte.class) {
        return 21002;
      }
      if (from == numbers.DoubleOrByte.class) {
        return 24002;
      }
      if (from == numbers.LongOrByte.class) {
        return 22002;
      }
      if (from == numbers.LongOrShort.class) {
        return 22002;
      }
      if (from == numbers.ShortOrByte.class) {
        return 0;
      }
      if (from == numbers.FloatOrInteger.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.FloatOrByte.class) {
        return 22002;
      }
      if (from == numbers.FloatOrShort.class) {
        return 22002;
      }
      if (from == numbers.BigIntegerOrInteger.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.BigIntegerOrLong.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.BigIntegerOrDouble.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.BigIntegerOrFloat.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.BigIntegerOrByte.class) {
        return 17002;
      }
      if (from == numbers.IntegerOrShort.class) {
        return 21002;
      }
      if (from == numbers.DoubleOrShort.class) {
        return 24002;
      }
      if (from == numbers.BigIntegerOrShort.class) {
        return 17002;
      }
      return Integer.MAX_VALUE;
    }
    // BigDecimal target has three levels: IntegralBigDecimal 0, BigInteger and every BigIntegerOr
    // class 10008, and every other listed source, Double and Float included, 20008. No listed
    // source is refused here; only classes outside the list reach the default.
    if (to == BigDecimal.class) {
      if (from == Integer.class) {
        return 20008;
      }
      if (from == numbers.IntegralBigDecimal.class) {
        return 0;
      }
      if (from == Long.class) {
        return 20008;
      }
      if (from == Double.class) {
        return 20008;
      }
      if (from == Float.class) {
        return 20008;
      }
      if (from == Byte.class) {
        return 20008;
      }
      if (from == BigInteger.class) {
        return 10008;
      }
      if (from == numbers.LongOrInteger.class) {
        return 20008;
      }
      if (from == numbers.DoubleOrFloat.class) {
        return 20008;
      }
      if (from == numbers.DoubleOrIntegerOrFloat.class) {
        return 20008;
      }
      if (from == numbers.DoubleOrInteger.class) {
        return 20008;
      }
      if (from == numbers.DoubleOrLong.class) {
        return 20008;
      }
      if (from == numbers.IntegerOrByte.class) {
        return 20008;
      }
      if (from == numbers.DoubleOrByte.class) {
        return 20008;
      }
      if (from == numbers.LongOrByte.class) {
        return 20008;
      }
      if (from == Short.class) {
        return 20008;
      }
      if (from == numbers.LongOrShort.class) {
        return 20008;
      }
      if (from == numbers.ShortOrByte.class) {
        return 20008;
      }
      if (from == numbers.FloatOrInteger.class) {
        return 20008;
      }
      if (from == numbers.FloatOrByte.class) {
        return 20008;
      }
      if (from == numbers.FloatOrShort.class) {
        return 20008;
      }
      if (from == numbers.BigIntegerOrInteger.class) {
        return 10008;
      }
      if (from == numbers.BigIntegerOrLong.class) {
        return 10008;
      }
      if (from == numbers.BigIntegerOrDouble.class) {
        return 10008;
      }
      if (from == numbers.BigIntegerOrFloat.class) {
        return 10008;
      }
      if (from == numbers.BigIntegerOrByte.class) {
        return 10008;
      }
      if (from == numbers.IntegerOrShort.class) {
        return 20008;
      }
      if (from == numbers.DoubleOrShort.class) {
        return 20008;
      }
      if (from == numbers.BigIntegerOrShort.class) {
        return 10008;
      }
      return Integer.MAX_VALUE;
    }
    // BigInteger target: every BigIntegerOr class costs 0; Integer, Long, Byte, Short,
    // IntegralBigDecimal, LongOrInteger, LongOrByte, LongOrShort, IntegerOrByte, IntegerOrShort
    // and ShortOrByte 10005; the DoubleOr classes other than DoubleOrFloat 21005; the FloatOr
    // classes 25005; BigDecimal 40005. Double, Float and DoubleOrFloat are refused. This block has
    // no closing return of its own, so an unlisted source falls out of it to the final return.
    if (to == BigInteger.class) {
      if (from == Integer.class) {
        return 10005;
      }
      if (from == numbers.IntegralBigDecimal.class) {
        return 10005;
      }
      if (from == BigDecimal.class) {
        return 40005;
      }
      if (from == Long.class) {
        return 10005;
      }
      if (from == Double.class) {
        return Integer.MAX_VALUE;
      }
      if (from == Float.class) {
        return Integer.MAX_VALUE;
      }
      if (from == Byte.class) {
        return 10005;
      }
      if (from == numbers.LongOrInteger.class) {
        return 10005;
      }
      if (from == numbers.DoubleOrFloat.class) {
        return Integer.MAX_VALUE;
      }
      if (from == numbers.DoubleOrIntegerOrFloat.class) {
        return 21005;
      }
      if (from == numbers.DoubleOrInteger.class) {
        return 21005;
      }
      if (from == numbers.DoubleOrLong.class) {
        return 21005;
      }
      if (from == numbers.IntegerOrByte.class) {
        return 10005;
      }
      if (from == numbers.DoubleOrByte.class) {
        return 21005;
      }
      if (from == numbers.LongOrByte.class) {
        return 10005;
      }
      if (from == Short.class) {
        return 10005;
      }
      if (from == numbers.LongOrShort.class) {
        return 10005;
      }
      if (from == numbers.ShortOrByte.class) {
        return 10005;
      }
      if (from == numbers.FloatOrInteger.class) {
        return 25005;
      }
      if (from == numbers.FloatOrByte.class) {
        return 25005;
      }
      if (from == numbers.FloatOrShort.class) {
        return 25005;
      }
      if (from == numbers.BigIntegerOrInteger.class) {
        return 0;
      }
      if (from == numbers.BigIntegerOrLong.class) {
        return 0;
      }
      if (from == numbers.BigIntegerOrDouble.class) {
        return 0;
      }
      if (from == numbers.BigIntegerOrFloat.class) {
        return 0;
      }
      if (from == numbers.BigIntegerOrByte.class) {
        return 0;
      }
      if (from == numbers.IntegerOrShort.class) {
        return 10005;
      }
      if (from == numbers.DoubleOrShort.class) {
        return 21005;
      }
      if (from == numbers.BigIntegerOrShort.class) {
        return 0;
      }
    }
    // Reached when the target is none of the eight handled classes, when to is null while from is
    // not, or when the BigInteger block finds no match.
    return Integer.MAX_VALUE;
  }
}
