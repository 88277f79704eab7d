// Stands in for OkHttp's internal TaskQueue under its generated name: b is its name.
package t4

class c_2(@JvmField val b: String)
