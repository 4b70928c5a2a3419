package app.di;

import app.di.component.AppComponent;

public final class DaggerServiceComponent extends ServiceComponent {

    public DaggerServiceComponent(AppComponent appComponent, Object unused) {
        this.appComponent = appComponent;
    }
}
