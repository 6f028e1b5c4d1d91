/*
 * Mutable bean for one comment, filled through setters. copy() returns a separate instance with
 * the same four strings.
 */
package com.quamera.android.object;

/**
 * Plain holder for one comment: who wrote it, their avatar link, the text and the date, all kept
 * as strings.
 */
public class Comment {

    private String author;
    private String avatar;
    private String message;
    /**
     * Holds the feed's text exactly as given; no date parsing happens here.
     */
    private String date;

    public Comment()
    {

    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * AndroidSaxFeedParserComment reuses one instance for every item and stores this copy, so each
     * stored Comment keeps the values it had when its item closed.
     */
    public Comment copy() 
    {
        Comment comment = new Comment();
        comment.author = this.author;
        comment.avatar = this.avatar;
        comment.message = this.message;
        comment.date = this.date;

        return comment;
    }

}
