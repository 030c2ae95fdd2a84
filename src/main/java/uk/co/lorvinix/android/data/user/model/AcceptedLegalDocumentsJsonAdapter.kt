package uk.co.lorvinix.android.data.user.model

import M8.D_2
import M8.M_2
import M8.q_2
import M8.v
import M8.x_2
import O8.f
import java.lang.reflect.Constructor

class AcceptedLegalDocumentsJsonAdapter(
  moshi: M_2,
) : q_2<AcceptedLegalDocuments>() {
  private val options: v = v.a("terms_of_service", "privacy_policy")

  private val nullableStringAdapter: q_2<String?> = moshi.adapter(String::class.java,
      emptySet(), "terms_of_service")

  /**
   * Cached after the first reflective lookup and reused on later calls.
   */
  @Volatile private var constructorRef: Constructor<AcceptedLegalDocuments>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(AcceptedLegalDocuments)"

  public override fun fromJson(reader: x_2): AcceptedLegalDocuments {
    // All bits start set. Each key seen clears its own bit (bit 0 terms_of_service, bit 1
    // privacy_policy), even when its value is null.
    var mask = -1
    reader.f()
    var termsOfService: String? = null
    var privacyPolicy: String? = null
    while (reader.t()) {
      when (reader.W(options)) {
        0 -> {
          termsOfService = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          privacyPolicy = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.Y()
          reader.Z()
        }
      }
    }
    reader.m()
    // 0xfffffffc means both bits were cleared, so every argument came from JSON. With only
    // terms_of_service present, the mask is 0xfffffffe, and bit 1 makes the defaults constructor
    // use privacy_policy's null default.
    return if (mask == 0xfffffffc.toInt()) {
      // Non-default constructor
      AcceptedLegalDocuments(
          terms_of_service = termsOfService,
          privacy_policy = privacyPolicy
      )
    } else {
      // Reflective access
      val localConstructor = this.constructorRef ?:
          AcceptedLegalDocuments::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          f.c).also { this.constructorRef = it }
      localConstructor.newInstance(
          termsOfService, privacyPolicy, mask, null)
    }
  }

  public override fun toJson(writer: D_2, value_: AcceptedLegalDocuments?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.u("terms_of_service")
    nullableStringAdapter.toJson(writer, value_.terms_of_service)
    writer.u("privacy_policy")
    nullableStringAdapter.toJson(writer, value_.privacy_policy)
    writer.p()
  }
}
