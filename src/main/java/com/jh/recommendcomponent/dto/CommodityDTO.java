/*
 * Carries one commodity's data as a Serializable value with plain getters and setters. The only
 * derived value is getRealPriceRemoveZero, which chooses between the stored discount price and a
 * price computed from Price and Intensity, then formats the result through NumberUtils. The int
 * and double fields default to 0 and the boolean to false until set, and isDel defaults to null.
 */
package com.jh.recommendcomponent.dto;

import com.jh.qgp.utils.NumberUtils;

import java.io.Serializable;

public class CommodityDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String AppId;
    private String ComdtyId;
    private String ComdtyName;
    private String ComdtyPic;
    private String Description;
    private String AppName;
    private int IsEnableSelfTake;
    private int LimitBuyEach;
    private int LimitBuyTotal;
    private int SurplusLimitBuyTotal;
    /**
     * The value -1 marks "no discount price" for getRealPriceRemoveZero; any other value,
     * including 0, is formatted and shown as it is.
     */
    private double DiscountPrice;
    private String Id;
    /**
     * Used only when DiscountPrice is -1, converted to text and passed with Price to
     * NumberUtils.getRealPriceForSale.
     */
    private double Intensity;
    /**
     * Both prices are kept as text, unlike DiscountPrice, which is a double.
     */
    private String MarketPrice;
    private String Price;
    private int State;
    private int Stock;
    private boolean IsActiveCrowdfunding;

    public String getAppId() {
        return AppId;
    }

    public String getComdtyId() {
        return ComdtyId;
    }

    public void setComdtyId(String comdtyId) {
        ComdtyId = comdtyId;
    }

    public String getComdtyName() {
        return ComdtyName;
    }

    public void setComdtyName(String comdtyName) {
        ComdtyName = comdtyName;
    }

    public String getComdtyPic() {
        return ComdtyPic;
    }

    public void setComdtyPic(String comdtyPic) {
        ComdtyPic = comdtyPic;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Boxed, so it can be null, unlike IsActiveCrowdfunding, which defaults to false.
     */
    private Boolean isDel;

    public Boolean getIsDel() {
        return isDel;
    }

    public void setIsDel(Boolean isDel) {
        this.isDel = isDel;
    }

    public int getIsEnableSelfTake() {
        return IsEnableSelfTake;
    }

    public void setIsEnableSelfTake(int isEnableSelfTake) {
        IsEnableSelfTake = isEnableSelfTake;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public String getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        MarketPrice = marketPrice;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public double getIntensity() {
        return Intensity;
    }

    public void setIntensity(double intensity) {
        Intensity = intensity;
    }

    public int getLimitBuyEach() {
        return LimitBuyEach;
    }

    public void setLimitBuyEach(int limitBuyEach) {
        LimitBuyEach = limitBuyEach;
    }

    public int getLimitBuyTotal() {
        return LimitBuyTotal;
    }

    public void setLimitBuyTotal(int limitBuyTotal) {
        LimitBuyTotal = limitBuyTotal;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        Stock = stock;
    }

    public int getSurplusLimitBuyTotal() {
        return SurplusLimitBuyTotal;
    }

    public void setSurplusLimitBuyTotal(int surplusLimitBuyTotal) {
        SurplusLimitBuyTotal = surplusLimitBuyTotal;
    }

    public boolean isIsActiveCrowdfunding() {
        return IsActiveCrowdfunding;
    }

    public void setIsActiveCrowdfunding(boolean isActiveCrowdfunding) {
        IsActiveCrowdfunding = isActiveCrowdfunding;
    }

    /**
     * 获取实际销售价格，去掉多余的0
     *
     * @return 实际销售价格的字符串
     */
    public String getRealPriceRemoveZero() {
        String showPrice;
        // This is an exact double comparison: a DiscountPrice of 12.5 is formatted directly, and
        // only exactly -1 takes the computed path.
        if (DiscountPrice != -1) {
            showPrice = NumberUtils.getShowPrice(DiscountPrice);
        }else {
            // String.valueOf turns an Intensity of 0.8 into "0.8", and a null Price becomes the
            // text "null" rather than null.
            String intensity = String.valueOf(Intensity);
            String price = String.valueOf(Price);
            double newp =
                    NumberUtils.getRealPriceForSale(price, intensity);
            showPrice =
                    NumberUtils.getShowPrice(newp);
        }
        return showPrice;
    }
    
}
