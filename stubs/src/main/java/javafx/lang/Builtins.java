// Stand-in for the JavaFX 1.x script builtins.
package javafx.lang;

import com.sun.javafx.runtime.FXObject;

public class Builtins {
	// Tells whether the var was given a value, in an object literal or by an assignment.
	public static boolean isInitialized(FXObject obj, int varNum) {
		return (obj.getFlags$(varNum) & 8) != 0;
	}
}
