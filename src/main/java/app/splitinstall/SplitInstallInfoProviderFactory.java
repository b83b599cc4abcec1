/*
 * Provider that builds a new SplitInstallInfoProvider on every get() call. It casts the wrapped
 * provider's value to Context, so any other value throws ClassCastException.
 */
package app.splitinstall;

import app.internal.Provider;

import android.content.Context;

public final class SplitInstallInfoProviderFactory implements Provider {
    private final Provider contextProvider;

    public SplitInstallInfoProviderFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        return new SplitInstallInfoProvider(context);
    }
}
