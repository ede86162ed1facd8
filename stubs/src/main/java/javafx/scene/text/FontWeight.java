// Stand-in for the JavaFX 1.x font weight.
package javafx.scene.text;


public enum FontWeight {
	/**
	 * Only two weights here; the public FontWeight also has lighter and heavier ones.
	 */
	REGULAR, BOLD;
}
