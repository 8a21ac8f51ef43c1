package com.jalriro.appexp.vo;

import java.io.Serializable;

/**
 * Where a store offers the app.
 */
public class StoreURL implements Serializable {
    private String storeId;
    private String storeType;
    private String storeName;
    private String storeDesc;
    private String storeURL;
    private String appURL;

    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getStoreType() { return storeType; }
    public void setStoreType(String storeType) { this.storeType = storeType; }
    public String getStoreName() { return storeName; }
    public void setStoreName(String storeName) { this.storeName = storeName; }
    public String getStoreDesc() { return storeDesc; }
    public void setStoreDesc(String storeDesc) { this.storeDesc = storeDesc; }
    public String getStoreURL() { return storeURL; }
    public void setStoreURL(String storeURL) { this.storeURL = storeURL; }
    public String getAppURL() { return appURL; }
    public void setAppURL(String appURL) { this.appURL = appURL; }
}
