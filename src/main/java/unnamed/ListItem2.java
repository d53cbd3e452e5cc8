package unnamed;

import java.io.Serializable;

/**
 * List element type; getType picks which view type the item uses.
 */
public interface ListItem2 extends Serializable {
    int getType();

}
