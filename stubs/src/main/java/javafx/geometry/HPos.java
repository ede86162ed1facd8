// Stand-in for the JavaFX 1.x horizontal position.
package javafx.geometry;


public enum HPos {
	LEFT, CENTER, RIGHT;
}
