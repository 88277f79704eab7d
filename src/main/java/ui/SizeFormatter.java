/*
 * Formats a byte count with binary units.
 */
package ui;

import android.content.res.Resources;

public final class SizeFormatter {
    /** Human-readable size in 1024 steps, e.g. 512 -> "512 B", 1536 -> "1.5 KB". */
    public static String formatBytes(long bytes, Resources resources) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // The unit index is the top set bit divided by 10: 1048576 has bit 20, so index 2 prints
        // "1.0 MB".
        int unit = (63 - Long.numberOfLeadingZeros(bytes)) / 10;
        return String.format(resources.getConfiguration().getLocales().get(0), "%.1f %cB",
                bytes / (double) (1L << (10 * unit)), "KMGTPE".charAt(unit - 1));
    }
}
