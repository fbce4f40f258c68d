/*
 * Holds the details of an in-game purchase. BillingService.requestPurchase turns this object into
 * pretty-printed JSON with Gson and sends it as the developer payload of the purchase request.
 * Gson serializes fields by name, so the short field names are what appear in that payload, while
 * the getters and setters expose longer names.
 */
package com.obnomex.mobile.billing.model;

public class GameBillingData {

    protected long v;
    protected long uid;
    protected int p;
    protected String cc;
    protected String gcc;
    protected String gc;
    protected int c;

    /**
     * The argument order differs from the field order: gameCreditsAmount comes before gameCode.
     */
    public GameBillingData(long vgnId, long uid, int price, String currencyCode, String gameCurrencyCode, int gameCreditsAmount, String gameCode) {
        this.v = vgnId;
        this.uid = uid;
        this.p = price;
        this.cc = currencyCode;
        this.gcc = gameCurrencyCode;
        this.gc = gameCode;
        this.c = gameCreditsAmount;
    }

    public long getVgnId() {
        return v;
    }

    public void setVgnId(long vgnId) {
        this.v = vgnId;
    }

    public int getPrice() {
        return this.p;
    }

    public void setPrice(int price) {
        this.p = price;
    }

    public String getGameCurrencyCode() {
        return gcc;
    }

    public void setGameCurrencyCode(String gameCurrencyCode) {
        this.gcc = gameCurrencyCode;
    }

    public String getGameCode() {
        return gc;
    }

    public void setGameCode(String gameCode) {
        this.gc = gameCode;
    }

    public void setGameCreditsAmount(int gameCreditsAmount) {
        this.c = gameCreditsAmount;
    }

    public int getGameCreditsAmount() {
        return c;
    }
}
