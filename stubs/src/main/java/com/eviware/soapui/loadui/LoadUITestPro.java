// Stand-in for the host application's load test item: configuration, settings and the report data
// that the report actions fill (the compare-runs data is not kept: no report of it is made here).
package com.eviware.soapui.loadui;

import com.eviware.soapui.config.LoadUITestConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.config.LoadUITestScenarioConfig;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.load.LoadTestScenarioModelItem;
import com.eviware.soapui.model.support.AbstractModelItem;
import com.eviware.soapui.reporting.ModelItemReport;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUICompareRunsReportData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUITestReportData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUITestStatisticsReportData;

public class LoadUITestPro extends AbstractModelItem implements LoadTestModelItem
{
	private final LoadUITestConfig config;
	private final WsdlProject project;
	private final ModelItemReport testReport = new ModelItemReport( this );
	private final ModelItemReport statisticsReport = new ModelItemReport( this );

	public LoadUITestPro( LoadUITestConfig config, WsdlProject project )
	{
		super( config.getName(), project );
		this.config = config;
		this.project = project;
		if( config.getId() != null )
			setId( config.getId() );
		else
			config.setId( getId() );
	}

	public LoadUITestConfig getConfig()
	{
		return config;
	}

	public WsdlProject getProject()
	{
		return project;
	}

	@Override
	public void setName( String name )
	{
		super.setName( name );
		config.setName( name );
	}

	public void beforeSave()
	{
		config.setName( getName() );
	}

	private final java.util.Map<String, Object> properties = new java.util.concurrent.ConcurrentHashMap<String, Object>();

	public java.util.Map<String, Object> getProperties()
	{
		return properties;
	}

	private final java.util.Map<LoadUITestScenarioConfig, LoadTestScenarioModelItem> scenarioItems = new java.util.IdentityHashMap<LoadUITestScenarioConfig, LoadTestScenarioModelItem>();

	/** One scenario item per scenario in the configuration, in its order. */
	@Override
	public synchronized java.util.List<LoadTestScenarioModelItem> getChildren()
	{
		java.util.List<LoadTestScenarioModelItem> children = new java.util.ArrayList<LoadTestScenarioModelItem>();
		for( LoadUITestScenarioConfig scenario : config.getLoadUITestScenarioList() )
			children.add( scenarioItems.computeIfAbsent( scenario, ScenarioItem::new ) );
		scenarioItems.keySet().retainAll( config.getLoadUITestScenarioList() );
		return children;
	}

	private class ScenarioItem implements LoadTestScenarioModelItem
	{
		private final LoadUITestScenarioConfig scenario;

		private ScenarioItem( LoadUITestScenarioConfig scenario )
		{
			this.scenario = scenario;
		}

		public String getName()
		{
			return scenario.getName();
		}

		public String getId()
		{
			return scenario.getId();
		}

		public LoadTestModelItem getParent()
		{
			return LoadUITestPro.this;
		}

		public LoadUITestScenarioConfig getConfig()
		{
			return scenario;
		}

		public String getScenarioId()
		{
			return scenario.getScenarioId();
		}
	}

	public void release()
	{
	}

	public ModelItemReport getTestReport()
	{
		return testReport;
	}

	public ModelItemReport getStatisticsReport()
	{
		return statisticsReport;
	}

	public void setTestReportData( LoadUITestReportData data )
	{
		testReport.setData( data );
	}

	public void setTestStatisticsReportData( LoadUITestStatisticsReportData data )
	{
		statisticsReport.setData( data );
	}

	public void setCompareRunsReportData( LoadUICompareRunsReportData data )
	{
	}
}
