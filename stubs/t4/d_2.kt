// Stands in for OkHttp's internal TaskRunner under its generated name: i is its logger.
package t4

import java.util.logging.Logger
import okhttp3.internal.concurrent.TaskRunner

object d_2 {
    @JvmField val i: Logger = TaskRunner.logger
}
