/*
 * Plain mutable bean with no validation. pic holds a name as a string, not a resource id. getMinXp
 * feeds the next-level text and the quiz result extras.
 */
package app.model;

/**
 * One level of the XP table: the XP it starts from, its name and the drawable it shows.
 */
public class BadgeInfo {
    private int minXp;
    private String name;
    private String pic;

    public int getMinXp() {
        return minXp;
    }

    public void setMinXp(int minXp) {
        this.minXp = minXp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
