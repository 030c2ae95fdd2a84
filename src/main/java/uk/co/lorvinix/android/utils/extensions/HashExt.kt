package uk.co.lorvinix.android.utils.extensions

import java.security.MessageDigest

/**
 * The digest of the UTF-8 bytes with the given algorithm (e.g. "MD5"), as lowercase hex.
 */
fun String.hash(algorithm: String): String =
    MessageDigest.getInstance(algorithm).digest(toByteArray()).joinToString("") { "%02x".format(it) }

/**
 * Undoes a position-based shift of letters and digits, once per pass up to [limit].
 * The first pass keeps only the first chunk of the trimmed text.
 */
fun String.decipherText(pass: Int = 1, limit: Int = 1): String {
    if (pass > limit) return this
    val text = if (pass == 1) {
        val chunks = trim().chunked(length / limit)
        chunks.first()
    } else {
        this
    }
    if (text.isEmpty()) return ""
    val decoded = StringBuilder()
    for (index in text.indices) {
        // Each character is shifted back by its index, mod 26 for letters and mod 10 for digits.
        // Kotlin's % keeps the sign, hence the added 26 or 10. For example, 'a' at index 1 gives
        // 'z'.
        val char = text[index].code
        when {
            // shift lowercase alphabets
            char in 97..122 -> decoded.append(((char - 97 - (index % 26)) % 26 + (if (char - 97 - (index % 26) < 0)  26 else 0) + 97).toChar())
            // shift uppercase alphabets
            char in 65..90 -> decoded.append(((char - 65 - (index % 26)) % 26 + (if (char - 65 - (index % 26) < 0)  26 else 0) + 65).toChar())
            // shift digits
            char in 48..57 -> decoded.append(((char - 48 - (index % 10)) % 10 + (if (char - 48 - (index % 10) < 0)  10 else 0) + 48).toChar())
            // keep non-alphanumeric chars as is
            else -> decoded.append(char.toChar())
        }
    }
    // The next pass works on the full decoded text without chunking.
    return decoded.toString().decipherText(pass + 1, limit)
}
