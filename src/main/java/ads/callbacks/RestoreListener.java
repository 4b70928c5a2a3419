package ads.callbacks;

public interface RestoreListener {
}
