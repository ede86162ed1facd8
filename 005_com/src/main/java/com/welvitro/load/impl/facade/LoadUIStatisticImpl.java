package com.welvitro.load.impl.facade;

import com.eviware.soapui.config.LoadUIStatisticConfig;
import com.welvitro.load.facade.LoadUIStatistic;

/**
 * Thin wrapper that reads and writes straight through to the config object, so changes show up in
 * the stored configuration.
 */
public class LoadUIStatisticImpl implements LoadUIStatistic
{
	private LoadUIStatisticConfig loadUIStatisticConfig;
	
	public LoadUIStatisticImpl(LoadUIStatisticConfig loadUIStatisticConfig)
	{
		this.loadUIStatisticConfig = loadUIStatisticConfig;		
	}

	@Override
	public String getId()
	{
		return loadUIStatisticConfig.getId();
	}
	
	@Override
	public void setId(String id)
    {
        loadUIStatisticConfig.setId( id );
    }
	
	/**
	 * Sets the name of the statistic.
	 */
	public void setName( String name )
    {
	    loadUIStatisticConfig.setName( name );
    }

	/**
	 * Checks if "single axis" mode is set for this statistic
	 */
	public boolean getSingleAxis()
    {
	    return loadUIStatisticConfig.getSingleAxis();
    }

	/**
	 * Turns 'single axis' mode on, or off if passed false
	 */
	public void setSingleAxis( boolean singleAxis )
    {
		loadUIStatisticConfig.setSingleAxis( singleAxis );
    }
	
	public void setDescription(String description)
	{
	    loadUIStatisticConfig.setDescription( description );
	}
}
