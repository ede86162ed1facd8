/*
 * Static helpers for reading statistic values. Values of one named statistic are gathered per
 * source, with the remote mode choosing which sources count, and are then summed, averaged, or
 * reduced to a minimum or maximum; missing statistics count as zero and empty results as 0.0.
 * StatisticType constants map to a variable name and a statistic name, which the Statistic lookup
 * uses to search a project, a scene item and its components for the main-source statistic.
 * Captions for the line segments of a chart group are also built here.
 */
package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.chart.ChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineSegment;
import com.eviware.loadui.api.statistics.model.chart.line.Segment;
import com.welvitro.load.facade.LoadTestFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class StatisticUtils
{
	private static final String MAIN = "main";

	/**
	 * A null statistic and a null value both read as 0, so such sources still count in the
	 * aggregates instead of failing.
	 */
	private static Number getStatisticValue( final Statistic<Number> statistic )
	{
		if( statistic != null )
		{
			Number statisticValue = statistic.getValue();
			if( statisticValue != null )
				return statisticValue;
		}
		return 0;
	}


	/**
	 * Returns one value per selected source. REMOTE drops the "main" source, LOCAL keeps only
	 * "main", and any other mode keeps every source; for sources main, A and B, REMOTE yields the
	 * values of A and B. A null variable gives an empty list. The mode is applied by changing the
	 * set returned by getSources directly.
	 */
	private static List<Number> getStatisticValues( final StatisticVariable variable,
			final String statisticName, final SceneItem.RemoteMode remoteMode )
	{
		if( variable == null )
		{
			return new ArrayList<Number>();
		}
		Set<String> sourceList = variable.getSources();
		if (remoteMode == SceneItem.RemoteMode.REMOTE){
			sourceList.remove(MAIN);
		}
		else if (remoteMode == SceneItem.RemoteMode.LOCAL){
			sourceList.clear();
			sourceList.add(MAIN);
		}

		List<Number> statValues = new ArrayList<Number>();
		for( String source : sourceList )
		{
			statValues.add( getStatisticValue( variable.getStatistic( statisticName, source ) ) );
		}
		return statValues;
	}

	private static Double getSumStatistic( final List<Number> values )
	{
		double result = 0;
		for( Number value : values )
		{
			result += value.doubleValue();
		}
		return result;
	}

	/**
	 * Mean over the selected sources; values 2 and 4 give 3.0, and no sources give 0.0 instead of
	 * a division by zero.
	 */
	public static Double getAverageStatistic( final StatisticVariable variable,
			final String statisticName, final SceneItem.RemoteMode remoteMode )
	{
		List<Number> values = getStatisticValues( variable, statisticName, remoteMode );
		if( values.size() > 0 )
		{
			return getSumStatistic( values ) / values.size();
		}
		return 0.0D;
	}

	public static Double getSumStatistic( final StatisticVariable variable, final String statisticName, final SceneItem.RemoteMode remoteMode )
	{
		return getSumStatistic( getStatisticValues( variable, statisticName, remoteMode ) );
	}

	/**
	 * Seeded with the first value, so all-negative values come out right; an empty source list
	 * gives 0.0, the same as a real minimum of zero.
	 */
	public static Double getMinStatistic( final StatisticVariable variable, final String statisticName, final SceneItem.RemoteMode remoteMode )
	{
		List<Number> values = getStatisticValues( variable, statisticName, remoteMode );
		if( values.size() > 0 )
		{
			double result = values.get( 0 ).doubleValue();
			for( Number value : values )
			{
				double val = value.doubleValue();
				result = val < result ? val : result;
			}
			return result;
		}
		return 0.0D;
	}

	public static Double getMaxStatistic( final StatisticVariable variable, final String statisticName, final SceneItem.RemoteMode remoteMode )
	{
		List<Number> values = getStatisticValues( variable, statisticName, remoteMode );
		if( values.size() > 0 )
		{
			double result = values.get( 0 ).doubleValue();
			for( Number value : values )
			{
				double val = value.doubleValue();
				result = val > result ? val : result;
			}
			return result;
		}
		return 0.0D;
	}

	/**
	 * Example: ("Login", "Time Taken") gives "Login: Time Taken".
	 */
	public static String testStepStatisticVariableName( final String testStepLabel, String variableName )
	{
		return String.format( "%s: %s", testStepLabel, variableName );
	}

	/**
	 * Several types share one variable and differ only in the statistic name from
	 * getStatisticName. For example, AvgTimeTaken and TimeTaken95 both read "Time Taken" but pick
	 * AVERAGE and PERCENTILE_95TH.
	 */
	public static String getVariableName( final StatisticType statisticType )
	{
		switch( statisticType )
		{
			case VUsPs:
				return "Arriving Virtual Users";
			case VUs:
				return "Running VU";
			case TimeTaken:
			case AvgTimeTaken:
			case MinTimeTaken:
			case MaxTimeTaken:
			case TimeTaken95:
			case TimeTaken98:
				return "Time Taken";
			case TPS:
			case BPS:
				return "Throughput";
			case Queued:
				return "Queued";
			case Failures:
				return "Failures";
			case FailuresPs:
				return "Failures";
		}
		return null;
	}

	/**
	 * Paired with getVariableName; VUs and Failures both use TOTAL, but on different variables.
	 */
	public static String getStatisticName( final StatisticType statisticType )
	{
		switch( statisticType )
		{
			case VUsPs:
				return "PER_SECOND";
			case VUs:
				return "TOTAL";
			case TimeTaken:
				return "MEDIAN";
			case AvgTimeTaken:
				return "AVERAGE";
			case MinTimeTaken:
				return "MIN";
			case MaxTimeTaken:
				return "MAX";
			case TPS:
				return "TPS";
			case BPS:
				return "BPS";
			case Queued:
				return "VALUE";
			case Failures:
				return "TOTAL";
			case FailuresPs:
				return "PER_SECOND";
			case TimeTaken95:
				return "PERCENTILE_95TH";
			case TimeTaken98:
				return "PERCENTILE_98TH";
		}
		return null;
	}

	/**
	 * Looks only at the "main" source; returns null when the variable or the statistic is absent.
	 */
	private static Statistic<?> getStatistic( final StatisticHolder statisticHolder, final StatisticType statisticType )
	{
		StatisticVariable statisticVariable = statisticHolder.getStatisticVariable( getVariableName( statisticType ) );
		if( statisticVariable != null )
		{
			Statistic<?> statistic = statisticVariable.getStatistic( getStatisticName( statisticType ), MAIN );
			if( statistic != null )
			{
				return statistic;
			}
		}
		return null;
	}

	/**
	 * Search order: the project first when it has exactly one child, then the scene item itself,
	 * then the project, then each component in iteration order; the first hit is returned. The
	 * scene item must also be a StatisticHolder, because it is cast to one.
	 */
	@Nullable
	public static Statistic<?> getStatistic( final SceneItem sceneItem, final StatisticType statisticType )
	{
		if( sceneItem.getProject().getChildren().size() == 1 )
		{
			Statistic<?> statistic = getStatistic( sceneItem.getProject(), statisticType );
			if( statistic != null )
			{
				return statistic;
			}
		}
		Statistic<?> statistic = getStatistic( ( StatisticHolder )sceneItem, statisticType );
		if( statistic != null )
		{
			return statistic;
		}
		statistic = getStatistic( sceneItem.getProject(), statisticType );
		if( statistic != null )
		{
			return statistic;
		}
		for( ComponentItem component : sceneItem.getComponents() )
		{
			statistic = getStatistic( component, statisticType );
			if( statistic != null )
			{
				return statistic;
			}
		}

		return null;
	}

	/**
	 * Only line chart views contribute, and only their LineSegment segments; any other view gives
	 * an empty map. Captions come from the facade, and a statistic shown by two segments keeps a
	 * single entry.
	 */
	public static Map<Statistic, String> getStatisticCaptions( final ChartGroup chartGroup, final LoadTestFacade loadTestFacade )
	{
		Map<Statistic, String> captions = new HashMap<Statistic, String>();

		ChartView chart = chartGroup.getChartView();
		if( chart instanceof LineChartView )
		{
			List<? extends Segment> segments = ( (LineChartView)chart ).getSegments();
			for( Segment segment : segments )
			{
				if( segment instanceof LineSegment )
				{
					Statistic<?> statistic = ( (LineSegment)segment ).getStatistic();
					String caption = loadTestFacade.getStatisticName( statistic );
					captions.put( statistic, caption );
				}
			}
		}
		return captions;
	}

	public static class DefaultStatisticItem
	{
		public final String variableName;
		public final String statisticName;
		public final String customLabel;

		public DefaultStatisticItem( final String variableName, final String statisticName, final String customLabel )
		{
			this.variableName = variableName;
			this.statisticName = statisticName;
			this.customLabel = customLabel;
		}
	}

	public enum StatisticType
	{
		VUsPs, VUs, TimeTaken, AvgTimeTaken, MinTimeTaken, MaxTimeTaken, TPS, BPS, Queued, Failures, FailuresPs, TimeTaken95, TimeTaken98
	};

	public enum MonitorStatisticType
	{
		CPU, Memory, Disk
	};

}
