/*
 * Interface with no methods, so implementing it requires no members.
 */
package ads.callbacks;

public interface SkuListener {
}
