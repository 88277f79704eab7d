// Stands in for Gson's internal Streams under its generated name: i parses one element.
package P2

import com.google.gson.JsonElement
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader

object d_2 {
    fun i(reader: JsonReader): JsonElement = Streams.parse(reader)
}
