// Stand-in for the JPush SDK (no push service here): the alias and tags a device is
// registered under are kept in memory for the process.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();

    public static void setAlias(Context context, int sequence, String newAlias) {
        // Kept at once in memory; JPush sets the alias asynchronously through its server.
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    /** The alias set last, or null. */
    public static String getRegisteredAlias() {
        return alias;
    }

    /** The tags set last. */
    public static Set<String> getRegisteredTags() {
        return Collections.unmodifiableSet(tags);
    }
}
