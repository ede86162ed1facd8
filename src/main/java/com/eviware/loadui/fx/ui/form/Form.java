// A form of the JavaFX 1.x interface: its items' fields, each after a label of its own unless it skips it.
package com.eviware.loadui.fx.ui.form;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.Node;
import javafx.scene.control.Label;
public class Form extends javafx.scene.layout.VBox implements FXObject {
	/**
	 * -1 means the count is not yet worked out; VCNT$() fills it in once.
	 */
	private static int VCNT$ = -1;
	public static int VOFF$formContent;
	public short VFLG$formContent = 193;
	public Sequence<? extends FormItem$Mixin> $formContent = (Sequence) TypeInfo.getTypeInfo().emptySequence;

	/**
	 * formContent takes the slot after all of VBox's variables. If VBox counts 40, VCNT$ becomes
	 * 41 and VOFF$formContent 40, which is why the dispatch methods match varNum - VCNT$ == -1.
	 */
	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.layout.VBox.VCNT$() + 1;
			VOFF$formContent = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Sequence<? extends FormItem$Mixin> get$formContent() {
		return $formContent;
	}

	public FormItem$Mixin elem$formContent(int pos) {
		return (FormItem$Mixin) $formContent.get(pos);
	}

	public int size$formContent() {
		return $formContent.size();
	}

	public void invalidate$formContent(int startPos, int endPos, int newLength, int phase) {
		// Nothing happens until bit 0x10 is set. onReplace then runs only for a phase with bit 8,
		// a startPos of at least 0, and both bits 0x18 set.
		if ((VFLG$formContent & 0x10) == 0x10) {
			notifyDependents$(VOFF$formContent, startPos, endPos, newLength, phase);
			if ((phase & 8) == 8 && startPos >= 0 && (VFLG$formContent & 0x18) == 0x18) {
				onReplace$formContent(startPos, endPos, newLength);
			}
		}
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return get$formContent();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			Sequences.set(this, VOFF$formContent, (Sequence) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void seq$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			// This assigns the sequence directly, unlike set$, which goes through Sequences.set.
			$formContent = (Sequence) value;
			return;
		default:
			super.seq$(varNum, value);
		}
	}

	@Override
	public int size$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return size$formContent();
		default:
			return super.size$(varNum);
		}
	}

	@Override
	public Object elem$(int varNum, int pos) {
		switch (varNum - VCNT$) {
		case -1:
			return elem$formContent(pos);
		default:
			return super.elem$(varNum, pos);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -1:
			invalidate$formContent(startPos, endPos, newLength, phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -1:
			// The flags become (old & ~clearBits) | setBits, cast back to short.
			return VFLG$formContent = (short) (VFLG$formContent & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	/**
	 * Each call rebuilds the whole content from every item and ignores the changed range. For each
	 * field, a Label with its text comes first when skipLabel is false and the label is not empty,
	 * then the field itself if it is a Node. An item with field A labelled "Name" and field B with
	 * skipLabel set gives Label "Name", A, B.
	 */
	public void onReplace$formContent(int startPos, int endPos, int newLength) {
		ObjectArraySequence<Node> nodes = new ObjectArraySequence<>(TypeInfo.getTypeInfo());
		for (int i = 0; i < size$formContent(); i++) {
			FormItem$Mixin item = elem$formContent(i);
			for (int f = 0; f < item.size$fields(); f++) {
				FormField$Mixin field = item.elem$fields(f);
				if (!field.get$skipLabel() && !field.get$label().isEmpty()) {
					Label label = new Label();
					label.set$text(field.get$label());
					nodes.add(label);
				}
				// A field that is not a Node adds only its label.
				if (field instanceof Node node) {
					nodes.add(node);
				}
			}
		}
		// The new list replaces the VBox's content as a whole.
		Sequences.set(this, VOFF$content, nodes);
	}

	public Form() {
		this(false);
		initialize$(true);
	}

	/**
	 * Calling VCNT$ here sets VOFF$formContent before any dispatch uses it.
	 */
	public Form(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
