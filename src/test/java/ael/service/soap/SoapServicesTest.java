/*
 * Calls each SoapServices operation against a local server started by ael.FxTestSupport.standIn()
 * and checks the JSON replies, whose data sits under an "Output" object and, for most calls, a
 * "Result" with a "Status". The helpers unwrap that object, read the status as text and pick an
 * array element by a key's value. The server keeps state between calls: a deleted refund or a
 * signed-up address stays changed for later calls.
 */
package ael.service.soap;

import static org.junit.jupiter.api.Assertions.*;

import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Timestamp;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Every SOAP job through SoapServices, against the stand-in server (stubs/soap-server) on a free loopback port. */
class SoapServicesTest {
    static SoapServices soap;

    @BeforeAll
    static void startStandIn() throws Exception {
        ael.FxTestSupport.standIn();
        soap = new SoapServices();
    }

    static JSONObject out(String reply) { return new JSONObject(reply).getJSONObject("Output"); }
    /**
     * The status is read with get().toString(), so a string or a numeric status compares as text.
     */
    static String status(String reply) { return out(reply).getJSONObject("Result").get("Status").toString(); }
    static JSONObject find(JSONArray a, String key, String value) {
        // A linear search that returns null when nothing matches; getString throws if an element
        // lacks the key.
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getString(key).equals(value)) return a.getJSONObject(i);
        return null;
    }

    @Test
    void loginAcceptsOnlyTheUserOfTheData() {
        assertTrue(SoapServices.isInternetReachable());
        // The right password yields user id "7", and a wrong one returns status "error".
        assertEquals("7", out(soap.loginServicesAPI("reader@example.com", "reader123")).getJSONObject("UserInfo").getString("UserId"));
        assertEquals("error", status(soap.loginServicesAPI("reader@example.com", "wrong")));
    }

    @Test
    void userBooksListRefundedTimeBoundAndCollectionUntilDeleteBookSyncDropsTheRefund() {
        JSONArray books = out(soap.userBooksServicesAPI("7", "mac")).getJSONArray("BookInfo");
        assertEquals("true", find(books, "OrderId", "5004").getString("RefundStatus"));
        JSONObject timeBound = find(books, "OrderId", "5003");
        assertEquals("pdf", timeBound.getString("FileType"));
        assertTrue(timeBound.getInt("TimeBound") > 0);
        // Timestamp.valueOf throws unless the text has the form yyyy-mm-dd hh:mm:ss, so this call
        // alone checks the start-date format.
        Timestamp.valueOf(timeBound.getString("TimeBoundStartDate"));
        assertEquals(2, find(books, "BookType", "collection").getJSONArray("CollectionBookInfo").length());
        // The delete-sync call for order 5004 should succeed, after which a book sync no longer
        // lists that order.
        assertEquals("success", status(soap.getdeleteBookSync(
                "{\"IdInfo\":[{\"Id\":\"104\",\"userId\":\"7\",\"macId\":\"mac\",\"orderId\":\"5004\",\"bookType\":\"epub\"}]}")));
        assertNull(find(out(soap.bookSyncAPI("7", "mac")).getJSONArray("BookInfo"), "OrderId", "5004"));
    }

    @Test
    void defaultBooksAndServerTime() {
        assertTrue(out(soap.getDefaultLibraryBooks()).getJSONArray("BookInfo").length() > 0);
        long t = Timestamp.valueOf(out(soap.getServerTime()).getJSONObject("Server").getString("Time")).getTime();
        // The server's time must be within 60 seconds of the local clock.
        assertTrue(Math.abs(System.currentTimeMillis() - t) < 60_000);
    }

    @Test
    void licenceChecksRefuseWithAMessage() {
        JSONObject sync = out(soap.userUserSyncAPI("101_5001", "5001", "7", "mac", "pc", "0")).getJSONObject("Result");
        // A refused licence sync reports a numeric status of 2 together with a non-empty error
        // message.
        assertEquals(2, sync.getInt("Status"));
        assertFalse(sync.getString("ErrorMessage").isEmpty());
        assertEquals("error", status(soap.activation_code_redeemAPI("CODE", "1234", "7", "System/127.0.0.1")));
    }

    @Test
    void feedbackNaturesTypesAndComplaint() {
        // The first nature and the first type under it supply the ids the complaint needs.
        String nature = out(soap.getNatureComplaints()).getJSONArray("NatureComplaints").getJSONObject(0).getString("Id");
        String type = out(soap.getTypesComplaints(nature)).getJSONArray("Type").getJSONObject(0).getString("Id");
        assertEquals("success", status(soap.getRegisterComplaint(new JSONArray().put(new JSONObject().put("Message", "Page 2 is blank")
                .put("EmailId", "reader@example.com").put("UserId", "7").put("Nature", nature).put("Type", type)).toString())));
    }

    @Test
    void signUpOnceAndTermsText() {
        assertEquals("success", status(soap.getSignUp("new.reader@example.com")));
        // Signing up the same address a second time returns "error", because the server remembers
        // the first sign-up.
        assertEquals("error", status(soap.getSignUp("new.reader@example.com")));
        assertTrue(out(soap.getContentManagement("2")).getJSONObject("ContentManagement").getString("content").contains("Terms"));
    }

    @Test
    void storeSlidersSearchAndBookInfoWithSample() throws Exception {
        JSONObject slider = find(out(soap.getSliderList()).getJSONArray("Categories"), "SliderName", "New Arrivals");
        assertEquals(4, out(soap.getSliderBooks(slider.getString("SliderId"), "1", "21", "mac")).getJSONArray("BookInfo").length());
        assertEquals("103", out(soap.getSearchBooks("cloud", "1", "21", "mac")).getJSONArray("BookInfo").getJSONObject(0).getString("Id"));
        JSONObject paid = out(soap.getBookInfo("101", "127.0.0.1", "7")).getJSONObject("BookInfo");
        assertEquals("buy", paid.getString("Action"));
        assertEquals("not_for_sale", out(soap.getFreeBookInfo("102")).getJSONObject("BookInfo").getString("Action"));
        // The paid book's FilePath is fetched directly and must answer 200 with at least 1024
        // bytes.
        HttpURLConnection sample = (HttpURLConnection) new URL(paid.getString("FilePath")).openConnection();
        assertEquals(200, sample.getResponseCode());
        assertTrue(sample.getContentLength() >= 1024);
    }

    @Test
    void categoryBooksFollowFiltersSortAndSearch() {
        String fiction = find(out(soap.getCategoryList()).getJSONArray("Categories"), "CategoryName", "Fiction").getString("CategoryId");
        // The three queries differ only in the sixth, ninth and tenth arguments. With "3" in the
        // ninth, two books come back with 104 first and two subcategories. With "2" in the sixth,
        // one book comes back and the LanguageInfo entry with Id 2 has Check 0. With "clouds" in
        // the tenth, BookStatus is "error".
        JSONObject all = out(soap.getCategoryBooks(fiction, "1", "1", "25", "mac", "", "", "", "3", ""));
        assertEquals(2, all.getJSONObject("Result").getInt("TotalBooks"));
        assertEquals("104", all.getJSONArray("BookInfo").getJSONObject(0).getString("Id"));
        assertEquals(2, all.getJSONArray("SubCategoryInfo").length());
        JSONObject noFrench = out(soap.getCategoryBooks(fiction, "1", "1", "25", "mac", "2", "", "", "", ""));
        assertEquals(1, noFrench.getJSONObject("Result").getInt("TotalBooks"));
        assertEquals(0, find(noFrench.getJSONArray("LanguageInfo"), "Id", "2").getInt("Check"));
        JSONObject none = out(soap.getCategoryBooks(fiction, "1", "1", "25", "mac", "", "", "", "", "clouds"));
        assertEquals("error", none.getJSONObject("Result").getString("BookStatus"));
    }
}
