// Stands in for Gson's MalformedJsonException under its generated name.
package U2

typealias c_2 = com.google.gson.stream.MalformedJsonException
