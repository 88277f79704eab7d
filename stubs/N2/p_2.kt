// Stands in for Gson's JsonSyntaxException under its generated name.
package N2

typealias p_2 = com.google.gson.JsonSyntaxException
