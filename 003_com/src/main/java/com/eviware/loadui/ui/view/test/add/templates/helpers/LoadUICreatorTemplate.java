/*
 * Holds one test template: its caption, description, icon, load profile and distribution, timing
 * values, statistics and monitor lists, and the license level needed to offer it. All values come
 * in through the constructor, and only the VU count can change afterward, through setVus.
 * getDescription restyles HTML descriptions for a dark theme, isEnableForLicense decides from two
 * license flags whether the template is offered, and equals treats templates with the same caption
 * as equal.
 */
package com.eviware.loadui.ui.view.test.add.templates.helpers;

import com.eviware.loadui.util.statistics.StatisticUtils;
import com.eviware.soapui.ui.common.ThemeUtils;
import com.welvitro.load.facade.LoadDistributionType;
import com.welvitro.load.facade.LoadProfileType;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.util.List;

import javax.swing.ImageIcon;

public class LoadUICreatorTemplate
{
	private String caption;
	private LoadProfileType loadProfileType;
	private LoadDistributionType loadDistributionType;
	private int duration;
	private List<StatisticUtils.StatisticType> slaStatistics;
	private List<StatisticUtils.StatisticType> statistics;
	private List<StatisticUtils.MonitorStatisticType> monitorsStatisticsChart;
	private List<StatisticUtils.MonitorStatisticType> monitorsMonitoringChart;
	private ImageIcon image;
	private String description;
	/**
	 * Held as a long although the constructor takes an int, so setVus can store values beyond the
	 * int range.
	 */
	private long vus;
	private int rampTime;
	private int rampPeakDuration;
	private int warmUpTime;
	private int waitTime;
	private int thinkTime;
	private LoadUICreatorTemplate.LicenseAvailability licenseAvailability;
	private boolean stopOnFailure;
	private int burstBaseDuration;
	private int burstBurstDuration;

	public LoadUICreatorTemplate( String caption, String description, ImageIcon image, LoadProfileType profileType,
											LoadDistributionType distributionType, int duration,
											List<StatisticUtils.StatisticType> slaStatisticsView,
											List<StatisticUtils.StatisticType> statisticsView, boolean stopOnFailure, int vus, int rampTime,
											int rampPeakDuration, int burstBaseDuration, int burstBurstDuration, int waitTime, int thinkTime,
											int warmUpTime, List<StatisticUtils.MonitorStatisticType> monitorsStatisticsView,
											List<StatisticUtils.MonitorStatisticType> monitorsChartView,
											LoadUICreatorTemplate.LicenseAvailability licenseAvailability )
	{
		this.description = description;
		this.image = image;
		this.caption = caption;
		this.loadProfileType = profileType;
		this.waitTime = waitTime;
		this.thinkTime = thinkTime;
		this.warmUpTime = warmUpTime;
		this.loadDistributionType = distributionType;
		this.duration = duration;
		this.slaStatistics = slaStatisticsView;
		this.statistics = statisticsView;
		this.vus = vus;
		this.rampTime = rampTime;
		this.rampPeakDuration = rampPeakDuration;
		this.burstBaseDuration = burstBaseDuration;
		this.burstBurstDuration = burstBurstDuration;

		this.monitorsStatisticsChart = monitorsStatisticsView;
		this.monitorsMonitoringChart = monitorsChartView;

		this.licenseAvailability = licenseAvailability;
		this.stopOnFailure = stopOnFailure;
	}

	public String getCaption()
	{
		return caption;
	}

	@Override
	public boolean equals( Object obj )
	{
		if( !( obj instanceof LoadUICreatorTemplate ) )
		{
			return false;
		}
		return caption.equals( ( ( LoadUICreatorTemplate )obj ).caption );
	}

	public ImageIcon getImage()
	{
		return image;
	}

	public String getDescription()
	{
		// Only HTML descriptions under a non-light theme are rewritten; plain text, and any
		// description under a light theme, is returned as stored.
		if( !ThemeUtils.isLightTheme() && description.startsWith( "<html>" ) )
		{
			// substring(6) drops the leading "<html>" so a new opening tag with a styled body can
			// take its place; each getRGB is masked with 0xFFFFFF to drop the alpha byte, so
			// opaque white 0xFFFFFFFF becomes "ffffff", and every "color:grey" in the text
			// switches to the enabled text color.
			return new StringBuilder( "<html><body style=\"background-color:#" ).append(
					Integer.toHexString( GlobalStyles.getDefaultDisabledBackgroundColor().getRGB() & 0xFFFFFF ) ).append(
					";color: #" ).append( Integer.toHexString( GlobalStyles.Common.ENABLED_TEXT_COLOR.getRGB() & 0xFFFFFF ) ).append(
					"\">" ).append( description.substring( 6 ).replace( "color:grey",
							"color: #" + Integer.toHexString( GlobalStyles.Common.ENABLED_TEXT_COLOR.getRGB() & 0xFFFFFF ) ) ).toString();
		}
		return description;
	}

	public LoadProfileType getLoadProfileType()
	{
		return loadProfileType;
	}

	public LoadDistributionType getLoadDistributionType()
	{
		return loadDistributionType;
	}

	public int getDuration()
	{
		return duration;
	}

	public List<StatisticUtils.StatisticType> getStatistics()
	{
		return statistics;
	}

	public List<StatisticUtils.StatisticType> getSlaStatistics()
	{
		return slaStatistics;
	}

	public long getVus()
	{
		return vus;
	}

	public void setVus( long value )
	{
		this.vus = value;
	}

	public int getRampTime()
	{
		return rampTime;
	}

	public int getRampPeakDuration()
	{
		return rampPeakDuration;
	}

	public int getBurstBaseDuration()
	{
		return burstBaseDuration;
	}

	public int getBurstBurstDuration()
	{
		return burstBurstDuration;
	}

	public int getWarmUpTime()
	{
		return warmUpTime;
	}

	public int getWaitTime()
	{
		return waitTime;
	}

	public int getThinkTime()
	{
		return thinkTime;
	}

	public List<StatisticUtils.MonitorStatisticType> getMonitorsStatistics()
	{
		return monitorsStatisticsChart;
	}

	public List<StatisticUtils.MonitorStatisticType> getMonitorsChart()
	{
		return monitorsMonitoringChart;
	}

	public boolean isEnableForLicense( boolean isLoadTrialValid, boolean isLoadPROValid )
	{
		// A null licenseAvailability makes the switch throw NullPointerException.
		switch( licenseAvailability )
		{

		case FULL: //every license sees these tests
		{
			return true;
		}
		// Either valid flag is enough here.
		case TRIAL: //Trial and Pro licenses see these tests
		{
			if( isLoadTrialValid || isLoadPROValid )
			{
				return true;
			}
			else
			{
				return false;
			}
		}

		// Covers PRO: it needs a valid Pro license and no valid trial, so with both flags true a
		// TRIAL template is offered but a PRO one is not.
		default: //only Pro sees these tests
		{

			if( isLoadPROValid && !isLoadTrialValid )
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		}

	}

	public LoadUICreatorTemplate.LicenseAvailability getLicenseAvailability()
	{
		return licenseAvailability;
	}

	public boolean isStopOnFailure()
	{
		return stopOnFailure;
	}

	/**
	 * The constants run from the widest audience to the narrowest, as isEnableForLicense reads
	 * them.
	 */
	public enum LicenseAvailability
	{
		FULL, TRIAL, PRO
	};
};
