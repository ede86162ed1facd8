/*
 * Asks for a new scenario name in a dialog and, when one is given, posts a create-scenario command
 * for the target's project on the event bus. The button is disabled while the target's test runs,
 * based on start and stop notifications. It is re-evaluated from the facade's running state
 * whenever the selected model item is updated.
 */
package com.eviware.loadui.ui.actions.toolbar;

import com.eviware.loadui.api.events.command.scenario.LoadScenarioCreateCommand;
import com.eviware.loadui.api.events.notify.test.TestStartedNotification;
import com.eviware.loadui.api.events.notify.test.TestStoppedNotification;
import com.eviware.loadui.ui.view.scenario.LoadUiScenarioNameEditor;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.ui.actions.toolbar.AbstractToolBarAction;

import net.engio.mbassy.listener.Handler;

public class NewLoadUITestScenarioAction extends AbstractToolBarAction<LoadTestModelItem> {
	private final LoadUITestUtils loadUITestUtils;
	private final ReadyApiEventBus eventBus;

	private static final MessageSupport messages = MessageSupport.getMessages(NewLoadUITestScenarioAction.class);
	/**
	 * The title and description are resolved once, when the class is loaded, and shared by every
	 * instance.
	 */
	private static final String DIALOG_TITLE = messages.get(messages.get("NewLoadUITestScenarioAction.dialogTitle"));

	private static final String DIALOG_DESCRIPTION = messages.get(messages.get("NewLoadUITestScenarioAction.dialogDescription"));

	public NewLoadUITestScenarioAction(LoadUITestUtils loadUITestUtils, ReadyApiEventBus eventBus) {
		super(messages.get("NewLoadUITestScenarioAction.Name"), messages.get("NewLoadUITestScenarioAction.Description"),
				LoadTestModelItem.class);
		this.loadUITestUtils = loadUITestUtils;
		this.eventBus = eventBus;
	}

	@Override
	public void perform(LoadTestModelItem target, Object param) {
		LoadTestFacade loadTestFacade = loadUITestUtils.asLoadUITest(target).getLoadTestFacade();
		LoadUiScenarioNameEditor loadUiScenarioNameEditor = new LoadUiScenarioNameEditor(loadTestFacade, DIALOG_TITLE, DIALOG_DESCRIPTION,
				null);

		String newName = loadUiScenarioNameEditor.getNewName();

		// The command is posted only when sameString reports that newName differs from null.
		if (!StringUtils.sameString(null, newName)) {
			// Posted asynchronously, so perform returns before the command is handled.
			eventBus.postAsync(new LoadScenarioCreateCommand(loadTestFacade.getProjectItem().getId(), newName));
		}
	}

	@Handler
	public void onTestStarted(TestStartedNotification notification) {
		// With no applicable target, start and stop notifications leave the state unchanged.
		LoadTestModelItem modelItem = (LoadTestModelItem) getTargetModelItem();
		if (modelItem != null) {
			LoadTestFacade loadTestFacade = loadUITestUtils.asLoadUITest(modelItem).getLoadTestFacade();
			// isMySceneItem filters out notifications from other tests.
			if (loadTestFacade.isMySceneItem(notification.getCanvasItemId())) {
				setEnabled(false);
			}
		}
	}

	@Handler
	public void onTestStopped(TestStoppedNotification notification) {
		LoadTestModelItem modelItem = (LoadTestModelItem) getTargetModelItem();
		if (modelItem != null) {
			LoadTestFacade loadTestFacade = loadUITestUtils.asLoadUITest(modelItem).getLoadTestFacade();
			if (loadTestFacade.isMySceneItem(notification.getSourceItemId())) {
				setEnabled(true);
			}
		}
	}

	@Override
	protected void updateSelectedModelItem() {
		LoadTestModelItem target = (LoadTestModelItem) getTargetModelItem();
		if (target != null) {
			LoadUITest loadUITest = loadUITestUtils.asLoadUITest(target);
			// A missing test or facade returns early and leaves the enabled state as it was.
			if (loadUITest == null) {
				return;
			}
			LoadTestFacade selectedLoadTestFacade = loadUITest.getLoadTestFacade();
			if (selectedLoadTestFacade == null) {
				return;
			}
			// A running test disables the action; any other state enables it.
			if (selectedLoadTestFacade.isRunning()) {
				setEnabled(false);
			} else {
				setEnabled(true);
			}
		}
	}
}
