/*
 * Holds one title and content pair as a plain mutable bean; both fields stay null until their
 * setters run.
 */
package app.content;

/**
 * One item of a Plus group: a title and its content.
 */
public class GroupContent {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
