package app.di;

import app.di.component.AppComponent;

/**
 * Per-service component; XiaZaiService reads the app component from it.
 */
public abstract class ServiceComponent {
    public AppComponent appComponent;
}
