package com.eviware.loadui.ui.actions.toolbar;

import com.google.inject.Inject;
import com.welvitro.load.impl.LoadUITestUtils;

/**
 * The "Report" button of the load-test tool bar: a report of the selected load test's selected or
 * latest run (behind the licence check of the report action).
 */
public class CreateLoadUITestReportToolbarAction extends CreateLoadUITestReportAction
{
	@Inject
	public CreateLoadUITestReportToolbarAction( LoadUITestUtils loadUITestUtils )
	{
		super( loadUITestUtils );
		// Only the label and icon differ from the report action this extends.
		setName( "Report" );
		setIconPath( "/report_sienna.svg" );
	}
}
