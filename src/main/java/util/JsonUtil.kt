/*
 * Shared Gson instances for compact and for pretty JSON output.
 */
package util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

object JsonUtil {
    private val gson: Gson
    private val prettyGson: Gson

    init {
        // Untyped whole numbers parse as Long and others as Double, and HTML characters stay
        // unescaped.
        val builder = GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        // create() takes a snapshot of the builder, so the pretty printing set afterwards affects
        // only prettyGson.
        gson = builder.create()
        prettyGson = builder.setPrettyPrinting().create()
    }

    fun <T> fromJson(type: Class<T>, json: String): T? = gson.fromJson(json, type)

    fun toJson(src: Any?): String = gson.toJson(src)

    fun toPrettyJson(src: Any?): String = prettyGson.toJson(src)
}
