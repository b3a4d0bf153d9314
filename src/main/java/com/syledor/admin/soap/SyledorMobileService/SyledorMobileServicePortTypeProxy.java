/*
 * Wraps a JAX-RPC stub for the SyledorMobileServicePortType interface so that callers can use the
 * service through one object, and keeps the endpoint address held here in step with the stub's own
 * endpoint property. Both constructors obtain the stub from a new SyledorMobileServiceLocator. If
 * an address was given, it is pushed onto the stub; otherwise the stub's default address is copied
 * back into the proxy. Every service method first rebuilds the stub if the field is still null. It
 * then forwards its string arguments unchanged and in the same order, and returns the stub's
 * string reply as is, with RemoteException passed through to the caller.
 */
package com.syledor.admin.soap.SyledorMobileService;

public class SyledorMobileServicePortTypeProxy implements SyledorMobileServicePortType {
  /**
   * Address that the stub sends requests to, or null. A constructor, setEndpoint, or
   * initialisation reading the stub's default address sets it; getEndpoint returns it without
   * touching the stub.
   */
  private String _endpoint = null;
  /**
   * The stub that all service methods delegate to. It stays null when the locator throws
   * ServiceException or returns null, which is why each method checks it before use.
   */
  private SyledorMobileServicePortType syledorMobileServicePortType = null;
  
  /**
   * With no address given, _endpoint is still null when initialisation runs, so the stub keeps its
   * default address and that value is copied into _endpoint.
   */
  public SyledorMobileServicePortTypeProxy() {
    _initSyledorMobileServicePortTypeProxy();
  }
  
  /**
   * The address is stored before initialisation on purpose: initialisation pushes a non-null
   * _endpoint onto the stub. If the two lines were swapped, initialisation would read the default
   * address into _endpoint, and the assignment afterwards would then change only the field and not
   * the stub.
   */
  public SyledorMobileServicePortTypeProxy(String endpoint) {
    _endpoint = endpoint;
    _initSyledorMobileServicePortTypeProxy();
  }
  
