// Stands in for the Kotlin stdlib's ContinuationInterceptor under its generated name.
package P3

typealias f = kotlin.coroutines.ContinuationInterceptor
