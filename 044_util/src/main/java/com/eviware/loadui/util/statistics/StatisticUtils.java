/*
 * Static helpers for reading loadUI statistics. They collect one statistic from the local or
 * remote sources and reduce it to an average, sum, minimum or maximum. They map StatisticType
 * constants to the variable-name and statistic-name pairs used for lookup, search a scene, its
 * project and its components for a statistic, and build captions for line chart segments. All four
 * aggregates go through getStatisticValues, which picks sources by remote mode, and
 * getStatisticValue, which turns a missing statistic or value into 0. Lookups by StatisticType
 * read only the "main" source.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class StatisticUtils {
	/**
	 * A null statistic or a null value yields 0, so a source with no data still counts in the
	 * list: it adds nothing to a sum but lowers an average and can become the minimum.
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
	 * Returns an empty list for a null variable and null for any remote mode other than REMOTE or
	 * LOCAL; otherwise the list has one number per chosen source.
	 */
	private static List<Number> getStatisticValues( StatisticVariable statisticVariable, String statisticType, SceneItem.RemoteMode remoteMode ) {
		if( statisticVariable == null )
			return new ArrayList<Number>();

		// "main" is the local source; remote mode takes every other source
		Set<String> sources;
		if( remoteMode == SceneItem.RemoteMode.REMOTE ) {
			sources = statisticVariable.getSources();
			sources.remove( "main" );
		} else if( remoteMode == SceneItem.RemoteMode.LOCAL ) {
			// LOCAL asks for "main" even if the variable does not list it; a missing statistic
			// there becomes 0 through getStatisticValue.
			sources = new HashSet<String>( Arrays.asList( "main" ) );
		} else {
			return null;
		}

		List<Number> numbers = new ArrayList<Number>();
		for( String member : sources ) {
			// Unchecked cast: the statistic found for this type and source is treated as numeric.
			Statistic<Number> statistic = ( Statistic<Number> )statisticVariable.getStatistic(statisticType, member);
			Number statisticValue = getStatisticValue( statistic );
			numbers.add(statisticValue);
		}

		return numbers;
	}

	private static Double getSumStatistic( List<Number> numbers) {
		double sum = 0;
		for (Number number : numbers) {
			sum += number.doubleValue();
		}
		return sum;
	}

	/**
	 * Example: sources giving 2, 4 and one missing value produce (2 + 4 + 0) / 3 = 2.0; an empty
	 * list returns 0.0 rather than dividing by zero.
	 */
	public static Double getAverageStatistic( StatisticVariable statisticVariable, String statisticType, SceneItem.RemoteMode remoteMode) {
		List<Number> statisticValues = getStatisticValues(statisticVariable, statisticType, remoteMode);

		if( statisticValues.size() > 0 ) {
			return getSumStatistic(statisticValues) / statisticValues.size();
		}

		return 0.0;
	}

	/**
	 * An empty source list sums to 0.0.
	 */
	public static Double getSumStatistic(StatisticVariable statisticVariable, String statisticType, SceneItem.RemoteMode remoteMode) {
		List<Number> statisticValues = getStatisticValues(statisticVariable, statisticType, remoteMode);

		return getSumStatistic(statisticValues);
	}

	/**
	 * The first value seeds the minimum and is compared again in the loop without effect; for 5,
	 * 3, 7 the result is 3.0, and an empty list gives 0.0.
	 */
	public static Double getMinStatistic(StatisticVariable statisticVariable, String statisticType, SceneItem.RemoteMode remoteMode) {
		List<Number> statisticValues = getStatisticValues(statisticVariable, statisticType, remoteMode);

		if( statisticValues.size() > 0 ) {
			double min = statisticValues.get(0).doubleValue();
			for (Number number : statisticValues) {
				double value = number.doubleValue();

				min = value < min ? value : min;
			}

			return min;
		}

		return 0.0;
	}

	/**
	 * Same scheme as the minimum with the comparison reversed; for 5, 3, 7 the result is 7.0.
	 */
	public static Double getMaxStatistic(StatisticVariable statisticVariable, String statisticType, SceneItem.RemoteMode remoteMode) {
		List<Number> statisticValues = getStatisticValues(statisticVariable, statisticType, remoteMode);

		if( statisticValues.size() > 0 ) {
			double max = statisticValues.get(0).doubleValue();
			for (Number number : statisticValues) {
				double value = number.doubleValue();

				max = value > max ? value : max;
			}

			return max;
		}

		return 0.0;
	}

	/**
	 * Each constant resolves to a variable name and a statistic name through getVariableName and
	 * getStatisticName, e.g. AvgTimeTaken becomes "Time Taken" with "AVERAGE".
	 */
	public enum StatisticType {
		VUsPs,
		VUs,
		TimeTaken,
		AvgTimeTaken,
		MinTimeTaken,
		MaxTimeTaken,
		TPS,
		BPS,
		Queued,
		Failures,
		FailuresPs,
		TimeTaken95,
		TimeTaken98
	}

	public enum MonitorStatisticType {
		CPU,
		Memory,
		Disk
	}

	public static class DefaultStatisticItem {
		public final String variableName;
		public final String statisticName;
		public final String customLabel;

		public DefaultStatisticItem( String variableName, String statisticName, String customLabel ) {
			this.variableName = variableName;
			this.statisticName = statisticName;
			this.customLabel = customLabel;
		}
	}

	/**
	 * For "Step 1" and "TPS" this yields "Step 1: TPS".
	 */
	public static String testStepStatisticVariableName( String testStepName, String statisticName) {
		return String.format( "%s: %s", testStepName, statisticName );
	}

	/**
	 * Several constants share one variable and are told apart only by getStatisticName; every
	 * constant is matched, and a null argument throws when the switch runs.
	 */
	public static String getVariableName(StatisticType statisticType) {
		switch (statisticType) {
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

	public static String getStatisticName(StatisticType statisticType) {
		switch (statisticType) {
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
	 * Returns null when the holder has no variable of that name or the variable has no such
	 * statistic for the "main" source.
	 */
	public static Statistic<?> getStatistic(StatisticHolder statisticHolder, StatisticType statisticType) {
		StatisticVariable variable = statisticHolder.getStatisticVariable(getVariableName(statisticType));
		if( variable != null ) {
			Statistic<?> statistic = variable.getStatistic(getStatisticName(statisticType), "main");
			if( statistic != null )
				return statistic;
		}

		return null;
	}

	/**
	 * Search order: the project first when it has exactly one child, then the scene itself, then
	 * the project, then each component in turn; the first statistic found is returned.
	 */
	@Nullable
	public static Statistic<?> getStatistic(SceneItem testCase, StatisticType statisticType) {
		if( testCase.getProject().getChildren().size() == 1 ) {
			Statistic<?> statistic = getStatistic(testCase.getProject(), statisticType);
			if( statistic != null )
				return statistic;
		}

		// The cast selects the StatisticHolder overload; without it this call would resolve back
		// to this method.
		Statistic<?> statistic = getStatistic((StatisticHolder) testCase, statisticType);
		if( statistic != null )
			return statistic;

		statistic = getStatistic(testCase.getProject(), statisticType);
		if( statistic != null )
			return statistic;

		for (ComponentItem componentItem : testCase.getComponents()) {
			statistic = getStatistic(componentItem, statisticType);
			if (statistic != null)
				return statistic;
		}

		return null;
	}

	/**
	 * Only LineSegment entries of a LineChartView contribute; any other view gives an empty map.
	 * Each statistic is captioned with the name the facade gives it, and a statistic seen twice
	 * keeps one entry.
	 */
	public static Map<Statistic, String> getStatisticCaptions( ChartGroup chartGroup, LoadTestFacade loadTestFacade ) {
		Map<Statistic, String> captions = new HashMap<Statistic, String>();
		ChartView chartView = chartGroup.getChartView();
		if (chartView instanceof LineChartView) {
			LineChartView lineChartView = (LineChartView) chartView;
			List<Segment<?>> segments = lineChartView.getSegments();

			for (Segment<?> segment : segments) {
				if( segment instanceof LineSegment ) {
					LineSegment<?> lineSegment = (LineSegment<?>) segment;
					Statistic<?> statistic = lineSegment.getStatistic();
					captions.put(statistic, loadTestFacade.getStatisticName( statistic));
				}
			}
		}

		return captions;
	}
}
