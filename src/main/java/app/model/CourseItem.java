/*
 * Plain mutable bean. categoryId can be set but has no getter, so only the title and the entry id
 * are read back. Unset fields read as null and 0.
 */
package app.model;

/**
 * One course of a category: its title, its category and its entry id.
 */
public class CourseItem {
    private String title;
    private int categoryId;
    private int entryId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public String getTitle() {
        return title;
    }

    public int getEntryId() {
        return entryId;
    }
}
