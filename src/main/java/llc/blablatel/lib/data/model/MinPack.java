/*
 * Describes one purchasable minutes pack as received through Gson, with prices in two currencies
 * and gift amounts. Fields with a SerializedName map from snake_case keys. receiptEmail and
 * phoneNumber are filled through their setters, or else by Gson under their own field names.
 */
package llc.blablatel.lib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MinPack implements Serializable {
    @SerializedName("id")
    private long id;
    @SerializedName("mins")
    private int mins;
    /**
     * Kept as the int from JSON; isBestSeller is true only when it equals exactly 1, so 0, 2 or -1
     * all give false.
     */
    @SerializedName("best_seller")
    private int bestSeller;
    @SerializedName("eur_gift")
    private int eurGift;
    @SerializedName("mins_gift")
    private int minsGift;
    /**
     * price pairs with currency and localPrice with localCurrency; the two amounts are stored
     * separately and not converted here.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("local_price")
    private double localPrice;
    @SerializedName("title")
    private String title;
    @SerializedName("sku")
    private String sku;
    /**
     * Declared boolean, unlike the int flag bestSeller, so Gson maps this JSON value directly.
     */
    @SerializedName("is_buy_number")
    private boolean isBuyNumber;

    @SerializedName("currency")
    private String currency;
    @SerializedName("local_currency")
    private String localCurrency;

    /**
     * Lacking a SerializedName, these use the field names receiptEmail and phoneNumber as JSON
     * keys.
     */
    private String receiptEmail;
    private String phoneNumber;

    public long getId() {
        return id;
    }

    public int getMins() {
        return mins;
    }

    public boolean isBestSeller() {
        return bestSeller == 1;
    }

    public int getEurGift() {
        return eurGift;
    }

    public int getMinsGift() {
        return minsGift;
    }

    public double getPrice() {
        return price;
    }

    public double getLocalPrice() {
        return localPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getSku() {
        return sku;
    }

    public boolean isBuyNumber() {
        return isBuyNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    public String getReceiptEmail() {
        return receiptEmail;
    }

    public void setReceiptEmail(String receiptEmail) {
        this.receiptEmail = receiptEmail;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMins(int mins) {
        this.mins = mins;
    }

    public void setBestSeller(int bestSeller) {
        this.bestSeller = bestSeller;
    }

    public void setEurGift(int eurGift) {
        this.eurGift = eurGift;
    }

    public void setMinsGift(int minsGift) {
        this.minsGift = minsGift;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setLocalPrice(double localPrice) {
        this.localPrice = localPrice;
    }

    /**
     * Returns mins alone, the same as getMins, without minsGift, so mins 100 with minsGift 20
     * returns 100.
     */
    public int getTotalMins() {
        return mins;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setBuyNumber(boolean buyNumber) {
        isBuyNumber = buyNumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLocalCurrency(String localCurrency) {
        this.localCurrency = localCurrency;
    }
}
