/*
 * Holder pairing a tab entry with its position and display label; the constructor's name argument
 * becomes the label, with no validation.
 */
package unnamed;

public class TypeItem {
    private TabsConfig.TabEntry type;
    private int position;
    private String label;

    public TypeItem(TabsConfig.TabEntry type, int position, String name) {
        this.type = type;
        this.position = position;
        this.label = name;
    }

    public TabsConfig.TabEntry getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getLabel() {
        return label;
    }
}
