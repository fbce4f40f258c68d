package unnamed;

/**
 * An item of the store: its title doubles as the product id sent to the billing service.
 */
public interface Product2 {
    BoundedSprite getButton();

    void setButton(BoundedSprite button);

    String getKey();

    int getQuantity();

    String getTitle();

    PaymentSource getSource();

    int getPriceValue();

    ItemCategory getCategory();
}
