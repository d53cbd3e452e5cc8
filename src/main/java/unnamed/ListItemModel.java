/*
 * Mutable row model for popup menus that holds string and drawable resource ids for the title and
 * icon, a checked flag, and an optional payload. The title and icon can be changed after creation,
 * which PlaylistLikePopup uses to flip its like entry.
 */
package unnamed;

public class ListItemModel {
    private int titleRes;
    private int iconRes;

    private boolean checked;

    private Object payload;

    public ListItemModel(int titleRes, int iconRes, Object payload) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.payload = payload;
    }

    /**
     * Leaves payload null.
     */
    public ListItemModel(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
