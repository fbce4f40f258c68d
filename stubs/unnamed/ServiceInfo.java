// Stand-in for the SMS payment SDK's service description, a library copy in unnamed (not served): keeps the id, secret, prices, actions and the values read back; other settings are not kept.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ServiceInfo {
    private final String serviceId;
    private final String secret;
    private final List<PriceInfo> prices = new ArrayList<PriceInfo>();
    private final List<Action2> actions = new ArrayList<Action2>();
    private int billingType;
    private boolean virtualCreditSales;
    private String offersUrl;

    public ServiceInfo(String serviceId, String secret) {
        this.serviceId = serviceId;
        this.secret = secret;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getId() {
        return serviceId;
    }

    public String getSecret() {
        return secret;
    }

    public String getServiceName() {
        return null;
    }

    public String getAppId() {
        return null;
    }

    public String getUserPhoneNumber() {
        return null;
    }

    public String getUserEmail() {
        return null;
    }

    public boolean canRetry() {
        return false;
    }

    public boolean shouldCloseAfterResult() {
        return false;
    }

    public void addPrice(PriceInfo price) {
        prices.add(price);
    }

    public int getPriceCount() {
        return prices.size();
    }

    public int countProducts() {
        return prices.size();
    }

    public PriceInfo getPriceInfo(int index) {
        return prices.get(index);
    }

    public void addAction(Action2 action) {
        actions.add(action);
    }

    public List<Action2> getActions() {
        return actions;
    }

    /**
     * Drops the prices and billing type read for a country that is not the device's.
     */
    public void endCountry() {
        prices.clear();
        billingType = 0;
    }

    public int getMode() {
        return billingType;
    }

    public void setBillingType(int billingType) {
        this.billingType = billingType;
    }

    public boolean isCreditsPayment() {
        return virtualCreditSales;
    }

    public void setVirtualCreditSales(boolean virtualCreditSales) {
        this.virtualCreditSales = virtualCreditSales;
    }

    public String getOffersUrl() {
        return offersUrl;
    }

    public void setOffersUrl(String offersUrl) {
        this.offersUrl = offersUrl;
    }

    // Nothing reads the values below, so they are not kept.

    public void addCancelAction(Action2 action) {
    }

    public void addTrigger(TriggerAction trigger) {
    }

    public void finish() {
    }

    public void setVirtualCreditName(String virtualCreditName) {
    }

    public void setPendingTextEnabled(boolean pendingTextEnabled) {
    }

    public void setVat(String vat) {
    }

    public void setTimeout(long timeout) {
    }

    public void setSkipPaymentDialog(boolean skipPaymentDialog) {
    }

    public void setShowHistory(boolean showHistory) {
    }

    public void setAltPaymentMethod(String altPaymentMethod) {
    }

    public void setCmccCpid(String cmccCpid) {
    }

    public void setCmccUrl(String cmccUrl) {
    }

    public void setCmccShortcode(String cmccShortcode) {
    }

    public void setConfirmationHtml(String confirmationHtml) {
    }

    public void setConfirmationText(String confirmationText) {
    }

    public void setSupportWebsite(String website) {
    }

    public void setWebsite(String website) {
    }

    public void setSupportPhone(String phone) {
    }

    public void setPhone(String phone) {
    }

    public void setSupportEmail(String email) {
    }

    public void setEmail(String email) {
    }

    public void setInfoTextLocal(String text) {
    }

    public void setInfoTextEnglish(String text) {
    }

    public void setLegalTextLocal(String text) {
    }

    public void setLegalTextEnglish(String text) {
    }

    public void setPendingTextLocal(String text) {
    }

    public void setPendingTextEnglish(String text) {
    }

    public void setFooterText(String footerText) {
    }

    public void setOffersDescription(String offersDescription) {
    }

    public void setError(String error) {
    }
}
