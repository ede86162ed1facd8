package com.eviware.loadui.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.eviware.loadui.fx.control.ColorPicker;
import com.eviware.loadui.fx.ui.dialogs.Dialog;
import com.eviware.loadui.fx.ui.dialogs.SystemPropertiesDialog;
import com.eviware.loadui.fx.ui.dnd.MovableNode;
import com.eviware.loadui.fx.ui.form.fields.IntegerInputField;
import com.eviware.loadui.fx.ui.resources.Wire;
import com.eviware.loadui.fx.widgets.CompactLimiter;
import com.sun.javafx.functions.Function0;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.sequence.Sequence;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.TextBox;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;

public class FxWidgetsTest {
	private static final String[] WIDGETS = { "Overlay", "control.ColorPicker", "summary.Holder", "summary.SummaryText",
			"ui.dialogs.SystemPropertiesDialog", "ui.dnd.DroppableNode", "ui.dnd.MovableNode",
			"ui.form.fields.IntegerInputField", "ui.inspector.InspectorButton", "ui.layout.widgets.SelectorWidgetSkin",
			"ui.menu.MenubarButton", "ui.menu.MenubarToggleButton", "ui.menu.StatisticsWindowButton",
			"ui.menu.TabcontainerButton", "ui.menu.button.SeparatorButton", "ui.node.BaseNode", "ui.resources.DialogPanel", "ui.resources.RadialLines",
			"ui.resources.SlashShape", "ui.resources.Wire", "ui.treeselector.TreeLevelNode", "widgets.CompactLimiter" };

	@Test
	public void eachWidgetAndDialogIsMadeWithEveryVarGivenItsValueOrDefault() throws Exception {
		for (String name : WIDGETS) {
			FXBase widget = (FXBase) Class.forName("com.eviware.loadui.fx." + name).getDeclaredConstructor().newInstance();
			for (int i = 0; i < widget.count$(); i++) {
				assertTrue(name + " var " + i, (widget.getFlags$(i) & 0x18) != 0);
			}
		}
	}

	@Test
	public void integerInputFieldKeepsTextAndValueInStep() {
		IntegerInputField field = new IntegerInputField();
		assertNull(field.get$value());
		assertEquals("", field.get$text());

		field.set$text("042");
		assertEquals(42, field.get$value());
		assertEquals("42", field.get$text());

		field.set$text("forty");
		assertNull(field.get$value());
		assertEquals("", field.get$text());

		field.set$value(1000);
		assertEquals("1000", field.get$text());
		try {
			field.set$value("7");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("1000", field.get$text());
		}
	}

	@Test
	public void colorPickerShowsANewColorAsHexAndTellsItsOnReplace() {
		ColorPicker picker = new ColorPicker();
		List<Object> told = new ArrayList<>();
		picker.set$onReplace(new Function1<Void, Color>(picker, -1) {
			@Override
			public Void invoke$(Object color, Object arg2, Object[] args) {
				told.add(color);
				return null;
			}
		});
		Color green = Color.web("#00FF00");
		picker.set$color(green);
		assertEquals(green, told.get(told.size() - 1));
		assertTrue(texts(picker.get$items().get(0)).contains("00FF00"));
	}

	@Test
	public void compactLimiterShowsValueAndLimit() {
		CompactLimiter limiter = new CompactLimiter();
		limiter.set$value("12");
		assertTrue(texts(limiter).contains("12"));
		limiter.set$limit("100");
		assertTrue(texts(limiter).contains("12       /      100"));
	}

	@Test
	public void systemPropertiesDialogListsThePropertiesAndClosesOnOk() {
		Overlay overlay = AppState.byName("MAIN").get$overlay();
		int before = overlay.size$content();
		Dialog dialog = new SystemPropertiesDialog().$SystemPropertiesDialog$dialog;
		assertEquals("System Properties", dialog.get$title());
		assertEquals(before + 1, overlay.size$content());
		Node panel = overlay.elem$content(before);
		assertTrue(String.join("\n", texts(panel)).contains("java.version=" + System.getProperty("java.version")));

		dialog.get$onOk().invoke();
		assertEquals(before, overlay.size$content());
	}

	@Test
	public void movableNodeFollowsTheMouseAndTellsOnMove() {
		MovableNode node = new MovableNode();
		int[] moves = new int[1];
		node.set$onMove(new Function0<Void>(node, -1) {
			@Override
			public Void invoke$(Object arg1, Object arg2, Object[] args) {
				moves[0]++;
				return null;
			}
		});
		node.get$onMousePressed().invoke(mouse(10, 10));
		node.get$onMouseDragged().invoke(mouse(30, 25));
		assertEquals(20.0F, node.get$layoutX(), 0.0F);
		assertEquals(15.0F, node.get$layoutY(), 0.0F);
		assertEquals(0, moves[0]);
		node.get$onMouseReleased().invoke(mouse(30, 25));
		assertEquals(1, moves[0]);
	}

	@Test
	public void wireControlIsTheDistanceUpTo200() {
		Wire wire = new Wire();
		wire.set$endX(3.0F);
		wire.set$endY(4.0F);
		assertEquals(5.0, wire.get$Wire$control(), 0.0);
		wire.set$endX(300.0F);
		assertEquals(200.0, wire.get$Wire$control(), 0.0);
	}

	private static MouseEvent mouse(float x, float y) {
		MouseEvent e = new MouseEvent();
		e.set$sceneX(x);
		e.set$sceneY(y);
		return e;
	}

	// The texts of the labels and text boxes in the node's tree.
	private static List<String> texts(Object node) {
		List<String> texts = new ArrayList<>();
		if (node instanceof Label label) {
			texts.add(label.get$text());
		} else if (node instanceof TextBox box) {
			texts.add(box.get$text());
		}
		if (node instanceof com.javafx.preview.control.CustomMenuItem item) {
			texts.addAll(texts(item.get$node()));
		}
		if (node instanceof Parent parent) {
			Sequence<? extends Node> children = parent.get$children();
			for (int i = 0; i < children.size(); i++) {
				texts.addAll(texts(children.get(i)));
			}
		}
		return texts;
	}
}
