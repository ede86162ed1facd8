/*
 * Tracks a monitor's variables by label and persists their definitions in a string property on the
 * monitor, so newInstance can rebuild them through loadState. Each variable is stored as its
 * label, a flat list alternating value name and number class name, and its sources, and every
 * create, remove or clear rewrites the whole property. Variables are built and disposed through
 * the MonitorContext.
 */
package com.eviware.loadui.pro.impl.monitoring;

import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.api.monitoring.MonitorVariable;
import com.eviware.loadui.util.StringUtils;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.MapMaker;
import com.google.common.collect.Maps;
import com.welvitro.ready.core.Logging;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MonitorVariableSupport {
    private final ConcurrentMap<String, MonitorVariable> variables = new MapMaker().makeMap();
    /**
     * Holds the value types given for each label so serializeState can write them; kept in step
     * with variables by every create, remove and clear.
     */
    private final HashMap<String, Map<String, Class<? extends Number>>> valueMap = Maps.newHashMap();

    private final MonitorContext context;
    private final Property<String> storedVariables;
    
    private MonitorVariableSupport(Monitor monitor, MonitorContext context, String variableName) {
        this.context = context;
        // The property name includes variableName, so several supports on one monitor keep
        // separate stored state; an empty default means nothing to load.
        storedVariables = monitor.createProperty("_storedProperties[" + variableName + "]", String.class, "");
    }
    
    /**
     * The constructor is private so that loadState always runs right after construction.
     */
    public static MonitorVariableSupport newInstance(Monitor monitor, MonitorContext context, String variableName) {
        MonitorVariableSupport support = new MonitorVariableSupport(monitor, context, variableName);
        support.loadState();
        return support;
    }
    
    private void loadState() {
        for (String serializedVariable : StringUtils.<String>deserialize(storedVariables.getValue())) {
            // Each stored row deserializes into three pieces: label, value name/type list,
            // sources.
            List<String> pieces = StringUtils.deserialize(serializedVariable);
            
            String variableLabel = pieces.get(0);
            
            Map<String, Class<? extends Number>> valueNameToType = Maps.newHashMap();
            List<String> valuesStuff = StringUtils.deserialize(pieces.get(1));
            // The index advances twice inside put, so a missing class skips only that pair:
            // ["rt","java.lang.Long","cnt","java.lang.Integer"] yields two entries.
            for (int i = 0; i < valuesStuff.size(); ) {
                try {
                    valueNameToType.put(valuesStuff.get(i++), (Class<? extends Number>) Class
                                        .forName(valuesStuff.get(i++)));
                } catch (ClassNotFoundException e) {
                    Logging.logError(e);
                }
            }

            // Goes through createMonitorVariable, which calls serializeState, so the property is
            // rewritten while it is being loaded.
            createMonitorVariable(variableLabel, valueNameToType,
                                ImmutableSet.copyOf(StringUtils.<String>deserialize(pieces.get(2))));
        }
    }
    
    private void serializeState() {
        List<String> stored = Lists.newArrayList();
        for (MonitorVariable variable : variables.values()) {
            List<String> row = Lists.newArrayList();
            row.add(variable.getLabel());
            List<String> values = Lists.newArrayList();
            for (Map.Entry<String, Class<? extends Number>> entry : valueMap.get(variable.getLabel()).entrySet()) {
                values.add(entry.getKey());
                values.add(entry.getValue().getName());
            }
            row.add(StringUtils.serialize(values));
            row.add(StringUtils.serialize(variable.getSources()));
            stored.add(StringUtils.serialize(row));
        }
        // Replaces the whole stored value, with rows in the iteration order of variables.
        storedVariables.setValue(StringUtils.serialize(stored));
    }
    
    public Set<String> getMonitorVariableNames() {
        // Returns a copy, so callers can iterate while variables are added or removed.
        return ImmutableSet.copyOf(variables.keySet());
    }
    
    public MonitorVariable getMonitorVariable(String label) {
        return variables.get(label);
    }
    
    public MonitorVariable createMonitorVariable(@Nonnull String label, @Nonnull Map<String, Class<? extends Number>> valueNameToType,
            @Nullable Set<String> sources) {
        MonitorVariable variable = context.createMonitorVariable(label, valueNameToType, sources);
        // An existing label is overwritten here without its old variable being passed to
        // context.removeMonitorVariable.
        variables.put(label, variable);
        valueMap.put(label, valueNameToType);

        serializeState();
        return variable;
    }
    
    public void removeMonitorVariable(String label) {
        // For an unknown label, remove returns null and that null is passed to the context.
        context.removeMonitorVariable(variables.remove(label));
        valueMap.remove(label);

        serializeState();
    }

    public void clearMonitorVariables() {
        for (MonitorVariable variable : variables.values()) {
            context.removeMonitorVariable(variable);
        }
        // Cleared only after every variable has been handed to the context.
        variables.clear();
        valueMap.clear();
        serializeState();
    }
}
