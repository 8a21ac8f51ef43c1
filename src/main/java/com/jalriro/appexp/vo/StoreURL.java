/*
 * A serializable record of one store listing, kept in App's store URL lists; its fields are only
 * ever set here.
 */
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
    /**
     * The class has no getters, so these values leave it only through serialization or reflection.
     */
    private String appURL;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreDesc(String storeDesc) {
        this.storeDesc = storeDesc;
    }

    public void setStoreURL(String storeURL) {
        this.storeURL = storeURL;
    }

    public void setAppURL(String appURL) {
        this.appURL = appURL;
    }
}
