/*
 * Assembles a PaymentMessage: a constructor stamps the creation time and identifiers, chained
 * calls fill the price, product and user fields, and getMessage returns the same instance. Keyword
 * and shortcode follow the service mode. Only mode 0 with a service takes them from a PriceInfo; a
 * nonzero mode, or a builder made without a service, gives "unknown".
 */
package unnamed;

import android.text.TextUtils;

public final class MessageBuilder {
    private ServiceInfo service;
    private PaymentMessage message;

    public MessageBuilder(ServiceInfo info) {
        service = info;
        message = new PaymentMessage();
        message.createdAt = System.currentTimeMillis();
        message.serviceId = info.getServiceId();
        message.serviceName = info.getServiceName();
        message.appId = info.getAppId();

        // In mode 0, keyword and shortcode stay null here until applyPriceInfo copies them from a
        // price.
        if (info.getMode() != 0) {
            message.keyword = "unknown";
            message.shortcode = "unknown";
        }
    }

    /**
     * Constructs message from values with the given creation time.
     *
     */
    public MessageBuilder(String serviceId, String appId, long createdAt) {
        // No service is kept, so on a builder made this way only applyPriceInfo, not
        // applyPriceIndex, can add prices.
        message = new PaymentMessage();
        message.createdAt = createdAt;
        message.serviceId = serviceId;
        message.appId = appId;
        message.keyword = "unknown";
        message.shortcode = "unknown";
    }

    public final MessageBuilder withPaymentDetails(String priceAmount,
                                                   String priceCurrency, String creditAmount, String creditName, String sku) {
        message.sku = sku;
        message.priceAmount = priceAmount;
        message.priceCurrency = priceCurrency;
        message.creditAmount = creditAmount;
        message.creditName = creditName;

        return this;
    }

    public final MessageBuilder applyPriceInfo(PriceInfo info) {
        // Same mode rule as the constructors; price keywords apply only in mode 0, and a builder
        // made without a service keeps "unknown" as its constructor set.
        if (service == null || service.getMode() != 0) {
            message.keyword = "unknown";
            message.shortcode = "unknown";
        } else {
            message.keyword = info.getKeyword();
            message.shortcode = info.getShortcode();
        }

        String logMessage = "SKU from price: " + info.getSku();
        message.sku = info.getSku();
        message.priceCode = info.getPriceCode();
        message.priceAmount = info.getPriceAmount();
        message.priceCurrency = info.getPriceCurrency();
        message.creditAmount = info.getCreditAmount();
        // Without a multiplier, the field keeps the message default of 1, or a value set by an
        // earlier call.
        if (info.hasPriceMultiplier())
            message.priceMultiplier = info.getPriceMultiplier();

        message.creditName = info.getCreditName();
        message.confirmPattern = info.getConfirmPattern();
        message.failedPattern = info.getFailedPattern();

        // Opt-in data is copied only when keyword, MT pattern and shortcode are all non-empty; the
        // MO pattern may be empty. Otherwise optinStatus keeps its previous value.
        if (!TextUtils.isEmpty(info.getOptinKeyword())
                && !TextUtils.isEmpty(info.getOptinMtPattern())
                && !TextUtils.isEmpty(info.getOptinShortcode())) {
            message.optinKeyword = info.getOptinKeyword();
            message.optinShortcode = info.getOptinShortcode();
            message.optinMtPattern = info.getOptinMtPattern();
            message.optinMoPattern = info.getOptinMoPattern();
            // Status 3 marks a required opt-in and 1 an optional one;
            // PaymentMessage.sendOptinReply acts on either and then sets 2.
            if (info.isOptinRequired()) {
                message.optinStatus = 3;
            } else {
                message.optinStatus = 1;
            }
        }

        return this;
    }

    public final MessageBuilder applyPriceIndex(int priceIndex) {
        PriceInfo price = service.getPriceInfo(priceIndex);
        return applyPriceInfo(price);
    }

    public final MessageBuilder withProduct(String productCode, int productType) {
        // The code is sanitized the same way findByProduct sanitizes its argument, so a stored
        // product can be found again by the raw code.
        message.productName = Util.sanitize(productCode);
        message.productType = productType;
        return this;
    }

    /**
     * Changes the userid.
     */
    public final MessageBuilder withUserId(String userId) {
        message.userId = userId;
        return this;
    }

    public final PaymentMessage getMessage() {
        return message;
    }
}
