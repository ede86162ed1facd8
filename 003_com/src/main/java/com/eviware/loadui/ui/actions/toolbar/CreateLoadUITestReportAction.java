package com.eviware.loadui.ui.actions.toolbar;

import com.eviware.loadui.api.events.notify.test.ExecutionSelectionChangedNotification;
import com.eviware.loadui.api.events.notify.test.TestStartedNotification;
import com.eviware.loadui.api.events.notify.test.TestStoppedNotification;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.reporting.LoadUIReportFiller;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.impl.reporting.LoadUIReportFillerImpl;
import com.eviware.loadui.util.statistics.StatisticsReportUtils;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.config.LoadUITestConfig;
import com.eviware.soapui.impl.wsdl.actions.testcase.CreateReportAction;
import com.eviware.soapui.loadui.LoadUITestPro;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.google.inject.Inject;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.event.ReadyApiEventHandler;
import com.welvitro.ready.core.utils.TargetProviderUtil;
import com.welvitro.ready.license.action.EnterMissingLicenseAction;
import com.welvitro.ready.license.protection.LicensedModule;
import com.welvitro.ready.ui.actions.toolbar.AbstractToolBarAction;

import java.util.Collections;

import net.engio.mbassy.listener.Handler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@ReadyApiEventHandler
public class CreateLoadUITestReportAction extends AbstractToolBarAction<LoadUITestPro> {
	private static final MessageSupport messages = MessageSupport.getMessages(CreateLoadUITestReportAction.class);
	private static final Log log = LogFactory.getLog(CreateLoadUITestReportAction.class);

	private final LoadUITestUtils loadUITestUtils;

	@Inject
	public CreateLoadUITestReportAction(LoadUITestUtils loadUITestUtils) {
		super(messages.get("CreateLoadUITestReportAction.Name"), messages.get("CreateLoadUITestReportAction.Description"),
				LoadUITestPro.class);
		this.loadUITestUtils = loadUITestUtils;
	}

	@Override
	public void perform(LoadUITestPro loadUITest, Object param) {
		// Without a license, the action does nothing at all.
		if (!EnterMissingLicenseAction.promptForLicenseIfNotPresent(LicensedModule.LoadUI)) {
			return;
		}

		// The hourglass is set before the try, so the finally block resets it on every exit,
		// including the early returns below.
		UISupport.setHourglassCursor();

		try {
			LoadTestFacade loadTestFacade = loadUITestUtils.asLoadUITest(loadUITest).getLoadTestFacade();

			// A selected execution wins. The last execution is used only when nothing is selected,
			// and an error is shown when both are null.
			Execution execution = loadTestFacade.getSelectedExecution();

			if (execution == null) {
				execution = loadTestFacade.getLastExecution();
			}

			if (execution == null) {
				UISupport.showErrorMessage(messages.get("CreateLoadUITestReportAction.UnableToCreate.NoExecution"));
				return;
			}

			LoadUIReportFiller reportFiller = new LoadUIReportFillerImpl(loadTestFacade, execution);

			try {
				// Statistics providers are gathered for a one-element list holding just this
				// execution.
				reportFiller.fillTestReport(
						loadTestFacade,
						execution,
						StatisticsReportUtils.getStatisticsProviders(loadTestFacade, Collections.singletonList(execution),
								null, false));
			} catch (Exception e) {
				String errorMessage;
				// A null or empty exception message falls back to the generic text. Otherwise the
				// message is formatted into the error template.
				if (StringUtils.isNullOrEmpty(e.getMessage())) {
					errorMessage = messages.get("CreateLoadUITestReportAction.UnknownError");
				} else {
					errorMessage = String.format(messages.get("CreateLoadUITestReportAction.Error"), e.getMessage());
				}
				UISupport.showErrorMessage(errorMessage);

				Logging.logError(e, errorMessage);
				// A failed fill is shown and logged, and this return stops the report from being
				// opened.
				return;
			}

			CreateReportAction reportAction = new CreateReportAction(loadUITest.getTestReport(), LicensedModule.LoadUI,
					ReadyApiActions.CREATE_REPORT_LOAD);

			reportAction.actionPerformed(null);
		}

		catch (Throwable t) {
			// Any other failure, including one from opening the report, is only logged and not
			// shown to the user.
			Logging.logError(t);
		} finally {
			UISupport.resetCursor();
		}
	}

	@Handler
	public void handleTestStarted(TestStartedNotification notification) {
		if (isMyNotification(notification.getCanvasItem())) {
			setEnabled(false);
		}
	}

	@Handler
	public void handleTestStopped(TestStoppedNotification notification) {
		if (isMyNotification(notification.getCanvasItem())) {
			setEnabled(true);
		}
	}

	@Handler
	public void handleSelectionChanged(ExecutionSelectionChangedNotification notification) {
		// A selection change sets enabled from whether the facade has any execution, rather than
		// forcing it on.
		if (isMyProjectId(notification.getLoadTestFacade().getProjectId())) {
			setEnabled(shouldBeEnabled(notification.getLoadTestFacade()));
		}
	}

	private boolean isMyNotification(CanvasItem canvasItem) {
		String canvasItemId = canvasItem.getProject().getId();
		return isMyProjectId(canvasItemId);
	}

	private boolean isMyProjectId(String canvasItemId) {
		// Uses the lookup that skips the execution check. Otherwise a test with no executions
		// would yield null and its own notifications would never match.
		LoadTestModelItem testItem = getTargetModelItemEvenIfNotCompleted();

		if (testItem != null) {
			// The target's config is cast to LoadUITestConfig, and the id of its embedded project
			// is compared to the incoming id.
			String myItemId = ((LoadUITestConfig) testItem.getConfig()).getLoaduiProject().getId();
			return canvasItemId.equals(myItemId);
		}

		return false;
	}

	private LoadUITestPro getTargetModelItemEvenIfNotCompleted() {
		// Resolved from the inherited selectedModelItem and targetClass, with no check for
		// executions.
		return (LoadUITestPro) TargetProviderUtil.getModelItemForType(selectedModelItem, targetClass);
	}

	@Override
	public LoadUITestPro getTargetModelItem() {
		LoadUITestPro target = getTargetModelItemEvenIfNotCompleted();

		if (target != null) {
			// Only an already cached test is checked. If none is cached, the target is returned
			// unchanged. If one is cached and has no execution, null is returned.
			LoadUITest loadUITest = loadUITestUtils.getCachedLoadUITest(target);

			if (loadUITest != null) {
				target = shouldBeEnabled(loadUITest) ? target : null;
			}
		}

		return target;
	}

	private boolean shouldBeEnabled(LoadUITest loadUITest) {
		if (loadUITest != null && shouldBeEnabled(loadUITest.getLoadTestFacade())) {
			return true;
		}
		return false;
	}

	private boolean shouldBeEnabled(LoadTestFacade loadTestFacade) {
		// False only when there is neither a selected execution nor a last execution.
		if (loadTestFacade.getSelectedExecution() == null && loadTestFacade.getLastExecution() == null) {
			return false;
		}
		return true;
	}
}
