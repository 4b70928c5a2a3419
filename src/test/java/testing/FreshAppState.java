package testing;

import app.common.PrefsUtils;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric makes a new Application, with empty preferences, for every test; PrefsUtils keeps
 * the first one it saw. Dropped before each test's application is created.
 */
public class FreshAppState implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        PrefsUtils.preferences = null;
    }
}
