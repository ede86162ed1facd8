/*
 * Implements the shared core of a monitor: it joins a monitor context, addon-item storage and a
 * property map, registers itself as a statistic holder, and runs periodic counter updates.
 * Subclasses declare counter groups through buildCounterGroup, which stores one built monitor
 * variable per group name; updateCounter later looks that group up and writes values through
 * MonitorCounterUpdater. Around a test run, beforeStartTest registers the connection task with the
 * test runner and adds an execution listener, and afterStopTest undoes both, stops polling and
 * disconnects. Info, warning and error messages exclude each other: setting one clears the other
 * two, logs it and posts a notification on the event bus.
 */
package com.eviware.loadui.pro.impl.monitoring;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.notify.monitor.MonitoringErrorNotification;
import com.eviware.loadui.api.events.notify.monitor.MonitoringInfoNotification;
import com.eviware.loadui.api.events.notify.monitor.MonitoringWarningNotification;
import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.property.PropertyMap;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.StatisticsManager;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.api.monitoring.MonitorVariable;
import com.eviware.loadui.pro.impl.monitoring.common.Counter;
import com.eviware.loadui.pro.impl.monitoring.common.CounterGroup;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.ReleasableUtils;
import com.eviware.loadui.util.StringUtils;
import com.eviware.loadui.util.events.EventSupport;
import com.eviware.loadui.util.execution.TestExecutionUtils;
import com.eviware.loadui.util.statistics.ExecutionListenerAdapter;
import com.eviware.loadui.util.statistics.StatisticDescriptorImpl;
import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.welvitro.load.facade.MonitorType;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclasses supply addDefaultStatistics, which the constructor calls. They also supply the
 * connect, disconnect and update hooks, which testConnection, doDisconnect and the polling task
 * invoke.
 */
public abstract class MonitorBaseImpl implements Releasable, Monitor {
    private final String UNABLE_TO_CONNECT_COULD_NOT_START = "Unable to connect to the \"%s\" monitor because no test is running.";
    private final String UNABLE_TO_CONNECT_TO_MONITOR = "Unable to start execution because there is no connection to the '%s' monitor.";
    private final String UNABLE_TO_CONNECT_STOP = "Unable to stop execution because there is no connection to the '%s' monitor.";
    private final String ERR_ON_DISCONNECT = "An error occurred when disconnecting from the monitor: %s.";
    private final String TESTING_CONNECTION = "Testing the connection...";
    private final String CONNECTION_TESTED = "The monitor has connected to the server.";
    private final String UNABLE_UPDATE_COUNTERS = "Unable to update counter values. Details: %s.";
    /**
     * The %s here is filled by Preconditions.checkNotNull in MonitorCounterUpdater, not by
     * String.format.
     */
    private final String NO_COUNTER_GROUP = "The group %s does not exist.";

    /**
     * Measured in seconds, because startPolling schedules with TimeUnit.SECONDS.
     */
    private final static int DEFAULT_UPDATE_RATE = 1;

