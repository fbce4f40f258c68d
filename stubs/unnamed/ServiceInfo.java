package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One payment service as the service XML describes it: its prices for the device's country and
 * network, its carrier-billing actions and the texts shown to the user. The parsers fill it tag by
 * tag; BillingResponseParser and ServiceXmlParser name the support setters differently
 * (setEmail / setSupportEmail and so on), each pair sets one value.
 */
public final class ServiceInfo {
    private final String serviceId;
    private final String secret;
    private final List<PriceInfo> prices = new ArrayList<PriceInfo>();
    private final List<Action2> actions = new ArrayList<Action2>();
    private final List<Action2> cancelActions = new ArrayList<Action2>();
    private final List<TriggerAction> triggers = new ArrayList<TriggerAction>();
    private boolean pendingTextEnabled;
    private boolean virtualCreditSales;
    private String virtualCreditName;
    private String vat;
    private long timeout;
    private int billingType;
    private boolean skipPaymentDialog;
    private boolean showHistory;
    private String altPaymentMethod;
    private String cmccCpid;
    private String cmccUrl;
    private String cmccShortcode;
    private String confirmationHtml;
    private String confirmationText;
    private String supportWebsite;
    private String supportPhone;
    private String supportEmail;
    private String infoTextLocal;
    private String infoTextEnglish;
    private String legalTextLocal;
    private String legalTextEnglish;
    private String pendingTextLocal;
    private String pendingTextEnglish;
    private String footerText;
    private String offersUrl;
    private String offersDescription;
    private String error;

    /**
     * @param serviceId the service's id, which the response must repeat
     * @param secret    the key that signs requests for this service
     */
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

    /**
     * The service XML carries no name; none is known.
     */
    public String getServiceName() {
        return null;
    }

    /**
     * The service XML carries no application id; none is known.
     */
    public String getAppId() {
        return null;
    }

    /**
     * The user's details are not part of the service XML; none are known.
     */
    public String getUserPhoneNumber() {
        return null;
    }

    public String getUserEmail() {
        return null;
    }

    /**
     * Not given by the service XML: an unconfirmed payment is not retried.
     */
    public boolean canRetry() {
        return false;
    }

    /**
     * Not given by the service XML: the result is shown as a toast and the screen stays open.
     */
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

    public void addCancelAction(Action2 action) {
        cancelActions.add(action);
    }

    public void addTrigger(TriggerAction trigger) {
        triggers.add(trigger);
    }

    /**
     * Drops what was read for a country that turned out not to be the device's: its prices and its
     * operator and text settings.
     */
    public void endCountry() {
        prices.clear();
        billingType = 0;
        altPaymentMethod = null;
        cmccCpid = null;
        cmccUrl = null;
        cmccShortcode = null;
        confirmationHtml = null;
        confirmationText = null;
        supportWebsite = null;
        supportPhone = null;
        supportEmail = null;
        infoTextLocal = null;
        infoTextEnglish = null;
        legalTextLocal = null;
        legalTextEnglish = null;
        pendingTextLocal = null;
        pendingTextEnglish = null;
        footerText = null;
    }

    /**
     * Called when a response has been read completely. Every value is kept as read, so nothing is
     * left to compute.
     */
    public void finish() {
    }

    /**
     * 0 for SMS billing, where the prices' keyword and shortcode are used; 1 carrier billing, 2
     * CMCC, 3 web.
     */
    public int getMode() {
        return billingType;
    }

    public void setBillingType(int billingType) {
        this.billingType = billingType;
    }

    /**
     * Credits payments are the services that sell virtual credits.
     */
    public boolean isCreditsPayment() {
        return virtualCreditSales;
    }

    public void setVirtualCreditSales(boolean virtualCreditSales) {
        this.virtualCreditSales = virtualCreditSales;
    }

    public void setVirtualCreditName(String virtualCreditName) {
        this.virtualCreditName = virtualCreditName;
    }

    public void setPendingTextEnabled(boolean pendingTextEnabled) {
        this.pendingTextEnabled = pendingTextEnabled;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setSkipPaymentDialog(boolean skipPaymentDialog) {
        this.skipPaymentDialog = skipPaymentDialog;
    }

    public void setShowHistory(boolean showHistory) {
        this.showHistory = showHistory;
    }

    public void setAltPaymentMethod(String altPaymentMethod) {
        this.altPaymentMethod = altPaymentMethod;
    }

    public void setCmccCpid(String cmccCpid) {
        this.cmccCpid = cmccCpid;
    }

    public void setCmccUrl(String cmccUrl) {
        this.cmccUrl = cmccUrl;
    }

    public void setCmccShortcode(String cmccShortcode) {
        this.cmccShortcode = cmccShortcode;
    }

    public void setConfirmationHtml(String confirmationHtml) {
        this.confirmationHtml = confirmationHtml;
    }

    public void setConfirmationText(String confirmationText) {
        this.confirmationText = confirmationText;
    }

    public void setSupportWebsite(String website) {
        this.supportWebsite = website;
    }

    public void setWebsite(String website) {
        setSupportWebsite(website);
    }

    public void setSupportPhone(String phone) {
        this.supportPhone = phone;
    }

    public void setPhone(String phone) {
        setSupportPhone(phone);
    }

    public void setSupportEmail(String email) {
        this.supportEmail = email;
    }

    public void setEmail(String email) {
        setSupportEmail(email);
    }

    public void setInfoTextLocal(String text) {
        this.infoTextLocal = text;
    }

    public void setInfoTextEnglish(String text) {
        this.infoTextEnglish = text;
    }

    public void setLegalTextLocal(String text) {
        this.legalTextLocal = text;
    }

    public void setLegalTextEnglish(String text) {
        this.legalTextEnglish = text;
    }

    public void setPendingTextLocal(String text) {
        this.pendingTextLocal = text;
    }

    public void setPendingTextEnglish(String text) {
        this.pendingTextEnglish = text;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setOffersUrl(String offersUrl) {
        this.offersUrl = offersUrl;
    }

    public String getOffersUrl() {
        return offersUrl;
    }

    public void setOffersDescription(String offersDescription) {
        this.offersDescription = offersDescription;
    }

    /**
     * The error an offers response reported.
     */
    public void setError(String error) {
        this.error = error;
    }
}
