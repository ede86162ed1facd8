/*
 * Reads aggregate numbers out of statistic variables and maps chart statistic types to the names
 * used to look them up. The aggregate methods share one path: getStatisticValues picks the sources
 * allowed by a remote mode and fetches one value per source, counting missing ones as zero. Sum,
 * average, min and max then fold that list, and each returns 0 when the list is empty.
 * getVariableName and getStatisticName turn a StatisticType into a pair of names, which is used to
 * find a statistic on the "main" source of a test case, its project or its components. Chart
 * captions are collected from the line segments of a chart group.
 */
package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.model.SceneItem.RemoteMode;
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

public class StatisticUtils {
	/**
	 * Each constant resolves to a variable name and a statistic name through the two switch
	 * methods below, and several constants share one variable. For example, all time-taken kinds
	 * read "Time Taken" and differ only in MEDIAN, AVERAGE, MIN, MAX or PERCENTILE_95TH.
	 */
	public enum StatisticType {
		VUsPs, VUs, TimeTaken, AvgTimeTaken, MinTimeTaken, MaxTimeTaken, TPS, BPS, Queued, Failures, FailuresPs, TimeTaken95;
	}

	public enum MonitorStatisticType {
		CPU, Memory, Disk;
	}

	public static class DefaultStatisticItem {
		public final String variableName;

		public final String statisticName;

		public final String customLabel;

		public DefaultStatisticItem(String variableName, String statisticName, String customLabel) {
			this.variableName = variableName;
			this.statisticName = statisticName;
			this.customLabel = customLabel;
		}
	}

	/**
	 * Counts both an absent statistic and an absent value as 0. Each source therefore always adds
	 * exactly one element, so it also counts in the average's denominator.
	 */
	private static Number getStatisticValue( Statistic<Number> statistic ) {
		if( statistic != null ) {
			Number value = statistic.getValue();
			if( value != null ) {
				return value;
			}
		}
		return 0;
	}

	/**
	 * A null variable yields an empty list. REMOTE drops "main" from the sources, LOCAL reduces
	 * them to just "main", and any other mode keeps every source.
	 */
	private static List<Number> getStatisticValues( StatisticVariable variable, String statisticName,
			RemoteMode remoteMode ) {
		if( variable == null ) {
			return new ArrayList<>();
		}

		Set<String> sources = variable.getSources();
		if( remoteMode == RemoteMode.REMOTE ) {
			sources.remove( "main" );
		}
		else if( remoteMode == RemoteMode.LOCAL ) {
			// After this the only source is "main", even if the variable never had one. A null
			// statistic for it then becomes a single 0 in the list.
			sources.clear();
			sources.add( "main" );
		}

		List<Number> values = new ArrayList<>();
		for( String source : sources ) {
			values.add( getStatisticValue( ( Statistic<Number> )variable.getStatistic( statisticName, source ) ) );
		}
		return values;
	}

	private static Double getSumStatistic( List<Number> values ) {
		double sum = 0;
		for( Number value : values ) {
			sum += value.doubleValue();
		}
		return sum;
	}

	public static Double getAverageStatistic( StatisticVariable variable, String statisticName,
			RemoteMode remoteMode ) {
		List<Number> values = getStatisticValues( variable, statisticName, remoteMode );
		// Example: two sources reporting 4 and no value give [4, 0], so the average is 2.0. An
		// empty list returns 0 instead of dividing by zero.
		return values.size() > 0 ? getSumStatistic( values ) / values.size() : 0;
	}

	public static Double getSumStatistic( StatisticVariable variable, String statisticName, RemoteMode remoteMode ) {
		List<Number> values = getStatisticValues( variable, statisticName, remoteMode );
		return getSumStatistic( values );
	}

	public static Double getMinStatistic( StatisticVariable variable, String statisticName, RemoteMode remoteMode ) {
		List<Number> values = getStatisticValues( variable, statisticName, remoteMode );
		if( values.size() > 0 ) {
			// The running minimum is seeded from the first element rather than 0, so a list of
			// only positive values still yields its true minimum. getMaxStatistic does the same
			// for negative values.
			double min = values.get( 0 ).doubleValue();
			for( Number value : values ) {
				double currentValue = value.doubleValue();
				min = currentValue < min ? currentValue : min;
			}
			return min;
		}
		return 0D;
	}

