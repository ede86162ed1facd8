/*
 * Declares the load test module's toolbar action group with four entries: run/stop, save, new and
 * report. It implements ToolbarComponentGroup by delegating item storage to a
 * DefaultToolbarComponentGroup created with this group's id.
 */
package com.eviware.loadui.ui.actions.toolbar;

import com.eviware.loadui.ui.actions.project.NewLoadUITestFromToolbarAction;
import com.eviware.soapui.impl.wsdl.actions.project.SaveProjectFromToolbarAction;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.plugins.ActionGroup;
import com.eviware.soapui.plugins.ActionMapping;
import com.eviware.soapui.support.action.support.DefaultSoapUIActionGroup;
import com.welvitro.ready.ui.toolbar.DefaultToolbarComponentGroup;
import com.welvitro.ready.ui.toolbar.ToolbarComponentGroup;
import com.welvitro.ready.ui.toolbar.ToolbarItem;

import java.util.SortedSet;

/**
 * Run and Report apply only to LoadTestModelItem targets. New and Report are always shown with
 * their label.
 */
@ActionGroup(
		actions = {
				@ActionMapping(actionClass = RunAndStopLoadUITestAction.class, name = "Run", isToolbarAction = true, description = "Run load test",
						iconPath = "/run.svg", forModelItems = LoadTestModelItem.class),
				@ActionMapping(actionClass = SaveProjectFromToolbarAction.class, name = "Save", isToolbarAction = true,
						iconPath = "/save.svg"),
				@ActionMapping(actionClass = NewLoadUITestFromToolbarAction.class, name = "New", isToolbarAction = true, description = "Create new load test", alwaysLabeled = true),
				@ActionMapping(actionClass = CreateLoadUITestReportToolbarAction.class, name = "Report", isToolbarAction = true,
						alwaysLabeled = true, forModelItems = LoadTestModelItem.class, description = "Create a report for the latest load test run",
						iconPath = "/report_sienna.svg") })
public class LoadUIModuleToolbarActionGroup extends DefaultSoapUIActionGroup implements ToolbarComponentGroup {

	// Field initializers run after the superclass constructor, so getId() already returns the id
	// stored by super here.
	private DefaultToolbarComponentGroup defaultToolbarComponentGroup = new DefaultToolbarComponentGroup(getId());

	public LoadUIModuleToolbarActionGroup() {
		super("LoadUIToolbarActions", "LoadUINGModuleToolBar");
	}

	@Override
	public String getToolbarGroupId() {
		// The toolbar group id is the action group id, the same id the delegate was created with.
		return getId();
	}

	@Override
	public SortedSet<ToolbarItem> getToolbarItems() {
		// Items live only in the delegate; both reading and adding go through it.
		return defaultToolbarComponentGroup.getToolbarItems();
	}

	@Override
	public void addToolbarItem(ToolbarItem toolbarItem) {
		defaultToolbarComponentGroup.addToolbarItem(toolbarItem);
	}
}
