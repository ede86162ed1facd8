// Stand-in for the JavaFX 1.x vertical position.
package javafx.geometry;


public enum VPos {
	TOP, CENTER, BOTTOM;
}
