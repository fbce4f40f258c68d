// Stand-in for the SMS payment SDK's price of a service, a library copy in unnamed (not served): keeps the values read back; the others are not kept.
package unnamed;

/**
 * The two parsers spell some setters two ways (setCreditsAmount / setCreditAmount, setOptInKeyword /
 * setOptinKeyword, setConfirmPattern / setConfirmationPattern); each pair sets one value.
 */
public final class PriceInfo {
    private String amount;
    private String currency;
    private String code;
    private String sku;
    private String shortcode;
    private String keyword;
    private String failedPattern;
    private String confirmPattern;
    private String creditAmount;
    private String creditName;
    private boolean multiplier;
    private String optinShortcode;
    private String optinKeyword;
    private String optinMtPattern;
    private String optinMoPattern;
    private boolean optional;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPriceAmount() {
        return amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPriceCurrency() {
        return currency;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPriceCode() {
        return code;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    public String getShortcode() {
        return shortcode;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setFailedPattern(String failedPattern) {
        this.failedPattern = failedPattern;
    }

    public String getFailedPattern() {
        return failedPattern;
    }

    public void setConfirmPattern(String confirmPattern) {
        this.confirmPattern = confirmPattern;
    }

    public void setConfirmationPattern(String confirmPattern) {
        this.confirmPattern = confirmPattern;
    }

    public String getConfirmPattern() {
        return confirmPattern;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setCreditsAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    public void setCreditsName(String creditName) {
        this.creditName = creditName;
    }

    public String getCreditName() {
        return creditName;
    }

    public void setMultiplier(boolean multiplier) {
        this.multiplier = multiplier;
    }

    public boolean hasPriceMultiplier() {
        return multiplier;
    }

    /**
     * The XML gives only whether a multiplier applies, not its value, so the price is taken once.
     */
    public double getPriceMultiplier() {
        return 1;
    }

    public void setOptinShortcode(String optinShortcode) {
        this.optinShortcode = optinShortcode;
    }

    public void setOptInShortcode(String optinShortcode) {
        this.optinShortcode = optinShortcode;
    }

    public String getOptinShortcode() {
        return optinShortcode;
    }

    public void setOptinKeyword(String optinKeyword) {
        this.optinKeyword = optinKeyword;
    }

    public void setOptInKeyword(String optinKeyword) {
        this.optinKeyword = optinKeyword;
    }

    public String getOptinKeyword() {
        return optinKeyword;
    }

    public void setOptinMtPattern(String optinMtPattern) {
        this.optinMtPattern = optinMtPattern;
    }

    public void setOptInMtPattern(String optinMtPattern) {
        this.optinMtPattern = optinMtPattern;
    }

    public String getOptinMtPattern() {
        return optinMtPattern;
    }

    public void setOptinMoPattern(String optinMoPattern) {
        this.optinMoPattern = optinMoPattern;
    }

    public void setOptInMoPattern(String optinMoPattern) {
        this.optinMoPattern = optinMoPattern;
    }

    public String getOptinMoPattern() {
        return optinMoPattern;
    }

    /**
     * An optional opt-in is not required.
     */
    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public boolean isOptinRequired() {
        return !optional;
    }

    // Nothing reads the values below, so they are not kept.

    public void setDisplay(String display) {
    }

    public void setVatIncluded(boolean vatIncluded) {
    }

    public void setCreditDisplay(String creditDisplay) {
    }

    public void setCreditsDisplay(String creditDisplay) {
    }

    public void setCreditDescription(String creditDescription) {
    }

    public void setCreditsDescription(String creditDescription) {
    }
}
