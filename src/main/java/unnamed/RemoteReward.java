/*
 * Reward that Gson builds from the server's list; productCode is package-visible so
 * RemoteRewardSource can set it after decoding.
 */
package unnamed;

class RemoteReward implements Reward {
    private long id;
    private int quantity;
    String productCode;

    private RemoteReward() {}

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public String getProductCode() {
        return productCode;
    }
}
