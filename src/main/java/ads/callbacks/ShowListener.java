package ads.callbacks;

public interface ShowListener {
}
