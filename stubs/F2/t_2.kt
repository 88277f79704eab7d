// Stands in for Gson's JsonParseException under its generated name.
package F2

typealias t_2 = com.google.gson.JsonParseException
