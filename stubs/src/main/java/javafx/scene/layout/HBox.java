// Stand-in for the JavaFX 1.x horizontal box.
package javafx.scene.layout;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Unlike the JavaFX 1.x HBox, which places its content left to right, this stub does no layout:
 * nothing here reads spacing, vpos or nodeVPos to position nodes, and it has no hpos.
 */
public class HBox extends javafx.scene.layout.Container implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$spacing;
	public static int VOFF$vpos;
	public static int VOFF$nodeVPos;
	public short VFLG$spacing = 1;
	public float $spacing = 0.0F;
	public short VFLG$vpos = 1;
	public javafx.geometry.VPos $vpos = javafx.geometry.VPos.TOP;
	public short VFLG$nodeVPos = 1;
	public javafx.geometry.VPos $nodeVPos = javafx.geometry.VPos.TOP;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.layout.Container.VCNT$() + 3;
			VOFF$spacing = $count - 3;
			VOFF$vpos = $count - 2;
			VOFF$nodeVPos = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public float get$spacing() {
		return $spacing;
	}

	public float set$spacing(float value) {
		if ((VFLG$spacing & 0x200) != 0) {
			restrictSet$(VFLG$spacing);
		}
		float oldValue = $spacing;
		int flags = VFLG$spacing;
		VFLG$spacing |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$spacing(97);
			$spacing = value;
			invalidate$spacing(94);
			onReplace$spacing(oldValue, value);
		}
		VFLG$spacing = (short) (VFLG$spacing & ~7 | 1);
		return $spacing;
	}

	public void invalidate$spacing(int phase) {
		int state = VFLG$spacing & 7;
		if ((state & phase) == state) {
			VFLG$spacing = (short) (VFLG$spacing & ~7 | phase >> 4);
			notifyDependents$(VOFF$spacing, phase & ~0x22);
		}
	}

	public void onReplace$spacing(float oldValue, float newValue) {
	}

	public javafx.geometry.VPos get$vpos() {
		return $vpos;
	}

	public javafx.geometry.VPos set$vpos(javafx.geometry.VPos value) {
		if ((VFLG$vpos & 0x200) != 0) {
			restrictSet$(VFLG$vpos);
		}
		javafx.geometry.VPos oldValue = $vpos;
		int flags = VFLG$vpos;
		VFLG$vpos |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$vpos(97);
			$vpos = value;
			invalidate$vpos(94);
			onReplace$vpos(oldValue, value);
		}
		VFLG$vpos = (short) (VFLG$vpos & ~7 | 1);
		return $vpos;
	}

	public void invalidate$vpos(int phase) {
		int state = VFLG$vpos & 7;
		if ((state & phase) == state) {
			VFLG$vpos = (short) (VFLG$vpos & ~7 | phase >> 4);
			notifyDependents$(VOFF$vpos, phase & ~0x22);
		}
	}

	public void onReplace$vpos(javafx.geometry.VPos oldValue, javafx.geometry.VPos newValue) {
	}

	public javafx.geometry.VPos get$nodeVPos() {
		return $nodeVPos;
	}

	public javafx.geometry.VPos set$nodeVPos(javafx.geometry.VPos value) {
		if ((VFLG$nodeVPos & 0x200) != 0) {
			restrictSet$(VFLG$nodeVPos);
		}
		javafx.geometry.VPos oldValue = $nodeVPos;
		int flags = VFLG$nodeVPos;
		VFLG$nodeVPos |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$nodeVPos(97);
			$nodeVPos = value;
			invalidate$nodeVPos(94);
			onReplace$nodeVPos(oldValue, value);
		}
		VFLG$nodeVPos = (short) (VFLG$nodeVPos & ~7 | 1);
		return $nodeVPos;
	}

	public void invalidate$nodeVPos(int phase) {
		int state = VFLG$nodeVPos & 7;
		if ((state & phase) == state) {
			VFLG$nodeVPos = (short) (VFLG$nodeVPos & ~7 | phase >> 4);
			notifyDependents$(VOFF$nodeVPos, phase & ~0x22);
		}
	}

	public void onReplace$nodeVPos(javafx.geometry.VPos oldValue, javafx.geometry.VPos newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -3:
			return get$spacing();
		case -2:
			return get$vpos();
		case -1:
			return get$nodeVPos();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -3:
			set$spacing(Util.objectToFloat(value));
			return;
		case -2:
			set$vpos((javafx.geometry.VPos) value);
			return;
		case -1:
			set$nodeVPos((javafx.geometry.VPos) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -3:
			invalidate$spacing(phase);
			return;
		case -2:
			invalidate$vpos(phase);
			return;
		case -1:
			invalidate$nodeVPos(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -3:
			return VFLG$spacing = (short) (VFLG$spacing & ~clearBits | setBits);
		case -2:
			return VFLG$vpos = (short) (VFLG$vpos & ~clearBits | setBits);
		case -1:
			return VFLG$nodeVPos = (short) (VFLG$nodeVPos & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public HBox() {
		this(false);
		initialize$(true);
	}

	public HBox(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
