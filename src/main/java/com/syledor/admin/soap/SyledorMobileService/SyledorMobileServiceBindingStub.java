/*
 * Sends each mobile-service operation to the server as one SOAP request through Apache Axis. The
 * constructor only stores the Service and endpoint URL in fields inherited from Stub. Every public
 * method passes its operation name and its String arguments, in declared order, to call. call
 * builds a fresh Call each time: RPC style, SOAP 1.1 encoding, parameters in0..inN typed
 * xsd:string and an xsd:string return. Operations share only those two stored fields, so they need
 * no particular calling order. The strings, often JSON text, are passed on without being read
 * here.
 */
package com.syledor.admin.soap.SyledorMobileService;

/**
 * Binding stub for the mobile port: every operation is one rpc/encoded Axis call whose arguments
 * travel as xsd:string by position (in0, in1, ...), in the namespace of the service name.
 */
public class SyledorMobileServiceBindingStub extends org.apache.axis.client.Stub implements SyledorMobileServicePortType {

    /**
     * Nothing is contacted here. The first request goes out only when an operation method runs,
     * using the service and endpoint stored below.
     */
    public SyledorMobileServiceBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        this.service = service;
        this.cachedEndpoint = endpointURL;
    }

    /**
     * Every operation funnels through here. The arguments' order is the only thing that ties a
     * Java parameter to a server parameter.
     */
    private String call(String op, String... args) throws java.rmi.RemoteException {
        try {
            // A new Call per request keeps parameters declared for one operation out of the next.
            // A reused Call would keep adding in0, in1, and so on.
            org.apache.axis.client.Call c = (org.apache.axis.client.Call) service.createCall();
            c.setTargetEndpointAddress(cachedEndpoint);
            c.setOperationStyle(org.apache.axis.constants.Style.RPC);
            c.setOperationUse(org.apache.axis.constants.Use.ENCODED);
            c.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
            // The operation's qualified name takes its namespace from the service name, and its
            // local part is the op string exactly as each method passes it. That string must match
            // the server's operation name letter for letter.
            c.setOperationName(new javax.xml.namespace.QName(service.getServiceName().getNamespaceURI(), op));
            // Parameters are named by position. For example, login(email, password) sends
            // in0=email and in1=password. A zero-argument operation such as categoryList declares
            // none and invokes with an empty array.
            for (int i = 0; i < args.length; i++) {
                c.addParameter("in" + i, org.apache.axis.Constants.XSD_STRING, javax.xml.rpc.ParameterMode.IN);
            }
            // Every operation is declared to return one xsd:string, mapped to String, which is why
            // all public methods return String.
            c.setReturnType(org.apache.axis.Constants.XSD_STRING, String.class);
            // Server faults arrive from invoke as AxisFault, which is a RemoteException, and pass
            // straight out to the caller.
            return (String) c.invoke(args);
        } catch (javax.xml.rpc.ServiceException e) {
            // createCall can throw ServiceException. Wrapping it in AxisFault lets every operation
            // declare only RemoteException.
            throw org.apache.axis.AxisFault.makeFault(e);
        }
    }

    /**
     * signup sends its whole payload as one JSON string in in0, so its fields are checked only by
     * the server.
     */
    public String signup(String json) throws java.rmi.RemoteException { return call("signup", json); }
    public String login(String email, String password) throws java.rmi.RemoteException { return call("login", email, password); }
    /**
     * userSync sends six positional strings: user_id is in0 and book_id is in5.
     */
    public String userSync(String user_id, String device_id, String device_name, String mac_address, String app_id, String book_id) throws java.rmi.RemoteException { return call("userSync", user_id, device_id, device_name, mac_address, app_id, book_id); }
    public String deleteBookSync(String json) throws java.rmi.RemoteException { return call("deleteBookSync", json); }
    public String userBooks(String user_id, String category_id) throws java.rmi.RemoteException { return call("userBooks", user_id, category_id); }
    public String userCollectionBooks(String user_id, String collection_id, String sort_by, String category_id) throws java.rmi.RemoteException { return call("userCollectionBooks", user_id, collection_id, sort_by, category_id); }
    public String userFreeBooks(String user_id) throws java.rmi.RemoteException { return call("userFreeBooks", user_id); }
    public String updateDataSync(String json) throws java.rmi.RemoteException { return call("updateDataSync", json); }
    /**
     * getDataSync pairs a JSON payload (in0) with a separate book_id (in1).
     */
    public String getDataSync(String json, String book_id) throws java.rmi.RemoteException { return call("getDataSync", json, book_id); }
    public String addNotes(String user_id, String book_id, String chapter_id, String content, String installation_id, String app_id) throws java.rmi.RemoteException { return call("addNotes", user_id, book_id, chapter_id, content, installation_id, app_id); }
    /**
     * updateNotes sends seven strings. The note's id is in5 and updated_at is in6, after
     * installation_id in4.
     */
    public String updateNotes(String user_id, String book_id, String chapter_id, String content, String installation_id, String id, String updated_at) throws java.rmi.RemoteException { return call("updateNotes", user_id, book_id, chapter_id, content, installation_id, id, updated_at); }
    public String getNotes(String user_id, String book_id) throws java.rmi.RemoteException { return call("getNotes", user_id, book_id); }
    public String deleteNote(String json, String chapterId) throws java.rmi.RemoteException { return call("deleteNote", json, chapterId); }
    /**
     * addBookmark and updateBookmark differ only by the trailing id, which updateBookmark sends as
     * in5.
     */
    public String addBookmark(String user_id, String book_id, String chapter_id, String content, String installation_id) throws java.rmi.RemoteException { return call("addBookmark", user_id, book_id, chapter_id, content, installation_id); }
    public String updateBookmark(String user_id, String book_id, String chapter_id, String content, String installation_id, String id) throws java.rmi.RemoteException { return call("updateBookmark", user_id, book_id, chapter_id, content, installation_id, id); }
    public String getBookmark(String user_id, String book_id) throws java.rmi.RemoteException { return call("getBookmark", user_id, book_id); }
    public String deleteBookmark(String json) throws java.rmi.RemoteException { return call("deleteBookmark", json); }
    /**
     * addHighlight sends color as in3 and rank as in4, before content in5.
     */
    public String addHighlight(String user_id, String book_id, String chapter_id, String color, String rank, String content, String installation_id) throws java.rmi.RemoteException { return call("addHighlight", user_id, book_id, chapter_id, color, rank, content, installation_id); }
    /**
     * The update sends the record id as in6, where addHighlight sends installation_id.
     */
    public String updateHightlight(String user_id, String book_id, String chapter_id, String color, String rank, String content, String id) throws java.rmi.RemoteException { return call("updateHightlight", user_id, book_id, chapter_id, color, rank, content, id); }
    public String deleteHighlight(String json) throws java.rmi.RemoteException { return call("deleteHighlight", json); }
    public String getChapterBookmarks(String json, String chapter_id, String page_id) throws java.rmi.RemoteException { return call("getChapterBookmarks", json, chapter_id, page_id); }
    public String getChapterHighlights(String json, String chapter_id, String content) throws java.rmi.RemoteException { return call("getChapterHighlights", json, chapter_id, content); }
    /**
     * The pdf_ operations address content by page_no, not chapter_id. Each takes the JSON payload
     * first, as in0.
     */
    public String pdf_add_bookmarks(String json, String page_no, String installation_id) throws java.rmi.RemoteException { return call("pdf_add_bookmarks", json, page_no, installation_id); }
    public String pdf_get_bookmarks(String json, String page_no) throws java.rmi.RemoteException { return call("pdf_get_bookmarks", json, page_no); }
    public String pdf_delete_bookmark(String json, String id) throws java.rmi.RemoteException { return call("pdf_delete_bookmark", json, id); }
    public String pdf_get_notes(String json, String page_no) throws java.rmi.RemoteException { return call("pdf_get_notes", json, page_no); }
    public String pdf_add_notes(String json, String page_no, String installation_id, String total_pages) throws java.rmi.RemoteException { return call("pdf_add_notes", json, page_no, installation_id, total_pages); }
    public String pdf_update_notes(String json, String id, String updated_at) throws java.rmi.RemoteException { return call("pdf_update_notes", json, id, updated_at); }
    public String pdf_delete_note(String json, String id) throws java.rmi.RemoteException { return call("pdf_delete_note", json, id); }
    public String pdf_get_highlight(String json, String page_no, String content) throws java.rmi.RemoteException { return call("pdf_get_highlight", json, page_no, content); }
    /**
     * pdf_add_highlight sends six strings: rect is in3, color is in4 and total_pages is in5.
     */
    public String pdf_add_highlight(String json, String page_no, String installation_id, String rect, String color, String total_pages) throws java.rmi.RemoteException { return call("pdf_add_highlight", json, page_no, installation_id, rect, color, total_pages); }
    /**
     * Paging bounds start and end travel as strings (in2 and in3), so the server interprets them.
     */
    public String searchBooks(String user_id, String search, String start, String end) throws java.rmi.RemoteException { return call("searchBooks", user_id, search, start, end); }
    public String collectionBooks(String collection_id, String category_id) throws java.rmi.RemoteException { return call("collectionBooks", collection_id, category_id); }
    public String bookRedemption(String user_id, String book_ids, String coin_value, String currency) throws java.rmi.RemoteException { return call("bookRedemption", user_id, book_ids, coin_value, currency); }
    /**
     * No-argument operations such as categoryList, sliderList, defaultBooks, serverTime and
     * faqMobile still go through call, with no parameters declared.
     */
    public String categoryList() throws java.rmi.RemoteException { return call("categoryList"); }
    public String sliderList() throws java.rmi.RemoteException { return call("sliderList"); }
    public String sliderBooks(String user_id, String store_id, String slider_id, String start, String end) throws java.rmi.RemoteException { return call("sliderBooks", user_id, store_id, slider_id, start, end); }
    /**
     * categoryBooks sends eleven strings, in0..in10. For example, store_id is in8, start is in9
     * and end is in10, so an inserted parameter would shift every later one.
     */
    public String categoryBooks(String user_id, String type, String category_id, String language_id, String author_id, String series_id, String sort_by, String collection_id, String store_id, String start, String end) throws java.rmi.RemoteException { return call("categoryBooks", user_id, type, category_id, language_id, author_id, series_id, sort_by, collection_id, store_id, start, end); }
    public String defaultBooks() throws java.rmi.RemoteException { return call("defaultBooks"); }
    public String serverTime() throws java.rmi.RemoteException { return call("serverTime"); }
    public String homepageContent(String user_id) throws java.rmi.RemoteException { return call("homepageContent", user_id); }
    public String natureComplaints() throws java.rmi.RemoteException { return call("natureComplaints"); }
    public String typesComplaints(String category_id) throws java.rmi.RemoteException { return call("typesComplaints", category_id); }
    public String registerComplaint(String json) throws java.rmi.RemoteException { return call("registerComplaint", json); }
    public String getBookInfo(String user_id, String book_id, String store_id, String library) throws java.rmi.RemoteException { return call("getBookInfo", user_id, book_id, store_id, library); }
    public String addFreeBookToLibrary(String user_id, String book_id) throws java.rmi.RemoteException { return call("addFreeBookToLibrary", user_id, book_id); }
    public String deviceLastSync(String user_id, String device_id, String app_id) throws java.rmi.RemoteException { return call("deviceLastSync", user_id, device_id, app_id); }
    /**
     * orderSummary sends four strings. orderSummaryNew adds coins as a fifth, in4.
     */
    public String orderSummary(String type, String user_id, String country_id, String coupon) throws java.rmi.RemoteException { return call("orderSummary", type, user_id, country_id, coupon); }
    /**
     * initiateOrder sends eight strings with language_code as in7. In initiateOrderNew, in7 is
     * coins instead.
     */
    public String initiateOrder(String type, String user_id, String book_id, String country_id, String address, String payment_type, String currency, String language_code) throws java.rmi.RemoteException { return call("initiateOrder", type, user_id, book_id, country_id, address, payment_type, currency, language_code); }
    /**
     * responseOrderOld sends type as in1. responseOrder sends currency as in1 and moves type to
     * in2.
     */
    public String responseOrderOld(String order_id, String type) throws java.rmi.RemoteException { return call("responseOrderOld", order_id, type); }
    public String responseOrder(String order_id, String currency, String type) throws java.rmi.RemoteException { return call("responseOrder", order_id, currency, type); }
    public String defaultCountry() throws java.rmi.RemoteException { return call("defaultCountry"); }
    public String billingDetailInfo(String user_id) throws java.rmi.RemoteException { return call("billingDetailInfo", user_id); }
    public String saveBillingDetail(String user_id, String json) throws java.rmi.RemoteException { return call("saveBillingDetail", user_id, json); }
    public String orderSummaryNew(String type, String user_id, String country_id, String coupon, String coins) throws java.rmi.RemoteException { return call("orderSummaryNew", type, user_id, country_id, coupon, coins); }
    /**
     * initiateOrderNew sends twelve strings, in0..in11: coupon_code is in8, language_code in9,
     * device_type in10 and gift in11.
     */
    public String initiateOrderNew(String type, String user_id, String book_id, String country_id, String address, String payment_type, String currency, String coins, String coupon_code, String language_code, String device_type, String gift) throws java.rmi.RemoteException { return call("initiateOrderNew", type, user_id, book_id, country_id, address, payment_type, currency, coins, coupon_code, language_code, device_type, gift); }
    /**
     * The rating travels as a string in in3, after store_id.
     */
    public String saveRatingStar(String user_id, String book_id, String store_id, String rating) throws java.rmi.RemoteException { return call("saveRatingStar", user_id, book_id, store_id, rating); }
    public String getRatingStar(String user_id, String book_id) throws java.rmi.RemoteException { return call("getRatingStar", user_id, book_id); }
    /**
     * forgetPassword and contentManagement each send a single string, in0.
     */
    public String forgetPassword(String email) throws java.rmi.RemoteException { return call("forgetPassword", email); }
    public String contentManagement(String content_id) throws java.rmi.RemoteException { return call("contentManagement", content_id); }
    public String faqMobile() throws java.rmi.RemoteException { return call("faqMobile"); }
}
