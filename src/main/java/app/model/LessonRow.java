/*
 * Plain mutable bean like CourseItem, with an added minXp threshold. categoryId is write-only here
 * because it has no getter. title, minXp and entryId are read back, and unset ints read as 0.
 */
package app.model;

/**
 * One quiz row of a quiz category: its title, the XP needed to open it, its category and its
 * entry id.
 */
public class LessonRow {
    private String title;
    private int minXp;
    private int categoryId;
    private int entryId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMinXp() {
        return minXp;
    }

    public void setMinXp(int minXp) {
        this.minXp = minXp;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getEntryId() {
        return entryId;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }
}
