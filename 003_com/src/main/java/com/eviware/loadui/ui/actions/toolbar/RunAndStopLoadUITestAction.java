/*
 * Toggles the target load test between running and stopped from a single toolbar button. It starts
 * the test when the facade reports it is not running and stops it otherwise. Start and completion
 * notifications swap the button's icon, name and description between the stop and run variants,
 * and log a notification for this test. Selection updates recompute the labels from the facade's
 * running state and disable the button when a scenario is selected.
 */
package com.eviware.loadui.ui.actions.toolbar;

import com.eviware.loadui.api.events.notify.test.TestCompletedNotification;
import com.eviware.loadui.api.events.notify.test.TestStartedNotification;
import com.eviware.loadui.api.testevents.MessageLevel;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.load.LoadTestScenarioModelItem;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.support.MessageSupport;
import com.google.inject.Inject;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.ready.core.event.ReadyApiEventHandler;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.ui.actions.toolbar.AbstractToolBarAction;

import net.engio.mbassy.listener.Handler;

@ReadyApiEventHandler
public class RunAndStopLoadUITestAction extends AbstractToolBarAction<LoadTestModelItem> {
	private static final MessageSupport messages = MessageSupport.getMessages(RunAndStopLoadUITestAction.class);

	private final LoadUITestUtils loadUITestUtils;

	/**
	 * Null until getTestEventManager first runs, then cached.
	 */
	private TestEventManager testEventManager;

	@Inject
	public RunAndStopLoadUITestAction(LoadUITestUtils loadUITestUtils, ReadyApiEventBus eventBus) {
		super(messages.get("RunAndStopLoadUITestAction.Name"), messages.get("RunAndStopLoadUITestAction.Description"),
				LoadTestModelItem.class);

		this.loadUITestUtils = loadUITestUtils;
	}

	@Override
	public void perform(LoadTestModelItem target, Object param) {
		LoadTestFacade loadTestFacade = loadUITestUtils.asLoadUITest(target).getLoadTestFacade();
		// A null facade makes the click a no-op.
		if (loadTestFacade != null) {
			if (!loadTestFacade.getRunning()) {
				loadTestFacade.startTest();
				// A start records the test description with the analytics action; a stop records
				// only the action.
				Analytics.trackAction(ReadyApiActions.RUN_LOAD_TEST, loadTestFacade.getTestDescription());
			} else {
				loadTestFacade.stopTest();
				Analytics.trackAction(ReadyApiActions.STOP_LOAD_TEST);
			}
		}
	}

	private TestEventManager getTestEventManager() {
		if (testEventManager == null) {
			// The bean is looked up on the first call, and later calls reuse the cached instance.
			testEventManager = BeanInjector.getBean(TestEventManager.class);
		}
		return testEventManager;
	}

	@Handler
	public void onLoadUTestStartMessage(TestStartedNotification message) {
		LoadTestModelItem modelItem = (LoadTestModelItem) getTargetModelItem();
		if (modelItem != null) {
			LoadTestFacade selectedLoadTestFacade = loadUITestUtils.asLoadUITest((LoadTestModelItem) getTargetModelItem())
					.getLoadTestFacade();
			// A start is matched by canvas item id through isMySceneItem, so other tests' starts
			// leave this button alone.
			if (selectedLoadTestFacade != null && selectedLoadTestFacade.isMySceneItem(message.getCanvasItemId())) {
				// The labels switch before the message is logged.
				setStopLabel();

				getTestEventManager().logMessage(MessageLevel.NOTIFICATION,
						messages.get("RunAndStopLoadUITestAction.StartedLoadTest") + " " + selectedLoadTestFacade.getTitle());
			}
		}
	}

	private void setStopLabel() {
		setIconPath("/stop_toolbar_icon.svg");
		setName(messages.get("RunAndStopLoadUITestAction.StopLabel"));
		setDescription(messages.get("RunAndStopLoadUITestAction.StopDescription"));
	}

	@Handler
	public void onLoadUITestStopMessage(TestCompletedNotification message) {
		LoadTestModelItem modelItem = (LoadTestModelItem) getTargetModelItem();
		if (modelItem != null) {
			LoadTestFacade selectedLoadTestFacade = loadUITestUtils.asLoadUITest(modelItem).getLoadTestFacade();
			// Completion is matched by project id rather than by scene item.
			if (selectedLoadTestFacade != null && selectedLoadTestFacade.isMyProject(message.getProjectId())) {
				setStartLabel();

				getTestEventManager().logMessage(MessageLevel.NOTIFICATION,
						messages.get("RunAndStopLoadUITestAction.StoppedLoadTest") + " " + selectedLoadTestFacade.getTitle());
			}
		}
	}

	private void setStartLabel() {
		setIconPath("/run.svg");
		setName(messages.get("RunAndStopLoadUITestAction.RunLabel"));
		setDescription(messages.get("RunAndStopLoadUITestAction.RunDescription"));
	}

	@Override
	protected void updateSelectedModelItem() {
		// Selecting a test step keeps the current labels and enabled state.
		if (selectedModelItem instanceof TestStep) {
			return;
		}

		LoadTestModelItem target = (LoadTestModelItem) getTargetModelItem();
		if (target != null) {
			LoadUITest loadUITest = loadUITestUtils.asLoadUITest(target);
			// A missing test or facade returns early, leaving the labels as they were.
			if (loadUITest == null) {
				return;
			}
			LoadTestFacade selectedLoadTestFacade = loadUITest.getLoadTestFacade();
			if (selectedLoadTestFacade == null) {
				return;
			}
			if (selectedLoadTestFacade.isRunning()) {
				setStopLabel();
			} else {
				setStartLabel();
			}
		} else {
			// With no target, the button shows the run labels.
			setStartLabel();
		}
		// This check runs after the labels are set. This method only ever disables the button here
		// and never enables it.
		if (selectedModelItem instanceof LoadTestScenarioModelItem) {
			setEnabled(false);
		}
	}
}
