// Stands in for Gson's JsonReader under its generated name: b is lenient, H() peeks the next token 1-based (END_DOCUMENT = 10).
package U2

import com.google.gson.Strictness
import com.google.gson.stream.JsonReader
import java.io.Reader

class a_2(reader: Reader) : JsonReader(reader) {
    var b: Boolean
        get() = strictness == Strictness.LENIENT
        set(value) {
            strictness = if (value) Strictness.LENIENT else Strictness.LEGACY_STRICT
        }

    fun H(): Int = peek().ordinal + 1
}
