// Stand-in for the JavaFX 1.x mouse button.
package javafx.scene.input;


public enum MouseButton {
	PRIMARY, MIDDLE, SECONDARY;
}
