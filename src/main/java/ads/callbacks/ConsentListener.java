package ads.callbacks;

public interface ConsentListener {
}
