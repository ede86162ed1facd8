package com.eviware.loadui.ui.view.test.add.templates.helpers;

import java.util.ArrayList;
import java.util.List;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.welvitro.load.facade.LoadTestFacade;

/**
 * What the template wizard has made so far: the template, the project, the load test once it is
 * created (and its facade), and the statistics and monitor statistics added to it.
 */
public class TestCreatorContext
{
	private final LoadUICreatorTemplate loadUICreatorTemplate;
	private WsdlProject project;
	/**
	 * Null until the wizard creates the load test; the facade below is also null until set.
	 */
	private LoadTestModelItem loadTestModelItem;
	private LoadTestFacade loadTestFacade;
	/**
	 * Kept in the order added, and a name added twice is listed twice.
	 */
	private final List<String> addedStatistics = new ArrayList<>();
	private final List<String> addedMonitorStatistics = new ArrayList<>();

	public TestCreatorContext( LoadUICreatorTemplate loadUICreatorTemplate )
	{
		this.loadUICreatorTemplate = loadUICreatorTemplate;
	}

	public LoadUICreatorTemplate getLoadUICreatorTemplate()
	{
		return loadUICreatorTemplate;
	}

	public WsdlProject getProject()
	{
		return project;
	}

	public void setProject( WsdlProject project )
	{
		this.project = project;
	}

	public LoadTestModelItem getLoadTestModelItem()
	{
		return loadTestModelItem;
	}

	public void setLoadTestModelItem( LoadTestModelItem loadTestModelItem )
	{
		this.loadTestModelItem = loadTestModelItem;
	}

	public LoadTestFacade getLoadTestFacade()
	{
		return loadTestFacade;
	}

	public void setLoadTestFacade( LoadTestFacade loadTestFacade )
	{
		this.loadTestFacade = loadTestFacade;
	}

	public void addStatistic( String name )
	{
		addedStatistics.add( name );
	}

	public void addMonitorStatistic( String name )
	{
		addedMonitorStatistics.add( name );
	}

	/** The added statistics, comma separated (shown in the summary). */
	public String getAddedStatistics()
	{
		// For "Requests" then "Errors" this gives "Requests, Errors"; with nothing added it gives
		// an empty string.
		return String.join( ", ", addedStatistics );
	}

	/**
	 * Same format as getAddedStatistics, and also empty when nothing was added.
	 */
	public String getAddedMonitorStatistics()
	{
		return String.join( ", ", addedMonitorStatistics );
	}
}
