package app.di.component;

public final class DaggerPopupComponent extends PopupComponent {

    public DaggerPopupComponent(AppComponent appComponent, Object unused) {
        this.appComponent = appComponent;
    }
}
