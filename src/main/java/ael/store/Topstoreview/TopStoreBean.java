package ael.store.Topstoreview;

/**
 * One store of the top-store list, as Topstoreview reads it.
 */
public class TopStoreBean {

	private String storeName, storeBkCount, storeId, storeUserId, storeLogoUrl;

	public String getStoreName() { return storeName; }
	public String getStoreBkCount() { return storeBkCount; }
	public String getStoreId() { return storeId; }
	public String getStoreUserId() { return storeUserId; }
	public String getStoreLogoUrl() { return storeLogoUrl; }
}
