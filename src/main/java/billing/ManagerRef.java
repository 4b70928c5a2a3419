/*
 * Holds a final reference to a BillingManager and is handed to the client when the client is
 * built.
 */
package billing;

public final class ManagerRef {
    public final BillingManager manager;

    public ManagerRef(BillingManager manager) {
        this.manager = manager;
    }

}
