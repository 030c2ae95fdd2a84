package uk.co.lorvinix.android.data.user.model

import M8.D_2
import M8.M_2
import M8.q_2
import M8.v
import M8.x_2
import O8.f

class AcceptedLegalDocumentsUpdateDataJsonAdapter(
  moshi: M_2,
) : q_2<AcceptedLegalDocumentsUpdateData>() {
  private val options: v = v.a("accepted_legal_documents")

  private val acceptedLegalDocumentsAdapter: q_2<AcceptedLegalDocuments> =
      moshi.adapter(AcceptedLegalDocuments::class.java, emptySet(), "accepted_legal_documents")

  public override fun toString(): String =
      "GeneratedJsonAdapter(AcceptedLegalDocumentsUpdateData)"

  public override fun fromJson(reader: x_2): AcceptedLegalDocumentsUpdateData {
    reader.f()
    var acceptedLegalDocuments: AcceptedLegalDocuments? = null
    while (reader.t()) {
      when (reader.W(options)) {
        // An explicit null for the nested object fails here. Inner keys that are missing or null
        // still parse through AcceptedLegalDocuments' defaults.
        0 -> acceptedLegalDocuments = acceptedLegalDocumentsAdapter.fromJson(reader) ?: throw f.l("accepted_legal_documents", "accepted_legal_documents", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.Y()
          reader.Z()
        }
      }
    }
    reader.m()
    // A missing key fails too, so a body without accepted_legal_documents never deserializes.
    return AcceptedLegalDocumentsUpdateData(
        accepted_legal_documents = acceptedLegalDocuments ?: throw f.f("accepted_legal_documents", "accepted_legal_documents", reader)
    )
  }

  public override
      fun toJson(writer: D_2, value_: AcceptedLegalDocumentsUpdateData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.u("accepted_legal_documents")
    acceptedLegalDocumentsAdapter.toJson(writer, value_.accepted_legal_documents)
    writer.p()
  }
}
