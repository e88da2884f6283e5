/*
 * Converts between Kotlin strings, which are UTF-16 chars, and UTF-8 bytes by hand, one code unit
 * or byte sequence at a time. Each function fills a worst-case-sized array while keeping a read
 * index and a write index, then trims the result to the write index. Runs of ASCII go through a
 * tight inner loop. Bad input never throws: encoding writes `?` and decoding writes U+FFFD,
 * consuming at least one unit each step so the loop always advances.
 */
@file:JvmName("Utf8Codec")

package codec

/**
 * Encodes this string as UTF-8. Unpaired surrogates are written as `?`.
 */
fun String.encodeUtf8(): ByteArray {
    // A char takes at most three bytes, and a surrogate pair (two chars) takes four, so four bytes
    // per char is never exceeded.
    val out = ByteArray(length * 4)
    var i = 0
    var outPos = 0
    val length = this.length
    while (i < length) {
        val c = this[i].toInt()
        if (c < 128) {
            out[outPos] = c.toByte()
            i++
            outPos++
            while (i < length && this[i].toInt() < 128) {
                out[outPos] = this[i].toInt().toByte()
                i++
                outPos++
            }
        } else if (c < 2048) {
            // Two-byte form, e.g. 'é' (233) becomes 192 or 3 = 195 and 128 or 41 = 169.
            out[outPos] = (192 or (c shr 6)).toByte()
            out[outPos + 1] = (128 or (c and 63)).toByte()
            outPos += 2
            i++
        } else if (c !in 55296..57343) {
            // Three-byte form for chars outside the surrogate range 55296..57343.
            out[outPos] = (224 or (c shr 12)).toByte()
            out[outPos + 1] = (128 or ((c shr 6) and 63)).toByte()
            out[outPos + 2] = (128 or (c and 63)).toByte()
            outPos += 3
            i++
        } else if (c > 56319 || length <= i + 1) {
            // Reached for a lone low surrogate, or for a high surrogate in the last position.
            out[outPos] = 63.toByte()
            outPos++
            i++
        } else {
            val nextIndex = i + 1
            val low = this[nextIndex].toInt()
            // The next char is not a low surrogate, so only the high one is consumed and the next
            // char is handled on its own.
            if (low !in 56320..57343) {
                out[outPos] = 63.toByte()
                outPos++
                i++
            } else {
                // combine the surrogate pair into a code point
                val codePoint = (c shl 10) + low - 56613888
                // 56613888 equals (55296 shl 10) + 56320 - 65536; e.g. 55357 and 56832 give
                // 128512, written as 240, 159, 152, 128.
                out[outPos] = (240 or (codePoint shr 18)).toByte()
                out[outPos + 1] = (128 or ((codePoint shr 12) and 63)).toByte()
                out[outPos + 2] = (128 or ((codePoint shr 6) and 63)).toByte()
                out[outPos + 3] = (128 or (codePoint and 63)).toByte()
                i += 2
                outPos += 4
            }
        }
    }
    return out.copyOf(outPos)
}

/**
 * Decodes these UTF-8 bytes into a [String]. Malformed sequences, overlong
 * forms and encoded surrogates are replaced with `U+FFFD`.
 */
