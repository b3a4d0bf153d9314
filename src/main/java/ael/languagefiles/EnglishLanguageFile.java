/*
 * Builds the English text table, a map from lookup keys to the English text shown for them. Each
 * call to getLanguageFile creates, fills and returns a new HashMap, so nothing is shared between
 * calls. Many keys equal their text, but a number differ in wording, case or spacing, so a caller
 * must pass the key string exactly as written here. A key that is never put gives null from get. A
 * few keys are put twice with the same text, and the later put simply replaces the earlier value.
 */
package ael.languagefiles;

import java.util.HashMap;

// Language : English

public class EnglishLanguageFile {
    
    /**
     * Calling this twice gives two equal but separate maps, so a change made to one map does not
     * show in the other.
     */
    public HashMap<String, String> getLanguageFile() {
        
        HashMap<String, String> engLangHM = new HashMap<>();
         
        // HashMap compares keys with exact string equality, so "Ok" and "ok" would be separate
        // entries; only the spelling here finds this text.
        engLangHM.put("Ok", "Ok");
        engLangHM.put("Importing books", "Importing books");
        engLangHM.put("Autoplay",    "Autoplay");
        engLangHM.put("Exit",   "Exit");
        engLangHM.put("Reset",   "Reset");
        engLangHM.put("Sample Books",    "Sample Books");
        engLangHM.put("No books Added",    "No books Added");
        engLangHM.put("Error",    "Error");
        engLangHM.put("Yes",    "Yes");
        engLangHM.put("No",    "No");
        engLangHM.put("Add",    "Add");
        engLangHM.put("Edit",    "Edit");
        engLangHM.put("Update",    "Update");
        engLangHM.put("Select",    "Select");
        engLangHM.put("Delete",    "Delete");
        engLangHM.put("Cancel",    "Cancel");
        engLangHM.put("Read",    "Read");
        // "Download" is put again further down with identical text; the later put overwrites this
        // one, so the map holds a single "Download" entry either way.
        engLangHM.put("Download",    "Download");
        engLangHM.put("Downloading..","Downloading..");
        engLangHM.put("Apply",    "Apply");
        engLangHM.put("Sync from server",    "Sync from server");
        engLangHM.put("Sync to server", "Sync to server");
        engLangHM.put("Collections",    "Collections");
        engLangHM.put("Back",    "Back");
        engLangHM.put("Select option",    "Select option");
        engLangHM.put("Theme",    "Theme");
        engLangHM.put("Select theme",    "Select theme");
        engLangHM.put("Normal",    "Normal");
        engLangHM.put("Sepia",    "Sepia");
        engLangHM.put("Social media share",    "Social media share");
        engLangHM.put("Text size",    "Text size");
        // Key and text differ only in capitals: "Text alignment" returns "Text Alignment", while
        // "Text Alignment" used as a key is absent and gives null.
        engLangHM.put("Text alignment",    "Text Alignment");
        engLangHM.put("Language",    "Language");
        engLangHM.put("Download",    "Download");
        engLangHM.put("Settings",    "Settings");
        engLangHM.put("Text style",    "Text style");
        engLangHM.put("Night mode",    "Night mode");
        engLangHM.put("On",    "On");
        engLangHM.put("Off",    "Off");
        engLangHM.put("Please wait",    "Please wait");
        engLangHM.put("Invalid EPUB file",    "Invalid EPUB file");
        engLangHM.put("Warning",    "Warning");
        // A whole sentence serves as the key, so a caller must pass it exactly, comma included, to
        // get the text back.
        engLangHM.put("Database tampered, please redownload your purchased books", "Database tampered, please redownload your purchased books");
        engLangHM.put("Information",    "Information");
        engLangHM.put("Alert",    "Alert");
        engLangHM.put("Add bookmark",    "Add bookmark");
        engLangHM.put("Edit bookmark",    "Edit bookmark");
        engLangHM.put("Bookmark",    "Bookmark");
        engLangHM.put("Please enter the bookmark name",    "Please enter the bookmark name");
        engLangHM.put("Name",    "Name");
        engLangHM.put("Already bookmarked",    "Already bookmarked");
        // The key and its text are the same long sentence, split over two source lines only by the
        // Java argument layout.
        engLangHM.put("This bookmark name is already entered this chapter, please enter a different bookmark name",
                "This bookmark name is already entered this chapter, please enter a different bookmark name");
        // The "Add note" key returns just "Note", which is shorter than the key's own wording.
        engLangHM.put("Add note",    "Note");
        engLangHM.put("Edit note",    "Edit note");
        engLangHM.put("Notes",    "Notes");
        engLangHM.put("Are you sure do you want to delete this note",    "Are you sure do you want to delete this note");
        engLangHM.put("Please type your notes",    "Please type your notes");
        // The 5000 here is only part of the message text; no length is checked in this map.
        engLangHM.put("Please type only 5000 words",    "Please type only 5000 words");
        engLangHM.put("Error occured, please try again",    "Error occured, please try again");
        engLangHM.put("Your notes are successfully updated",    "Your notes are successfully updated");
        engLangHM.put("Delete your added note successfully",    "Delete your added note successfully");

        // "Language" was already put above with the same text, so this put leaves that entry as it
        // was and the map does not grow.
        engLangHM.put("Language",    "Language");
        engLangHM.put("English",    "English");
        engLangHM.put("Persian",    "Persian");
        engLangHM.put("Please select one language",    "Please select one language");
        
        // These two keys give the short titles "Library" and "Store"; "Store" also has its own key
        // further down with the same text.
        engLangHM.put("Library_view",    "Library");
        engLangHM.put("Store view",    "Store");
        engLangHM.put("Categories",    "Categories");
        engLangHM.put("Book details",    "Book details");
        engLangHM.put("Description not available",    "Description not available");
        engLangHM.put("Select alignment",    "Select alignment");
        engLangHM.put("Default",    "Default");
        engLangHM.put("Left",    "Left");
        engLangHM.put("Right",    "Right");
        engLangHM.put("Center",    "Center");
        engLangHM.put("Select font style",    "Select font style");
        engLangHM.put("Search",    "Search");
        engLangHM.put("Submit",    "Submit");
        engLangHM.put("Sync",    "Sync");
        engLangHM.put("Data sync",    "Data sync");
        engLangHM.put("Logout",    "Logout");
        engLangHM.put("Username",    "Username");
        engLangHM.put("Password",    "Password");
        engLangHM.put("Close",    "Close");
        engLangHM.put("Fullscreen",    "Fullscreen");
        // "MyAccount" here and "my_account" below are different keys, and their texts differ in
        // the case of "account".
        engLangHM.put("MyAccount",    "My account");
        engLangHM.put("FeedBack",    "FeedBack");
        engLangHM.put("Activation",    "Activation");
        engLangHM.put("Book settings",    "Book settings");
        engLangHM.put("Bookmark list",    "Bookmark list");
        engLangHM.put("Add note list",    "Add note list");
        engLangHM.put("Next page",    "Next page");
        engLangHM.put("Previous page",    "Previous page");
        engLangHM.put("Store",   "Store");
        engLangHM.put("Bookshelf",    "Bookshelf");
        engLangHM.put("Import book",    "Import book");
        engLangHM.put("Remove book",    "Remove book");
        engLangHM.put("Click to open",    "Click to open");
        engLangHM.put("Click to Delete",    "Click to Delete");
        engLangHM.put("Click download button",    "Click download button");
        // The "TOC" key gives "Contents", not the key itself.
        engLangHM.put("TOC",    "Contents");
        engLangHM.put("Book is already available in the library",    "Book is already available in the library");
        // The \n splits the text over two lines: "Server Configuration error," then "Please
        // contact your administrator".
        engLangHM.put("Server configuration error",    "Server Configuration error,\nPlease contact your administrator");
        engLangHM.put("Unable to connect to the Internet",    "Unable to connect to the Internet");
        engLangHM.put("Please enter the correct username and password",    "Please enter the correct username and password");
        engLangHM.put("No books in your account",    "No books in your account");
        engLangHM.put("Sync operation failed, Please try again",    "Sync operation failed, Please try again");
        engLangHM.put("Sync operation successfully completed",    "Sync operation successfully completed");
        engLangHM.put("Server disconnected",    "Server disconnected");
        engLangHM.put("Please download the book",    "Please download the book");
        engLangHM.put("Currently cannot support PDF format",    "Currently cannot support PDF format");
        engLangHM.put("Please enter the username",    "Please enter the username");
        engLangHM.put("Please enter the password",    "Please enter the password");
        // The text adds "... Please wait..." to the wording of its key.
        engLangHM.put("Download in progress",    "Download in progress... Please wait...");
        engLangHM.put("Please login to download",    "Please login to download");
        engLangHM.put("No book found",   "No book found");
        // The key speaks of a length above 3 and the text of a minimum of 4; both name the same
        // bound, since the smallest whole length above 3 is 4.
        engLangHM.put("Please enter the character length above 3",   "Please enter minimum 4 characters");
        engLangHM.put("Please select any book to data sync",   "Please select any book to data sync");
        engLangHM.put("Please try again",   "Please try again");
        engLangHM.put("Invalid file",    "Invalid file");
        engLangHM.put("Connection timeout",    "Connection timeout, Please try again");
        // This key and the two "banner" keys below map to shorter loading texts that do not repeat
        // the key wording.
        engLangHM.put("It will take some time",    "Loading, Please wait...");
        engLangHM.put("Download failed",    "Download failed");
        engLangHM.put("File not found",    "File not found");
        engLangHM.put("Please wait banner",    "Please wait...");
        engLangHM.put("Loading from server, Please wait banner",    "Loading from server, Please wait...");
        engLangHM.put("Please select bookmark from the list", "Please select bookmark from the list");
        engLangHM.put("Please enter searching words", "Please enter searching words");
        engLangHM.put("Please select Add Note from the list",    "Please select note from the list");
        engLangHM.put("Already bookmarked this page",    "Already bookmarked this page");
        engLangHM.put("You have successfully logged out",    "You have successfully Logged out");
        engLangHM.put("The bookmark list is empty",    "The bookmark list is empty");
        engLangHM.put("Please select a bookmark from the list",    "Please select a bookmark from the list");
        
        // The text ends with " ?", which the key does not have.
        engLangHM.put("Are you sure do you want to delete this bookmark",    "Are you sure do you want to delete this bookmark ?");
        // A single quote needs no escaping inside a Java string literal, so key and text both hold
        // the ' character as written.
        engLangHM.put("Please remove the ' symbol", "Please remove the ' symbol");
        engLangHM.put("Please contact your administrator", "Please contact your administrator");
        engLangHM.put("You have successfully logged in", "You have successfully logged in");

        engLangHM.put("Are you sure wants to delete the book(s)?", "Are you sure wants to delete the book(s)?");
        engLangHM.put("Logging out msg", "Do you wish to continue logging out?");
        engLangHM.put("Data sync completed", "Data sync completed");
        engLangHM.put("Data sync failed", "Data sync failed");
        engLangHM.put("Do you want to Data sync from server ?", "Do you want to Data sync from server ?");
        engLangHM.put("Do you want to Data sync to server ?", "Do you want to Data sync to server ?");
        
        engLangHM.put("Sign in", "Sign in");
        engLangHM.put("Sign Up", "Sign Up");
        engLangHM.put("Create an account", "Create an account");
        engLangHM.put("Register", "Register");
        engLangHM.put("Confirm password", "Confirm password");
        engLangHM.put("Please enter confirm password", "Please enter confirm password");
        engLangHM.put("Entered passwords don't match. Try again!", "Entered passwords don't match. Try again!");
        engLangHM.put("Registration failed", "Registration failed");
        engLangHM.put("Your account has been successfully created", "Your account has been successfully created");
        engLangHM.put("Recent books", "Recent books");
        engLangHM.put("Sample", "Sample");
        // The key asks about registering the device, but the text returns only a short question
        // about downloading.
        engLangHM.put("This device has not been registered in your account. Do you want to sync the device in your account?", "Do you want to download it?");
        // The key and the text name the administrator differently, so callers must use the key's
        // wording to get this text.
        engLangHM.put("This device has exceed the download limit, Please contact lektz administrator", "This device has exceed the download limit, Please contact Pagewise administrator");
        engLangHM.put("Do you want to sync server data to device?", "Do you want to sync server data to device?");
        engLangHM.put("Do you want to sync device data to server?", "Do you want to sync device data to server?");
        
        // MainView
        engLangHM.put("my_account", "My Account");
        engLangHM.put("add_books", "Add Books");
        engLangHM.put("sort_by", "Sort By");
        engLangHM.put("file_type", "File Type");
        // Lower-case "language" is a separate key from "Language" above, because keys are case
        // sensitive; both return "Language".
        engLangHM.put("language", "Language");
        engLangHM.put("help", "Help");
        engLangHM.put("Go", "Go");
        engLangHM.put("Goto", "Goto");
        
        engLangHM.put("All Books", "All Books");
        engLangHM.put("Local", "Local");
        engLangHM.put("Cloud", "Cloud");
        engLangHM.put("Title", "Title");
        engLangHM.put("Author", "Author");
        engLangHM.put("Recently Read", "Recently Read");
        engLangHM.put("All", "All");
        engLangHM.put("PDF", "PDF");
        engLangHM.put("EPUB", "EPUB");
        engLangHM.put("Arabic", "Arabic");
        
        // ReaderView
        engLangHM.put("Font Size", "Font Size");
        engLangHM.put("Font Style", "Font Style");
        engLangHM.put("Share", "Share");
        engLangHM.put("RTL", "RTL");
        
        // Validator
        engLangHM.put("Please enter valid page number", "Please enter valid page number");

        engLangHM.put("Page No", "Page No");
        // These short keys map to full messages that end with "!".
        engLangHM.put("Book deleted", "Book Successfully Deleted!");
        engLangHM.put("Successfully synchronized", "Data successfully synchronized!");
        engLangHM.put("Addnote Inserted", "Notes successfully added!");
        engLangHM.put("No matching", "No matching words!");
        // "select font Style" is a different key from "Select font style" above, and it returns a
        // different sentence.
        engLangHM.put("select font Style", "Please select any font style!");
        engLangHM.put("Clear", "Clear");
 
        // The lower-case key "zoom" returns the capitalised "Zoom".
        engLangHM.put("zoom", "Zoom");
        // "Books" returns "Book(s)", one label covering both one and many.
        engLangHM.put("Books", "Book(s)");
        engLangHM.put("View", "View");
        engLangHM.put("Section", "Section");
        // The text ends with a space, so appending a number gives "Page 5" rather than "Page5".
        engLangHM.put("Page", "Page ");
        engLangHM.put("Loading", "Loading...");
        engLangHM.put("Are you sure do you want to cancel the previous download ?", "Are you sure do you want to cancel All downloads ?");
        // The text starts with a space, so appending it after a count such as 3 reads "3 Pages
        // left in this chapter"; the singular form has its own key below.
        engLangHM.put("Pages left", " Pages left in this chapter");
        engLangHM.put("Page left", " Page left in this chapter");
        engLangHM.put("Lastpage", " Last page in this chapter");
        // The leading space in " of" keeps it apart from the text placed before it, e.g. "Page 5
        // of".
        engLangHM.put("Of", " of");
        
        // Server sync account message alert
        engLangHM.put("The following books are removed from the Library", "The following books are removed from the Library");
        engLangHM.put("Expired Books Information", "Expired Books Information");

        engLangHM.put("version", "About");
        // The trailing space after the colon separates this label from any value placed after it.
        engLangHM.put("Last sync", "Last synced : ");
        engLangHM.put("Sync setting", "Sync Annotation");
        
        // The key itself ends with a space, so looking up "Back to page" without that space gives
        // null.
        engLangHM.put("Back to page ", "Back to page ");
        engLangHM.put("It's the First Page", "It's the First Page");
        engLangHM.put("It's the Last Page", "It's the Last Page");
        
        // The key's wording differs from its text, so callers must pass the key exactly as written
        // here.
        engLangHM.put("Are you sure do you want to cancel the this download ?", "Are you sure do you want to cancel this download ?");
        engLangHM.put("Today", "Today");
        engLangHM.put("Yesterday", "Yesterday");
        
        engLangHM.put("Are you sure do you want to delete this highlight", "Are you sure do you want to delete this highlight ?");
        engLangHM.put("Please select highlight from the list", "Please select highlight from the list");
        engLangHM.put("Highlight", "Highlight");
        engLangHM.put("Remove Notes", "Remove Notes");
        engLangHM.put("View Note", "View Note");
        engLangHM.put("Remove Highlight", "Remove Highlight");
        // The key "pdf_Rendering" mixes case and gives a full sentence about PDF reading on Mac
        // OS.
        engLangHM.put("pdf_Rendering", "Currently, PDF book reading is not applicable for Mac OS");
        
        // "pageFlipType" gives "Page view", and "Single" and "Double" give "Single page" and
        // "Double page".
        engLangHM.put("pageFlipType", "Page view");
        engLangHM.put("Single", "Single page");
        engLangHM.put("Double", "Double page");
        engLangHM.put("underline", "Underline");
        engLangHM.put("Remove underline", "Remove underline");
        
        // "Notes" was already put above with the same text, so this put changes nothing.
        engLangHM.put("Notes", "Notes");
        engLangHM.put("Bookmarks", "Bookmarks");
        engLangHM.put("Added successfully", "Added successfully");
        engLangHM.put("Invalid Date", "Invalid Date");
        engLangHM.put("Windows XP is not fully compatible with Lektz Reader", "Windows XP is not fully compatible with Pagewise Reader");
        
        // The two \n characters put a blank line between the two sentences of the text.
        engLangHM.put("You Java Runtime version is not up-to-date", "You Java Runtime version is not up-to-date.\n\nKindly update to the latest available version to proceed using Pagewise PC Reader.");
        engLangHM.put("Sync Annotations is disabled in this build. Will be available in the next version.", "Sync Annotations is disabled in this build. Will be available in the next version.");
        
        // This key matches the string the viewer window looks up for its title.
        engLangHM.put("Image viewer", "Image viewer");

        engLangHM.put("Please contact lektz administrator", "Please contact Pagewise Administrator");
        engLangHM.put("MathJax", "MathJax");
        engLangHM.put("Enable", "Enable");
        engLangHM.put("Disable", "Disable");
        engLangHM.put("Support for TeX, LaTeX, MathML, or AsciiMath notations.", "Support for TeX, LaTeX, MathML, or AsciiMath notations.");
        // "Create an account" was already put above with the same text, so this put leaves the
        // entry unchanged.
        engLangHM.put("Create an account", "Create an account");
        
        engLangHM.put("New update available, Do you want to update?", "New update available, Do you want to update?");
        engLangHM.put("Do u want to sync and continue update?", "Do u want to sync and continue update?");
        engLangHM.put("Please download the latest application, Uninstall the existing version and install the newer version", "Please download the latest application, Uninstall the existing version and install the newer version");
        engLangHM.put("Not Now", "Not Now");
        engLangHM.put("Sync & Update", "Sync & Update");
        engLangHM.put("Update only", "Update only");

        // The returned map holds one entry for each distinct key; "Download", "Language", "Notes"
        // and "Create an account" are each put twice but counted once.
        return engLangHM;
        
    }
    
}
