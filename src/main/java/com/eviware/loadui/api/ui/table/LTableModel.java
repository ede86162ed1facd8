package com.eviware.loadui.api.ui.table;

import javax.swing.table.TableModel;

/**
 * The rows a table component collects while a test runs.
 */
public interface LTableModel extends TableModel
{
	/**
	 * Whether the view scrolls to follow new rows.
	 */
	boolean isFollow();

	/**
	 * true scrolls the view along to each new row.
	 */
	void setFollow( boolean follow );

	/**
	 * Whether rows are collected when the scenes run on agents.
	 */
	boolean isEnabledInDistMode();

	/**
	 * false stops collecting rows while scenes run on agents.
	 */
	void setEnabledInDistMode( boolean enabledInDistMode );

	/**
	 * Removes the rows shown.
	 */
	void clear();

	/**
	 * Removes the rows shown and the rows kept for saving.
	 */
	void reset();
}
