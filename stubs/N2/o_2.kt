// Stands in for Gson's JsonElement under its generated name.
package N2

typealias o_2 = com.google.gson.JsonElement
