package com.syledor.admin.soap.SyledorMobileService;

/**
 * Remote interface of every operation on the mobile SOAP port; the binding stub returned by the
 * locator implements it. Each operation takes only String arguments and returns one String, so
 * ids, page numbers and other values travel as text and callers convert them on both sides. Every
 * call declares RemoteException, the channel through which the stub reports transport and SOAP
 * failures.
 */
public interface SyledorMobileServicePortType extends java.rmi.Remote {
    /**
     * signup receives all its input in one string, while login takes email and password as
     * separate arguments.
     */
    public String signup(String json) throws java.rmi.RemoteException;

    public String login(String email, String password) throws java.rmi.RemoteException;

    /**
     * All six arguments share the type String, so swapping two of them still compiles but sends
     * the wrong values; the same holds for every multi-argument method here.
     */
    public String userSync(String user_id, String device_id, String device_name, String mac_address, String app_id, String book_id) throws java.rmi.RemoteException;

    public String deleteBookSync(String json) throws java.rmi.RemoteException;

    public String userBooks(String user_id, String category_id) throws java.rmi.RemoteException;

    public String userCollectionBooks(String user_id, String collection_id, String sort_by, String category_id) throws java.rmi.RemoteException;

    public String userFreeBooks(String user_id) throws java.rmi.RemoteException;

    public String updateDataSync(String json) throws java.rmi.RemoteException;

    /**
     * Unlike updateDataSync, this pairs the json string with a separate book_id.
     */
    public String getDataSync(String json, String book_id) throws java.rmi.RemoteException;

    public String addNotes(String user_id, String book_id, String chapter_id, String content, String installation_id, String app_id) throws java.rmi.RemoteException;

    /**
     * Adds id and updated_at to the addNotes arguments but drops app_id, so the add and update
     * calls are not positional mirrors.
     */
    public String updateNotes(String user_id, String book_id, String chapter_id, String content, String installation_id, String id, String updated_at) throws java.rmi.RemoteException;

    public String getNotes(String user_id, String book_id) throws java.rmi.RemoteException;

    /**
     * Java callers see only the position of each argument, so the camel-case chapterId behaves
     * like chapter_id elsewhere.
     */
    public String deleteNote(String json, String chapterId) throws java.rmi.RemoteException;

    public String addBookmark(String user_id, String book_id, String chapter_id, String content, String installation_id) throws java.rmi.RemoteException;

    /**
     * Takes id like updateNotes, but has no updated_at argument.
     */
    public String updateBookmark(String user_id, String book_id, String chapter_id, String content, String installation_id, String id) throws java.rmi.RemoteException;

    public String getBookmark(String user_id, String book_id) throws java.rmi.RemoteException;

    public String deleteBookmark(String json) throws java.rmi.RemoteException;

    public String addHighlight(String user_id, String book_id, String chapter_id, String color, String rank, String content, String installation_id) throws java.rmi.RemoteException;

    /**
     * Callers must use the name updateHightlight exactly as spelled. It takes id in place of
     * addHighlight's installation_id.
     */
    public String updateHightlight(String user_id, String book_id, String chapter_id, String color, String rank, String content, String id) throws java.rmi.RemoteException;

    public String deleteHighlight(String json) throws java.rmi.RemoteException;

    /**
     * The chapter queries combine the json string with chapter-level selectors, here chapter_id
     * and page_id.
     */
    public String getChapterBookmarks(String json, String chapter_id, String page_id) throws java.rmi.RemoteException;

    public String getChapterHighlights(String json, String chapter_id, String content) throws java.rmi.RemoteException;

    //PDF Methods
    public String pdf_add_bookmarks(String json, String page_no, String installation_id) throws java.rmi.RemoteException;

    /**
     * The pdf_ operations address content by page_no, not by chapter_id.
     */
    public String pdf_get_bookmarks(String json, String page_no) throws java.rmi.RemoteException;

    public String pdf_delete_bookmark(String json, String id) throws java.rmi.RemoteException;

    public String pdf_get_notes(String json, String page_no) throws java.rmi.RemoteException;

    /**
     * pdf_add_notes and pdf_add_highlight also pass total_pages, which the other pdf_ calls lack.
     */
    public String pdf_add_notes(String json, String page_no, String installation_id, String total_pages) throws java.rmi.RemoteException;

