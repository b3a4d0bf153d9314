/*
 * Builds and returns a lookup table that maps English interface phrases and a few identifier-style
 * keys to their Persian display text. The single method allocates a new HashMap on each call and
 * fills it with put calls in source order, and no state is kept between calls. Because HashMap.put
 * replaces an existing entry, a key written twice keeps whichever value comes later in the method.
 * Keys are matched exactly, including case and any surrounding spaces.
 */
package ael.languagefiles;

import java.util.HashMap;

/**
 * Holds no fields and declares no constructor, so the implicit no-argument constructor is enough
 * before calling getLanguageFile, and every instance behaves the same.
 */
public class PerstionLanguageFile {


    /**
     * Returns a freshly filled map on every call, so a caller may add, remove or replace entries
     * without affecting later calls, at the cost of rebuilding every entry each time. A key that
     * was never put yields null from HashMap.get, so callers looking up a phrase must pass it
     * character for character, for example "Library_view" rather than "Library view".
     */
    public HashMap<String, String> getLanguageFile(){
        // The map starts with HashMap's default capacity and resizes as the entries below are
        // added, since no initial size is given.
        HashMap<String, String> perstionLangHM = new HashMap<>();
        // Each key is the English phrase used for lookup and each value is the Persian text
        // returned for it; the left argument must stay unchanged for existing lookups to keep
        // working.
        perstionLangHM.put("Exit", "خروج");
        perstionLangHM.put("Importing books", "واردات کتاب");
        perstionLangHM.put("Reset", "تنظیم مجدد");
        perstionLangHM.put("Autoplay", "خودکار");
        perstionLangHM.put("No books Added", "بدون کتاب های اضافه شده");
        perstionLangHM.put("Error", "خطا");
        perstionLangHM.put("Ok", "تایید");
        perstionLangHM.put("Yes", "بله");
        perstionLangHM.put("No", "خیر");
        perstionLangHM.put("Add", "افزودن");
        perstionLangHM.put("Edit", "ویرایش");
        perstionLangHM.put("Update", "به روزرسانی");
        perstionLangHM.put("Select", "انتخاب");
        perstionLangHM.put("Delete", "حذف");
        perstionLangHM.put("Cancel", "انصراف");
        perstionLangHM.put("Read", "مطالعه");
        // The same key is put again further down with an identical value, so the second put
        // overwrites this entry without changing what a lookup returns.
        perstionLangHM.put("Download", "دانلود");
        perstionLangHM.put("Downloading..", "درحال دانلود..");
        perstionLangHM.put("Apply", "انجام شود");
        perstionLangHM.put("Collections", "مجموعه");
        perstionLangHM.put("Sync from server", "همگام سازی از سرور");
        perstionLangHM.put("Sync to server", "همگام سازی به سرور");
        perstionLangHM.put("Back", "پشت");
        perstionLangHM.put("Select option", "تنظیمات");
        perstionLangHM.put("Theme", "قالب");
        perstionLangHM.put("Select theme", "انتخاب قالب");
        perstionLangHM.put("Normal", "ساده");
        perstionLangHM.put("Sepia", "سپیا");
        // The value repeats the English key, so a lookup of this phrase returns English text even
        // in this table; the same holds for "Text style", "English", "PDF", "EPUB", "RTL" and
        // "MathJax".
        perstionLangHM.put("Social media share", "Social media share");
        perstionLangHM.put("Text size", "اندازه فونت");
        perstionLangHM.put("Text alignment", "آرایش متن");
        // "Language" is put a second time later with the same value, while lowercase "language" is
        // a separate key with its own entry, because String keys compare case-sensitively.
        perstionLangHM.put("Language", "زبان");
        perstionLangHM.put("Download", "دانلود");
        perstionLangHM.put("Settings", "تنظیمات");
        perstionLangHM.put("Text style", "Text style");
        perstionLangHM.put("Night mode", "شب");
        perstionLangHM.put("On", "روشن");
        perstionLangHM.put("Off", "خاموش");
        perstionLangHM.put("Please Wait", "لطفا صبر کنید");
        perstionLangHM.put("Invalid EPUB file", "فایل وارد شده نامعتبر است");
        perstionLangHM.put("Warning", "اخطار");
        // Long sentences are used whole as keys, so even a punctuation change in the English text
        // on the calling side would miss this entry and get null.
        perstionLangHM.put("Database tampered, please redownload your purchased books", "پایگاه داده دستکاری شده است، لطفاً کتاب‌های خریداری‌شده را دوباره دانلود کنید");
        perstionLangHM.put("Information", "راهنما");
        perstionLangHM.put("Alert", "هشدار");
        perstionLangHM.put("Add bookmark", "افزودن نشانه");
        perstionLangHM.put("Edit bookmark", "ویرایش نشانه");
        perstionLangHM.put("Bookmark", "نشانه");
        perstionLangHM.put("Please enter the bookmark name", "برای نشانه خود یک نام انتخاب کنید");
        perstionLangHM.put("Name", "نام");
        perstionLangHM.put("Add a name to bookmark", "افزودن یک نام به نشانه");
        perstionLangHM.put("Already bookmarked", "قبلا نشانک گذاری");
        // The value ends with a tab character, which is returned as part of the string along with
        // the visible text.
        perstionLangHM.put("Edit a name to bookmark", "ویرایش یک نام به نشانه\t");
        perstionLangHM.put("This bookmark name is already entered this chapter, please enter a different bookmark name", "نام انتخاب شده در تکراری است. لطفا نام دیگری انتخاب کنید.");
        perstionLangHM.put("Add note", "فیش برداری");
        perstionLangHM.put("Edit note", "ویرایش فیش");
        // A later put of "Notes" replaces this value, so lookups of "Notes" return the value given
        // near the end of the method, not this one.
        perstionLangHM.put("Notes", "فیش ها");
        perstionLangHM.put("Are you sure do you want to delete this note", "از تصمیم خود برای حذف این فیش اطمینان دارید؟");
        perstionLangHM.put("Please type your notes", "اینجا یادداشت کنید");
        perstionLangHM.put("Please type only 5000 words", "لطفا فقط 5000 کلمات تایپ");
        perstionLangHM.put("Error occured, please try again", "خطا، دوباره امتحان کنید.");
        perstionLangHM.put("Your notes are successfully updated", "فیش های شما با موفقیت به روز شد");
        perstionLangHM.put("Delete your added note successfully", "فیش شما با موفیت حذف شد");
        perstionLangHM.put("Language", "زبان");
        perstionLangHM.put("English", "English");
        perstionLangHM.put("Persian", "فارسی");
        perstionLangHM.put("Please select one language", "زبان را انتخاب کنید");
        // An underscore key such as this one must be looked up with the underscore; "Store view"
        // below uses a space, so the two spellings are not interchangeable.
        perstionLangHM.put("Library_view", "کتابخانه");
        perstionLangHM.put("Store view", "ذخیره");
        perstionLangHM.put("Categories", "مقوله های");
        perstionLangHM.put("Book details", "مشخصات کتاب");
        perstionLangHM.put("Description not available", "برای این کتاب معرفی نوشته نشده است.");
        perstionLangHM.put("Select alignment", "آرایش متن");
        perstionLangHM.put("Default", "پیش فرض");
        perstionLangHM.put("Left", "چپ");
        perstionLangHM.put("Right", "راست");
        perstionLangHM.put("Center", "وسط");
        perstionLangHM.put("Select font style", "انتخاب فونت");
        perstionLangHM.put("Search", "جستجو");
        perstionLangHM.put("Submit", "تسلیم");
        perstionLangHM.put("Sync", "همگام سازی");
        perstionLangHM.put("Data sync", "همگام سازی اطلاعات");
        perstionLangHM.put("Logout", "خروج");
        perstionLangHM.put("Username", "پست الکترونیک");
        perstionLangHM.put("Password", "گذرواژه");
        perstionLangHM.put("Close", "بستن");
        perstionLangHM.put("Fullscreen", "مام صفحه");
        perstionLangHM.put("Activation", "فعال سازی");
        perstionLangHM.put("FeedBack", "اعلام نظر");
        perstionLangHM.put("MyAccount", "حساب من");
        perstionLangHM.put("Book settings", "تنظیمات کتاب");
        perstionLangHM.put("Bookmark list", "لیست نشانه ها");
        perstionLangHM.put("Add note list", "افزودن لیست فیش برداری");
        perstionLangHM.put("Next page", "صفحه بعد");
        perstionLangHM.put("Previous page", "صفحه قبل");
        perstionLangHM.put("Store", "فروشگاه");
        perstionLangHM.put("Bookshelf", "قفسه کتاب ها");
        perstionLangHM.put("Import book", "افزودن کتاب");
        perstionLangHM.put("Remove book", "حذف کتاب");
        perstionLangHM.put("Click to Delete", "کلیک کنید تا حذف");
        perstionLangHM.put("Click to open", "برای مطالعه کلیک کنید");
        perstionLangHM.put("Click download button", "بر روی گزینه دانلود کلیک کنید");
        perstionLangHM.put("TOC", "فهرست");
        perstionLangHM.put("Book is already available in the library", "کتاب در حال حاضر موجود در کتابخانه");
        // The \n escape puts a line break inside the returned string, so a display that honors
        // newlines shows the message over two lines.
        perstionLangHM.put("Server configuration error", "خطا در سرور,\nبا پشتیبانی فیدیبو تماس بگیرید");
        // Four \n escapes split this value into five lines of text; some lines end with a space
        // before the break, which is kept in the returned string.
        perstionLangHM.put("Unable to connect to the Internet", "اشکال در اتصال اینترنت\nفیدیبو نمی تواند به شما سرویس دهد زیرا \nرایانه شما به اینترنت متصل نیست.\nبرای رفع اشکال لطفا \nاتصال اینترنت خود را بررسی کنید.");
        perstionLangHM.put("Please enter the correct username and password", "لطفا ایمیل و گذرواژه معتبر وارد کنید.");
        perstionLangHM.put("No books in your account", "کتابی برای شما ثبت نشده است");
        perstionLangHM.put("Sync operation failed, Please try again", "فرآیند همگام سازی با خطا مواجه شد، لطفا دوباره امتحان کنید.");
        perstionLangHM.put("Sync operation successfully completed", "هفرآیند همگام سازی با موفقیت انجام شد");
        perstionLangHM.put("It will take some time", "در حال بارگزاری، لطفا صبر کنید ...");
        perstionLangHM.put("Server disconnected", "قطع ارتباط با سرور");
        perstionLangHM.put("Please download the book", "لطفا کتاب را دانلود کنید");
        perstionLangHM.put("Currently cannot support PDF format", "در حال حاضر از فایل های PDFپشتیبانی نمی شود.");
        perstionLangHM.put("Please enter the username", "لطفا ایمیل خود را وارد کنید");
        perstionLangHM.put("Please enter the password", "لطفا گذرواژه را وارد کنید");
        perstionLangHM.put("Download in progress", "در حال دانلود... لطفا صبر کنید...");
        perstionLangHM.put("Please login to download", "برای دانلود لازم است وارد حساب کاربری خود شوید");
        perstionLangHM.put("No book found", "کتابی یافت نشد");
        perstionLangHM.put("Please enter the character length above 3", "لطفا حداقل 4 حرف وارد نمایید");
        perstionLangHM.put("Please select any book to data sync", "لطفا هر کتاب به همگام سازی داده ها را انتخاب کنید");
        perstionLangHM.put("Please try again", "لطفا دوباره امتحان کنید");
        perstionLangHM.put("Invalid file", "فایل نامعتبر است");
        perstionLangHM.put("Connection timeout", "وقفه در برقراری ارتباط، لطفا دوباره امتحان کنید");
        perstionLangHM.put("Download failed", "خطا در دانلود");
        perstionLangHM.put("File not found", "فایل موجود نیست");
        perstionLangHM.put("Please wait banner", "لطفا شکیبا باشید...");
        perstionLangHM.put("Loading from server, Please wait banner", "بارگزاری از سرور، لطفا صبر کنید...");
        perstionLangHM.put("Please select bookmark from the list", "نشانه ای را از لیست انتخاب کنید");
        perstionLangHM.put("Already bookmarked this page", "این صفحه پیشتر نشانه گذاری شده است.");
        perstionLangHM.put("You have successfully logged out", "شما با موفقیت خارج شدید.");
        perstionLangHM.put("The bookmark list is empty", "صفحه ای نشانه گذاری نشده است");
        perstionLangHM.put("Please select a bookmark from the list", "لطفا نشانه ای را از لیست انتخاب کنید");
        perstionLangHM.put("Are you sure do you want to delete this bookmark", "از تصمیم خود برای حذف این نشانه اطمینان دارید؟");
        perstionLangHM.put("Please remove the ' symbol", "لطفا سمبل را حذف کنید");
        perstionLangHM.put("Please contact your administrator", "لطفا با پشتیبانی تماس بگیرید");
        perstionLangHM.put("You have successfully logged in", "شما با موفقیت وارد شدید");
        perstionLangHM.put("Are you sure wants to delete the book(s)?", "آیا از تصمیم خود برای حذف کتاب(ها)اطمینان دارید؟");
        perstionLangHM.put("Logging out msg", "آیا می خواهید خارج شوید؟ با خروج شما اطلاعات مربوط به حساب شما از روی این دستگاه پاک خواهد شد");
        perstionLangHM.put("Data sync completed", "به اتمام همگام سازی کندداده");
        perstionLangHM.put("Data sync failed", "ناموفقرا همگام سازی داده");
        perstionLangHM.put("Do you want to Data sync from server ?", "آیا می خواهید را همگام سازی داده ها از سرور؟");
        perstionLangHM.put("Do you want to Data sync to server ?", "آیا می خواهید همگام سازی داده ها به سرور؟");
        perstionLangHM.put("Sign in", "ورود");
        perstionLangHM.put("Sign Up", "ثبت نام");
        // "Create an account" is put again later with a different value, and because that later
        // put replaces this one, the later value is what lookups return.
        perstionLangHM.put("Create an account", "ایجاد یک حساب");
        perstionLangHM.put("Register", "عضویت");
        perstionLangHM.put("Confirm password", "تایید رمز عبور");
        perstionLangHM.put("Please enter confirm password", "لطفا وارد نمائید تایید رمز عبور");
        perstionLangHM.put("Entered passwords don't match. Try again!", "کلمه عبور وارد شده با هم مطابقت ندارند. دوباره سعی کنید!");
        perstionLangHM.put("Registration failed", "ثبت انجام نشد");
        perstionLangHM.put("Your account has been successfully created", "حساب کاربری شما با موفقیت ایجاد شده است");
        perstionLangHM.put("Recent books", "کتاب اخیر");
        perstionLangHM.put("Sample", "نمونه");
        // Key and value are independent strings; nothing checks that a value matches its key's
        // length or wording, so each pair is kept only as written here.
        perstionLangHM.put("This device has not been registered in your account. Do you want to sync the device in your account?", "اآیا شما می خواهید به آن را دانلود کنید؟");
        perstionLangHM.put("This device has exceed the download limit, Please contact lektz administrator", "این دستگاه بیش از حد دانلود، لطفا تماس با SyleDor مدیر");
        perstionLangHM.put("Do you want to sync server data to device?", "آیا می خواهید به همگام داده سرور به دستگاه؟");
        perstionLangHM.put("Do you want to sync device data to server?", "آیا می خواهید به همگام داده های دستگاه به سرور؟");

        // From here on several keys are lowercase or underscore identifiers such as "my_account"
        // and "sort_by", and they sit in the same map as the sentence keys, so they share one
        // namespace.
        perstionLangHM.put("my_account", "حساب من");
        perstionLangHM.put("add_books", "افزودن کتاب ها");
        perstionLangHM.put("sort_by", "مرتبسازی بر حسب");
        perstionLangHM.put("file_type", "نوع فایل");
        // Lowercase "language" is a key distinct from "Language" above; both currently map to the
        // same text but can be changed independently.
        perstionLangHM.put("language", "زبان");
        perstionLangHM.put("help", "کمک");
        perstionLangHM.put("Go", "برو");
        perstionLangHM.put("Goto", "رفتن به");
        perstionLangHM.put("All Books", "تمامی کتاب ها");
        perstionLangHM.put("Local", "محلی");
        perstionLangHM.put("Cloud", "ابر");
        perstionLangHM.put("Title", "عنوان");
        perstionLangHM.put("Author", "نویسنده");
        perstionLangHM.put("Recently Read", "به تازگی خوانده شده");
        perstionLangHM.put("All", "تمام");
        perstionLangHM.put("PDF", "PDF");
        perstionLangHM.put("EPUB", "EPUB");
        perstionLangHM.put("Arabic", "عربی");
        // "Font Size" and "Font Style" differ in case from "Text size" style keys and from "Select
        // font style" and "select font Style", so each spelling is its own entry and lookup.
        perstionLangHM.put("Font Size", "اندازه قلم");
        perstionLangHM.put("Font Style", "سبک فونت");
        perstionLangHM.put("Share", "سهم");
        perstionLangHM.put("RTL", "RTL");
        perstionLangHM.put("Please enter valid page number", "لطفا شماره صفحه معتبر را وارد کنید!");
        perstionLangHM.put("Page No", "شماره صفحه");
        perstionLangHM.put("Please select Add Note from the list", "لطفا اضافه کردن توجه را از لیست انتخاب کنید");
        perstionLangHM.put("Please enter searching words", "لطفا عبارت جستجو را وارد کنید");
        perstionLangHM.put("Book deleted", "کتاب مورد نظر با موفقیت حذف!");
        perstionLangHM.put("Successfully synchronized", "داده ها با موفقیت هماهنگ شده است!");
        perstionLangHM.put("Addnote Inserted", "یادداشت موفقیت اضافه شده است!");
        perstionLangHM.put("No matching", "بدون تطبیق کلمات!");
        perstionLangHM.put("select font Style", "لطفا هر سبک فونت را انتخاب کنید!");
        perstionLangHM.put("Clear", "پاک کردن");
        perstionLangHM.put("zoom", "زوم");
        perstionLangHM.put("Books", "کتاب (بازدید کنندگان)");
        perstionLangHM.put("View", "نظر");
        perstionLangHM.put("Are you sure do you want to cancel the previous download ?", "آیا شما مطمئن هستید که می خواهید به لغو دانلود قبلی؟");
        // The leading space in this value, and the leading and trailing spaces in "Page left", are
        // stored verbatim, so any text joined to them keeps that spacing unless the caller trims
        // it.
        perstionLangHM.put("Pages left", " صفحات سمت چپ در این فصل");
        perstionLangHM.put("Page left", " صفحه سمت چپ در این فصل ");
        perstionLangHM.put("Lastpage", " صفحه آخر در این فصل");
        // The value is a single word padded with a space on each side, so it can sit between two
        // other pieces of text without extra spacing added by the caller.
        perstionLangHM.put("Of", " از ");
        perstionLangHM.put("version", "در حدود");
        // The value ends with a colon and a space, leaving room for text that follows it in the
        // same string.
        perstionLangHM.put("Last sync", "آخرین همگام سازی شده : ");
        perstionLangHM.put("Sync setting", "همگام سازی حاشیه نویسی");
        // The key itself ends with a space, so a lookup of "Back to page" without the trailing
        // space does not find this entry.
        perstionLangHM.put("Back to page ", "برگشت به صفحه");
        perstionLangHM.put("It's the First Page", "این صفحه نخست");
        perstionLangHM.put("It's the Last Page", "این صفحه آخر است");
        perstionLangHM.put("Are you sure do you want to cancel the this download ?", "آیا شما مطمئن هستید که می خواهید به لغو این دانلود؟");
        // This value ends with a separator and a space, while "Yesterday" below has neither, so
        // the two do not share the same trailing format.
        perstionLangHM.put("Today", "امروز، ");
        perstionLangHM.put("Yesterday", "دیروز");

        // Keys from here through "Remove Highlight" cover highlight and note actions; each is a
        // plain put, so adding a key follows the same one-line pattern.
        perstionLangHM.put("Are you sure do you want to delete this highlight", "آیا شما مطمئن هستید که می خواهید این برجسته را حذف کنید؟");
        perstionLangHM.put("Please select highlight from the list", "لطفا از برجسته از لیست انتخاب کنید");
        perstionLangHM.put("Highlight", "نماد");
        perstionLangHM.put("Remove Notes", "حذف یادداشت");
        perstionLangHM.put("View Note", "مشاهده یادداشت");
        perstionLangHM.put("Remove Highlight", "حذف نماد");

        perstionLangHM.put("pdf_Rendering", "در حال حاضر، خواندن PDF کتاب است قابل اجرا برای سیستم عامل مک");
        perstionLangHM.put("pageFlipType", "صفحه نمایش");
        // "Single" and "Double" are short generic keys, so a caller using those words for anything
        // else would get these same values from the map.
        perstionLangHM.put("Single", "صفحه یک");
        perstionLangHM.put("Double", "صفحه دو");
        perstionLangHM.put("underline", "تاکید کردن");
        perstionLangHM.put("Remove underline", "حذف زیر خط دار خط");
        // This second put of "Notes" overwrites the earlier value, and because HashMap keeps one
        // value per key, only this text is returned for "Notes".
        perstionLangHM.put("Notes", "یادداشت ها");
        perstionLangHM.put("Bookmarks", "بوک مارک ها");

        perstionLangHM.put("Added successfully", "اضافه شده موفقیت");

        perstionLangHM.put("Windows XP is not fully compatible with Lektz Reader", "ویندوز XP به طور کامل با SyleDor ریدر سازگار نیست");
        perstionLangHM.put("Invalid Date", "تاریخ نامعتبر");
        perstionLangHM.put("You Java Runtime version is not up-to-date", "نسخه شما جاوا در زمان اجرا است تا به روز نیست.\n\nلطفا به آخرین نسخه موجود به روز رسانی به ادامه با استفاده از SyleDor PC خوان.");

        perstionLangHM.put("Sync Annotations is disabled in this build. Will be available in the next version.", "حاشیه نویسی همگام سازی شده است در این نسخه غیر فعال است. آیا در نسخه بعدی در دسترس باشد.");
        perstionLangHM.put("Image viewer", "نمایشگر تصویر");
        perstionLangHM.put("Please contact lektz administrator", "لطفا با مدیر SyleDor تماس");
        perstionLangHM.put("MathJax", "MathJax");
        perstionLangHM.put("Enable", "قادر ساختن");
        perstionLangHM.put("Disable", "از کار انداختن");

        perstionLangHM.put("Support for TeX, LaTeX, MathML, or AsciiMath notations.", "پشتیبانی از تک، لاتک، روابط، و یا نمادهای AsciiMath.");
        // This replaces the earlier value stored under "Create an account", so lookups of that key
        // return this text.
        perstionLangHM.put("Create an account", "ایجاد یک حساب کاربری");
        // Lines from here on are plain puts with no conditions, so every key in the method is
        // present in every map returned, whatever the caller's state.
        perstionLangHM.put("New update available, Do you want to update?", "به روز رسانی جدید در دسترس است، آیا می خواهید برای به روز رسانی؟");
        perstionLangHM.put("Do u want to sync and continue update?", "آیا می خواهید همگام و ادامه به روز رسانی؟");
        perstionLangHM.put("Please download the latest application, Uninstall the existing version and install the newer version", "لطفا آخرین نرم افزار را دانلود، عزل نسخه های موجود و نصب نسخه های جدیدتر");
        perstionLangHM.put("Not Now", "حالا نه");
        perstionLangHM.put("Sync & Update", "همگام سازی و به روز رسانی");
        perstionLangHM.put("Update only", "به روز رسانی تنها");
        // The map is returned as a plain mutable HashMap rather than wrapped, so changes a caller
        // makes to it affect only that caller's copy, and the next call builds a new one.
        return perstionLangHM;
    }
}
