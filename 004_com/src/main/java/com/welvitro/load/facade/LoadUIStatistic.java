/*
 * A statistic with a settable id, name, description, and single-axis flag.
 */
package com.welvitro.load.facade;

public interface LoadUIStatistic {
	String getId();
	void setId(String id);

	void setName(String name);

	boolean getSingleAxis();
	void setSingleAxis(boolean singleAxis);

	void setDescription(String description);
}
