// Stand-in for Kotlin's StringsKt.trim(String) as compiled into the app; hands on to the Kotlin stdlib.
package y4;

import kotlin.text.StringsKt;

public final class l_2 {
    public static String o(String s) {
        return StringsKt.trim((CharSequence) s).toString();
    }
}
