/*
 * Drives JavaFX widgets through their get$ and set$ accessors and checks what they show, by
 * gathering the texts of labels, text boxes and Text nodes from each widget's node tree. Model
 * objects the widgets talk to are dynamic proxies from fake, which answer through a handler. The
 * timer test uses a proxy that keeps the mixin's variables and flags itself and forwards the
 * remaining calls to TimerController's static methods.
 */
package com.eviware.loadui.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.eviware.loadui.api.events.ActionEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.WorkspaceItem;
import com.eviware.loadui.fx.control.ColorPicker;
import com.eviware.loadui.fx.ui.dialogs.Dialog;
import com.eviware.loadui.fx.ui.dialogs.SystemPropertiesDialog;
import com.eviware.loadui.fx.ui.dnd.MovableNode;
import com.eviware.loadui.fx.ui.form.fields.IntegerInputField;
import com.eviware.loadui.fx.ui.resources.Wire;
import com.eviware.loadui.fx.widgets.CompactLimiter;
import com.eviware.loadui.fx.widgets.TimerController;
import com.eviware.loadui.fx.widgets.TimerController$Mixin;
import com.eviware.loadui.fx.widgets.componet.Interval;
import com.eviware.loadui.fx.widgets.componet.TableWidget;
import com.eviware.loadui.util.layout.IntervalModel;
import com.sun.javafx.functions.Function0;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.sequence.Sequence;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.TextBox;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

