// Stands in for Gson's JsonNull under its generated name.
package N2

typealias q_2 = com.google.gson.JsonNull
