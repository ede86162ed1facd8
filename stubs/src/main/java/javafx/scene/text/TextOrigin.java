// Stand-in for the JavaFX 1.x text origin.
package javafx.scene.text;


public enum TextOrigin {
	BASELINE, TOP, BOTTOM;
}