public class FxWidgetsTest {
	@Test
	public void integerInputFieldKeepsTextAndValueInStep() {
		IntegerInputField field = new IntegerInputField();
		assertNull(field.get$value());
		assertEquals("", field.get$text());

		// A leading zero is dropped: "042" becomes the value 42, and the text is rewritten as
		// "42".
		field.set$text("042");
		assertEquals(42, field.get$value());
		assertEquals("42", field.get$text());

		// Text that is not a number clears both the value and the text.
		field.set$text("forty");
		assertNull(field.get$value());
		assertEquals("", field.get$text());

		field.set$value(1000);
		assertEquals("1000", field.get$text());
		try {
			// A String is rejected as the value, and the rejection leaves the text from 1000 in
			// place.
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
		// The handler's first argument is the new colour; it is recorded so the last call can be
		// compared.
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
		// The first item's texts hold the hex digits without a leading '#'.
		assertTrue(texts(picker.get$items().get(0)).contains("00FF00"));
	}

	@Test
	public void compactLimiterShowsValueAndLimit() {
		CompactLimiter limiter = new CompactLimiter();
		limiter.set$value("12");
		assertTrue(texts(limiter).contains("12"));
		limiter.set$limit("100");
		// The value and the limit are joined by fixed runs of spaces around a slash.
		assertTrue(texts(limiter).contains("12       /      100"));
	}

	@Test
	public void systemPropertiesDialogListsThePropertiesAndClosesOnOk() {
		// The dialog goes onto the MAIN overlay and adds exactly one node, which OK removes again.
		Overlay overlay = AppState.byName("MAIN").get$overlay();
		int before = overlay.size$content();
		Dialog dialog = new SystemPropertiesDialog().$SystemPropertiesDialog$dialog;
		assertEquals("System Properties", dialog.get$title());
		assertEquals(before + 1, overlay.size$content());
		Node panel = overlay.elem$content(before);
		// The texts are joined by newlines so that one property line can be searched for.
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
		// A press at (10, 10) and a drag to (30, 25) move the node by (20, 15); onMove is called
		// only on release.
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
		// From (3, 4) the distance is 5; with endX 300 it is above 200, so the value is capped at
		// 200.
		assertEquals(5.0, wire.get$Wire$control(), 0.0);
		wire.set$endX(300.0F);
		assertEquals(200.0, wire.get$Wire$control(), 0.0);
	}

	@Test
	public void intervalShowsTheModelsTimesWhenTheModelChanges() throws Exception {
		IntervalModel model = new IntervalModel();
		Interval interval = new Interval(true);
		interval.initVars$();
		// The model is set between initVars$ and applyDefaults$, so it is in place before
		// complete$.
		interval.set$model(model);
		interval.applyDefaults$();
		interval.complete$();
		model.setEnd(600000);
		model.setStop(305000);
		// All values are in milliseconds: start 125000 shows as "2:5 min", the 180000 between
		// start and stop as "3:0 min", and end 600000 as "10:0 min".
		model.setStart(125000);
		// An empty task on the Swing event thread waits out updates already queued there before
		// the texts are read.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertTrue(texts(interval).containsAll(List.of("2:5 min", "3:0 min", "10:0 min")));
		model.setInfinite(true);
		SwingUtilities.invokeAndWait(() -> {
		});
		assertTrue(texts(interval).contains("Infinite"));
	}

	@Test
	public void tableWidgetListensToTheMainWindowsWorkspace() {
		List<Object> first = new ArrayList<>();
		List<Object> second = new ArrayList<>();
		MainWindow window = new MainWindow();
		// The widget is created while the window holds a workspace, and it must move its listener
		// when that workspace is replaced.
		window.set$workspace(workspace(first));
		TableWidget widget = new TableWidget();
		assertTrue(first.contains(widget));
		window.set$workspace(workspace(second));
		assertFalse(first.contains(widget));
		assertTrue(second.contains(widget));
	}

	@Test
	public void timerControllerTakesTheCanvasLimitsAndStateAndWritesItsLimitsBack() throws Exception {
		// A mutable copy is needed because the canvas's setLimit writes into it.
		Map<String, Long> limits = new HashMap<>(Map.of("Time", 60L, "Failures", 3L));
		List<EventHandler<?>> listeners = new ArrayList<>();
		// Missing limits read as 0, and the listener is the second argument of addEventListener.
		CanvasItem canvas = fake(CanvasItem.class, (proxy, method, args) -> switch (method.getName()) {
			case "getLimit" -> limits.getOrDefault(args[0], 0L);
			case "setLimit" -> limits.put((String) args[0], (Long) args[1]);
			case "addEventListener" -> listeners.add((EventHandler<?>) args[1]);
			default -> null;
		});
		TimerController$Mixin timer = timerController();
		// Setting the canvas pulls in its limits, and the timer starts in STOPPED.
		timer.set$canvas(canvas);
		assertEquals(60, timer.get$timeLimit());
		assertEquals(3, timer.get$failureLimit());
		assertEquals(TimerController.get$STOPPED(), timer.get$state());

		timer.set$requestLimit(500);
		assertEquals(500L, (long) limits.get("Requests"));
		// The first listener added is cast to CanvasListener and given a START action on the event
		// thread.
		SwingUtilities.invokeAndWait(() -> ((TimerController.CanvasListener) listeners.get(0)).handleEvent(new ActionEvent(
				canvas, "START")));
		assertEquals(TimerController.get$RUNNING(), timer.get$state());
	}

	// A workspace that keeps the listeners added to it.
	private static WorkspaceItem workspace(List<Object> listeners) {
		// The second argument, the listener, is added or removed, so the list shows where the
		// widget is registered.
		return fake(WorkspaceItem.class, (proxy, method, args) -> switch (method.getName()) {
			case "addEventListener" -> listeners.add(args[1]);
			case "removeEventListener" -> listeners.remove(args[1]);
			default -> null;
		});
	}

	// An object mixing in TimerController alone: it keeps the vars and their flags, and the mixin's
	// own code does the rest.
	private static TimerController$Mixin timerController() throws Exception {
		// Each name's index here is its var offset; getVOFF$ returns it, and the flags array is
		// indexed by it.
		List<String> vars = List.of("canvasListener", "playButton", "timeLimit", "requestLimit", "failureLimit", "canvas",
				"state");
		Map<String, Object> values = new HashMap<>();
		int[] flags = new int[vars.size()];
		TimerController$Mixin timer = fake(TimerController$Mixin.class, (proxy, method, args) -> {
			String name = method.getName();
			// The name splits after its first '$': "getMixin$timeLimit" picks the getMixin$ case
			// for the var "timeLimit". A name without '$' gives an empty prefix and falls to the
			// default.
			String var = name.substring(name.indexOf('$') + 1);
			switch (name.substring(0, name.indexOf('$') + 1)) {
			case "getMixin$":
				return values.get(var);
			case "setMixin$":
				values.put(var, args[0]);
				return args[0];
			case "getVOFF$":
				return vars.indexOf(var);
			case "getFlags$":
				return flags[(Integer) args[0]];
			case "varChangeBits$":
				// This clears the bits of the second argument, then sets those of the third, and
				// returns the new flags; for example, 9 with 1 cleared and 2 set becomes 10.
				return flags[(Integer) args[0]] = flags[(Integer) args[0]] & ~(Integer) args[1] | (Integer) args[2];
			case "varTestBits$":
				// The result is true when the masked bits equal the third argument.
				return (flags[(Integer) args[0]] & (Integer) args[1]) == (Integer) args[2];
			case "get$", "set$", "invalidate$", "onReplace$":
				// This calls the static TimerController method of the same name, with the proxy
				// prepended to the call's own parameter types and arguments.
				Class<?>[] types = new Class<?>[args.length + 1];
				Object[] values2 = new Object[args.length + 1];
				types[0] = TimerController$Mixin.class;
				values2[0] = proxy;
				for (int i = 0; i < args.length; i++) {
					types[i + 1] = method.getParameterTypes()[i];
					values2[i + 1] = args[i];
				}
				return TimerController.class.getMethod(name, types).invoke(null, values2);
			default:
				return null;
			}
		});
		for (int i = 0; i < vars.size(); i++) {
			// Every var starts from the same flags before the mixin applies its default for that
			// offset.
			flags[i] = 9;
			TimerController.applyDefaults$(timer, i);
		}
		return timer;
	}

	// An object of the interface whose methods answer through the handler; a primitive result left
	// null is its type's zero, and equals is identity.
	private static <T> T fake(Class<T> type, InvocationHandler handler) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			// Identity equality and an identity hash code make a proxy equal only to itself.
			if (method.getName().equals("equals")) {
				return proxy == args[0];
			} else if (method.getName().equals("hashCode")) {
				return System.identityHashCode(proxy);
			}
			// A no-argument call passes null arguments; they become an empty array so handlers can
			// read args.length.
			Object value = handler.invoke(proxy, method, args == null ? new Object[0] : args);
			Class<?> result = method.getReturnType();
			// A one-element array of the primitive type yields that type's zero, such as 0 for int
			// or false for boolean, so a null answer does not fail on unboxing.
			return value == null && result.isPrimitive() && result != void.class ? Array.get(Array.newInstance(result, 1), 0)
					: value;
		}));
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
		// Each node adds its own text if it has one, then the texts of a menu item's node and of
		// its children, depth first.
		if (node instanceof Label label) {
			texts.add(label.get$text());
		} else if (node instanceof TextBox box) {
			texts.add(box.get$text());
		} else if (node instanceof Text text) {
			texts.add(text.get$content());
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
