package unnamed;

import java.io.Serializable;

/**
 * Serializable so it can travel in a message Bundle under the key "dto".
 */
public class BillingDto implements Serializable {

    /**
     * Fixed so serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = -32465478971L;

    private String productId;
    private int amount;


    public BillingDto(String productId, int amount) {
        this.setProductId(productId);
        this.setAmount(amount);
    }

    /**
     * @return the productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * @param productId the productId to set
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return the amount
     */
    public int getAmount() {
        return amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }


}
