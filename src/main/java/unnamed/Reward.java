/*
 * A claimable reward, with an id, a quantity and a product code.
 */
package unnamed;

public interface Reward {

    long getId();

    int getQuantity();

    String getProductCode();

}
