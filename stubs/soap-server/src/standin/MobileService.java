// Stand-in for the unavailable SOAP server: the class Axis deploys (java:RPC, rpc/encoded). Arguments
// arrive by position, in the order the program's SoapServices passes them. A plain delegate, because
// Axis reads this class's bytecode for parameter names and fails on Java 9+ string concatenation.
package standin;

public class MobileService {
    private final SoapStandIn s = SoapStandIn.current;

    public String login(String user, String password) { return s.login(user, password); }
    public String userBooks(String userId, String mac) { return s.userBooks(userId); }
    public String userSync(String bookId, String orderId, String userId, String mac, String device, String mode) { return s.userSync(); }
    public String defaultBooks() { return s.defaultBooks(); }
    public String signup(String email) { return s.signup(email); }
    public String contentManagement(String id) { return s.contentManagement(id); }
    public String serverTime() { return s.serverTime(); }
    public String deleteBookSync(String json) { return s.deleteBookSync(json); }
    public String bookRedemption(String code, String pin, String userId, String ip) { return s.bookRedemption(); }
    public String natureComplaints() { return s.natureComplaints(); }
    public String typesComplaints(String natureId) { return s.typesComplaints(natureId); }
    public String registerComplaint(String json) { return s.registerComplaint(json); }
    public String categoryList() { return s.categoryList(); }
    public String sliderList() { return s.sliderList(); }
    public String sliderBooks(String sliderId, String page, String limit, String mac, String unused) { return s.sliderBooks(sliderId, page, limit); }
    public String searchBooks(String text, String page, String limit, String mac) { return s.searchBooks(text, page, limit); }
    public String categoryBooks(String catId, String group, String page, String limit, String mac, String lanOff, String priceOff,
            String ageOff, String sortId, String search, String unused) { return s.categoryBooks(catId, page, limit, lanOff, priceOff, ageOff, sortId, search); }
    public String getBookInfo(String bookId, String ip, String userId, String unused) { return s.getBookInfo(bookId); }
}
