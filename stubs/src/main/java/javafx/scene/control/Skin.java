// Stand-in for the JavaFX 1.x skin of a control: its node stands for the control.
package javafx.scene.control;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Holds only control and node, unlike the JavaFX skin, which also has a behavior and contains and
 * intersects functions.
 */
public abstract class Skin extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$control;
	public static int VOFF$node;
	public short VFLG$control = 1;
	public Control $control = null;
	public short VFLG$node = 1;
	public javafx.scene.Node $node = null;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 2;
			VOFF$control = $count - 2;
			VOFF$node = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Control get$control() {
		return $control;
	}

	public Control set$control(Control value) {
		if ((VFLG$control & 0x200) != 0) {
			restrictSet$(VFLG$control);
		}
		Control oldValue = $control;
		int flags = VFLG$control;
		VFLG$control |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$control(97);
			$control = value;
			invalidate$control(94);
			onReplace$control(oldValue, value);
		}
		VFLG$control = (short) (VFLG$control & ~7 | 1);
		return $control;
	}

	public void invalidate$control(int phase) {
		int state = VFLG$control & 7;
		if ((state & phase) == state) {
			VFLG$control = (short) (VFLG$control & ~7 | phase >> 4);
			notifyDependents$(VOFF$control, phase & ~0x22);
		}
	}

	public void onReplace$control(Control oldValue, Control newValue) {
	}

	public javafx.scene.Node get$node() {
		return $node;
	}

	public javafx.scene.Node set$node(javafx.scene.Node value) {
		if ((VFLG$node & 0x200) != 0) {
			restrictSet$(VFLG$node);
		}
		javafx.scene.Node oldValue = $node;
		int flags = VFLG$node;
		VFLG$node |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$node(97);
			$node = value;
			invalidate$node(94);
			onReplace$node(oldValue, value);
		}
		VFLG$node = (short) (VFLG$node & ~7 | 1);
		return $node;
	}

	public void invalidate$node(int phase) {
		int state = VFLG$node & 7;
		if ((state & phase) == state) {
			VFLG$node = (short) (VFLG$node & ~7 | phase >> 4);
			notifyDependents$(VOFF$node, phase & ~0x22);
		}
	}

	public void onReplace$node(javafx.scene.Node oldValue, javafx.scene.Node newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -2:
			return get$control();
		case -1:
			return get$node();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -2:
			set$control((Control) value);
			return;
		case -1:
			set$node((javafx.scene.Node) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -2:
			invalidate$control(phase);
			return;
		case -1:
			invalidate$node(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -2:
			return VFLG$control = (short) (VFLG$control & ~clearBits | setBits);
		case -1:
			return VFLG$node = (short) (VFLG$node & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public Skin(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
