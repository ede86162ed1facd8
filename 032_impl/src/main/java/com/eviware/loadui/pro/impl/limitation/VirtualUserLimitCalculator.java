/*
 * Splits a project-wide virtual-user cap among the runner components of a project and its scenes.
 * Runners on the project itself weigh 1, and runners in a scene weigh the number of agents
 * assigned to that scene. Each runner gets an equal base share, the cap divided by the total
 * weight, and the leftover is handed out one unit at a time, heaviest first. The result replaces
 * the stored map under a lock, and getLimits hands out copies of it.
 */
package com.eviware.loadui.pro.impl.limitation;

import com.eviware.loadui.api.component.categories.RunnerCategory;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VirtualUserLimitCalculator {
	
	static final Logger logger = LoggerFactory.getLogger(VirtualUserLimitCalculator.class);
	
	/**
	 * Guards limits so that a reader never sees a half-replaced map.
	 */
	private final Object lock = new Object();

	private final HashMap<ComponentItem, Long> limits = new HashMap<ComponentItem, Long>();

	private static class ComponentWithWeight implements Comparable<ComponentWithWeight> {
		final ComponentItem component;
		final int weight;

		private ComponentWithWeight(ComponentItem component, int weight) {
			this.component = component;
			this.weight = weight;
		}

		@Override public int compareTo(@Nonnull ComponentWithWeight other) {
			// Sorts heaviest first and never returns 0, so a TreeSet keeps every component when
			// weights tie instead of dropping one as a duplicate.
			return weight < other.weight ? 1 : -1;
		}

		@Override public String toString() {
			return "ComponentWithWeight{weight=" + weight + "}";
		}
	}

	public void calculateLimitsDuringViolation(ProjectItem project, long limit) {
		// A non-positive cap throws IllegalArgumentException; with no runners the method returns
		// early and the previously stored limits stay in place.
		Preconditions.checkArgument(limit > 0);

		SortedSet<ComponentWithWeight> components = runnersWithWeight(project);
		if (components.isEmpty()) return;

		HashMap<ComponentItem, Long> limits = findLimits(components, limit);

		if (logger.isDebugEnabled()) {
			logger.debug( "*******************************************");
			for (Map.Entry<ComponentItem, Long> limitEntry : limits.entrySet()) {
				logger.debug("Component {} allocated {} virtual users", limitEntry.getKey().getLabel(), limitEntry.getValue());
			}

			logger.debug( "*******************************************");
		}

		// The new map is built outside the lock and swapped in here, so getLimits sees either the
		// old allocation or the new one.
		synchronized (lock) {
			this.limits.clear();
			this.limits.putAll(limits);
		}
	}

	private HashMap<ComponentItem, Long> findLimits(SortedSet<ComponentWithWeight> sortedComponentsWithWeight, long maxTotalLimit) {
		HashMap<ComponentItem, Long> limits = new HashMap<ComponentItem, Long>(sortedComponentsWithWeight.size());

		int totalWeight = findTotalWeight(sortedComponentsWithWeight);

		// Example: cap 10, runner A in a scene with 3 agents and runner B on the project, total
		// weight 4; each gets 10 / 4 = 2, and 10 % 4 = 2 remains.
		long divided = maxTotalLimit / totalWeight;
		long remainder = maxTotalLimit % totalWeight;

		for (ComponentWithWeight weighted : sortedComponentsWithWeight) {
			limits.put(weighted.component, divided);
		}

		return limitsWithDistributedRemainder(sortedComponentsWithWeight, limits, remainder);
	}

	private HashMap<ComponentItem, Long> limitsWithDistributedRemainder(SortedSet<ComponentWithWeight> sortedComponentsWithWeight, HashMap<ComponentItem, Long> limits, long remainder) {
		// Continuing the example: A's weight 3 exceeds the remainder 2, so B gets 3 and then 4
		// over two passes and the remainder reaches 0. That leaves A at 2 and B at 4, whose
		// weighted sum 3×2 + 1×4 equals the cap. The loop stops once no component's weight fits in
		// what is left.
		while (remainder > 0) {
			boolean noChange = true;
			for (ComponentWithWeight weighted : sortedComponentsWithWeight) {
				if (remainder >= weighted.weight) {
					long limit = limits.get(weighted.component);
					limits.put(weighted.component, limit+1);
					remainder -= weighted.weight;
					noChange = false;
				}
			}
			if (noChange) {
				break;
			}
		}

		return limits;
	}

	private int findTotalWeight(Collection<ComponentWithWeight> sortedComponentsWithWeight) {
		int result = 0;

		for (ComponentWithWeight componentWithWeight : sortedComponentsWithWeight) {
			result += componentWithWeight.weight;
		}

		// Falling back to 1 keeps the division in findLimits from failing when every runner sits
		// in a scene with no agents.
		return result != 0 ? result : 1;
	}

	public HashMap<ComponentItem, Long> getLimits() {
		synchronized (lock) {
			return new HashMap<ComponentItem, Long>(limits);
		}
	}

	private SortedSet<ComponentWithWeight> runnersWithWeight(ProjectItem project) {
		SortedSet<ComponentWithWeight> componentWithWeights = new TreeSet<ComponentWithWeight>();

		componentWithWeights.addAll(componentsWithWeight(filterRunners(project.getComponents()), 1));

		for (SceneItem scene : project.getChildren()) {
			// A scene's runners are weighted by how many agents the project assigns to that scene.
			int parentWeight = project.getAgentsAssignedTo(scene).size();
			Collection<ComponentItem> components = filterRunners(scene.getComponents());

			componentWithWeights.addAll(componentsWithWeight(components, parentWeight));
		}

		return componentWithWeights;
	}

	private List<ComponentItem> filterRunners(Collection<? extends ComponentItem> sceneComponenets) {
		List<ComponentItem> runners = Lists.newArrayList();

		for (ComponentItem componentItem : sceneComponenets) {
			if (componentItem.getBehavior() instanceof RunnerCategory) {
				runners.add(componentItem);
			}
		}

		return runners;
	}

	private SortedSet<? extends ComponentWithWeight> componentsWithWeight(Collection<? extends ComponentItem> componentItems, int weight) {
		SortedSet<ComponentWithWeight> results = new TreeSet<ComponentWithWeight>();

		for (ComponentItem componentItem : componentItems) {
			results.add(new ComponentWithWeight(componentItem, weight));
		}

		return results;
	}
}
