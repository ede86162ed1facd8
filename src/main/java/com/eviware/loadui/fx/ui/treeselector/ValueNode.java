// A value of a level of a CascadingTreeSelector: a text that can be selected.
package com.eviware.loadui.fx.ui.treeselector;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.Node;
import javafx.scene.control.Label;
/**
 * A custom node that shows its text in a Label and also holds value, selected and treeNode as
 * observable variables. A change to text is copied into the label and create() returns that label;
 * the replace hooks of value, selected and treeNode are empty here.
 */
public class ValueNode extends javafx.scene.CustomNode implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$value;
	public static int VOFF$text;
	public static int VOFF$selected;
	public static int VOFF$treeNode;
	public short VFLG$value = 1;
	public Object $value = null;
	public short VFLG$text = 1;
	/**
	 * Starts as "" rather than null. The label first gets its text when onReplace$text or create()
	 * runs.
	 */
	public String $text = "";
	public short VFLG$selected = 1;
	public boolean $selected = false;
	public short VFLG$treeNode = 1;
	public TreeLevelNode $treeNode = null;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			// Four slots follow CustomNode's: value, text, selected and treeNode take count - 4
			// through count - 1.
			int $count = VCNT$ = javafx.scene.CustomNode.VCNT$() + 4;
			VOFF$value = $count - 4;
			VOFF$text = $count - 3;
			VOFF$selected = $count - 2;
			VOFF$treeNode = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Object get$value() {
		return $value;
	}

	public Object set$value(Object value) {
		if ((VFLG$value & 0x200) != 0) {
			restrictSet$(VFLG$value);
		}
		Object oldValue = $value;
		int flags = VFLG$value;
		VFLG$value |= 0x18;
		// Objects.equals uses the value's own equals, so after the first assignment a new object
		// equal to the current one is not stored.
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$value(97);
			$value = value;
			invalidate$value(94);
			onReplace$value(oldValue, value);
		}
		VFLG$value = (short) (VFLG$value & ~7 | 1);
		return $value;
	}

	public void invalidate$value(int phase) {
		int state = VFLG$value & 7;
		if ((state & phase) == state) {
			VFLG$value = (short) (VFLG$value & ~7 | phase >> 4);
			notifyDependents$(VOFF$value, phase & ~0x22);
		}
	}

	public void onReplace$value(Object oldValue, Object newValue) {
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

	public String getMixin$text() {
		return $text;
	}

	/**
	 * Writes text with no flag change, no notification and no onReplace$text call, so the label
	 * keeps its old text until create() copies it again.
	 */
	public String setMixin$text(String value) {
		return $text = value;
	}

	public int getVOFF$text() {
		return VOFF$text;
	}

	public boolean get$selected() {
		return $selected;
	}

	public boolean set$selected(boolean value) {
		if ((VFLG$selected & 0x200) != 0) {
			restrictSet$(VFLG$selected);
		}
		boolean oldValue = $selected;
		int flags = VFLG$selected;
		VFLG$selected |= 0x18;
		// Booleans compare with !=, so after the first assignment, setting the same state does
		// nothing.
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$selected(97);
			$selected = value;
			invalidate$selected(94);
			onReplace$selected(oldValue, value);
		}
		VFLG$selected = (short) (VFLG$selected & ~7 | 1);
		return $selected;
	}

	public void invalidate$selected(int phase) {
		int state = VFLG$selected & 7;
		if ((state & phase) == state) {
			VFLG$selected = (short) (VFLG$selected & ~7 | phase >> 4);
			notifyDependents$(VOFF$selected, phase & ~0x22);
		}
	}

	public void onReplace$selected(boolean oldValue, boolean newValue) {
	}

	public TreeLevelNode get$treeNode() {
		return $treeNode;
	}

	public TreeLevelNode set$treeNode(TreeLevelNode value) {
		if ((VFLG$treeNode & 0x200) != 0) {
			restrictSet$(VFLG$treeNode);
		}
		TreeLevelNode oldValue = $treeNode;
		int flags = VFLG$treeNode;
		VFLG$treeNode |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$treeNode(97);
			$treeNode = value;
			invalidate$treeNode(94);
			onReplace$treeNode(oldValue, value);
		}
		VFLG$treeNode = (short) (VFLG$treeNode & ~7 | 1);
		return $treeNode;
	}

	public void invalidate$treeNode(int phase) {
		int state = VFLG$treeNode & 7;
		if ((state & phase) == state) {
			VFLG$treeNode = (short) (VFLG$treeNode & ~7 | phase >> 4);
			notifyDependents$(VOFF$treeNode, phase & ~0x22);
		}
	}

	public void onReplace$treeNode(TreeLevelNode oldValue, TreeLevelNode newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -4:
			return get$value();
		case -3:
			return get$text();
		case -2:
			return get$selected();
		case -1:
			return get$treeNode();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -4:
			set$value((Object) value);
			return;
		case -3:
			set$text((String) value);
			return;
		case -2:
			// Util.objectToBoolean converts the argument before the typed setter compares it.
			set$selected(Util.objectToBoolean(value));
			return;
		case -1:
			set$treeNode((TreeLevelNode) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -4:
			invalidate$value(phase);
			return;
		case -3:
			invalidate$text(phase);
			return;
		case -2:
			invalidate$selected(phase);
			return;
		case -1:
			invalidate$treeNode(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -4:
			return VFLG$value = (short) (VFLG$value & ~clearBits | setBits);
		case -3:
			return VFLG$text = (short) (VFLG$text & ~clearBits | setBits);
		case -2:
			return VFLG$selected = (short) (VFLG$selected & ~clearBits | setBits);
		case -1:
			return VFLG$treeNode = (short) (VFLG$treeNode & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	/**
	 * One Label is made per ValueNode and reused, so repeated create() calls return the same
	 * instance.
	 */
	private final Label label$ = new Label();
	public void onReplace$text(String oldValue, String newValue) {
		// Only the label's text changes, and a null newValue is passed to the label as it is.
		label$.set$text(newValue);
	}
	@Override
	public Node create() {
		// Copies text again because setMixin$text bypasses onReplace$text; this way the label
		// matches get$text() whenever create() runs.
		label$.set$text(get$text());
		return label$;
	}

	public ValueNode() {
		this(false);
		initialize$(true);
	}

	public ValueNode(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
