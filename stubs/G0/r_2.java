// Stand-in for AndroidX HtmlCompat.fromHtml in legacy mode.
package G0;

import android.text.Html;
import android.text.Spanned;

public final class r_2 {
    public static Spanned e(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
