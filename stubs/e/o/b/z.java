// Stand-in for Vungle's PlayAdCallback, under the name the app calls (e.o.b.z).
package e.o.b;

public interface z {
    void creativeId(String creativeId);

    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);

    void onAdEnd(String placementId);

    void onAdClick(String placementId);

    void onAdRewarded(String placementId);

    void onAdLeftApplication(String placementId);

    void onAdViewed(String placementId);

    void onError(String placementId, e.o.b.m1.a exception);
}
