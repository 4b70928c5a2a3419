package app.di.component;

/**
 * Per-popup component; popups read the app component from it.
 */
public abstract class PopupComponent {
    public AppComponent appComponent;
}
