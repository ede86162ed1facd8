// Stand-in for the JavaFX 1.x custom node: after its init blocks it takes the node create() gives as its child.
package javafx.scene;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class CustomNode extends javafx.scene.Parent implements FXObject {
	private static int VCNT$ = -1;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.Parent.VCNT$() + 0;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Node create() {
		return null;
	}
	@Override
	public void postInit$() {
		super.postInit$();
		Node node = create();
		if (node != null) {
			Sequences.set(this, VOFF$children, Sequences.convertObjectToSequence(node));
		}
	}

	public CustomNode() {
		this(false);
		initialize$(true);
	}

	public CustomNode(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
