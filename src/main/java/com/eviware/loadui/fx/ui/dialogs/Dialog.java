// A modal dialog of the JavaFX 1.x interface: a titled panel of content with OK, Cancel and extra buttons, put in the main overlay while open.
package com.eviware.loadui.fx.ui.dialogs;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import com.eviware.loadui.fx.AppState;
import com.eviware.loadui.fx.Overlay;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
public class Dialog extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;
	/**
	 * Slots of the eight vars, assigned by VCNT$() in declaration order.
	 */
	public static int VOFF$title;
	public static int VOFF$okText;
	public static int VOFF$cancelText;
	/**
	 * Read only when the panel is built; changing it afterwards does not add or remove the Cancel
	 * button.
	 */
	public static int VOFF$noCancel;
	/**
	 * Run by the OK button through invoke$; when null, OK has no effect.
	 */
	public static int VOFF$onOk;
	/**
	 * Run by the Cancel button instead of closing; when null, Cancel closes the dialog.
	 */
	public static int VOFF$onCancel;
	public static int VOFF$content;
	public static int VOFF$extraButtons;
	public short VFLG$title = 1;
	/**
	 * Copied once into the title label by show$.
	 */
	public String $title = "";
	public short VFLG$okText = 1;
	public String $okText = "OK";
	public short VFLG$cancelText = 1;
	public String $cancelText = "Cancel";
	public short VFLG$noCancel = 1;
	public boolean $noCancel = false;
	public short VFLG$onOk = 1;
	public Function0<Void> $onOk = null;
	public short VFLG$onCancel = 1;
	public Function0<Void> $onCancel = null;
	/**
	 * Sequence vars start with flags 193 (0xC1): the same low state 1 as the scalar vars, plus the
	 * bits 0x40 and 0x80.
	 */
	public short VFLG$content = 193;
	/**
	 * Starts as the typed empty sequence rather than null, so show$ can add it without a check.
	 */
	public Sequence<? extends Node> $content = (Sequence) TypeInfo.getTypeInfo().emptySequence;
	public short VFLG$extraButtons = 193;
	public Sequence<? extends Button> $extraButtons = (Sequence) TypeInfo.getTypeInfo().emptySequence;

	/**
	 * If FXBase's count is N, the count becomes N + 8, title gets slot N and extraButtons gets N +
	 * 7. get$ and the other dispatchers map these slots to the cases -8 through -1.
	 */
	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 8;
			VOFF$title = $count - 8;
			VOFF$okText = $count - 7;
			VOFF$cancelText = $count - 6;
			VOFF$noCancel = $count - 5;
			VOFF$onOk = $count - 4;
			VOFF$onCancel = $count - 3;
			VOFF$content = $count - 2;
			VOFF$extraButtons = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public String get$title() {
		return $title;
	}

	/**
	 * Every scalar var here uses this write protocol. The 0x200 bit calls restrictSet$ first. The
	 * change test uses Objects.equals, so an equal string stored again does not notify once 0x10
	 * is set. Flags are read before 0x18 is set, so a write made while 0x10 was clear always goes
	 * through.
	 */
	public String set$title(String value) {
		if ((VFLG$title & 0x200) != 0) {
			restrictSet$(VFLG$title);
		}
		String oldValue = $title;
		int flags = VFLG$title;
		VFLG$title |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$title(97);
			$title = value;
			invalidate$title(94);
			onReplace$title(oldValue, value);
		}
		VFLG$title = (short) (VFLG$title & ~7 | 1);
		return $title;
	}

	public void invalidate$title(int phase) {
		int state = VFLG$title & 7;
		if ((state & phase) == state) {
			VFLG$title = (short) (VFLG$title & ~7 | phase >> 4);
			notifyDependents$(VOFF$title, phase & ~0x22);
		}
	}

	public void onReplace$title(String oldValue, String newValue) {
	}

	public String get$okText() {
		return $okText;
	}

	public String set$okText(String value) {
		if ((VFLG$okText & 0x200) != 0) {
			restrictSet$(VFLG$okText);
		}
		String oldValue = $okText;
		int flags = VFLG$okText;
		VFLG$okText |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$okText(97);
			$okText = value;
			invalidate$okText(94);
			onReplace$okText(oldValue, value);
		}
		VFLG$okText = (short) (VFLG$okText & ~7 | 1);
		return $okText;
	}

	public void invalidate$okText(int phase) {
		int state = VFLG$okText & 7;
		if ((state & phase) == state) {
			VFLG$okText = (short) (VFLG$okText & ~7 | phase >> 4);
			notifyDependents$(VOFF$okText, phase & ~0x22);
		}
	}

	public void onReplace$okText(String oldValue, String newValue) {
	}

	public String get$cancelText() {
		return $cancelText;
	}

	public String set$cancelText(String value) {
		if ((VFLG$cancelText & 0x200) != 0) {
			restrictSet$(VFLG$cancelText);
		}
		String oldValue = $cancelText;
		int flags = VFLG$cancelText;
		VFLG$cancelText |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$cancelText(97);
			$cancelText = value;
			invalidate$cancelText(94);
			onReplace$cancelText(oldValue, value);
		}
		VFLG$cancelText = (short) (VFLG$cancelText & ~7 | 1);
		return $cancelText;
	}

	public void invalidate$cancelText(int phase) {
		int state = VFLG$cancelText & 7;
		if ((state & phase) == state) {
			VFLG$cancelText = (short) (VFLG$cancelText & ~7 | phase >> 4);
			notifyDependents$(VOFF$cancelText, phase & ~0x22);
		}
	}

	public void onReplace$cancelText(String oldValue, String newValue) {
	}

	public boolean get$noCancel() {
		return $noCancel;
	}

	/**
	 * A primitive boolean, so the change test is a plain !=.
	 */
	public boolean set$noCancel(boolean value) {
		if ((VFLG$noCancel & 0x200) != 0) {
			restrictSet$(VFLG$noCancel);
		}
		boolean oldValue = $noCancel;
		int flags = VFLG$noCancel;
		VFLG$noCancel |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$noCancel(97);
			$noCancel = value;
			invalidate$noCancel(94);
			onReplace$noCancel(oldValue, value);
		}
		VFLG$noCancel = (short) (VFLG$noCancel & ~7 | 1);
		return $noCancel;
	}

	public void invalidate$noCancel(int phase) {
		int state = VFLG$noCancel & 7;
		if ((state & phase) == state) {
			VFLG$noCancel = (short) (VFLG$noCancel & ~7 | phase >> 4);
			notifyDependents$(VOFF$noCancel, phase & ~0x22);
		}
	}

	public void onReplace$noCancel(boolean oldValue, boolean newValue) {
	}

	public Function0<Void> get$onOk() {
		return $onOk;
	}

	/**
	 * The callbacks are compared with Objects.equals, so storing the same function object again
	 * skips notification.
	 */
	public Function0<Void> set$onOk(Function0<Void> value) {
		if ((VFLG$onOk & 0x200) != 0) {
			restrictSet$(VFLG$onOk);
		}
		Function0<Void> oldValue = $onOk;
		int flags = VFLG$onOk;
		VFLG$onOk |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$onOk(97);
			$onOk = value;
			invalidate$onOk(94);
			onReplace$onOk(oldValue, value);
		}
		VFLG$onOk = (short) (VFLG$onOk & ~7 | 1);
		return $onOk;
	}

	public void invalidate$onOk(int phase) {
		int state = VFLG$onOk & 7;
		if ((state & phase) == state) {
			VFLG$onOk = (short) (VFLG$onOk & ~7 | phase >> 4);
			notifyDependents$(VOFF$onOk, phase & ~0x22);
		}
	}

	public void onReplace$onOk(Function0<Void> oldValue, Function0<Void> newValue) {
	}

	public Function0<Void> get$onCancel() {
		return $onCancel;
	}

	public Function0<Void> set$onCancel(Function0<Void> value) {
		if ((VFLG$onCancel & 0x200) != 0) {
			restrictSet$(VFLG$onCancel);
		}
		Function0<Void> oldValue = $onCancel;
		int flags = VFLG$onCancel;
		VFLG$onCancel |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$onCancel(97);
			$onCancel = value;
			invalidate$onCancel(94);
			onReplace$onCancel(oldValue, value);
		}
		VFLG$onCancel = (short) (VFLG$onCancel & ~7 | 1);
		return $onCancel;
	}

	public void invalidate$onCancel(int phase) {
		int state = VFLG$onCancel & 7;
		if ((state & phase) == state) {
			VFLG$onCancel = (short) (VFLG$onCancel & ~7 | phase >> 4);
			notifyDependents$(VOFF$onCancel, phase & ~0x22);
		}
	}

	public void onReplace$onCancel(Function0<Void> oldValue, Function0<Void> newValue) {
	}

	public Sequence<? extends Node> get$content() {
		return $content;
	}

	/**
	 * pos goes straight to the sequence's get, and the result is cast to Node.
	 */
	public Node elem$content(int pos) {
		return (Node) $content.get(pos);
	}

	public int size$content() {
		return $content.size();
	}

	/**
	 * Sequence invalidation does nothing until the 0x10 bit is set. The onReplace hook runs only
	 * for a phase with bit 8, a non-negative startPos and both 0x18 bits set: phase 94 has bit 8
	 * and can trigger it, while 97 cannot.
	 */
	public void invalidate$content(int startPos, int endPos, int newLength, int phase) {
		if ((VFLG$content & 0x10) == 0x10) {
			notifyDependents$(VOFF$content, startPos, endPos, newLength, phase);
			if ((phase & 8) == 8 && startPos >= 0 && (VFLG$content & 0x18) == 0x18) {
				onReplace$content(startPos, endPos, newLength);
			}
		}
	}

	public void onReplace$content(int startPos, int endPos, int newLength) {
	}

	public Sequence<? extends Button> get$extraButtons() {
		return $extraButtons;
	}

	public Button elem$extraButtons(int pos) {
		return (Button) $extraButtons.get(pos);
	}

	public int size$extraButtons() {
		return $extraButtons.size();
	}

	/**
	 * Follows the same rules as invalidate$content, applied to the extra buttons.
	 */
	public void invalidate$extraButtons(int startPos, int endPos, int newLength, int phase) {
		if ((VFLG$extraButtons & 0x10) == 0x10) {
			notifyDependents$(VOFF$extraButtons, startPos, endPos, newLength, phase);
			if ((phase & 8) == 8 && startPos >= 0 && (VFLG$extraButtons & 0x18) == 0x18) {
				onReplace$extraButtons(startPos, endPos, newLength);
			}
		}
	}

	public void onReplace$extraButtons(int startPos, int endPos, int newLength) {
	}

	@Override
	public Object get$(int varNum) {
		// Each case returns the var's current value; -5 comes back as a boxed Boolean.
		switch (varNum - VCNT$) {
		case -8:
			return get$title();
		case -7:
			return get$okText();
		case -6:
			return get$cancelText();
		case -5:
			return get$noCancel();
		case -4:
			return get$onOk();
		case -3:
			return get$onCancel();
		case -2:
			return get$content();
		case -1:
			return get$extraButtons();
		default:
			return super.get$(varNum);
		}
	}

	/**
	 * Sequence vars are written through Sequences.set with their offset rather than assigned here.
	 * seq$ is the plain store.
	 */
	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -8:
			set$title((String) value);
			return;
		case -7:
			set$okText((String) value);
			return;
		case -6:
			set$cancelText((String) value);
			return;
		case -5:
			set$noCancel(Util.objectToBoolean(value));
			return;
		case -4:
			set$onOk((Function0<Void>) value);
			return;
		case -3:
			set$onCancel((Function0<Void>) value);
			return;
		case -2:
			Sequences.set(this, VOFF$content, (Sequence) value);
			return;
		case -1:
			Sequences.set(this, VOFF$extraButtons, (Sequence) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	/**
	 * Stores the sequence field directly, without invalidation or onReplace.
	 */
	@Override
	public void seq$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -2:
			$content = (Sequence) value;
			return;
		case -1:
			$extraButtons = (Sequence) value;
			return;
		default:
			super.seq$(varNum, value);
		}
	}

	@Override
	public int size$(int varNum) {
		switch (varNum - VCNT$) {
		case -2:
			return size$content();
		case -1:
			return size$extraButtons();
		default:
			return super.size$(varNum);
		}
	}

	@Override
	public Object elem$(int varNum, int pos) {
		switch (varNum - VCNT$) {
		case -2:
			return elem$content(pos);
		case -1:
			return elem$extraButtons(pos);
		default:
			return super.elem$(varNum, pos);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -8:
			invalidate$title(phase);
			return;
		case -7:
			invalidate$okText(phase);
			return;
		case -6:
			invalidate$cancelText(phase);
			return;
		case -5:
			invalidate$noCancel(phase);
			return;
		case -4:
			invalidate$onOk(phase);
			return;
		case -3:
			invalidate$onCancel(phase);
			return;
		case -2:
			invalidate$content(startPos, endPos, newLength, phase);
			return;
		case -1:
			invalidate$extraButtons(startPos, endPos, newLength, phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	/**
	 * Clears clearBits, then sets setBits, and returns the new flags. For example, flags 0x1E with
	 * clear 7 and set 1 give 0x19.
	 */
	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -8:
			return VFLG$title = (short) (VFLG$title & ~clearBits | setBits);
		case -7:
			return VFLG$okText = (short) (VFLG$okText & ~clearBits | setBits);
		case -6:
			return VFLG$cancelText = (short) (VFLG$cancelText & ~clearBits | setBits);
		case -5:
			return VFLG$noCancel = (short) (VFLG$noCancel & ~clearBits | setBits);
		case -4:
			return VFLG$onOk = (short) (VFLG$onOk & ~clearBits | setBits);
		case -3:
			return VFLG$onCancel = (short) (VFLG$onCancel & ~clearBits | setBits);
		case -2:
			return VFLG$content = (short) (VFLG$content & ~clearBits | setBits);
		case -1:
			return VFLG$extraButtons = (short) (VFLG$extraButtons & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	/**
	 * The panel now in the overlay; null before it is shown and after close.
	 */
	private VBox panel$;
	@Override
	public void postInit$() {
		// The panel is built when postInit$ runs, from the var values at that moment. Later writes
		// to title, okText or the callbacks' labels do not rebuild it, since this class's
		// onReplace hooks do nothing.
		super.postInit$();
		show$();
	}
	// Builds the panel: title, content, then the extra buttons, OK and (unless noCancel) Cancel.
	private void show$() {
		// Extra buttons are added before OK, so they come first in the button bar.
		ObjectArraySequence<Node> buttons = new ObjectArraySequence<>(TypeInfo.getTypeInfo());
		buttons.add(get$extraButtons());
		buttons.add(button$(get$okText(), 0));
		if (!get$noCancel()) {
			buttons.add(button$(get$cancelText(), 1));
		}
		HBox buttonBar = new HBox();
		Sequences.set(buttonBar, HBox.VOFF$content, buttons);
		Label titleLabel = new Label();
		// The title is copied into a new Label once; the label is not bound to the var.
		titleLabel.set$text(get$title());
		ObjectArraySequence<Node> nodes = new ObjectArraySequence<>(TypeInfo.getTypeInfo());
		nodes.add(titleLabel);
		nodes.add(get$content());
		nodes.add(buttonBar);
		panel$ = new VBox();
		Sequences.set(panel$, VBox.VOFF$content, nodes);
		// Inserted into the main overlay's content; close removes this same panel by value.
		Sequences.insert(overlay$(), Overlay.VOFF$content, panel$);
	}
	/**
	 * Each button's action is a Function0 bound to this dialog and tagged with function, which is
	 * the number invoke$ switches on: 0 for OK, 1 for Cancel.
	 */
	private Button button$(String text, int function) {
		Button button = new Button();
		button.set$text(text);
		button.set$action(new Function0<Void>(this, function));
		return button;
	}
	/**
	 * Looks up the state named MAIN on every call, so show$ and close each fetch the overlay anew.
	 */
	private static Overlay overlay$() {
		return AppState.byName("MAIN").get$overlay();
	}
	@Override
	public Object invoke$(int number, Object arg1, Object arg2, Object[] args) {
		// Any number other than 0 is treated as Cancel. Without a callback, OK does nothing and
		// Cancel closes the dialog. When onCancel is set, the dialog stays open unless that
		// callback calls close.
		Function0<Void> action = number == 0 ? get$onOk() : get$onCancel();
		if (action != null) {
			action.invoke();
		} else if (number == 1) {
			close();
		}
		return null;
	}
	// Takes the dialog's panel out of the overlay.
	public void close() {
		if (panel$ != null) {
			// Removes the panel by value, then clears panel$, so a repeated close, or one made
			// before show$, has no effect.
			Sequences.deleteValue(overlay$(), Overlay.VOFF$content, panel$);
			panel$ = null;
		}
	}

	/**
	 * The boolean constructor fixes the var count, then initialize$(true) runs, which leads to
	 * postInit$ and the panel.
	 */
	public Dialog() {
		this(false);
		initialize$(true);
	}

	/**
	 * Sets the static count before any dispatcher subtracts it.
	 */
	public Dialog(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
