/*
 * Wraps the execution store in a single injected instance. It lists one project's executions
 * newest first and passes the reload, current-execution and clear requests straight to the
 * ExecutionManager.
 */
package com.welvitro.load.support;

import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.statistics.ProjectExecutionManager;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@Singleton
public class ExecutionsHelper {

	private final ExecutionManager executionManager;
	private final ProjectExecutionManager projectExecutionManager;

	@Inject
	public ExecutionsHelper(ExecutionManager executionManager, ProjectExecutionManager projectExecutionManager) {
		this.executionManager = executionManager;
		this.projectExecutionManager = projectExecutionManager;
	}

	private final DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

	public List<Execution> getSortedExecutions(ProjectItem projectItem) {
		List<Execution> list = new ArrayList<Execution>();

		// A null project gives an empty list; otherwise an execution is kept only when its
		// recorded project id equals the project's id.
		if (projectItem != null) {
			for (Execution ex : executionManager.getExecutions()) {
				if (projectExecutionManager.getProjectId(ex).equals(projectItem.getId()))
					list.add(ex);
			}
		}

		Collections.sort(list, new Comparator<Execution>() {
			@Override
			public int compare(Execution o1, Execution o2) {
				// Labels in the yyyy-MM-dd HH:mm:ss form sort newest first because date2 is
				// compared to date1. If either label fails to parse, that pair falls back to plain
				// ascending string order of the labels.
				try {
					DateTime date1 = format.parseDateTime(o1.getLabel());
					DateTime date2 = format.parseDateTime(o2.getLabel());

					return date2.compareTo(date1);
				} catch (Exception e) {
					return o1.getLabel().compareTo(o2.getLabel());
				}
			}
		});
		return list;
	}

	public void reloadExecutions() {
		executionManager.reloadExecutions();
	}

	public Execution getLastExecution() {
		// Returns the manager's current execution, not an entry taken from the sorted list.
		return executionManager.getCurrentExecution();
	}

	public void clearCurrentExecution() {
		executionManager.clearCurrentExecution();
	}

}
