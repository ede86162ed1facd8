// Stand-in for the JavaFX 1.x layout priority.
package javafx.scene.layout;


public enum Priority {
	ALWAYS, NEVER, SOMETIMES;
}
