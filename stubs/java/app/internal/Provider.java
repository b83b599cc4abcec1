// Stand-in for the internal provider interface of Play Core's split-install code, which app/splitinstall uses under this name.
package app.internal;

public interface Provider {
    Object get();
}
