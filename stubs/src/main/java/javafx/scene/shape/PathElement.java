// Stand-in for the JavaFX 1.x path element.
package javafx.scene.shape;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public abstract class PathElement extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 0;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public PathElement(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
