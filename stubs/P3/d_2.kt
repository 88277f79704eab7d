// Stands in for the Kotlin stdlib's Continuation under its generated name.
package P3

typealias d_2 = kotlin.coroutines.Continuation<Any?>
