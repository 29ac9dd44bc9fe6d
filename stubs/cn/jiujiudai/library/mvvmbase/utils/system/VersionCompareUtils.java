/*
 * Stand-in for the maker's base library class
 * cn.jiujiudai.library.mvvmbase.utils.system.VersionCompareUtils (not published). Written from its
 * callers: compares a version offered by the update page with the installed version code.
 */
package cn.jiujiudai.library.mvvmbase.utils.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.math.BigDecimal;

public class VersionCompareUtils {

    private VersionCompareUtils() {
    }

    /**
     * 1 when first is greater than second, 0 when equal, -1 when less, comparing them as decimal
     * numbers ("12" vs "9.5"). Versions that are not numbers ("1.2.10") are compared part by part.
     */
    public static int compareBigDecimal(String first, String second) {
        String a = first == null ? "0" : first.trim();
        String b = second == null ? "0" : second.trim();
        try {
            return Integer.signum(new BigDecimal(a).compareTo(new BigDecimal(b)));
        } catch (NumberFormatException e) {
            return compareParts(a, b);
        }
    }

    /**
     * The installed app's version code, as text.
     */
    public static String getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long code = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
            return String.valueOf(code);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    private static int compareParts(String a, String b) {
        String[] left = a.split("[^0-9]+");
        String[] right = b.split("[^0-9]+");
        int n = Math.max(left.length, right.length);
        for (int i = 0; i < n; i++) {
            BigDecimal l = part(left, i);
            BigDecimal r = part(right, i);
            int c = l.compareTo(r);
            if (c != 0) {
                return Integer.signum(c);
            }
        }
        return 0;
    }

    private static BigDecimal part(String[] parts, int i) {
        return i < parts.length && !parts[i].isEmpty() ? new BigDecimal(parts[i]) : BigDecimal.ZERO;
    }
}
