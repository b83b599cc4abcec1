// Stand-in for the internal logger of Play Core's split-install code, which app/splitinstall uses under this name.
package app.internal;

public class Logger {
    public Logger(String tag) {
    }
}