    public String pdf_update_notes(String json, String id, String updated_at) throws java.rmi.RemoteException;

    public String pdf_delete_note(String json, String id) throws java.rmi.RemoteException;

    public String pdf_get_highlight(String json, String page_no, String content) throws java.rmi.RemoteException;

    /**
     * The rect value travels as one string, so any coordinate formatting happens before this call.
     */
    public String pdf_add_highlight(String json, String page_no, String installation_id, String rect, String color, String total_pages) throws java.rmi.RemoteException;

    /**
     * start and end are strings here and in sliderBooks and categoryBooks, so callers compute the
     * range bounds before calling.
     */
    public String searchBooks(String user_id, String search, String start, String end) throws java.rmi.RemoteException;

    public String collectionBooks(String collection_id, String category_id) throws java.rmi.RemoteException;

    public String bookRedemption(String user_id, String book_ids, String coin_value, String currency) throws java.rmi.RemoteException;

    /**
     * categoryList, sliderList, defaultBooks, serverTime, natureComplaints, defaultCountry and
     * faqMobile take no arguments.
     */
    public String categoryList() throws java.rmi.RemoteException;

    public String sliderList() throws java.rmi.RemoteException;

    public String sliderBooks(String user_id, String store_id, String slider_id, String start, String end) throws java.rmi.RemoteException;

    /**
     * Eleven positional strings, with start and end last; any unused filter still needs a value in
     * its slot.
     */
    public String categoryBooks(String user_id, String type, String category_id, String language_id, String author_id, String series_id, String sort_by, String collection_id, String store_id, String start, String end) throws java.rmi.RemoteException;

    public String defaultBooks() throws java.rmi.RemoteException;

    public String serverTime() throws java.rmi.RemoteException;

    public String homepageContent(String user_id) throws java.rmi.RemoteException;

    public String natureComplaints() throws java.rmi.RemoteException;

    public String typesComplaints(String category_id) throws java.rmi.RemoteException;

    public String registerComplaint(String json) throws java.rmi.RemoteException;

    public String getBookInfo(String user_id, String book_id, String store_id, String library) throws java.rmi.RemoteException;

    public String addFreeBookToLibrary(String user_id, String book_id) throws java.rmi.RemoteException;

    public String deviceLastSync(String user_id, String device_id, String app_id) throws java.rmi.RemoteException;

    public String orderSummary(String type, String user_id, String country_id, String coupon) throws java.rmi.RemoteException;

    public String initiateOrder(String type, String user_id, String book_id, String country_id, String address, String payment_type, String currency, String language_code) throws java.rmi.RemoteException;

    /**
     * Differs from responseOrder only by the missing currency argument between order_id and type.
     */
    public String responseOrderOld(String order_id, String type) throws java.rmi.RemoteException;

    public String responseOrder(String order_id, String currency, String type) throws java.rmi.RemoteException;

    public String defaultCountry() throws java.rmi.RemoteException;

    public String billingDetailInfo(String user_id) throws java.rmi.RemoteException;

    /**
     * user_id travels separately from the json string.
     */
    public String saveBillingDetail(String user_id, String json) throws java.rmi.RemoteException;

    /**
     * Same arguments as orderSummary, with coins added as the fifth.
     */
    public String orderSummaryNew(String type, String user_id, String country_id, String coupon, String coins) throws java.rmi.RemoteException;

    /**
     * Twelve arguments, against eight for initiateOrder: coins, coupon_code, device_type and gift
     * are added, and language_code moves from eighth to tenth position, so code that moves between
     * the two calls must reorder its arguments.
     */
    public String initiateOrderNew(String type, String user_id, String book_id, String country_id, String address, String payment_type, String currency, String coins, String coupon_code, String language_code, String device_type, String gift) throws java.rmi.RemoteException;

    public String saveRatingStar(String user_id, String book_id, String store_id, String rating) throws java.rmi.RemoteException;

    public String getRatingStar(String user_id, String book_id) throws java.rmi.RemoteException;

    public String forgetPassword(String email) throws java.rmi.RemoteException;

    public String contentManagement(String content_id) throws java.rmi.RemoteException;

    public String faqMobile() throws java.rmi.RemoteException;
}