    private final MonitorContext monitorContext;
    private final EventSupport eventSupport = new EventSupport(this);
    private final AddonItem.Support addonItemSupport;
    private final PropertyMap properties;
    /**
     * With one thread, onUpdate runs never overlap. The daemon flag keeps this thread from holding
     * the JVM open.
     */
    protected final ScheduledExecutorService updateExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder().setNameFormat("LoadUIMonitorExecutor").setDaemon(true).build());

    private final ExecutionStartStopListener executionListener = new ExecutionStartStopListener();
    private final String baseName;

    private final Logger log;

    /**
     * Keyed by counter group name. buildCounterGroup fills it, removeCounterGroup empties it, and
     * MonitorCounterUpdater reads it.
     */
    private final HashMap<String, com.eviware.loadui.pro.api.monitoring.MonitorVariable> variablesMap;
    private final MonitorVariableSupport monitorVariableSupport;

    private final ExecutionManager executionManager;

    private final TestRunner testRunner;

    /**
     * Insertion order is kept, and a descriptor equal to one already present is dropped.
     */
    private final Set<Statistic.Descriptor> defaultStatistics;
    private final TestExecutionTask connectionTask;
    private final StatisticsManager statisticsManager;

    private final ReadyApiEventBus eventBus;

    private MonitorType monitorType;

    private final Property<String> monitorName;

    /**
     * Only read when startPolling schedules, so a new value takes effect at the next start.
     */
    private int updateRate = DEFAULT_UPDATE_RATE;

    /**
     * Null whenever no polling schedule is active.
     */
    private ScheduledFuture<?> pollFuture;

    /**
     * All three start as "", so the getters never return null.
     */
    private String infoMessage;
    private String warningMessage;
    private String errorMessage;

    public MonitorBaseImpl(MonitorContext monitorContext, AddonItem.Support addonItemSupport, String baseName) {
        // This runs first because addDefaultStatistic builds descriptors from
        // monitorContext.getMonitor(), and addDefaultStatistics runs at the end of this
        // constructor.
        monitorContext.setMonitor(this);
        this.monitorContext = monitorContext;
        this.addonItemSupport = addonItemSupport;
        monitorType = doGetMonitorType(addonItemSupport);
        addonItemSupport.init(this);
        properties = addonItemSupport.getPropertyMap(this);

        statisticsManager = BeanInjector.getBean(StatisticsManager.class);
        // Paired with deregisterStatisticHolder in release.
        statisticsManager.registerStatisticHolder(this);
        eventBus = EventBus.getEventBus();
        this.baseName = baseName;
        // The logger is named from the concrete subclass. For example, subclass com.x.CpuMonitor
        // with baseName "cpu" logs as "com.x.CpuMonitor.cpu".
        log = LoggerFactory.getLogger(getClass().getName() + "." + baseName);

        variablesMap = Maps.newHashMap();
        monitorVariableSupport = MonitorVariableSupport.newInstance(this, monitorContext, getModuleName());

        executionManager = BeanInjector.getBean(ExecutionManager.class);
        testRunner = BeanInjector.getBean(TestRunner.class);
        defaultStatistics = Sets.newLinkedHashSet();
        // Created with a null default, so getName falls back to baseName until a name is set.
        monitorName = createProperty("monitorName", String.class, null);
        warningMessage = errorMessage = infoMessage = "";

        connectionTask = new MonitorBaseImplClosure(this);

        // This is the last step, so defaultStatistics and the context's monitor already exist when
        // subclasses add descriptors.
        if (this.monitorContext.getNeedDefaultStatistics()) {
            addDefaultStatistics();
        }
    }

    public void onStart() {

    }

    public void onStop() {

    }

    protected abstract void addDefaultStatistics();

    protected MonitorContext getMonitorContext() {
        return monitorContext;
    }

    private HashMap<String, com.eviware.loadui.pro.api.monitoring.MonitorVariable> getVariablesMap() {
        return variablesMap;
    }

    protected MonitorVariableSupport getMonitorVariableSupport() {
        return monitorVariableSupport;
    }

    /**
     * Reads the "_type" addon attribute and passes null to MonitorType when it is absent.
     */
    private MonitorType doGetMonitorType(AddonItem.Support addonItemSupport) {
        return MonitorType.getMonitorType(addonItemSupport.getAttribute("_type", null));
    }

    /**
     * A failure in onDisconnect becomes the error message and is not rethrown, so callers such as
     * afterStopTest finish normally. A clean disconnect clears any earlier error.
     */
    private void doDisconnect() {
        try {

            onDisconnect();

            clearErrorMessage();
        } catch (Exception e) {
            setErrorMessage(String.format(ERR_ON_DISCONNECT, e.getMessage()));
        }
    }

    @Override
    public MonitorType getType() {
        return monitorType;
    }

    @Override
    public void onTestConnection() throws Exception {
        onConnect();
        onDisconnect();
    }

    @Override
    public void beforeStartTest() {
        // The listener is added before the task is registered, so the run's start and stop events
        // reach it.
        executionManager.addExecutionListener(executionListener);
        testRunner.registerTask(connectionTask, Phase.PRE_START, Phase.START, Phase.STOP, Phase.POST_STOP);
    }

    /**
     * Starts the monitor for a run already in its PRE_START phase: the runner took that phase's
     * tasks before beforeStartTest registered this monitor's, so the phase is handed on here.
     */
    void beforeStartTest(TestExecution execution) {
        beforeStartTest();
        connectionTask.invoke(execution, Phase.PRE_START);
    }

    @Override
    public void afterStopTest() {
        // Polling stops first, so no onUpdate runs against the connection that doDisconnect closes
        // at the end.
        stopPolling();
        testRunner.unregisterTask(connectionTask, Phase.PRE_START, Phase.START, Phase.STOP, Phase.POST_STOP);
        executionManager.removeExecutionListener(executionListener);
        doDisconnect();
    }

    @Override
    public String getLabel() {
        return getBaseName();
    }

    @Nonnull
    public String getBaseName() {
        return baseName;
    }

    @Override
    public String getName() {
        // An empty name counts as unset. For example, null or "" yields baseName "cpu", while
        // "web1" yields "web1".
        return StringUtils.isNullOrEmpty(monitorName.getValue()) ? getBaseName() : monitorName.getValue();
    }

    @Override
    public void setName(String name) {
        monitorName.setValue(name);
    }

    @Override
    public String getModuleName() {
        // The value passed to MonitorVariableSupport in the constructor. Subclasses override it.
        return "base";
    }

    @Override
    public StatisticVariable getStatisticVariable(final String statisticVariableName) {
        try {
            // Linear search by label; when labels repeat, the first match wins. Iterables.find
            // throws NoSuchElementException when nothing matches, and that case is returned as
            // null.
            return Iterables.find(monitorContext.getMonitorVariables(), new Predicate<MonitorVariable>() {
                @Override
                public boolean apply(MonitorVariable variable) {
                    return statisticVariableName.equals(variable.getLabel());
                }
            });
        } catch (NoSuchElementException e) {
            return null;
        }
    }

    @Nonnull
    @Override
    public Set<String> getStatisticVariableNames() {
        // A snapshot of the labels: duplicate labels collapse into one entry, and first-seen order
        // is kept.
        return ImmutableSet.copyOf(Iterables.transform(monitorContext.getMonitorVariables(),
                new Function<MonitorVariable, String>() {
                    @Override
                    public String apply(MonitorVariable variable) {
                        return variable.getLabel();
                    }
                }));
    }

    @Nonnull
    @Override
    public Collection<? extends StatisticVariable> getStatisticVariables() {
        // A copy, so later changes to the context's variables are not reflected in it.
        return ImmutableList.copyOf(monitorContext.getMonitorVariables());
    }

    @Override
    public void delete() {
        addonItemSupport.delete();
        // Removes the addon item's storage first, then asks the owning server to drop this
        // monitor.
        monitorContext.getServer().deleteMonitor(this);
    }

    @Override
    public String getId() {
        return addonItemSupport.getId();
    }

    @Override
    public void setAttribute(String key, String value) {
        addonItemSupport.setAttribute(key, value);
    }

    @Override
    public String getAttribute(String key, String defaultValue) {
        return addonItemSupport.getAttribute(key, defaultValue);
    }

    @Override
    public void removeAttribute(String key) {
        addonItemSupport.removeAttribute(key);
    }

    @Nonnull
    @Override
    public Collection<String> getAttributes() {
        return addonItemSupport.getAttributes();
    }

    @Override
    public Property<?> getProperty(String name) {
        return properties.get(name);
    }

    @Nonnull
    @Override
    public Collection<Property<?>> getProperties() {
        // A snapshot of the current properties rather than a live view.
        return ImmutableList.<Property<?>> copyOf(properties.values());
    }

    @Override
    public void renameProperty(String oldName, String newName) {
        properties.renameProperty(oldName, newName);
    }

    @Override
    public <T> Property<T> createProperty(String name, Class<T> type) {
        return properties.createProperty(name, type);
    }

    @Override
    public <T> Property<T> createProperty(String name, Class<T> type, Object defaultValue) {
        return properties.createProperty(name, type, defaultValue);
    }

    @Override
    public <T> Property<T> createProperty(String name, Class<T> type, Object defaultValue, boolean readOnly) {
        return properties.createProperty(name, type, defaultValue, readOnly);
    }

    @Override
    public void deleteProperty(String name) {
        properties.remove(name);
    }

    @Override
    public <T extends EventObject> void addEventListener(Class<T> type, EventHandler<? super T> listener) {
        eventSupport.addEventListener(type, listener);
    }

    @Override
    public <T extends EventObject> void removeEventListener(Class<T> type, EventHandler<? super T> listener) {
        eventSupport.removeEventListener(type, listener);
    }

    @Override
    public void clearEventListeners() {
        eventSupport.clearEventListeners();
    }

    @Override
    public void fireEvent(EventObject event) {
        eventSupport.fireEvent(event);
    }

    @Nonnull
    @Override
    public CanvasItem getCanvas() {
        // The canvas is the project of the server this monitor belongs to.
        return monitorContext.getServer().getProject();
    }

    protected void addDefaultStatistic(String counterGroup, String counterLabel) {
        addDefaultStatistic(counterGroup, counterLabel, null);
    }

    protected void clearDefaultStatistcs() {
        defaultStatistics.clear();
    }

    protected void addDefaultStatistic(String counterGroup, String counterName, @Nullable String counterSource) {
        // A null source becomes "main". For example, ("CPU", "Usage", null) yields a descriptor
        // with source "main".
        defaultStatistics.add(new StatisticDescriptorImpl(monitorContext.getMonitor(), counterGroup, counterName,
                counterSource != null ? counterSource : "main"));
    }

    /**
     * Builds the group without registering it; pass it to buildCounterGroup for that. Each map key
     * serves as both the counter's name and its label, in the map's iteration order.
     */
    public CounterGroup createCounterGroup(String groupName, Map<String, Class<? extends Number>> counters) {
        CounterGroup counterGroup = new CounterGroup(groupName);
        for (Map.Entry<String, Class<? extends Number>> counterEntry : counters.entrySet()) {
            String counterName = counterEntry.getKey();
            counterGroup.counter(counterName, counterName, counterEntry.getValue());
        }
        return counterGroup;
    }

    protected void buildCounterGroup(@Nonnull CounterGroup counterGroup) {
        buildCounterGroup(counterGroup, null);
    }

    protected void buildCounterGroup(@Nonnull CounterGroup counterGroup, @Nullable Collection<String> sources) {
        // An empty, non-null source collection builds nothing and leaves any existing variable
        // under this name in place. A null collection builds the group with an empty source set.
        if (sources != null && sources.size() == 0) {
            return;
        }
        MonitorVariableBuilder builder = new MonitorVariableBuilder(getMonitorVariableSupport(), counterGroup.getName(),
                sources != null ? ImmutableSet.copyOf(sources) : Collections.<String> emptySet());
        for (Counter counter : counterGroup.getCounters()) {
            builder.counter(counter.getLabel(), counter.getType());
        }
        // A group built again under the same name replaces the earlier variable in the map.
        getVariablesMap().put(counterGroup.getName(), builder.build());
    }

    protected void removeCounterGroup(@Nonnull String counterGroupName) {
        // After this, updateCounter for the same group name fails in MonitorCounterUpdater's null
        // check.
        getVariablesMap().remove(counterGroupName);
        monitorVariableSupport.removeMonitorVariable(counterGroupName);
    }

    @Nonnull
    @Override
    public Set<Statistic.Descriptor> getDefaultStatistics() {
        // Returns the live set itself, so changes made by a caller affect later calls.
        return defaultStatistics;
    }

    @Override
    public void onDisconnect() throws Exception {
        // Left blank for override
    }

    @Override
    public void release() {
        stopPolling();
        testRunner.unregisterTask(connectionTask, Phase.PRE_START, Phase.START, Phase.POST_STOP, Phase.STOP);
        executionManager.removeExecutionListener(executionListener);
        // shutdownNow interrupts a running update. After this, the executor rejects new schedules,
        // so startPolling would throw RejectedExecutionException.
        updateExecutor.shutdownNow();
        monitorContext.clearMonitorVariables();
        statisticsManager.deregisterStatisticHolder(this);
        ReleasableUtils.releaseAll(eventSupport, monitorContext, addonItemSupport, properties);
    }

    @Override
    public String getInfoMessage() {
        return infoMessage;
    }

    private void setInfoMessage(String message) {
        // A null or empty message clears only the info message and leaves warning and error
        // untouched.
        if (StringUtils.isNullOrEmpty(message)) {
            clearInfoMessage();
        } else {
            infoMessage = message;
            clearWarningMessage();
            clearErrorMessage();
            getLog().info(message);
            // postAsync does not wait for the notification to be delivered.
            eventBus.postAsync(new MonitoringInfoNotification(monitorContext.getServer(), this, message));
        }
    }

    private void clearInfoMessage() {
        infoMessage = "";
    }

    @Override
    public String getWarningMessage() {
        return warningMessage;
    }

    private void setWarningMessage(String message) {
        if (StringUtils.isNullOrEmpty(message)) {
            clearWarningMessage();
        } else {
            warningMessage = message;
            clearInfoMessage();
            clearErrorMessage();
            getLog().warn(message);
            eventBus.postAsync(new MonitoringWarningNotification(monitorContext.getServer(), this, message));
        }
    }

    private void clearWarningMessage() {
        warningMessage = "";
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    final void setErrorMessage(String message) {
        // A null or empty message clears only the error message, with no log entry or
        // notification.
        if (StringUtils.isNullOrEmpty(message)) {
            clearErrorMessage();
        } else {
            errorMessage = message;
            clearInfoMessage();
            clearWarningMessage();
            getLog().error(message);
            eventBus.postAsync(new MonitoringErrorNotification(monitorContext.getServer(), this, errorMessage));
        }
    }

    final void clearErrorMessage() {
        errorMessage = "";
    }

    protected MonitorCounterUpdater updateCounter(String groupName, String source, long timestamp) {
        // A timestamp of 0 means now. For example, updateCounter("CPU", null, 0) stamps values
        // with System.currentTimeMillis(). An unknown group name fails at once, in the updater's
        // constructor.
        return new MonitorCounterUpdater(groupName, source, timestamp != 0 ? timestamp : System.currentTimeMillis());
    }

    @Override
    public int getUpdateRate() {
        return updateRate;
    }

    protected void setUpdateRate(int newRate) {
        // scheduleAtFixedRate rejects a period of zero or less with IllegalArgumentException, so
        // only positive rates can start polling.
        updateRate = newRate;
    }

    public Logger getLog() {
        return log;
    }

    @Override
    public boolean testConnection() {
        // While an execution runs, this returns true without touching the connection or the
        // messages.
        if (TestExecutionUtils.isExecutionRunning()) {
            return true;
        }

        try {
            setInfoMessage(TESTING_CONNECTION);
            onTestConnection();
            setInfoMessage(CONNECTION_TESTED);
            return true;
        } catch (Exception e) {
            // An exception with no message makes setErrorMessage clear the error, leaving the
            // printed stack trace as the only record. False is still returned.
            if (StringUtils.isNullOrEmpty(e.getMessage())) {
                e.printStackTrace();
            }
            setErrorMessage(e.getMessage());
            return false;
        }
    }

    /**
     * Cancels any running schedule first, so a repeated start never leaves two polling tasks on the
     * single executor thread. The run task calls it once the monitor has connected and started.
     */
    void startPolling() {
        stopPolling();

        // An initial delay of 0 makes the first update run at once, then every updateRate seconds.
        // If onUpdate runs longer than the period, the next run starts late rather than
        // overlapping it.
        pollFuture = updateExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    onUpdate();

                    // A successful update clears an earlier update error, so a passing failure
                    // shows only until the next good run.
                    clearErrorMessage();
                } catch (Exception e) {
                    setErrorMessage(String.format(UNABLE_UPDATE_COUNTERS, e.getMessage()));
                }
            }
        }, 0, updateRate, TimeUnit.SECONDS);
    }

    private void stopPolling() {
        if (pollFuture != null) {
            // Passing true interrupts an onUpdate that is in progress, not just future runs.
            pollFuture.cancel(true);
            pollFuture = null;
        }
    }

    @Nonnull
    @Override
    public String getServerHost() {
        return monitorContext.getServer().getHost();
    }

    /**
     * Fires a "running" property change on the context as the execution starts or stops; polling
     * stops with the execution (it starts from the run task, after the connect).
     */
    private class ExecutionStartStopListener extends ExecutionListenerAdapter {
        @Override
        public void executionStarted(ExecutionManager.State state) {
            // Old and new values false and true tell context listeners that the run has begun. The
            // stop event below carries the reverse.
            monitorContext.fireEvent(new PropertyChangeEvent(monitorContext, "running", false, true));
        }

        @Override
        public void executionStopped(ExecutionManager.State state) {
            monitorContext.fireEvent(new PropertyChangeEvent(monitorContext, "running", true, false));
            // Polling ends as soon as the execution stops, before afterStopTest runs.
            stopPolling();
        }
    }

    /**
     * Writes a set of counter values of one counter group for a given source and timestamp.
     */
    public class MonitorCounterUpdater {
        private final MonitorVariable monitorVariable;
        private final String source;
        private final long timestamp;

        public MonitorCounterUpdater(String variableLabel, String source, long timestamp) {
            // Preconditions.checkNotNull throws NullPointerException with the message "The group X
            // does not exist." when no group was built under this label.
            monitorVariable = Preconditions.checkNotNull(variablesMap.get(variableLabel), NO_COUNTER_GROUP, variableLabel);
            this.source = source;
            this.timestamp = timestamp;
        }

        public void with(Map<String, Number> values) {
            // The source is resolved in this order: the given source, else the variable's first
            // source, else "main". For example, null with sources {"srvA", "srvB"} gives "srvA",
            // and null with no sources gives "main".
            MonitorVariable.EntryBuilder entry = monitorVariable.at(
                    MoreObjects.firstNonNull(source, Iterables.getFirst(monitorVariable.getSources(), "main")),
                    timestamp);
            for (Map.Entry<String, Number> value : values.entrySet()) {
                entry.put(value.getKey(), value.getValue());
            }
            // Values are only committed here, after every put, as a single entry at this source
            // and timestamp.
            entry.write();
        }
    }
}
