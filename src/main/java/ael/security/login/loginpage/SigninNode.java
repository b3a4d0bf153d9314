/*
 * Plain holder pairing a book id with its image URL, offering only getters and setters and no
 * other logic.
 */
package ael.security.login.loginpage;

public class SigninNode {

    private String imgUrl;
    private String bookId;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBookId() {
        return bookId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

}
