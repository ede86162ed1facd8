/*
 * Delegates a run request to the injected LoadUITestRunnerAction and supplies that runner with
 * statistics group labels for a load test. Constructing an instance registers it through the
 * static LoadUITestRunnerAction.setHelper, so the runner reaches getLoadTestStatistics through
 * this object. Event-bus handlers clear and set a flag while a test runs, and isEnabled combines
 * that flag with the base class's enabled state.
 */
package com.eviware.loadui.ui.actions.loaduitest;

import com.eviware.loadui.api.events.notify.test.TestStartedNotification;
import com.eviware.loadui.api.events.notify.test.TestStoppedNotification;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.wsdl.actions.iface.tools.soapui.LoadUITestRunnerAction;
import com.eviware.soapui.impl.wsdl.actions.iface.tools.soapui.LoadUITestRunnerActionHelper;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.google.inject.Inject;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.ready.core.event.ReadyApiEventHandler;

import java.util.ArrayList;
import java.util.List;

import net.engio.mbassy.listener.Handler;

@ReadyApiEventHandler
public class LoadUITestRunnerActionEx extends AbstractSoapUIAction<ModelItem> implements LoadUITestRunnerActionHelper {
	private static final MessageSupport messages = MessageSupport.getMessages(LoadUITestRunnerActionEx.class);
	private final LoadUITestRunnerAction testRunnerAction;
	private final LoadUITestUtils loadUITestUtils;
	/**
	 * Set false by any test-started notification and true by any test-stopped one, whichever test
	 * sent it.
	 */
	private boolean actionEnabled = true;

	@Inject
	public LoadUITestRunnerActionEx(LoadUITestRunnerAction testRunnerAction, LoadUITestUtils loadUITestUtils) {
		super(messages.get("LoadUITestRunnerActionEx.Title"), messages.get("LoadUITestRunnerActionEx.Description"));
		this.testRunnerAction = testRunnerAction;
		this.loadUITestUtils = loadUITestUtils;
		// Registered through a static setter, so the helper is reachable from the runner action
		// itself.
		LoadUITestRunnerAction.setHelper(this);
	}

	@Override
	public void perform(ModelItem modelItem, Object param) {
		// The incoming param is ignored; the runner always receives an empty string as its
		// parameter.
		testRunnerAction.perform(modelItem, "");
		Analytics.trackAction(ReadyApiActions.RUN_LOAD_TEST_FROM_TESTRUNNER, "Runner", "TestRunner");
	}

	@Override
	public List<String> getLoadTestStatistics(LoadTestModelItem loadTestModelItem) {
		LoadUITest loadUITest = loadUITestUtils.asLoadUITest(loadTestModelItem);
		List<String> groups = new ArrayList<>();
		// Keeps a group only if it has at least one child, a non-empty label, and a type exactly
		// "Graph" or "Table". For example, a "Table" group labelled "Throughput" with two children
		// is kept, while a childless one or one with an empty label is dropped. Labels come out in
		// getChildren order.
		for (ChartGroup group : loadUITest.getLoadTestFacade().getStatisticsPage().getChildren()) {
			if (group.getChildCount() > 0 && !StringUtils.isNullOrEmpty(group.getLabel())
					&& (group.getGroupType().equals("Graph") || group.getGroupType().equals("Table"))) {
				groups.add(group.getLabel());
			}
		}
		return groups;
	}

	public boolean isEnabled() {
		// True only when both the base state and the flag allow it.
		if (super.isEnabled() && actionEnabled) {
			return true;
		} else {
			return false;
		}
	}

	@Handler
	public void onTestStarted(TestStartedNotification notification) {
		actionEnabled = false;
	}

	@Handler
	public void onTestStopped(TestStoppedNotification notification) {
		actionEnabled = true;
	}
}
