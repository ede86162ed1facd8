// Stand-in for the JavaFX 1.x button base.
package javafx.scene.control;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class ButtonBase extends javafx.scene.control.Control implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$text;
	public static int VOFF$graphic;
	public static int VOFF$hpos;
	public static int VOFF$action;
	public static int VOFF$armed;
	public short VFLG$text = 1;
	public String $text = "";
	public short VFLG$graphic = 1;
	public javafx.scene.Node $graphic = null;
	public short VFLG$hpos = 1;
	public javafx.geometry.HPos $hpos = javafx.geometry.HPos.CENTER;
	public short VFLG$action = 1;
	/**
	 * The action function is only stored here and nothing in this stub ever calls it, unlike a
	 * JavaFX 1.x button, which runs its action when it is pressed.
	 */
	public Function0<?> $action = null;
	public short VFLG$armed = 1;
	public boolean $armed = false;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.control.Control.VCNT$() + 5;
			VOFF$text = $count - 5;
			VOFF$graphic = $count - 4;
			VOFF$hpos = $count - 3;
			VOFF$action = $count - 2;
			VOFF$armed = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public String get$text() {
		return $text;
	}

	public String set$text(String value) {
		if ((VFLG$text & 0x200) != 0) {
			restrictSet$(VFLG$text);
		}
		String oldValue = $text;
		int flags = VFLG$text;
		VFLG$text |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$text(97);
			$text = value;
			invalidate$text(94);
			onReplace$text(oldValue, value);
		}
		VFLG$text = (short) (VFLG$text & ~7 | 1);
		return $text;
	}

	public void invalidate$text(int phase) {
		int state = VFLG$text & 7;
		if ((state & phase) == state) {
			VFLG$text = (short) (VFLG$text & ~7 | phase >> 4);
			notifyDependents$(VOFF$text, phase & ~0x22);
		}
	}

	public void onReplace$text(String oldValue, String newValue) {
	}

	public int getVOFF$text() {
		return VOFF$text;
	}

	public javafx.scene.Node get$graphic() {
		return $graphic;
	}

	public javafx.scene.Node set$graphic(javafx.scene.Node value) {
		if ((VFLG$graphic & 0x200) != 0) {
			restrictSet$(VFLG$graphic);
		}
		javafx.scene.Node oldValue = $graphic;
		int flags = VFLG$graphic;
		VFLG$graphic |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$graphic(97);
			$graphic = value;
			invalidate$graphic(94);
			onReplace$graphic(oldValue, value);
		}
		VFLG$graphic = (short) (VFLG$graphic & ~7 | 1);
		return $graphic;
	}

	public void invalidate$graphic(int phase) {
		int state = VFLG$graphic & 7;
		if ((state & phase) == state) {
			VFLG$graphic = (short) (VFLG$graphic & ~7 | phase >> 4);
			notifyDependents$(VOFF$graphic, phase & ~0x22);
		}
	}

	public void onReplace$graphic(javafx.scene.Node oldValue, javafx.scene.Node newValue) {
	}

	public javafx.scene.Node getMixin$graphic() {
		return $graphic;
	}

	public javafx.scene.Node setMixin$graphic(javafx.scene.Node value) {
		return $graphic = value;
	}

	public int getVOFF$graphic() {
		return VOFF$graphic;
	}

	public javafx.geometry.HPos get$hpos() {
		return $hpos;
	}

	public javafx.geometry.HPos set$hpos(javafx.geometry.HPos value) {
		if ((VFLG$hpos & 0x200) != 0) {
			restrictSet$(VFLG$hpos);
		}
		javafx.geometry.HPos oldValue = $hpos;
		int flags = VFLG$hpos;
		VFLG$hpos |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$hpos(97);
			$hpos = value;
			invalidate$hpos(94);
			onReplace$hpos(oldValue, value);
		}
		VFLG$hpos = (short) (VFLG$hpos & ~7 | 1);
		return $hpos;
	}

	public void invalidate$hpos(int phase) {
		int state = VFLG$hpos & 7;
		if ((state & phase) == state) {
			VFLG$hpos = (short) (VFLG$hpos & ~7 | phase >> 4);
			notifyDependents$(VOFF$hpos, phase & ~0x22);
		}
	}

	public void onReplace$hpos(javafx.geometry.HPos oldValue, javafx.geometry.HPos newValue) {
	}

	public int getVOFF$hpos() {
		return VOFF$hpos;
	}

	public Function0<?> get$action() {
		return $action;
	}

	public Function0<?> set$action(Function0<?> value) {
		if ((VFLG$action & 0x200) != 0) {
			restrictSet$(VFLG$action);
		}
		Function0<?> oldValue = $action;
		int flags = VFLG$action;
		VFLG$action |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$action(97);
			$action = value;
			invalidate$action(94);
			onReplace$action(oldValue, value);
		}
		VFLG$action = (short) (VFLG$action & ~7 | 1);
		return $action;
	}

	public void invalidate$action(int phase) {
		int state = VFLG$action & 7;
		if ((state & phase) == state) {
			VFLG$action = (short) (VFLG$action & ~7 | phase >> 4);
			notifyDependents$(VOFF$action, phase & ~0x22);
		}
	}

	public void onReplace$action(Function0<?> oldValue, Function0<?> newValue) {
	}

	public boolean get$armed() {
		return $armed;
	}

	public boolean set$armed(boolean value) {
		if ((VFLG$armed & 0x200) != 0) {
			restrictSet$(VFLG$armed);
		}
		boolean oldValue = $armed;
		int flags = VFLG$armed;
		VFLG$armed |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$armed(97);
			$armed = value;
			invalidate$armed(94);
			onReplace$armed(oldValue, value);
		}
		VFLG$armed = (short) (VFLG$armed & ~7 | 1);
		return $armed;
	}

	public void invalidate$armed(int phase) {
		int state = VFLG$armed & 7;
		if ((state & phase) == state) {
			VFLG$armed = (short) (VFLG$armed & ~7 | phase >> 4);
			notifyDependents$(VOFF$armed, phase & ~0x22);
		}
	}

	public void onReplace$armed(boolean oldValue, boolean newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -5:
			return get$text();
		case -4:
			return get$graphic();
		case -3:
			return get$hpos();
		case -2:
			return get$action();
		case -1:
			return get$armed();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -5:
			set$text((String) value);
			return;
		case -4:
			set$graphic((javafx.scene.Node) value);
			return;
		case -3:
			set$hpos((javafx.geometry.HPos) value);
			return;
		case -2:
			set$action((Function0<?>) value);
			return;
		case -1:
			set$armed(Util.objectToBoolean(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -5:
			invalidate$text(phase);
			return;
		case -4:
			invalidate$graphic(phase);
			return;
		case -3:
			invalidate$hpos(phase);
			return;
		case -2:
			invalidate$action(phase);
			return;
		case -1:
			invalidate$armed(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -5:
			return VFLG$text = (short) (VFLG$text & ~clearBits | setBits);
		case -4:
			return VFLG$graphic = (short) (VFLG$graphic & ~clearBits | setBits);
		case -3:
			return VFLG$hpos = (short) (VFLG$hpos & ~clearBits | setBits);
		case -2:
			return VFLG$action = (short) (VFLG$action & ~clearBits | setBits);
		case -1:
			return VFLG$armed = (short) (VFLG$armed & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public ButtonBase() {
		this(false);
		initialize$(true);
	}

	public ButtonBase(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
