// Stand-in for the JavaFX 1.x preview menu item base.
package com.javafx.preview.control;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.control.Control;
public class MenuItemBase extends javafx.scene.control.Control implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$text;
	public static int VOFF$parentPopup;
	public static int VOFF$hideOnClick;
	public short VFLG$text = 1;
	public String $text = "";
	public short VFLG$parentPopup = 1;
	public PopupMenu $parentPopup = null;
	public short VFLG$hideOnClick = 1;
	public boolean $hideOnClick = true;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.control.Control.VCNT$() + 3;
			VOFF$text = $count - 3;
			VOFF$parentPopup = $count - 2;
			VOFF$hideOnClick = $count - 1;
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

	public PopupMenu get$parentPopup() {
		return $parentPopup;
	}

	public PopupMenu set$parentPopup(PopupMenu value) {
		if ((VFLG$parentPopup & 0x200) != 0) {
			restrictSet$(VFLG$parentPopup);
		}
		PopupMenu oldValue = $parentPopup;
		int flags = VFLG$parentPopup;
		VFLG$parentPopup |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$parentPopup(97);
			$parentPopup = value;
			invalidate$parentPopup(94);
			onReplace$parentPopup(oldValue, value);
		}
		VFLG$parentPopup = (short) (VFLG$parentPopup & ~7 | 1);
		return $parentPopup;
	}

	public void invalidate$parentPopup(int phase) {
		int state = VFLG$parentPopup & 7;
		if ((state & phase) == state) {
			VFLG$parentPopup = (short) (VFLG$parentPopup & ~7 | phase >> 4);
			notifyDependents$(VOFF$parentPopup, phase & ~0x22);
		}
	}

	public void onReplace$parentPopup(PopupMenu oldValue, PopupMenu newValue) {
	}

	public boolean get$hideOnClick() {
		return $hideOnClick;
	}

	public boolean set$hideOnClick(boolean value) {
		if ((VFLG$hideOnClick & 0x200) != 0) {
			restrictSet$(VFLG$hideOnClick);
		}
		boolean oldValue = $hideOnClick;
		int flags = VFLG$hideOnClick;
		VFLG$hideOnClick |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$hideOnClick(97);
			$hideOnClick = value;
			invalidate$hideOnClick(94);
			onReplace$hideOnClick(oldValue, value);
		}
		VFLG$hideOnClick = (short) (VFLG$hideOnClick & ~7 | 1);
		return $hideOnClick;
	}

	public void invalidate$hideOnClick(int phase) {
		int state = VFLG$hideOnClick & 7;
		if ((state & phase) == state) {
			VFLG$hideOnClick = (short) (VFLG$hideOnClick & ~7 | phase >> 4);
			notifyDependents$(VOFF$hideOnClick, phase & ~0x22);
		}
	}

	public void onReplace$hideOnClick(boolean oldValue, boolean newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -3:
			return get$text();
		case -2:
			return get$parentPopup();
		case -1:
			return get$hideOnClick();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -3:
			set$text((String) value);
			return;
		case -2:
			set$parentPopup((PopupMenu) value);
			return;
		case -1:
			set$hideOnClick(Util.objectToBoolean(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -3:
			invalidate$text(phase);
			return;
		case -2:
			invalidate$parentPopup(phase);
			return;
		case -1:
			invalidate$hideOnClick(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -3:
			return VFLG$text = (short) (VFLG$text & ~clearBits | setBits);
		case -2:
			return VFLG$parentPopup = (short) (VFLG$parentPopup & ~clearBits | setBits);
		case -1:
			return VFLG$hideOnClick = (short) (VFLG$hideOnClick & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public MenuItemBase() {
		this(false);
		initialize$(true);
	}

	public MenuItemBase(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
