package com.eviware.loadui.ui;

import javax.swing.JComponent;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.google.inject.Inject;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.impl.LoadUITestUtils;

/**
 * Gives the desktop the content of the load test module: the editor of a load test.
 */
public class LoadUIContentProvider
{
	private final LoadUIViewFactory viewFactory;
	private final LoadUITestUtils loadUITestUtils;

	@Inject
	public LoadUIContentProvider( LoadUIViewFactory viewFactory, LoadUITestUtils loadUITestUtils )
	{
		this.viewFactory = viewFactory;
		this.loadUITestUtils = loadUITestUtils;
	}

	/** The editor of the load test, or null when its project is closed. */
	public JComponent getLoadTestEditor( LoadTestModelItem loadTest )
	{
		LoadUITest loadUITest = loadUITestUtils.asLoadUITest( loadTest );
		// Callers must handle a null editor.
		if( loadUITest == null )
			return null;
		// A new panel is built on every call.
		return viewFactory.createSwingBuilderSimpleTestPanel( loadUITest.getLoadTestFacade() );
	}
}