  /**
   * Creates a fresh locator on every call, so a retry after a failed ServiceException starts from
   * scratch. The direction of the endpoint sync depends on whether _endpoint is null at the moment
   * of the call.
   */
  private void _initSyledorMobileServicePortTypeProxy() {
    try {
      // The result is later cast to javax.xml.rpc.Stub to reach _setProperty and _getProperty.
      // Only ServiceException is caught here, so a failed cast would leave this method as an
      // exception.
      syledorMobileServicePortType = (new SyledorMobileServiceLocator()).getSyledorMobileServicePort();
      // A null port leaves both fields as they were, so getEndpoint keeps returning whatever
      // address was set before.
      if (syledorMobileServicePortType != null) {
        // A known address overrides the stub, while an unknown one is learned from the stub. For
        // example, new SyledorMobileServicePortTypeProxy("x") makes the stub use "x", whereas the
        // no-argument constructor makes getEndpoint return the stub's own configured address.
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)syledorMobileServicePortType)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)syledorMobileServicePortType)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  /**
   * May return null when no address was ever supplied and the stub could not be built, because
   * nothing else fills the field.
   */
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * The address is stored even when the stub is null. A later lazy initialisation then sees a
   * non-null _endpoint and applies it to the new stub, so the setting is not lost when the first
   * build failed.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (syledorMobileServicePortType != null)
      ((javax.xml.rpc.Stub)syledorMobileServicePortType)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  /**
   * Gives callers the underlying stub after attempting the same lazy build as the service methods.
   * It can still return null if the locator keeps failing.
   */
  public SyledorMobileServicePortType getSyledorMobileServicePortType() {
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType;
  }
  
  /**
   * Delegates the email unchanged and returns the service's string reply. Like every method below,
   * it builds the stub on demand first.
   */
  public java.lang.String signup(java.lang.String email) throws java.rmi.RemoteException{
    // Repeats initialisation only while the stub is missing, so once a stub exists, calls reuse it
    // and any address set on it.
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.signup(email);
  }
  
  /**
   * Credentials are passed in the order email, then password, which matches the port interface
   * signature.
   */
  public java.lang.String login(java.lang.String email, java.lang.String password) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.login(email, password);
  }
  
  /**
   * Six string arguments are forwarded positionally. Since all of them are strings, swapping two
   * at a call site would compile without error, so the order id, orderId, userId, macId,
   * deviceName, sync must be kept.
   */
  public java.lang.String userSync(java.lang.String id, java.lang.String orderId, java.lang.String userId, java.lang.String macId, java.lang.String deviceName, java.lang.String sync) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.userSync(id, orderId, userId, macId, deviceName, sync);
  }
  
  /**
   * The body is a single pre-built JSON string. This proxy neither parses nor checks it.
   */
  public java.lang.String deleteBookSync(java.lang.String jsonData) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.deleteBookSync(jsonData);
  }
  
  public java.lang.String userBooks(java.lang.String userId, java.lang.String macId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.userBooks(userId, macId);
  }
  
  /**
   * Argument order here is userId, collectionBookId, orderId, macId, and it differs from
   * collectionBooks further down, which takes collectionBookId and ip.
   */
  public java.lang.String userCollectionBooks(java.lang.String userId, java.lang.String collectionBookId, java.lang.String orderId, java.lang.String macId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.userCollectionBooks(userId, collectionBookId, orderId, macId);
  }
  
  public java.lang.String userFreeBooks(java.lang.String userId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.userFreeBooks(userId);
  }
  
  /**
   * Forwards a JSON string as is, like deleteBookSync and registerComplaint.
   */
  public java.lang.String updateDataSync(java.lang.String jsonData) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.updateDataSync(jsonData);
  }
  
  /**
   * Takes userId before bookId, the same order as getNotes and getBookmark but the opposite of the
   * pdf_ methods.
   */
  public java.lang.String getDataSync(java.lang.String userId, java.lang.String bookId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.getDataSync(userId, bookId);
  }
  
  /**
   * The note text is the last argument, after the page position values currentPage and totalPage.
   */
  public java.lang.String addNotes(java.lang.String userId, java.lang.String bookId, java.lang.String chapterId, java.lang.String currentPage, java.lang.String totalPage, java.lang.String notesValue) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.addNotes(userId, bookId, chapterId, currentPage, totalPage, notesValue);
  }
  
  /**
   * Same as addNotes but with recordId placed first to identify the stored note.
   */
  public java.lang.String updateNotes(java.lang.String recordId, java.lang.String userId, java.lang.String bookId, java.lang.String chapterId, java.lang.String currentPage, java.lang.String totalPage, java.lang.String notesValue) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.updateNotes(recordId, userId, bookId, chapterId, currentPage, totalPage, notesValue);
  }
  
  public java.lang.String getNotes(java.lang.String userId, java.lang.String bookId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.getNotes(userId, bookId);
  }
  
  /**
   * Needs both userId and recordId, unlike deleteBookmark and deleteHighlight, which take only
   * recordId.
   */
  public java.lang.String deleteNote(java.lang.String userId, java.lang.String recordId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.deleteNote(userId, recordId);
  }
  
  public java.lang.String addBookmark(java.lang.String userId, java.lang.String bookId, java.lang.String chapterId, java.lang.String currentPage, java.lang.String totalPage) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.addBookmark(userId, bookId, chapterId, currentPage, totalPage);
  }
  
  /**
   * Mirrors addBookmark with recordId added in front.
   */
  public java.lang.String updateBookmark(java.lang.String recordId, java.lang.String userId, java.lang.String bookId, java.lang.String chapterId, java.lang.String currentPage, java.lang.String totalPage) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.updateBookmark(recordId, userId, bookId, chapterId, currentPage, totalPage);
  }
  
  public java.lang.String getBookmark(java.lang.String userId, java.lang.String bookId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.getBookmark(userId, bookId);
  }
  
  /**
   * Only the record id is sent; no user id is passed for this deletion.
   */
  public java.lang.String deleteBookmark(java.lang.String recordId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.deleteBookmark(recordId);
  }
  
  /**
   * Sends seven values, ending with position and color.
   */
  public java.lang.String addHighlight(java.lang.String userId, java.lang.String bookId, java.lang.String chapterId, java.lang.String currentPage, java.lang.String totalPage, java.lang.String position, java.lang.String color) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.addHighlight(userId, bookId, chapterId, currentPage, totalPage, position, color);
  }
  
  /**
   * Takes recordId plus the same fields as addHighlight except color, so a colour cannot be
   * changed through this call.
   */
  public java.lang.String updateHightlight(java.lang.String recordId, java.lang.String userId, java.lang.String bookId, java.lang.String chapterId, java.lang.String currentPage, java.lang.String totalPage, java.lang.String position) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.updateHightlight(recordId, userId, bookId, chapterId, currentPage, totalPage, position);
  }
  
  public java.lang.String deleteHighlight(java.lang.String recordId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.deleteHighlight(recordId);
  }
  
  /**
   * userId, bookId and chapterId narrow the query to one chapter; getChapterHighlights uses the
   * same three-argument order.
   */
  public java.lang.String getChapterBookmarks(java.lang.String userId, java.lang.String bookId, java.lang.String chapterId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.getChapterBookmarks(userId, bookId, chapterId);
  }
  
  public java.lang.String getChapterHighlights(java.lang.String userId, java.lang.String bookId, java.lang.String chapterId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.getChapterHighlights(userId, bookId, chapterId);
  }
  
  /**
   * The pdf_ family puts book_id before user_id, the reverse of the chapter-based methods above.
   * Callers converting between the two sets must swap these arguments.
   */
  public java.lang.String pdf_add_bookmarks(java.lang.String book_id, java.lang.String user_id, java.lang.String current_page) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.pdf_add_bookmarks(book_id, user_id, current_page);
  }
  
  public java.lang.String pdf_get_bookmarks(java.lang.String book_id, java.lang.String user_id) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.pdf_get_bookmarks(book_id, user_id);
  }
  
  /**
   * A bookmark is identified by bookmark_id together with user_id.
   */
  public java.lang.String pdf_delete_bookmark(java.lang.String bookmark_id, java.lang.String user_id) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.pdf_delete_bookmark(bookmark_id, user_id);
  }
  
  public java.lang.String pdf_get_notes(java.lang.String book_id, java.lang.String user_id) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.pdf_get_notes(book_id, user_id);
  }
  
  /**
   * current_page comes before notes_value, as in the non-PDF addNotes.
   */
  public java.lang.String pdf_add_notes(java.lang.String book_id, java.lang.String user_id, java.lang.String current_page, java.lang.String notes_value) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.pdf_add_notes(book_id, user_id, current_page, notes_value);
  }
  
  /**
   * Unlike updateNotes, no page or book fields are sent, only note_id, user_id and the new text.
   */
  public java.lang.String pdf_update_notes(java.lang.String note_id, java.lang.String user_id, java.lang.String notes_value) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.pdf_update_notes(note_id, user_id, notes_value);
  }
  
  public java.lang.String pdf_delete_note(java.lang.String note_id, java.lang.String user_id) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.pdf_delete_note(note_id, user_id);
  }
  
  /**
   * Reads highlights for a single page, given by current_page.
   */
  public java.lang.String pdf_get_highlight(java.lang.String book_id, java.lang.String user_id, java.lang.String current_page) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.pdf_get_highlight(book_id, user_id, current_page);
  }
  
  /**
   * Position is split into separate position_x and position_y strings, not the single position
   * used by addHighlight.
   */
  public java.lang.String pdf_add_highlight(java.lang.String book_id, java.lang.String user_id, java.lang.String current_page, java.lang.String position_x, java.lang.String position_y, java.lang.String color) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.pdf_add_highlight(book_id, user_id, current_page, position_x, position_y, color);
  }
  
  /**
   * Paging values page and limit travel as strings and are not converted or checked here.
   */
  public java.lang.String searchBooks(java.lang.String key, java.lang.String page, java.lang.String limit, java.lang.String ip) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.searchBooks(key, page, limit, ip);
  }
  
  public java.lang.String collectionBooks(java.lang.String collectionBookId, java.lang.String ip) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.collectionBooks(collectionBookId, ip);
  }
  
  /**
   * code, pin, userid and ip are forwarded in that order; the proxy keeps no state about the
   * redemption.
   */
  public java.lang.String bookRedemption(java.lang.String code, java.lang.String pin, java.lang.String userid, java.lang.String ip) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.bookRedemption(code, pin, userid, ip);
  }
  
  /**
   * Methods with no arguments, such as this one, still run the lazy initialisation before calling
   * the stub.
   */
  public java.lang.String categoryList() throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.categoryList();
  }
  
  public java.lang.String sliderList() throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.sliderList();
  }
  
  /**
   * The first parameter keeps its spelling silderId and is forwarded positionally into the port's
   * first argument.
   */
  public java.lang.String sliderBooks(java.lang.String silderId, java.lang.String page, java.lang.String limit, java.lang.String ip, java.lang.String userid) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.sliderBooks(silderId, page, limit, ip, userid);
  }
  
  /**
   * The longest filter call, with eleven positional strings; userid is last, after search. Any
   * filter not wanted must still be passed in its slot.
   */
  public java.lang.String categoryBooks(java.lang.String categoryId, java.lang.String categoryGroup, java.lang.String page, java.lang.String limit, java.lang.String ip, java.lang.String language, java.lang.String price, java.lang.String age, java.lang.String sort, java.lang.String search, java.lang.String userid) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.categoryBooks(categoryId, categoryGroup, page, limit, ip, language, price, age, sort, search, userid);
  }
  
  public java.lang.String defaultBooks() throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.defaultBooks();
  }
  
  public java.lang.String serverTime() throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.serverTime();
  }
  
  /**
   * count is sent as a string, exactly as received.
   */
  public java.lang.String homepageContent(java.lang.String count) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.homepageContent(count);
  }
  
  public java.lang.String natureComplaints() throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.natureComplaints();
  }
  
  /**
   * Takes a feedbackId and passes it straight through to the port.
   */
  public java.lang.String typesComplaints(java.lang.String feedbackId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.typesComplaints(feedbackId);
  }
  
  public java.lang.String registerComplaint(java.lang.String jsonData) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.registerComplaint(jsonData);
  }
  
  /**
   * bookType is the last of four arguments and is also sent to saveRatingStar and getRatingStar.
   */
  public java.lang.String getBookInfo(java.lang.String bookId, java.lang.String ip, java.lang.String userId, java.lang.String bookType) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.getBookInfo(bookId, ip, userId, bookType);
  }
  
  public java.lang.String addFreeBookToLibrary(java.lang.String bookId, java.lang.String userId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.addFreeBookToLibrary(bookId, userId);
  }
  
  public java.lang.String deviceLastSync(java.lang.String userId, java.lang.String macId, java.lang.String deviceName) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.deviceLastSync(userId, macId, deviceName);
  }
  
  /**
   * Uses currencyId, whereas orderSummaryNew adds currencyCode as a fifth argument after it.
   */
  public java.lang.String orderSummary(java.lang.String bookId, java.lang.String ip, java.lang.String userId, java.lang.String currencyId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.orderSummary(bookId, ip, userId, currencyId);
  }
  
  /**
   * Eight strings: the pricing figures discountedBookAmount, discountPercentage, tax1 and tax2 are
   * forwarded as text with no arithmetic in this proxy.
   */
  public java.lang.String initiateOrder(java.lang.String bookId, java.lang.String ip, java.lang.String userId, java.lang.String currency, java.lang.String discountedBookAmount, java.lang.String discountPercentage, java.lang.String tax1, java.lang.String tax2) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.initiateOrder(bookId, ip, userId, currency, discountedBookAmount, discountPercentage, tax1, tax2);
  }
  
  /**
   * The parameter DR is passed as received, ahead of userId.
   */
  public java.lang.String responseOrderOld(java.lang.String DR, java.lang.String userId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.responseOrderOld(DR, userId);
  }
  
  /**
   * encResp, orderNo and userId are relayed unchanged and not decoded here.
   */
  public java.lang.String responseOrder(java.lang.String encResp, java.lang.String orderNo, java.lang.String userId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.responseOrder(encResp, orderNo, userId);
  }
  
  public java.lang.String defaultCountry() throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.defaultCountry();
  }
  
  public java.lang.String billingDetailInfo(java.lang.String userId) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.billingDetailInfo(userId);
  }
  
  /**
   * billingInfo is one string forwarded as is, after userId.
   */
  public java.lang.String saveBillingDetail(java.lang.String userId, java.lang.String billingInfo) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.saveBillingDetail(userId, billingInfo);
  }
  
  public java.lang.String orderSummaryNew(java.lang.String bookId, java.lang.String ip, java.lang.String userId, java.lang.String currencyId, java.lang.String currencyCode) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.orderSummaryNew(bookId, ip, userId, currencyId, currencyCode);
  }
  
  /**
   * Extends initiateOrder's eight arguments with currencyCode, withoutTaxAmt, offerUseInfo and
   * offerUseData appended in that order, giving twelve positional strings.
   */
  public java.lang.String initiateOrderNew(java.lang.String bookId, java.lang.String ip, java.lang.String userId, java.lang.String currency, java.lang.String discountedBookAmount, java.lang.String discountPercentage, java.lang.String tax1, java.lang.String tax2, java.lang.String currencyCode, java.lang.String withoutTaxAmt, java.lang.String offerUseInfo, java.lang.String offerUseData) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.initiateOrderNew(bookId, ip, userId, currency, discountedBookAmount, discountPercentage, tax1, tax2, currencyCode, withoutTaxAmt, offerUseInfo, offerUseData);
  }
  
  /**
   * star is the last argument, after bookType.
   */
  public java.lang.String saveRatingStar(java.lang.String bookId, java.lang.String userId, java.lang.String bookType, java.lang.String star) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.saveRatingStar(bookId, userId, bookType, star);
  }
  
  /**
   * Needs only bookId and bookType; unlike saveRatingStar, no user id is sent.
   */
  public java.lang.String getRatingStar(java.lang.String bookId, java.lang.String bookType) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.getRatingStar(bookId, bookType);
  }
  
  /**
   * Like signup, it takes only an email address.
   */
  public java.lang.String forgetPassword(java.lang.String email) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.forgetPassword(email);
  }
  
  /**
   * The single id selects the content and is passed through unchanged.
   */
  public java.lang.String contentManagement(java.lang.String id) throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.contentManagement(id);
  }
  
  /**
   * Takes no arguments; like every other call, it lazily builds the stub and returns the service's
   * string reply unchanged.
   */
  public java.lang.String faqMobile() throws java.rmi.RemoteException{
    if (syledorMobileServicePortType == null)
      _initSyledorMobileServicePortTypeProxy();
    return syledorMobileServicePortType.faqMobile();
  }
  
  
}
