// Stand-in for Vungle's LoadAdCallback, under the name the app calls (e.o.b.w).
package e.o.b;

public interface w {
    void onAdLoad(String placementId);

    void onError(String placementId, e.o.b.m1.a exception);
}
