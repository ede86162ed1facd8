// Stand-in for the JavaFX 1.x text alignment.
package javafx.scene.text;


public enum TextAlignment {
	LEFT, CENTER, RIGHT, JUSTIFY;
}
