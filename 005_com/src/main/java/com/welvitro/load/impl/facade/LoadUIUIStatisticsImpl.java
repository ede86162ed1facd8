/*
 * Keeps an in-memory list of statistic wrappers that mirrors the statistics stored in a load
 * test's LoadUITestConfig and serves them by id. initialize must run first to load the existing
 * entries, and getLoadUIStatistic falls back to adding a new statistic to the config when no id
 * matches.
 */
package com.welvitro.load.impl.facade;

import com.eviware.soapui.config.LoadUIStatisticConfig;
import com.eviware.soapui.config.LoadUITestConfig;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.LoadUIStatistic;
import com.welvitro.load.facade.LoadUIStatistics;

import java.util.ArrayList;
import java.util.List;

public class LoadUIUIStatisticsImpl implements LoadUIStatistics
{
	@SuppressWarnings( "unused" )
	private final LoadTestFacade loadTestFacade;
	private final LoadTestModelItem loadTestModelItem;
	
	/**
	 * Each entry wraps a config element, so setters called through it write to the test config.
	 */
	private final List<LoadUIStatistic> loadUIStatistics;
	
	public LoadUIUIStatisticsImpl(LoadTestFacade loadTestFacade, LoadTestModelItem loadTestModelItem)
	{
		this.loadTestFacade = loadTestFacade;
		this.loadTestModelItem = loadTestModelItem;
		
		this.loadUIStatistics = new ArrayList<LoadUIStatistic>();
	}
	
	public void initialize()
	{
		// Clearing first lets initialize be called again without duplicating entries.
		loadUIStatistics.clear();
		
		// The model item's config must be a LoadUITestConfig, or the cast fails.
		for (LoadUIStatisticConfig loadUIStatisticConfig : ((LoadUITestConfig) loadTestModelItem.getConfig()).getStatisticsList())
		{
			createStatisticFromConfig(loadUIStatisticConfig);
		}
	}

	private LoadUIStatistic createStatisticFromConfig( LoadUIStatisticConfig loadUIStatisticConfig )
	{
		LoadUIStatistic loadUIUIStatistic = new LoadUIStatisticImpl(loadUIStatisticConfig); 
		loadUIStatistics.add(loadUIUIStatistic);
		
		return loadUIUIStatistic;
	}

	@Override
	public LoadUIStatistic getLoadUIStatistic(String id)
	{
		LoadUIStatistic existingLoadUIUIStatistic = null;
		
		if (id != null)
		{
			for (LoadUIStatistic loadUIUIStatistic : loadUIStatistics)
			{
				if (StringUtils.sameString(loadUIUIStatistic.getId(), id))
				{
					existingLoadUIUIStatistic = loadUIUIStatistic;
					break;
				}
			}
		}
		
		// A null id, or one with no match, creates and appends a new config statistic with that
		// id, so a null id gives a new entry on every call.
		if (existingLoadUIUIStatistic == null)
		{
			existingLoadUIUIStatistic = createStatisticFromConfig( ((LoadUITestConfig) loadTestModelItem.getConfig()).addNewStatistics());
			existingLoadUIUIStatistic.setId( id );
		}
		
		return existingLoadUIUIStatistic;
	}
}
