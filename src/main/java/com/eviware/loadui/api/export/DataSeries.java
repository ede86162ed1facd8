package com.eviware.loadui.api.export;

import java.util.List;

import com.eviware.loadui.api.statistics.DataPoint;

/**
 * A named series of timed values to export.
 */
public interface DataSeries<T extends Number>
{
	String getName();

	/**
	 * Each point's timestamp counts milliseconds from the execution start, as DataPoint defines
	 * it.
	 */
	List<DataPoint<T>> getDataPoints();
}
