// Stands in for OkHttp's TlsVersion under its generated name.
package q4

typealias x_2 = okhttp3.TlsVersion
