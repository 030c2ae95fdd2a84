/*
 * Attaches color, size and locale spans to a range of a Spannable and converts text units to
 * pixels. Each helper adds nothing when its input is the unspecified color, null, or of another
 * unit type.
 */
package O1;

import M1.LocaleEntry;
import M1.LocaleInfo;

import R1.Density;
import R1.TextUnit;
import R1.TextUnitType;

import android.os.LocaleList;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import c1.LayerMath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

public abstract class SpanApplier {
   public static final void applyColorSpan(Spannable spannable, long color, int start, int end) {
      // 16 is the unspecified color
      if (color != 16) {
         spannable.setSpan(new ForegroundColorSpan(LayerMath.toArgb(color)), start, end, 33);
      }
   }

   /**
    * Only the two unit types checked below add a span. The sp branch rounds the float from
    * density.G0 to the nearest int, so 15.6 becomes 16.
    */
   public static final void applyFontSizeSpan(Spannable spannable, long fontSize, Density density, int start, int end) {
      long type = TextUnit.b(fontSize);
      // 4294967296L is the sp unit type, 8589934592L the em unit type
      if (TextUnitType.a(type, 4294967296L)) {
         spannable.setSpan(new AbsoluteSizeSpan(MathKt.roundToInt(density.G0(fontSize)), false), start, end, 33);
      } else {
         if (TextUnitType.a(type, 8589934592L)) {
            spannable.setSpan(new RelativeSizeSpan(TextUnit.c(fontSize)), start, end, 33);
         }
      }
   }

   public static final void applyLocaleSpan(Spannable spannable, LocaleInfo localeInfo, int start, int end) {
      if (localeInfo == null) {
         return;
      }
      // Collects each entry's locale in list order, and LocaleList treats that order as priority.
      ArrayList arrayList = new ArrayList(CollectionsKt.j(localeInfo));
      List<LocaleEntry> list = (List<LocaleEntry>) localeInfo.entries;
      for (LocaleEntry localeEntry : list) {
         arrayList.add(localeEntry.locale);
      }
      Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
      Locale[] localeArrCopyOf = Arrays.copyOf(localeArr, localeArr.length);
      spannable.setSpan(new LocaleSpan(new LocaleList(localeArrCopyOf)), start, end, 33);
   }

   /**
    * A NaN result marks a unit type other than the two handled.
    */
   public static final float toPixels(long textUnit, float fontSize, Density density) {
      long type = TextUnit.b(textUnit);
      // 4294967296L is the sp unit type, 8589934592L the em unit type
      if (TextUnitType.a(type, 4294967296L)) {
         // above this font scale the value is taken relative to the given font size
         if (density.f0() > 1.05d) {
            // For example, a value of 24 from TextUnit.c(textUnit), with 12 from the converted
            // font size and fontSize 30, gives 24 / 12 * 30 = 60.
            return TextUnit.c(textUnit) / TextUnit.c(density.R(fontSize)) * fontSize;
         }
         return density.G0(textUnit);
      }
      if (TextUnitType.a(type, 8589934592L)) {
         return TextUnit.c(textUnit) * fontSize;
      }
      return Float.NaN;
   }
}
