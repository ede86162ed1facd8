// Stand-in for the JavaFX 1.x stack of nodes.
package javafx.scene.layout;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class Stack extends javafx.scene.layout.Container implements FXObject {
	private static int VCNT$ = -1;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.layout.Container.VCNT$() + 0;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Stack() {
		this(false);
		initialize$(true);
	}

	public Stack(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
