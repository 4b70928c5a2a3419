package app.di.component;

/**
 * Per-screen component made by BaseActivity; screens read the app component from it.
 */
public class ActivityComponent {
    public final AppComponent appComponent;

    public ActivityComponent(AppComponent appComponent, Object unused) {
        this.appComponent = appComponent;
    }
}
