// Stand-in for the JavaFX 1.x close-path path element.
package javafx.scene.shape;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class ClosePath extends javafx.scene.shape.PathElement implements FXObject {
	private static int VCNT$ = -1;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.shape.PathElement.VCNT$() + 0;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public ClosePath() {
		this(false);
		initialize$(true);
	}

	public ClosePath(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
