// Stands in for AndroidX core's app-ops helper (API 23) under its generated name, on the framework's AppOpsManager.
package C

import android.app.AppOpsManager
import android.content.Context

object i {
    fun d(permission: String): String? = AppOpsManager.permissionToOp(permission)

    fun <T> a(context: Context, cls: Class<T>): T? = context.getSystemService(cls)

    fun c(appOps: AppOpsManager?, op: String, pkg: String): Int =
        appOps?.noteProxyOpNoThrow(op, pkg) ?: AppOpsManager.MODE_IGNORED
}