fun ByteArray.decodeUtf8(): String {
    // Each step consumes at least as many bytes as it writes chars (four bytes for a surrogate
    // pair), so one char per byte suffices.
    val chars = CharArray(size)
    var i = 0
    var outPos = 0
    val length = size
    while (i < length) {
        val lead = this[i].toInt()
        // Bytes are signed, so non-negative means ASCII.
        if (lead >= 0) {
            chars[outPos] = lead.toChar()
            i++
            outPos++
            while (i < length && this[i] >= 0) {
                chars[outPos] = this[i].toInt().toChar()
                i++
                outPos++
            }
        } else if ((lead shr 5) == -2) {
            // A lead whose top three bits are 110 that ends the input is replaced on its own.
            if (length <= i + 1) {
                chars[outPos] = 0xfffd.toChar()
                i += 1
                outPos++
            } else {
                val first = this[i].toInt()
                val second = this[i + 1].toInt()
                if ((second and 192) == 128) {
                    // XOR with 3968 cancels the sign extension and marker bits; bytes -61, -87 (C3
                    // A9) give 233.
                    val codePoint = (second xor 3968) xor (first shl 6)
                    // Values below 128 are overlong forms.
                    if (codePoint < 128) {
                        chars[outPos] = 0xfffd.toChar()
                    } else {
                        chars[outPos] = codePoint.toChar()
                    }
                    i += 2
                    outPos++
                } else {
                    // Bad continuation byte: only the lead is consumed, so the next byte starts a
                    // new sequence.
                    chars[outPos] = 0xfffd.toChar()
                    i += 1
                    outPos++
                }
            }
        } else if ((lead shr 4) == -2) {
            if (length <= i + 2) {
                chars[outPos] = 0xfffd.toChar()
                // Truncated three-byte sequence: skips the lead and a following continuation byte
                // if one is present.
                i += if (length <= i + 1 || (this[i + 1].toInt() and 192) != 128) 1 else if (length <= i + 2 || (this[i + 2].toInt() and 192) != 128) 2 else 3
                outPos++
            } else {
                val first = this[i].toInt()
                val second = this[i + 1].toInt()
                if ((second and 192) == 128) {
                    val third = this[i + 2].toInt()
                    if ((third and 192) != 128) {
                        chars[outPos] = 0xfffd.toChar()
                        // Lead and second byte form one bad sequence; the third byte is read again
                        // as a new lead.
                        i += 2
                        outPos++
                    } else {
                        // The constant cancels sign extension and marker bits; E2 82 AC gives 8192
                        // + 128 + 44 = 8364.
                        val codePoint = (((third xor (-123008)) xor (second shl 6)) xor (first shl 12))
                        // Below 2048 is an overlong form.
                        if (codePoint < 2048) {
                            chars[outPos] = 0xfffd.toChar()
                            i += 3
                            outPos++
                        } else if (55296 <= codePoint && 57343 >= codePoint) {
                            // Encoded surrogates are rejected.
                            chars[outPos] = 0xfffd.toChar()
                            i += 3
                            outPos++
                        } else {
                            chars[outPos] = codePoint.toChar()
                            i += 3
                            outPos++
                        }
                    }
                } else {
                    chars[outPos] = 0xfffd.toChar()
                    i += 1
                    outPos++
                }
            }
        } else if ((lead shr 3) != -2) {
            // Not a 11110 lead, e.g. a stray continuation byte.
            chars[outPos] = 0xfffd.toChar()
            i += 1
            outPos++
        } else if (length <= i + 3) {
            chars[outPos] = 0xfffd.toChar()
            // Truncated four-byte sequence: skips the lead plus up to two valid continuation
            // bytes.
            i += if (length <= i + 1 || (this[i + 1].toInt() and 192) != 128) 1 else if (length <= i + 2 || (this[i + 2].toInt() and 192) != 128) 2 else 3
            outPos++
        } else {
            val first = this[i].toInt()
            val second = this[i + 1].toInt()
            if ((second and 192) != 128) {
                chars[outPos] = 0xfffd.toChar()
                i += 1
                outPos++
            } else {
                val third = this[i + 2].toInt()
                if ((third and 192) != 128) {
                    chars[outPos] = 0xfffd.toChar()
                    i += 2
                    outPos++
                } else {
                    val fourth = this[i + 3].toInt()
                    if ((fourth and 192) != 128) {
                        chars[outPos] = 0xfffd.toChar()
                        i += 3
                        outPos++
                    } else {
                        val codePoint = (((((fourth xor 3678080) xor (third shl 6)) xor (second shl 12)) xor (first shl 18)))
                        // Beyond the highest code point, 1114111.
                        if (codePoint > 1114111) {
                            chars[outPos] = 0xfffd.toChar()
                            i += 4
                            outPos++
                        } else if (55296 <= codePoint && 57343 >= codePoint) {
                            chars[outPos] = 0xfffd.toChar()
                            i += 4
                            outPos++
                        } else if (codePoint < 65536) {
                            // Below 65536 is an overlong form.
                            chars[outPos] = 0xfffd.toChar()
                            i += 4
                            outPos++
                        } else if (codePoint == 65533) {
                            chars[outPos] = 0xfffd.toChar()
                            i += 4
                            outPos++
                        } else {
                            // split the code point into a surrogate pair
                            val lowPos = outPos + 1
                            // 55232 is 55296 minus 64, since 65536 shr 10 is 64; 128512 gives 125
                            // + 55232 = 55357 and 512 + 56320 = 56832.
                            chars[outPos] = ((codePoint ushr 10) + 55232).toChar()
                            i += 4
                            chars[lowPos] = ((codePoint and 1023) + 56320).toChar()
                            outPos = lowPos + 1
                        }
                    }
                }
            }
        }
    }
    // Only the first outPos chars hold output.
    return String(chars, 0, outPos)
}
