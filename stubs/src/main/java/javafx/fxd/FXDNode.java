// Stand-in for the JavaFX 1.x node of an FXD graphic: names its url; nothing is loaded.
package javafx.fxd;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.CustomNode;
public class FXDNode extends javafx.scene.CustomNode implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$url;
	public short VFLG$url = 1;
	public String $url = "";

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.CustomNode.VCNT$() + 1;
			VOFF$url = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public String get$url() {
		return $url;
	}

	public String set$url(String value) {
		if ((VFLG$url & 0x200) != 0) {
			restrictSet$(VFLG$url);
		}
		String oldValue = $url;
		int flags = VFLG$url;
		VFLG$url |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$url(97);
			$url = value;
			invalidate$url(94);
			onReplace$url(oldValue, value);
		}
		VFLG$url = (short) (VFLG$url & ~7 | 1);
		return $url;
	}

	public void invalidate$url(int phase) {
		int state = VFLG$url & 7;
		if ((state & phase) == state) {
			VFLG$url = (short) (VFLG$url & ~7 | phase >> 4);
			notifyDependents$(VOFF$url, phase & ~0x22);
		}
	}

	public void onReplace$url(String oldValue, String newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return get$url();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			set$url((String) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -1:
			invalidate$url(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -1:
			return VFLG$url = (short) (VFLG$url & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public FXDNode() {
		this(false);
		initialize$(true);
	}

	public FXDNode(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
