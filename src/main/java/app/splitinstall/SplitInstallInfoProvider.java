/*
 * Holds a Context and reads its package name once, at construction. Only code in the same package
 * can create instances.
 */
package app.splitinstall;

import app.internal.Logger;

import android.content.Context;

public final class SplitInstallInfoProvider {
    private static final Logger logger = new Logger("SplitInstallInfoProvider");
    private final Context context;
    private final String packageName;

    SplitInstallInfoProvider(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }
}
