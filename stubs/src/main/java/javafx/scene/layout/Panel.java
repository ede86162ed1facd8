// Stand-in for the JavaFX 1.x panel, laid out by its onLayout function.
package javafx.scene.layout;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.Node;
import javafx.scene.control.Control;
public class Panel extends javafx.scene.layout.Container implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$onLayout;
	public short VFLG$onLayout = 1;
	/**
	 * Nothing in this stub calls onLayout, while the JavaFX 1.x Panel calls it when it lays out
	 * its content.
	 */
	public Function0<Void> $onLayout = null;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.layout.Container.VCNT$() + 1;
			VOFF$onLayout = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Function0<Void> get$onLayout() {
		return $onLayout;
	}

	public Function0<Void> set$onLayout(Function0<Void> value) {
		if ((VFLG$onLayout & 0x200) != 0) {
			restrictSet$(VFLG$onLayout);
		}
		Function0<Void> oldValue = $onLayout;
		int flags = VFLG$onLayout;
		VFLG$onLayout |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$onLayout(97);
			$onLayout = value;
			invalidate$onLayout(94);
			onReplace$onLayout(oldValue, value);
		}
		VFLG$onLayout = (short) (VFLG$onLayout & ~7 | 1);
		return $onLayout;
	}

	public void invalidate$onLayout(int phase) {
		int state = VFLG$onLayout & 7;
		if ((state & phase) == state) {
			VFLG$onLayout = (short) (VFLG$onLayout & ~7 | phase >> 4);
			notifyDependents$(VOFF$onLayout, phase & ~0x22);
		}
	}

	public void onReplace$onLayout(Function0<Void> oldValue, Function0<Void> newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return get$onLayout();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			set$onLayout((Function0<Void>) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -1:
			invalidate$onLayout(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -1:
			return VFLG$onLayout = (short) (VFLG$onLayout & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	// Gives each resizable node of the content its preferred size.
	public void resizeContent() {
		for (int i = 0; i < size$content(); i++) {
			Node node = elem$content(i);
			if (node instanceof Resizable$Mixin r) {
				r.set$width(r.getPrefWidth(-1));
				r.set$height(r.getPrefHeight(-1));
			} else if (node instanceof Container c) {
				c.set$width(c.getPrefWidth(-1));
				c.set$height(c.getPrefHeight(-1));
			} else if (node instanceof Control c) {
				c.set$width(c.getPrefWidth(-1));
				c.set$height(c.getPrefHeight(-1));
			}
		}
	}

	public Panel() {
		this(false);
		initialize$(true);
	}

	public Panel(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
