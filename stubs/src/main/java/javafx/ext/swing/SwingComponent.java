// Stand-in for the JavaFX 1.x wrapper of a Swing component as a node.
package javafx.ext.swing;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.layout.Container;
public class SwingComponent extends javafx.scene.layout.Container implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$component;
	public static int VOFF$blocksMouse;
	public short VFLG$component = 1;
	public javax.swing.JComponent $component = null;
	public short VFLG$blocksMouse = 1;
	public boolean $blocksMouse = false;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.layout.Container.VCNT$() + 2;
			VOFF$component = $count - 2;
			VOFF$blocksMouse = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public javax.swing.JComponent get$component() {
		return $component;
	}

	public javax.swing.JComponent set$component(javax.swing.JComponent value) {
		if ((VFLG$component & 0x200) != 0) {
			restrictSet$(VFLG$component);
		}
		javax.swing.JComponent oldValue = $component;
		int flags = VFLG$component;
		VFLG$component |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$component(97);
			$component = value;
			invalidate$component(94);
			onReplace$component(oldValue, value);
		}
		VFLG$component = (short) (VFLG$component & ~7 | 1);
		return $component;
	}

	public void invalidate$component(int phase) {
		int state = VFLG$component & 7;
		if ((state & phase) == state) {
			VFLG$component = (short) (VFLG$component & ~7 | phase >> 4);
			notifyDependents$(VOFF$component, phase & ~0x22);
		}
	}

	public void onReplace$component(javax.swing.JComponent oldValue, javax.swing.JComponent newValue) {
	}

	public boolean get$blocksMouse() {
		return $blocksMouse;
	}

	public boolean set$blocksMouse(boolean value) {
		if ((VFLG$blocksMouse & 0x200) != 0) {
			restrictSet$(VFLG$blocksMouse);
		}
		boolean oldValue = $blocksMouse;
		int flags = VFLG$blocksMouse;
		VFLG$blocksMouse |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$blocksMouse(97);
			$blocksMouse = value;
			invalidate$blocksMouse(94);
			onReplace$blocksMouse(oldValue, value);
		}
		VFLG$blocksMouse = (short) (VFLG$blocksMouse & ~7 | 1);
		return $blocksMouse;
	}

	public void invalidate$blocksMouse(int phase) {
		int state = VFLG$blocksMouse & 7;
		if ((state & phase) == state) {
			VFLG$blocksMouse = (short) (VFLG$blocksMouse & ~7 | phase >> 4);
			notifyDependents$(VOFF$blocksMouse, phase & ~0x22);
		}
	}

	public void onReplace$blocksMouse(boolean oldValue, boolean newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -2:
			return get$component();
		case -1:
			return get$blocksMouse();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -2:
			set$component((javax.swing.JComponent) value);
			return;
		case -1:
			set$blocksMouse(Util.objectToBoolean(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -2:
			invalidate$component(phase);
			return;
		case -1:
			invalidate$blocksMouse(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -2:
			return VFLG$component = (short) (VFLG$component & ~clearBits | setBits);
		case -1:
			return VFLG$blocksMouse = (short) (VFLG$blocksMouse & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	/**
	 * Here the component is only stored. Unlike JavaFX, it is never placed or painted in a scene.
	 */
	public static SwingComponent wrap(javax.swing.JComponent component) {
		SwingComponent node = new SwingComponent();
		node.set$component(component);
		return node;
	}

	public SwingComponent() {
		this(false);
		initialize$(true);
	}

	public SwingComponent(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
