// Stand-in for the JavaFX 1.x label.
package javafx.scene.control;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class Label extends javafx.scene.control.Control implements FXObject {
	private static int VCNT$ = -1;
	/**
	 * Only five text-related variables are kept here, unlike the JavaFX 1.x Label, which also has
	 * others such as hpos and textWrap.
	 */
	public static int VOFF$text;
	public static int VOFF$font;
	public static int VOFF$graphic;
	public static int VOFF$textFill;
	public static int VOFF$vpos;
	public short VFLG$text = 1;
	public String $text = "";
	public short VFLG$font = 1;
	public javafx.scene.text.Font $font = null;
	public short VFLG$graphic = 1;
	public javafx.scene.Node $graphic = null;
	public short VFLG$textFill = 1;
	public javafx.scene.paint.Paint $textFill = null;
	public short VFLG$vpos = 1;
	public javafx.geometry.VPos $vpos = javafx.geometry.VPos.CENTER;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.control.Control.VCNT$() + 5;
			VOFF$text = $count - 5;
			VOFF$font = $count - 4;
			VOFF$graphic = $count - 3;
			VOFF$textFill = $count - 2;
			VOFF$vpos = $count - 1;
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

	public String getMixin$text() {
		return $text;
	}

	public String setMixin$text(String value) {
		return $text = value;
	}

	public int getVOFF$text() {
		return VOFF$text;
	}

	public javafx.scene.text.Font get$font() {
		return $font;
	}

	public javafx.scene.text.Font set$font(javafx.scene.text.Font value) {
		if ((VFLG$font & 0x200) != 0) {
			restrictSet$(VFLG$font);
		}
		javafx.scene.text.Font oldValue = $font;
		int flags = VFLG$font;
		VFLG$font |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$font(97);
			$font = value;
			invalidate$font(94);
			onReplace$font(oldValue, value);
		}
		VFLG$font = (short) (VFLG$font & ~7 | 1);
		return $font;
	}

	public void invalidate$font(int phase) {
		int state = VFLG$font & 7;
		if ((state & phase) == state) {
			VFLG$font = (short) (VFLG$font & ~7 | phase >> 4);
			notifyDependents$(VOFF$font, phase & ~0x22);
		}
	}

	public void onReplace$font(javafx.scene.text.Font oldValue, javafx.scene.text.Font newValue) {
	}

	public javafx.scene.text.Font getMixin$font() {
		return $font;
	}

	public javafx.scene.text.Font setMixin$font(javafx.scene.text.Font value) {
		return $font = value;
	}

	public int getVOFF$font() {
		return VOFF$font;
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

	public javafx.scene.paint.Paint get$textFill() {
		return $textFill;
	}

	public javafx.scene.paint.Paint set$textFill(javafx.scene.paint.Paint value) {
		if ((VFLG$textFill & 0x200) != 0) {
			restrictSet$(VFLG$textFill);
		}
		javafx.scene.paint.Paint oldValue = $textFill;
		int flags = VFLG$textFill;
		VFLG$textFill |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$textFill(97);
			$textFill = value;
			invalidate$textFill(94);
			onReplace$textFill(oldValue, value);
		}
		VFLG$textFill = (short) (VFLG$textFill & ~7 | 1);
		return $textFill;
	}

	public void invalidate$textFill(int phase) {
		int state = VFLG$textFill & 7;
		if ((state & phase) == state) {
			VFLG$textFill = (short) (VFLG$textFill & ~7 | phase >> 4);
			notifyDependents$(VOFF$textFill, phase & ~0x22);
		}
	}

	public void onReplace$textFill(javafx.scene.paint.Paint oldValue, javafx.scene.paint.Paint newValue) {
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

	public int getVOFF$vpos() {
		return VOFF$vpos;
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -5:
			return get$text();
		case -4:
			return get$font();
		case -3:
			return get$graphic();
		case -2:
			return get$textFill();
		case -1:
			return get$vpos();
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
			set$font((javafx.scene.text.Font) value);
			return;
		case -3:
			set$graphic((javafx.scene.Node) value);
			return;
		case -2:
			set$textFill((javafx.scene.paint.Paint) value);
			return;
		case -1:
			set$vpos((javafx.geometry.VPos) value);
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
			invalidate$font(phase);
			return;
		case -3:
			invalidate$graphic(phase);
			return;
		case -2:
			invalidate$textFill(phase);
			return;
		case -1:
			invalidate$vpos(phase);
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
			return VFLG$font = (short) (VFLG$font & ~clearBits | setBits);
		case -3:
			return VFLG$graphic = (short) (VFLG$graphic & ~clearBits | setBits);
		case -2:
			return VFLG$textFill = (short) (VFLG$textFill & ~clearBits | setBits);
		case -1:
			return VFLG$vpos = (short) (VFLG$vpos & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public Label() {
		this(false);
		initialize$(true);
	}

	public Label(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
