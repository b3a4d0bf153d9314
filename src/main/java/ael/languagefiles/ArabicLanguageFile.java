/*
 * Builds a new table that maps English UI phrases to the Arabic strings shown in their place, and
 * returns it to the caller. getLanguageFile fills one local HashMap with put calls in order and
 * then returns it, and the class keeps no state between calls. Some keys are put more than once,
 * and each later put replaces the earlier value, so a repeated key ends up with the value lowest
 * in the method. Lookups match the English key exactly, including case, spacing and punctuation,
 * and a key that was never put gives null from HashMap.get.
 */
package ael.languagefiles;

import java.util.HashMap;

/**
 * The class has no fields, so any instance, or any number of instances, produces the same table
 * from the one method.
 */
public class ArabicLanguageFile {

    /**
     * Each call creates and fills a new map. A caller can change the map it gets back without
     * affecting what later calls return, but every entry is rebuilt on each call.
     */
    public HashMap<String, String> getLanguageFile ()
    {
        // The map is local and goes straight back to the caller, which owns it from then on.
        // HashMap keeps no insertion order, so code that lists these entries cannot rely on the
        // order of the put calls below.
        HashMap<String, String > arabicLangHM = new HashMap<>();

        arabicLangHM.clear();
        arabicLangHM.clear();
       /*
        *Common messages
        */
         arabicLangHM.put("Exit","خروج");
        arabicLangHM.put("Reset","إعادة تنضيد");
        arabicLangHM.put("Autoplay","التشغيل التلقائي");
         arabicLangHM.put("Importing books","استيراد الكتب");
        arabicLangHM.put("No books Added","لا أضيف الكتب");
        arabicLangHM.put("Error","خطأ");
        arabicLangHM.put("Ok","Ok");
        arabicLangHM.put("Yes","نعم");
        arabicLangHM.put("No","لا");

        /*
        * Settings messages
        */
        arabicLangHM.put("Add","إضافة");
        arabicLangHM.put("Edit","تحرير");
        arabicLangHM.put("Update","تحديث");
        arabicLangHM.put("Select","إختيار");
        arabicLangHM.put("Delete","إحذف");
        arabicLangHM.put("Cancel","إلغاء");
        arabicLangHM.put("Read","إقرأ");
        arabicLangHM.put("Download","تنزيل");
        // "Downloading.." with exactly two dots is a key of its own, separate from "Download".
        // Passing three dots, or none, finds nothing.
        arabicLangHM.put("Downloading..","تنزيل ..");
        arabicLangHM.put("Apply","تطبيق");

        // "Sync from server" and "Sync to server" differ by one word and are two separate entries
        // with different values.
        arabicLangHM.put("Sync from server","المزامنة من الملقم");
        arabicLangHM.put("Sync to server","المزامنة إلى الملقم");
         arabicLangHM.put("Collections","مجموعات");
        arabicLangHM.put("Back","عودة ");
        arabicLangHM.put("Select option","إختيار الخيار");
        arabicLangHM.put("Theme","موضوع");
        arabicLangHM.put("Select theme","إختيارالموضوع");
        arabicLangHM.put("Normal","عادي");
        arabicLangHM.put("Sepia","بني داكن");
        arabicLangHM.put("Social media share","مشاركة الوسائط الاجتماعية");
        arabicLangHM.put("Text size","حجم النص");
        arabicLangHM.put("Text alignment","محاذاة النص");
        arabicLangHM.put("Language","اللغة");
        // "Download" was already put above with the same value, so this put leaves the table
        // unchanged.
        arabicLangHM.put("Download","تنزيل");
        arabicLangHM.put("Settings","إعدادات");
        arabicLangHM.put("Text style","نمط النص");
        arabicLangHM.put("Night mode","الوضع الليلي");
        arabicLangHM.put("On","على");
        arabicLangHM.put("Off","قبالة");
        /*
        * File downloading messages
        */
        arabicLangHM.put("Please wait","الرجاء الانتظار");
        // The format name stays in Latin letters inside the Arabic value, as it does in the PDF
        // messages further down.
        arabicLangHM.put("Invalid EPUB file","ملف EPUB غير صالح");
         /*
        *Alert messages
        */
        arabicLangHM.put("Warning","تحذير ");
        // Whole sentences work as keys, so a caller must pass the sentence with the same comma and
        // wording, or the lookup returns null.
        arabicLangHM.put("Database tampered, please redownload your purchased books", "تم العبث بقاعدة البيانات، يرجى إعادة تنزيل كتبك المشتراة");
        arabicLangHM.put("Information","معلومات");
        arabicLangHM.put("Alert","إنذار ");

        /*
        * Toolbox messages
        */
        arabicLangHM.put("Add bookmark","إضافة علامة الكتاب");
        arabicLangHM.put("Edit bookmark","تحرير علامة الكتاب");
        arabicLangHM.put("Bookmark","علامة الكتاب");
        arabicLangHM.put("Please enter the bookmark name","الرجاء إدخال اسم علامة الكتاب");
        arabicLangHM.put("Name","إسم");
        arabicLangHM.put("Already bookmarked","إشارة مرجعية مستبقا");
        arabicLangHM.put("This bookmark name is already entered this chapter, please enter a different bookmark name","اسم الإشارة المرجعية هذه بالفعل دخل هذا الفصل، الرجاء إدخال اسم إشارة مرجعية مختلفة");
        arabicLangHM.put("Add note","إضافة لاحظ");
        arabicLangHM.put("Edit note","تحرير لاحظ");
        // "Notes" is put again near the end of the method with a different value. Because put
        // replaces, lookups return that later value, not this one.
        arabicLangHM.put("Notes","ملاحظة");
        arabicLangHM.put("Are you sure do you want to delete this note","هل أنت متأكد من أنك تريد حذف هذه الملاحظة");
        arabicLangHM.put("Please type your notes","الرجاء اكتب ملاحظاتك");
        // The number 5000 is literal text in both the key and the value. Nothing is substituted
        // into the message when it is looked up.
        arabicLangHM.put("Please type only 5000 words","الرجاء كتابة الكلمات فقط 5000");
        arabicLangHM.put("Error occured, please try again","حدث خطأ، الرجاء المحاولة مرة أخرى");
        arabicLangHM.put("Your notes are successfully updated","يتم تحديث الملاحظات الخاصة بك بنجاح");
        arabicLangHM.put("Delete your added note successfully","حذف ملاحظتك تم إضافتهم بنجاح");
        /*
        * Language
        */
        arabicLangHM.put("Language","اللغة");
        // "English" maps to itself and "Arabic", further down, maps to the Arabic word. A language
        // list built from this table shows each name exactly as stored.
        arabicLangHM.put("English","English");
        arabicLangHM.put("Persian","فارسي");
        arabicLangHM.put("Please select one language","الرجاء إختيار لغة واحدة");
        /*
        * view section
        */
        arabicLangHM.put("Library view","المكتبة");
        arabicLangHM.put("Store view","مخزن");
        arabicLangHM.put("Categories","فئات");
        arabicLangHM.put("Book details","بيانات عن الكتاب");
        arabicLangHM.put("Description not available","الوصف غير متوفر");
        /*
        * Content Alignment
        */
        arabicLangHM.put("Select alignment","إختيار المحاذاة");
        arabicLangHM.put("Default","افتراضي ");
        arabicLangHM.put("Left","يسار");
        arabicLangHM.put("Right","يمين");
        arabicLangHM.put("Center","أوسط");
         /*
        * Font style
        */
        arabicLangHM.put("Select font style","إختيار نمط الخط");

        /*
        * Common words
        */
        arabicLangHM.put("Search","إبحث");
        arabicLangHM.put("Submit","قدم");
        arabicLangHM.put("Sync","مزامنة");
        arabicLangHM.put("Data sync","مزامنة البيانات");
        arabicLangHM.put("Logout","تسحيل الخروج");
        arabicLangHM.put("Username","إسم المستخدم");
        arabicLangHM.put("Password","كلمة المرور");
        arabicLangHM.put("Close","إغلاق");
        arabicLangHM.put("Fullscreen","كامل الشاشة");
        arabicLangHM.put("MyAccount","حسابي");
        arabicLangHM.put("Activation","التنشيط");
        arabicLangHM.put("FeedBack","الأقتراحات");
        arabicLangHM.put("Book settings","إعدادات الكتاب");
        arabicLangHM.put("Bookmark list","قائمة علامة الكتاب");
        arabicLangHM.put("Add note list","إضافة قائمة الملاحظة");
        arabicLangHM.put("Next page","الصفحة التالية");
        arabicLangHM.put("Previous page","الصفحة السابقة");

        /*
        * bookshelf
        */
        arabicLangHM.put("Store","مخزن");
        arabicLangHM.put("Bookshelf","رف الكتاب");
        arabicLangHM.put("Import book","استيراد الكتاب");
        arabicLangHM.put("Remove book","إزالة الكتاب");
        arabicLangHM.put("Click to open","انقر لفتح");
        arabicLangHM.put("Click to Delete","\u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u062d\u0630\u0641");
        arabicLangHM.put("Click download button","انقر فوق زر تنزيل");

        arabicLangHM.put("TOC","محتويات");
        arabicLangHM.put("Book is already available in the library","الكتاب متوفر بالفعل في المكتبة");
        // Each \n inside the value is a real newline in the stored string, so the message breaks
        // across lines at those points. The key has no newline.
        arabicLangHM.put("Server configuration error","ملقم خطا في تكوين،\nالرجاء الإتصال بالمسؤول");
        // This value holds several \n breaks, so the lookup returns a five-line message for a
        // one-line key.
        arabicLangHM.put("Unable to connect to the Internet","غير ممكن الإتصال بالإنترنيت\nليكتز لا يمكن معالجة طلبك لأن \n الكمبيوتر غير متصل بإنترنت.\n يمكنك محاولة لتشخيص المشكلة بواسطة \n التحقق من اتصال شبكة الاتصال الخاصة بك.");

        arabicLangHM.put("Please enter the correct username and password","الرجاء إدخال اسم المستخدم  وكلمة المرور الصحيح");
        arabicLangHM.put("No books in your account","لا توجد كتب في الحساب الخاص بك");
        arabicLangHM.put("Sync operation failed, Please try again","فشلت عملية المزامنة، الرجاء المحاولة مرة أخرى");
        arabicLangHM.put("Sync operation successfully completed","بنجاح إكمال عملية المزامنة");
        arabicLangHM.put("It will take some time","التحميل، يرجى الانتظار ...");
        arabicLangHM.put("Server disconnected","الملقم غير متصل");
        arabicLangHM.put("Please download the book","الرجاء تحميل الكتاب");
        arabicLangHM.put("Currently cannot support PDF format","حاليا لا يدعم تنسيق PDF");
        arabicLangHM.put("Please enter the username","الرجاء إدخال اسم المستخدم");
        arabicLangHM.put("Please enter the password","الرجاء إدخال كلمة المرور");
        arabicLangHM.put("Download in progress","تنزيل في التقدم ... الرجاء الانتظار ...");
        arabicLangHM.put("Please login to download","الرجاء تسجيل الدخول لتنزيل");
        arabicLangHM.put("No book found","لا يوجد كتاب");
        arabicLangHM.put("Please enter the character length above 3","الرجاء إدخال الحد الأدنى من 4 شخصيات");
        arabicLangHM.put("Please select any book to data sync","الرجاء إختيار أي كتاب لمزامنة البيانات");
        arabicLangHM.put("Please try again","الرجاء  إعادة المحاولة");
        arabicLangHM.put("Invalid file","الملف غير صالح");
        arabicLangHM.put("Connection timeout","مهلة الاتصال، الرجاء المحاولة مرة أخرى");
        arabicLangHM.put("Download failed","فشل تنزيل");
        arabicLangHM.put("File not found","لا يوجد ملف");
        // "Please wait banner" is its own key, distinct from "Please wait". The word banner
        // belongs only to the key and does not appear in the stored text.
        arabicLangHM.put("Please wait banner","الرجاء الانتظار...");
        arabicLangHM.put("Loading from server, Please wait banner","تحميل من الملقم، الرجاء الانتظار...");
        arabicLangHM.put("Please select bookmark from the list","الرجاء إختيار علامة الكتاب من قائمة");
        arabicLangHM.put("Already bookmarked this page","تم الإضافة علامة الكتاب هذه الصفحة من قبل");
        arabicLangHM.put("You have successfully logged out","قمت بنجاح بتسجيل الخروج");
        arabicLangHM.put("The bookmark list is empty","قائمة علامة الكتاب فارغة");
        arabicLangHM.put("Please select a bookmark from the list","الرجاء إختيار علامة الكتاب من قائمة");
        arabicLangHM.put("Are you sure do you want to delete this bookmark","هل أنت متأكد من أنك تريد حذف علامة الكتاب هذه؟");
        arabicLangHM.put("Please remove the ' symbol","الرجاء إزالة ' رمز");
        arabicLangHM.put("Please contact your administrator","الرجاء الإتصال بالمسؤول");
        arabicLangHM.put("You have successfully logged in","قمت بنجاح بتسجيل الدخول");
        arabicLangHM.put("Are you sure wants to delete the book(s)?","هل أنت متأكد من يريد حذف الكتاب(ج)؟");
        // "Logging out msg" is a short label standing for a long message, unlike most keys, which
        // are the English message itself. Callers must pass the label exactly.
        arabicLangHM.put("Logging out msg","يتم حذف جميع الكتب والبيانات التي تم تنزيلها عندما تخرج من قارئ ليكتز. هل تريد إستمرار الخروج؟");
        arabicLangHM.put("Data sync completed","مزامنة البيانات التي أنجزت");
        arabicLangHM.put("Data sync failed","مزامنة البيانات التي فشلت");
        // These two keys keep a space before the question mark, and a lookup without that space
        // misses.
        arabicLangHM.put("Do you want to Data sync from server ?","هل تريد مزامنة البيانات من الخادم؟");
        arabicLangHM.put("Do you want to Data sync to server ?","هل تريد مزامنة البيانات إلى الخادم؟");

        arabicLangHM.put("Sign in","تسجيل الدخول");
        arabicLangHM.put("Sign Up","اشترك");
        arabicLangHM.put("Create an account","إنشاء حساب");
        arabicLangHM.put("Register","تسجيل");
        arabicLangHM.put("Confirm password","كلمة المرور تأكد");
        arabicLangHM.put("Please enter confirm password","الرجاء إدخال كلمة المرور تأكيد");
        arabicLangHM.put("Entered passwords don't match. Try again!","لا تتطابق كلمات المرور المدخلة. حاول مرة أخرى!");
        arabicLangHM.put("Registration failed","فشل التسجيل");
        // "Go" and "Goto" are put again further down with different Arabic values. Those later
        // puts replace these, so the values here are never returned.
        arabicLangHM.put("Go","الذهاب");
        arabicLangHM.put("Goto","إذهب الى");
        arabicLangHM.put("Your account has been successfully created","تم إنشاء حسابك بنجاح");

        arabicLangHM.put("Recent books","كتب مؤخرا");
        arabicLangHM.put("Sample","عينة");

        // sync Topbar
        arabicLangHM.put("This device has not been registered in your account. Do you want to sync the device in your account?","هل ترغب في تنزيله؟");
        arabicLangHM.put("This device has exceed the download limit, Please contact lektz administrator","هذا الجهاز قد تتجاوز حد التحميل، الرجاء الاتصال ليكتز المسؤول");
        arabicLangHM.put("Do you want to sync server data to device?","هل تريد مزامنة البيانات من الخادم إلى الجهاز؟");
        arabicLangHM.put("Do you want to sync device data to server?","هل تريد مزامنة بيانات الجهاز إلى خادم؟");
         arabicLangHM.put("Please select Add Note from the list","الرجاء إختيار إضافة الملاحظات من القائمة");

        // This key and "Page No" are repeated later with identical values, so the repeats change
        // nothing.
        arabicLangHM.put("Please enter valid page number","الرجاء إدخال رقم الصفحة صالح");
        arabicLangHM.put("Page No","رقم الصفحة");

        arabicLangHM.put("Library_view","مكتبة");
        // The tab characters between the comma and the value lie outside the string literal, so
        // they never reach the stored text.
        arabicLangHM.put("my_account",	"حسابي");
        arabicLangHM.put("add_books",	"إضافة الكتب");
        arabicLangHM.put("sort_by",	"فرز حسب");
        arabicLangHM.put("file_type", "نوع الملف ");
        arabicLangHM.put("language",	"اللغة");
        arabicLangHM.put("help",	"مساعدة");
        // This put replaces the earlier "Go" value, and the next line does the same for "Goto";
        // these are the values lookups return.
        arabicLangHM.put("Go",	"ذهاب");
        arabicLangHM.put("Goto",	"إذهب إلى");
        arabicLangHM.put("All Books",	"جميع الكتب");
        arabicLangHM.put("Local",	"محلية");
        arabicLangHM.put("Cloud", "سحابة");
        arabicLangHM.put("Title",	"عنوان");
        arabicLangHM.put("Author",	"مؤلف");
        arabicLangHM.put("Recently Read",	"قرأت مؤخرا");
        arabicLangHM.put("All",	"جميع");
        // "PDF", "EPUB" and, below, "RTL" and "MathJax" map to themselves, so looking them up
        // returns the same Latin text.
        arabicLangHM.put("PDF",	"PDF");
        arabicLangHM.put("EPUB",	"EPUB");
        arabicLangHM.put("Arabic",	"العربية");
        arabicLangHM.put("Font Size",	"حجم الخط");
        arabicLangHM.put("Font Style",	"نمط الخط");
        arabicLangHM.put("Share",	"حصة");
        arabicLangHM.put("RTL","RTL");
        arabicLangHM.put("Please enter valid page number","الرجاء إدخال رقم الصفحة صالح");
        arabicLangHM.put("Page No","رقم الصفحة");
        // The closing "!" in these values is part of the stored text, so anything appended after
        // the value follows the exclamation mark.
        arabicLangHM.put("Book deleted","كتاب حذف بنجاح!");
        arabicLangHM.put("Successfully synchronized","مزامنة البيانات بنجاح!");
        arabicLangHM.put("Addnote Inserted","ملاحظات تمت إضافتها بنجاح!");
        arabicLangHM.put("No matching","لا توجد كلمات مطابقة!");
        arabicLangHM.put("select font Style","الرجاء اختيار أي نمط الخط!");
        arabicLangHM.put("Clear", "واضح");
        arabicLangHM.put("zoom","زوم");
        arabicLangHM.put("Books", "كتاب (ج)");
        arabicLangHM.put("Please enter searching words","الرجاء إدخال كلمات البحث");
        arabicLangHM.put("View","عرض");
        // The key must be passed word for word, including the space before the question mark. The
        // similar key further down with "the this" is a separate entry with its own value.
        arabicLangHM.put("Are you sure do you want to cancel the previous download ?","هل أنت متأكد هل تريد إلغاء التنزيل السابقة؟");
        // The leading space in these values is part of the stored string, so text joined directly
        // in front keeps one space before the phrase. "Of" has a space on both sides; joining "3",
        // "Of" and "10" with no separators gives the Arabic word set off by single spaces.
        arabicLangHM.put("Pages left"," الصفحات التي تركت في هذا الفصل");
        arabicLangHM.put("Page left"," الصفحة التي تركت في هذا الفصل");
        arabicLangHM.put("Lastpage"," الصفحة الأخيرة في هذا الفصل");
        arabicLangHM.put("Of"," من ");
        arabicLangHM.put("version",	"حول");
        // The value ends in a colon and a space, so text joined after it, for example a time,
        // appears after that space without needing a separator of its own.
        arabicLangHM.put("Last sync",	"تاريخ آخر مزامنة : ");
        arabicLangHM.put("Sync setting",	"تزامن الشرح");

        // The key ends with a trailing space that is part of the key. A lookup of "Back to page"
        // without that space returns null.
        arabicLangHM.put("Back to page ","العودة إلى الصفحة" );
        arabicLangHM.put("It's the First Page","فمن الصفحة الأولى" );
        arabicLangHM.put("It's the Last Page","فمن الصفحة الأخيرة" );

        arabicLangHM.put("Are you sure do you want to cancel the this download ?","هل أنت متأكد أنك تريد إلغاء هذا التنزيل؟");
        // "Today" stores a comma and a space after the word, so appended text reads as a
        // continuation. "Yesterday" has no such ending, and appended text touches the word
        // directly.
        arabicLangHM.put("Today","اليوم، ");
        arabicLangHM.put("Yesterday","أمس");

        arabicLangHM.put("Are you sure do you want to delete this highlight", "هل أنت متأكد هل تريد حذف هذا تسليط الضوء؟");
        arabicLangHM.put("Please select highlight from the list", "الرجاء اختيار تسليط الضوء من القائمة");
        arabicLangHM.put("Highlight", "تسليط الضوء على");
        arabicLangHM.put("Remove Notes", "إزالة الملاحظات");
        arabicLangHM.put("View Note", "عرض ملاحظة");
        arabicLangHM.put("Remove Highlight", "إزالة تمييز");
        // "pdf_Rendering" and "pageFlipType" are identifier-style keys rather than phrases, so
        // they must be matched with exactly this case and underscore.
        arabicLangHM.put("pdf_Rendering", "حاليا، قراءة الكتاب PDF غير قابلة للتطبيق لنظام التشغيل Mac OS");
        arabicLangHM.put("pageFlipType", "الصفحة مشاهدة");
        arabicLangHM.put("Single", "صفحة واحدة");
        arabicLangHM.put("Double", "صفحة مزدوجة");
        arabicLangHM.put("underline", "رسم خطا");
        arabicLangHM.put("Remove underline", "إزالة التسطير");
        // This replaces the earlier "Notes" value, so it is the one every lookup of "Notes"
        // returns.
        arabicLangHM.put("Notes", "الملاحظات");
        arabicLangHM.put("Bookmarks", "الإشارات المرجعية");
        arabicLangHM.put("Added successfully", "وأضاف بنجاح");
        arabicLangHM.put("Invalid Date", "غير صالحة التسجيل");
        // The \n\n leaves a blank line between the two sentences of the stored message.
        arabicLangHM.put("You Java Runtime version is not up-to-date","الإصدار الذي جافا ليس ما يصل إلى التاريخ.\n\nيرجى تحديث إلى الإصدار الأحدث المتاحة للمضي قدما باستخدام SyleDor PC قارئ.");
        arabicLangHM.put("Windows XP is not fully compatible with Lektz Reader", "ويندوز إكس بي غير متوافق تماما مع SyleDor قارئ");
        arabicLangHM.put("Sync Annotations is disabled in this build. Will be available in the next version.", "تم تعطيل شروح متزامنة في هذا البناء. وسوف تكون متاحة في النسخة المقبلة.");
        arabicLangHM.put("Image viewer","عارض الصور");
        arabicLangHM.put("Please contact lektz administrator","الرجاء الاتصال بمسؤول SyleDor");

        arabicLangHM.put("MathJax","MathJax");
        arabicLangHM.put("Enable","تمكين");
        arabicLangHM.put("Disable","تعطيل");
        // The key ends with a full stop, and a lookup without it returns null.
        arabicLangHM.put("Support for TeX, LaTeX, MathML, or AsciiMath notations.","دعم تخ، واللثي، و MathML، أو الرموز AsciiMath.");

        // "Create an account" was already put with the same value, so this put keeps the table
        // unchanged.
        arabicLangHM.put("Create an account","إنشاء حساب");

        arabicLangHM.put("New update available, Do you want to update?","التحديثات الجديدة المتاحة، ش لا تريد تحديث؟");
        arabicLangHM.put("Do u want to sync and continue update?","ش لا تريد مزامنة ومواصلة التحديث؟");
        arabicLangHM.put("Please download the latest application, Uninstall the existing version and install the newer version","يرجى تحميل أحدث تطبيق، إلغاء تثبيت الإصدار الموجود وتثبيت الإصدار الأحدث");
        arabicLangHM.put("Not Now","لا الآن");
        arabicLangHM.put("Sync & Update","المزامنة وتحديث");
        arabicLangHM.put("Update only","تحديث فقط");


        // Returns the filled map itself rather than a view or copy, so the caller may add or
        // override entries for its own use without affecting later calls.
        return  arabicLangHM;
    }

}
