// Stands in for kotlinx-coroutines' CoroutineDispatcher under its generated name.
package g4

typealias q_2 = kotlinx.coroutines.CoroutineDispatcher
