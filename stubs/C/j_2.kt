// Stands in for AndroidX core's app-ops helper (API 29) under its generated name, on the framework's AppOpsManager.
package C

import android.app.AppOpsManager
import android.content.Context

object j_2 {
    fun c(context: Context): AppOpsManager? = context.getSystemService(AppOpsManager::class.java)

    fun a(appOps: AppOpsManager?, op: String, uid: Int, pkg: String): Int =
        appOps?.checkOpNoThrow(op, uid, pkg) ?: AppOpsManager.MODE_IGNORED

    fun b(context: Context): String = context.opPackageName
}
