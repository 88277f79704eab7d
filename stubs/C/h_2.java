// Stand-in for AndroidX ContextCompat.getColor.
package C;

import android.content.Context;

public final class h_2 {
    public static int b(Context context, int id) {
        return context.getColor(id);
    }
}
