// Stands in for OkHttp's internal Task under its generated name: a is its name.
package t4

import okhttp3.internal.concurrent.Task

abstract class a_2(@JvmField val a: String) : Task(a)
