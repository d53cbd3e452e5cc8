/*
 * Pair of integer width and height, set once in the constructor with no validation and no setters.
 */
package unnamed;

public class Dimensions {
  private int width;
  private int height;

  public int getWidth() {
    return width;
  }

  public Dimensions(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getHeight() {
    return height;
  }
}
