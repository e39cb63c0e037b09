package common;

/**
 * An entry of the sort-by spinner: its title, the column and order it sorts by, and its icon
 * ("up" or "down", the name of a drawable).
 */
public class SortOption {
    private String title;
    private String column;
    private String order;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
