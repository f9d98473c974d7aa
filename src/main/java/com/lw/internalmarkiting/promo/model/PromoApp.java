/*
 * Holds one promoted app as parsed from the server, with identity based on package name alone, and
 * turns a click into tracking calls. openAppPage reports one click to the app tracker, the
 * placement report and two analytics log calls, while openAccountPage only tracks the encoded
 * account name.
 */
package com.lw.internalmarkiting.promo.model;

import com.lw.internalmarkiting.ads.DeveloperAccount;
import com.lw.internalmarkiting.ads2.AdPlacements;
import com.lw.internalmarkiting.accounts.StringUtils;
import com.lw.internalmarkiting.utils.AnalyticsLogger;
import com.lw.internalmarkiting.utils.AnalyticsTracker;

public class PromoApp {
    /**
     * packageName and accountName start as empty strings and type as "none", so these stay
     * non-null unless a setter passes null; the other strings start null.
     */
    private String packageName = "", appName, appDescription, accountName = "", imageUrl, featureUrl, type = "none";
    private int adId;

    public String getAccountName() {
        return accountName;
    }

    public int getAdId() {
        return adId;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppName() {
        return appName;
    }

    public String getFeatureUrl() {
        return featureUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getType() {
        return type;
    }

    /**
     * Two apps with the same package but a different adId or type compare equal and share a
     * hashCode, so a set keeps only the first of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance never equals a PromoApp.
        if (o == null || PromoApp.class != o.getClass()) return false;
        PromoApp app = (PromoApp) o;
        return getPackageName().equals(app.getPackageName());
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if setPackageName was given null.
        return getPackageName().hashCode();
    }

    public boolean hasPackageName() {
        return !StringUtils.isEmpty(packageName);
    }

    /**
     * Validity rests only on a non-empty package name; an app missing its images or name still
     * passes.
     */
    public boolean isValid() {
        return hasPackageName();
    }

    public void openAccountPage() {
        AnalyticsTracker.trackAccount(DeveloperAccount.encodeAccountName(accountName));
    }

    /**
     * Opens the app's store page and records the click in every sink; the type and adId reach
     * the placement report unchanged.
     */
    public void openAppPage() {
        AnalyticsTracker.trackApp(packageName);
        AdPlacements.reportAd(type, adId);
        AnalyticsLogger.logPromoClick(getPackageName(), getAppName());
        AnalyticsLogger.logEvent(getPackageName(), getAppName(), type);
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setFeatureUrl(String featureUrl) {
        this.featureUrl = featureUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * accountName is left out of the string.
     */
    @Override
    public String toString() {
        return "PromoApp{" +
                "packageName='" + packageName + '\'' +
                ", adId=" + adId +
                ", appName='" + appName + '\'' +
                ", appDescription='" + appDescription + '\'' +
                ", type='" + type + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", featureUrl='" + featureUrl + '\'' +
                '}';
    }

}