	public static Double getMaxStatistic( StatisticVariable variable, String statisticName, RemoteMode remoteMode ) {
		List<Number> values = getStatisticValues( variable, statisticName, remoteMode );
		if( values.size() > 0 ) {
			double max = values.get( 0 ).doubleValue();
			for( Number value : values ) {
				double currentValue = value.doubleValue();
				max = currentValue > max ? currentValue : max;
			}
			return max;
		}
		return 0D;
	}

	/**
	 * Example: step "Login" with variable "Time Taken" gives "Login: Time Taken".
	 */
	public static String testStepStatisticVariableName( String testStepName, String variableName ) {
		return String.format( "%s: %s", testStepName, variableName );
	}

	public static String getVariableName( StatisticType type ) {
		switch( type ) {
		case VUsPs:
			return "Arriving Virtual Users";
		case VUs:
			return "Running VU";
		case TimeTaken:
		case AvgTimeTaken:
		case MinTimeTaken:
		case MaxTimeTaken:
		case TimeTaken95:
			return "Time Taken";
		case TPS:
		case BPS:
			return "Throughput";
		case Queued:
			return "Queued";
		case Failures:
		case FailuresPs:
			return "Failures";
		default:
			return null;
		}
	}

	public static String getStatisticName( StatisticType type ) {
		switch( type ) {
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
		default:
			return null;
		}
	}

	/**
	 * Returns the statistic on the "main" source of the variable named for the type. It returns
	 * null when either the variable or the statistic is missing.
	 */
	private static Statistic<?> getStatistic( StatisticHolder holder, StatisticType statisticType ) {
		StatisticVariable variable = holder.getStatisticVariable( getVariableName( statisticType ) );
		if( variable != null ) {
			Statistic<?> statistic = variable.getStatistic( getStatisticName( statisticType ), "main" );
			if( statistic != null ) {
				return statistic;
			}
		}
		return null;
	}

	/**
	 * Search order: the project first when it has exactly one child, then the test case itself,
	 * then the project again, then each component in iteration order. The first non-null statistic
	 * wins, and null is returned when none is found. The cast requires testCaseItem to also be a
	 * StatisticHolder.
	 */
	public static Statistic<?> getStatistic( SceneItem testCaseItem, StatisticType statisticType ) {
		// With a single scene the project's statistic is preferred
		if( testCaseItem.getProject().getChildren().size() == 1 ) {
			Statistic<?> statistic = getStatistic( testCaseItem.getProject(), statisticType );
			if( statistic != null ) {
				return statistic;
			}
		}

		Statistic<?> statistic = getStatistic( ( StatisticHolder )testCaseItem, statisticType );
		if( statistic != null ) {
			return statistic;
		}

		statistic = getStatistic( testCaseItem.getProject(), statisticType );
		if( statistic != null ) {
			return statistic;
		}

		for( ComponentItem cmp : testCaseItem.getComponents() ) {
			statistic = getStatistic( cmp, statisticType );
			if( statistic != null ) {
				return statistic;
			}
		}
		return null;
	}

	/**
	 * Keys are the statistics themselves, so a statistic shown by two segments gives one entry. A
	 * view that is not a LineChartView gives an empty map.
	 */
	public static Map<Statistic, String> getStatisticCaptions( ChartGroup chartGroup, LoadTestFacade loadTestFacade ) {
		Map<Statistic, String> statisticCaptions = new HashMap<>();

		ChartView chartView = chartGroup.getChartView();
		if( chartView instanceof LineChartView ) {
			for( Segment segment : ( ( LineChartView )chartView ).getSegments() ) {
				if( segment instanceof LineSegment ) {
					Statistic statistic = ( ( LineSegment )segment ).getStatistic();
					statisticCaptions.put( statistic, loadTestFacade.getStatisticName( statistic ) );
				}
			}
		}

		return statisticCaptions;
	}
}
