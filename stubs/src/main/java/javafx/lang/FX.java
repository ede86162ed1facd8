// Stand-in for the JavaFX 1.x script builtins: deferred actions run later on the Swing event thread.
package javafx.lang;

import com.sun.javafx.functions.Function0;

public class FX {
	public static void deferAction(Function0<?> action) {
		javax.swing.SwingUtilities.invokeLater(action::invoke);
	}
}
