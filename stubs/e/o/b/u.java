// Stand-in for Vungle's InitCallback, under the name the app calls (e.o.b.u).
package e.o.b;

public interface u {
    void onSuccess();

    void onError(e.o.b.m1.a exception);

    void onAutoCacheAdAvailable(String placementId);
}
