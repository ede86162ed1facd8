package com.eviware.loadui.api.export;

import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.store.Execution;

/**
 * Writes statistics to a file (CSV).
 */
public interface DataExporter
{
	/**
	 * Writes the rows and columns of the table model to the file at filePath.
	 */
	void export( TableModel tableModel, String filePath );

	<T extends Number> void export( List<DataSeries<T>> dataSeriesList, String filePath );

	/**
	 * Exports the chart group without naming an execution; the overloads below take one.
	 */
	void export( ChartGroup chartGroup, String filePath );

	/**
	 * As above, but reads the statistics of the given execution.
	 */
	void export( ChartGroup chartGroup, String filePath, Execution execution );

	/**
	 * Exports the statistics of the chart group for the execution; a statistic found in
	 * {@code friendlyStatisticNames} is headed by the name given there.
	 */
	void export( ChartGroup chartGroup, String filePath, Execution execution,
			Map<Statistic, String> friendlyStatisticNames );
}
