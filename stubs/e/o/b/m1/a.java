// Stand-in for Vungle's VungleException, under the name the app calls (e.o.b.m1.a).
package e.o.b.m1;

public class a extends Exception {
    public a(String message) {
        super(message);
    }
}
