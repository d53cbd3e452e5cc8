/*
 * Mutable holder for one entry, with a text label, an enabled flag and an untyped payload;
 * DataSource listeners receive it with each success or failure.
 */
package unnamed;

public class ItemData {
    private String label;
    private boolean enabled;
    private Object payload;

    public ItemData(String label, boolean enabled, Object payload) {
        this.label = label;
        this.enabled = enabled;
        this.payload = payload;
    }

    /**
     * Leaves label and payload null and enabled false until the setters run.
     */
    public ItemData() {

    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
