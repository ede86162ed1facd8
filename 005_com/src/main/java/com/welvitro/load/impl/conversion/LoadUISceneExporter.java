/*
 * Translates between the scenario model and a tree of canvas components, in both directions.
 * Export starts at buildScene, which asks buildProfileDescriptors for one generator builder chosen
 * by the concrete profile class, attaches the workflow blueprints to it, and wraps it in an
 * "interval" component that carries the scenario scheduler's settings. Import runs the other way
 * through readProfile, which first copies the "Scheduler" component into the scenario's scheduler
 * and then rebuilds one profile from the first "Generators" component, matched by its type name.
 * The property-key constants used on export and the string literals used on import must spell the
 * same keys, or a round trip loses values. The static helpers convert time units and long arrays
 * and hold no state.
 */
package com.welvitro.load.impl.conversion;

import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.impl.model.ComponentItemImpl;
import com.eviware.loadui.impl.projects.ComponentBuilder;
import com.eviware.loadui.util.LoadUIComponents;
import com.eviware.soapui.support.MessageSupport;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;
import com.google.inject.Singleton;
import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.ScenarioScheduler;
import com.welvitro.load.facade.impl.profiles.BurstRateProfile;
import com.welvitro.load.facade.impl.profiles.BurstRateProfileType;
import com.welvitro.load.facade.impl.profiles.BurstVUProfile;
import com.welvitro.load.facade.impl.profiles.BurstVUProfileType;
import com.welvitro.load.facade.impl.profiles.CustomRateProfile;
import com.welvitro.load.facade.impl.profiles.CustomRateProfileType;
import com.welvitro.load.facade.impl.profiles.CustomVUProfile;
import com.welvitro.load.facade.impl.profiles.CustomVUProfileType;
import com.welvitro.load.facade.impl.profiles.FixedRateProfile;
import com.welvitro.load.facade.impl.profiles.FixedRateProfileType;
import com.welvitro.load.facade.impl.profiles.FixedVUProfile;
import com.welvitro.load.facade.impl.profiles.FixedVUProfileType;
import com.welvitro.load.facade.impl.profiles.RampSequenceRateProfile;
import com.welvitro.load.facade.impl.profiles.RampSequenceRateProfileType;
import com.welvitro.load.facade.impl.profiles.RampSequenceVUProfile;
import com.welvitro.load.facade.impl.profiles.RampSequenceVUProfileType;
import com.welvitro.load.facade.impl.profiles.RampUpRateProfile;
import com.welvitro.load.facade.impl.profiles.RampUpRateProfileType;
import com.welvitro.load.facade.impl.profiles.RampUpVUProfile;
import com.welvitro.load.facade.impl.profiles.RampUpVUProfileType;
import com.welvitro.load.facade.impl.profiles.RandomRateProfile;
import com.welvitro.load.facade.impl.profiles.RandomRateProfileType;
import com.welvitro.load.facade.impl.profiles.RandomType;
import com.welvitro.load.facade.impl.profiles.RandomVUProfile;
import com.welvitro.load.facade.impl.profiles.RandomVUProfileType;
import com.welvitro.load.facade.impl.profiles.ScriptRateProfile;
import com.welvitro.load.facade.impl.profiles.ScriptVUProfile;
import com.welvitro.load.facade.impl.profiles.VarianceRateProfile;
import com.welvitro.load.facade.impl.profiles.VarianceRateProfileType;
import com.welvitro.load.facade.impl.profiles.VarianceType;
import com.welvitro.load.facade.impl.profiles.VarianceVUProfile;
import com.welvitro.load.facade.impl.profiles.VarianceVUProfileType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Facade for LoadUI component
 */

@Singleton
public class LoadUISceneExporter {
    final static Logger log = LoggerFactory.getLogger(LoadUISceneExporter.class);

    /**
     * Localised message templates for this class; each one is used with String.format and a single
     * %s argument.
     */
    private static final MessageSupport messages = MessageSupport.getMessages(LoadUISceneExporter.class);
    /**
     * Template for the error raised by convertFromTimeUnit; %s receives the enum name of the unit
     * that has no short name.
     */
    public static final String UNSUPPORTED_TIME_UNIT_FOR_THIS_COMPONENT_S = messages.get("unsupported.timeunit.for.this.component.s");

    /**
     * Property keys written onto generator components by buildProfileDescriptors; readProfile
     * reads the same keys back as string literals, so renaming one here also requires changing the
     * matching literal.
     */
    public static final String RATES = "rates";
    public static final String RATE = "rate";
    public static final String WAIT_TIME = "waitTime";
    public static final String VUS = "vus";
    public static final String CYCLE_TIME = "cycleTime";
    public static final String VARIANCE_TYPE = "varianceType";
    public static final String AMPLITUDE = "amplitude";
    public static final String BASE_VU = "baseVU";
    public static final String PERIOD = "period";
    public static final String AMPLITUDE_PERCENT = "amplitudePercent";
    public static final String SHAPE = "shape";
    public static final String RANDOM_TYPE = "type";
    public static final String UNIT = "unit";
    public static final String RANDOM_FACTOR = "factor";
    public static final String PEAK_DURATION = "peakDuration";
    public static final String RAMP_DURATION = "rampDuration";
    /**
     * Keys used only by this class, mostly for the rate variants of the burst and ramp-sequence
     * generators, which store a separate unit string for each phase.
     */
    private static final String PEAK_ARRIVING_USERS = "peakArrivingUsers";
    private static final String BASE_ARRIVING_USERS = "baseArrivingUsers";
    private static final String RAMP_DOWN_DURATION = "rampDownDuration";
    private static final String RAMP_UP_DURATION = "rampUpDuration";
    private static final String PEAK_VU = "peakVU";
    private static final String END = "end";
    private static final String BURST_DURATION = "burstDuration";
    private static final String BURST_ARRIVING_USERS_UNIT = "burstArrivingUsersUnit";
    private static final String BURST_ARRIVING_USERS = "burstArrivingUsers";
    private static final String BASE_DURATION = "baseDuration";
    private static final String BASE_ARRIVING_USERS_UNIT = "baseArrivingUsersUnit";
    private static final String BURST_VU = "burstVU";
    private static final String INTERVAL = "interval";
    private static final String LOAD = "load";
    private static final String BURST_SIZE = "burstSize";
    private static final String PEAK_DURATION_UNIT = "peakDurationUnit";
    private static final String PEAK_ARRIVING_USERS_UNIT = "peakArrivingUsersUnit";
    private static final String RAMP_DURATION_UNIT = "rampDurationUnit";

    /**
     * NOT_SUPPORTED_S gets a profile class name on export, and UNSUPPORTED_GENERATOR_TYPE_S gets a
     * component type name on import.
     */
    private static final String NOT_SUPPORTED_S = messages.get("not.supported.s");
    private static final String UNSUPPORTED_GENERATOR_TYPE_S = messages.get("unsupported.generator.type.s");

    /**
     * Short unit names that form part of the oldTimeUnits mapping; seconds appear there only as
     * the literal "Sec".
     */
    public static final String HOUR = "Hour";
    public static final String MIN = "Min";
    public static final String MILLI_SEC = "MilliSec";

    //convert LoadScenario into CanvasItem for import into LoadUI
    public ComponentBuilder buildScene(LoadScenario loadScenario) {
        // Builds the generator first, because the workflow blueprints are attached as its child
        // and the generator as a whole becomes the child of the interval component.
        ComponentBuilder builder = buildProfileDescriptors(loadScenario.getLoadProfile());
        LoopDescriptorConstuctor loopDescriptorConstuctor = new LoopDescriptorConstuctor(loadScenario.getLoadTargets(), loadScenario.getFlowContols(), loadScenario.getLoggingItems());
        // The child has to be added before builder.build() is called below, so that the built
        // generator includes the workflow.
        builder.child(loopDescriptorConstuctor.generateWorkflowBlueprints());

        // The outer "interval" component holds only the scheduler values: start, duration, default
        // mode, a unit string from ScenarioScheduler.timeUnitToString, and a mode string from
        // modeToString. Passing the scheduler as component referencer ties the built component to
        // that scheduler object, and the profile descriptor becomes its only child.
        return ComponentBuilder.create().type("interval")
                .property("startAt", Long.class, loadScenario.getScenarioScheduler().getStartAt())
                .property("duration", Long.class, loadScenario.getScenarioScheduler().getDuration())
                .property("defaultMode", Boolean.class, loadScenario.getScenarioScheduler().getDefaultMode())
                .property("unit", String.class, ScenarioScheduler.timeUnitToString(loadScenario.getScenarioScheduler().getTimeUnit()))
                .property("mode", String.class, ScenarioScheduler.modeToString(loadScenario.getScenarioScheduler().getSingleRun()))
                .useComponentReferencer(loadScenario.getScenarioScheduler())
                .child(builder.build());


    }

    /**
     * Maps each supported profile class to one generator type and copies the profile's getters
     * into typed properties. VU profiles store counts and a wait time. Rate profiles store a count
     * with a unit string. A null profile matches no branch and then fails with
     * NullPointerException at loadProfile.getClass().
     */
    public ComponentBuilder buildProfileDescriptors(LoadProfile loadProfile) {
        ComponentBuilder builder = null;
        // Each branch casts and builds fully, and the first matching instanceof wins; the builder
        // stays null only when no branch matched.
        if (loadProfile instanceof FixedVUProfile) {
            FixedVUProfile fixedVUProfile = (FixedVUProfile) loadProfile;
            // A fixed VU profile writes "load" from getThreads and "interval" from getInterval;
            // readProfile later puts "interval" back through setTestDelay.
            builder = ComponentBuilder.create().type(LoadUIComponents.FIXED_LOAD)
                    .property(LOAD, Long.class, fixedVUProfile.getThreads())
                    .property(INTERVAL, Long.class, fixedVUProfile.getInterval())
                    .useComponentReferencer(fixedVUProfile).concurrent();
        } else if (loadProfile instanceof FixedRateProfile) {
            FixedRateProfile fixedRateProfile = (FixedRateProfile) loadProfile;
            // The unit is passed as the profile's own string, not converted through
            // convertFromTimeUnit.
            builder = ComponentBuilder.create().type(LoadUIComponents.FIXED_RATE)
                    .property(RATE, Long.class, fixedRateProfile.getRate())
                    .property(UNIT, String.class, fixedRateProfile.getUnit())
                    .useComponentReferencer(fixedRateProfile);
        } else if (loadProfile instanceof BurstVUProfile) {
            BurstVUProfile burstVUProfile = (BurstVUProfile) loadProfile;
            builder = ComponentBuilder.create().type(LoadUIComponents.BURST_VU)
                    .property(BASE_VU, Long.class, burstVUProfile.getBaseVU())
                    .property(BURST_VU, Long.class, burstVUProfile.getBurstVU())
                    .property(BASE_DURATION, Long.class, burstVUProfile.getBaseDuration())
                    .property(BURST_DURATION, Long.class, burstVUProfile.getBurstDuration())
                    .property(WAIT_TIME, Long.class, burstVUProfile.getWaitTime())
                    .useComponentReferencer(burstVUProfile).concurrent();
        } else if (loadProfile instanceof BurstRateProfile) {
            BurstRateProfile burstRateProfile = (BurstRateProfile) loadProfile;
            // The rate burst writes the profile's base and burst VU values under the
            // arriving-users keys, each with its own unit string, for example baseArrivingUsers=10
            // with baseArrivingUsersUnit and burstArrivingUsers=50 with burstArrivingUsersUnit.
            builder = ComponentBuilder.create().type(LoadUIComponents.BURST_RATE)
                    .property(BASE_ARRIVING_USERS, Long.class, burstRateProfile.getBaseVU())
                    .property(BASE_ARRIVING_USERS_UNIT, String.class, burstRateProfile.getBaseArrivingUsersUnit())
                    .property(BASE_DURATION, Long.class, burstRateProfile.getBaseDuration())
                    .property(BURST_ARRIVING_USERS, Long.class, burstRateProfile.getBurstVU())
                    .property(BURST_ARRIVING_USERS_UNIT, String.class, burstRateProfile.getBurstArrivingUsersUnit())
                    .property(BURST_DURATION, Long.class, burstRateProfile.getBurstDuration())
                    .useComponentReferencer(burstRateProfile);
        } else if (loadProfile instanceof RampUpVUProfile) {
            RampUpVUProfile rampVUProfile = (RampUpVUProfile) loadProfile;
            builder = ComponentBuilder.create().type(LoadUIComponents.RAMP_LOAD)
                    .property(BASE_VU, Long.class, rampVUProfile.getBaseVU())
                    .property(PEAK_VU, Long.class, rampVUProfile.getPeakVU())
                    .property(RAMP_DURATION, Long.class, rampVUProfile.getRampDuration())
                    .property(WAIT_TIME, Long.class, rampVUProfile.getWaitTime())
                    .useComponentReferencer(rampVUProfile).concurrent();
        } else if (loadProfile instanceof RampUpRateProfile) {
            RampUpRateProfile rampVUProfile = (RampUpRateProfile) loadProfile;
            // The rate ramp writes only the peak, as "end", along with a unit string and the ramp
            // duration, as "period"; readProfile reads the same three keys.
            builder = ComponentBuilder.create().type(LoadUIComponents.RAMP)
                    .property(END, Long.class, rampVUProfile.getPeakVU())
                    .property(UNIT, String.class, rampVUProfile.getUnit())
                    .property(PERIOD, Long.class, rampVUProfile.getRampDuration())
                    .useComponentReferencer(rampVUProfile);

        } else if (loadProfile instanceof RampSequenceVUProfile) {
            RampSequenceVUProfile rampSequenceVUProfile = (RampSequenceVUProfile) loadProfile;
            builder = ComponentBuilder.create().type(LoadUIComponents.RAMP_SEQUENCE_VU)
                    .property(WAIT_TIME, Long.class, rampSequenceVUProfile.getWaitTime())
                    .property(BASE_VU, Long.class, rampSequenceVUProfile.getBaseVU())
                    .property(PEAK_VU, Long.class, rampSequenceVUProfile.getPeakVU())
                    .property(RAMP_UP_DURATION, Long.class, rampSequenceVUProfile.getRampUpDuration())
                    .property(RAMP_DOWN_DURATION, Long.class, rampSequenceVUProfile.getRampDownDuration())
                    .property(PEAK_DURATION, Long.class, rampSequenceVUProfile.getPeakDuration())
                    .useComponentReferencer(rampSequenceVUProfile).concurrent();

        } else if (loadProfile instanceof RampSequenceRateProfile) {
            RampSequenceRateProfile rampSequenceRateProfile = (RampSequenceRateProfile) loadProfile;
            // Each of the four phases of the rate ramp sequence has its own value key and a
            // matching unit key, so that the base, ramp, peak rate and peak duration can use
            // different units.
            builder = ComponentBuilder.create().type(LoadUIComponents.RAMP_SEQUENCE_RATE)
                    .property(BASE_ARRIVING_USERS, Long.class, rampSequenceRateProfile.getBaseVU())
                    .property(BASE_ARRIVING_USERS_UNIT, String.class, rampSequenceRateProfile.getBaseArrivingUsersUnit())
                    .property(RAMP_DURATION, Long.class, rampSequenceRateProfile.getRampDuration())
                    .property(RAMP_DURATION_UNIT, String.class, rampSequenceRateProfile.getRampDurationUnit())
                    .property(PEAK_ARRIVING_USERS, Long.class, rampSequenceRateProfile.getPeakVU())
                    .property(PEAK_ARRIVING_USERS_UNIT, String.class, rampSequenceRateProfile.getPeakArrivingUsersUnit())
                    .property(PEAK_DURATION, Long.class, rampSequenceRateProfile.getPeakDuration())
                    .property(PEAK_DURATION_UNIT, String.class, rampSequenceRateProfile.getPeakDurationUnit())
                    .useComponentReferencer(rampSequenceRateProfile);

        } else if (loadProfile instanceof VarianceVUProfile) {
            VarianceVUProfile varianceVUProfile = (VarianceVUProfile) loadProfile;
            // The variance type is stored as its toString() text, and import turns it back with
            // VarianceType.fromString; the two must agree for a round trip to work.
            builder = ComponentBuilder.create().type(LoadUIComponents.VARIANCE_VU)
                    .property(BASE_VU, Long.class, varianceVUProfile.getBaseVU())
                    .property(AMPLITUDE, Long.class, varianceVUProfile.getAmplitude())
                    .property(CYCLE_TIME, Long.class, varianceVUProfile.getCycleTime())
                    .property(WAIT_TIME, Long.class, varianceVUProfile.getWaitTime())
                    .property(VARIANCE_TYPE, String.class, varianceVUProfile.getVarianceType().toString())
                    .useComponentReferencer(varianceVUProfile).concurrent();
        } else if (loadProfile instanceof VarianceRateProfile) {
            VarianceRateProfile varianceRateProfile = (VarianceRateProfile) loadProfile;
            // The rate variance writes the base value as "rate", the cycle time as "period" and
            // the variance type as "shape", which are the keys readProfile uses for VARIANCE_RATE.
            builder = ComponentBuilder.create().type(LoadUIComponents.VARIANCE_RATE)
                    .property(RATE, Long.class, varianceRateProfile.getBaseVU())
                    .property(UNIT, String.class, varianceRateProfile.getUnit())
                    .property(AMPLITUDE_PERCENT, Long.class, varianceRateProfile.getAmplitudePercent())
                    .property(PERIOD, Long.class, varianceRateProfile.getCycleTime())
                    .property(SHAPE, String.class, varianceRateProfile.getVarianceType().toString())
                    .useComponentReferencer(varianceRateProfile);
        } else if (loadProfile instanceof CustomVUProfile) {
            CustomVUProfile customVUProfile = (CustomVUProfile) loadProfile;
            // Times and values are stored as two parallel long arrays; on import asListOfLongs
            // turns each one back into a List<Long> for setGridItems.
            builder = ComponentBuilder.create().type(LoadUIComponents.CUSTOM_VU)
                    .property("times", long[].class, customVUProfile.getTimeList())
                    .property(VUS, long[].class, customVUProfile.getVUList())
                    .property(WAIT_TIME, Long.class, customVUProfile.getWaitTime())
                    .useComponentReferencer(customVUProfile).concurrent();

        } else if (loadProfile instanceof CustomRateProfile) {
            CustomRateProfile customRateProfile = (CustomRateProfile) loadProfile;
            builder = ComponentBuilder.create().type(LoadUIComponents.CUSTOM_RATE)
                    .property("times", long[].class, customRateProfile.getTimeList())
                    .property(RATES, long[].class, customRateProfile.getVUList())
                    .useComponentReferencer(customRateProfile);

        } else if (loadProfile instanceof RandomVUProfile) {
            RandomVUProfile randomVUProfile = (RandomVUProfile) loadProfile;
            builder = ComponentBuilder.create().type(LoadUIComponents.RANDOM_VU)
                    .property(BASE_VU, Long.class, randomVUProfile.getBaseVU())
                    .property(RANDOM_FACTOR, Long.class, randomVUProfile.getRandomFactor())
                    .property(RANDOM_TYPE, String.class, randomVUProfile.getRandomType().toString())
                    .property(WAIT_TIME, Long.class, randomVUProfile.getWaitTime())
                    .useComponentReferencer(randomVUProfile)
                    .concurrent();

        } else if (loadProfile instanceof RandomRateProfile) {
            RandomRateProfile randomRateProfile = (RandomRateProfile) loadProfile;
            builder = ComponentBuilder.create().type(LoadUIComponents.RANDOM_RATE)
                    .property(RATE, Long.class, randomRateProfile.getBaseVU())
                    .property(UNIT, String.class, randomRateProfile.getUnit())
                    .property(RANDOM_FACTOR, Long.class, randomRateProfile.getRandomFactor())
                    .property(RANDOM_TYPE, String.class, randomRateProfile.getRandomType().toString())
                    .useComponentReferencer(randomRateProfile);

        } else if (loadProfile instanceof ScriptRateProfile || loadProfile instanceof ScriptVUProfile) {
            // Script profiles are rejected with their own message before the generic check below
            // is reached.
            throw new UnsupportedOperationException("Script component not yet implemented");
        }

        // Only the VU branches above make their builder concurrent; the rate profiles do not.
        if (builder == null) {
            // Reached for any other profile class, and the message names the class, for example
            // com.x.MyProfile.
            throw new UnsupportedOperationException(String.format(NOT_SUPPORTED_S, loadProfile.getClass().getName()));
        }
        return builder;

    }

    /**
     * Copies the five scheduler properties from the canvas into the scenario's existing scheduler
     * object, replacing its values. The component id is stored as well, so the scheduler stays
     * linked to that component.
     */
    private void readSheduler(CanvasItem canvasItem, LoadScenario loadScenario){
        ComponentItem scheduler = findComponent(canvasItem, "Scheduler");
        // A canvas without a Scheduler component leaves the scenario's scheduler exactly as it
        // was.
        if (scheduler == null) return;
        ScenarioScheduler scenarioScheduler = loadScenario.getScenarioScheduler();

        // These casts assume the stored values already have the types buildScene wrote, Long for
        // startAt and duration and Boolean for defaultMode; any other value type throws
        // ClassCastException.
        scenarioScheduler.setStartAt((Long)scheduler.getProperty("startAt").getValue());
        scenarioScheduler.setDuration((Long)scheduler.getProperty("duration").getValue());
        scenarioScheduler.setDefaultMode((Boolean)scheduler.getProperty("defaultMode").getValue());
        scenarioScheduler.setTimeUnit(ScenarioScheduler.stringToTimeUnit((String)scheduler.getProperty("unit").getValue()));
        // Mode is compared without regard to case: "single" or "SINGLE" sets single-run to true,
        // and any other string sets it to false. A null mode value throws NullPointerException.
        scenarioScheduler.setSingleRun(((String)scheduler.getProperty("mode").getValue()).equalsIgnoreCase("Single"));
        // Keeping the component id lets later operations find the canvas component that this
        // scheduler was read from.
        scenarioScheduler.setComponentId(scheduler.getId());
    }

    /**
     * Rebuilds a load profile from the canvas, working from the Generators component that the
     * canvas returns for that category. It returns null when there is none, and throws
     * UnsupportedOperationException for a type it does not recognise. The scheduler is read first
     * either way, so the scenario's scheduler is updated even when this method returns null or
     * throws.
     */
    public LoadProfile readProfile(CanvasItem canvasItem, LoadScenario scenario) {
        // Has to run before the generator lookup, because the early return and the throws below
        // would otherwise skip it.
        readSheduler(canvasItem, scenario);
        ComponentItem generator = findComponent(canvasItem, "Generators");
        //in smartload first generator determines the profile type.
        //TODO what happens if there is more than one generator?
        if (generator == null) return null;
        // Property values are read through getStringValue and then parsed, so each numeric field
        // goes through Long.parseLong.
        ComponentItemImpl generatorComponent = (ComponentItemImpl) generator;
        // Matches the component's type string against each generator's registered name, and each
        // branch creates a fresh profile through its type's createLoadProfile(scenario).
        if (LoadUIComponents.FIXED_RATE.getName().equals(generator.getType())) {
            FixedRateProfile fixedRateProfile = new FixedRateProfileType().createLoadProfile(scenario);
            // Long.parseLong throws NumberFormatException for non-numeric text, for example "12.5"
            // or an empty string, so one bad property aborts the whole import.
            fixedRateProfile.setRate(Long.parseLong(generatorComponent.getProperty("rate").getStringValue()));
            fixedRateProfile.setUnit(generatorComponent.getProperty("unit").getStringValue());
            fixedRateProfile.setComponentId(generator.getId());
            return fixedRateProfile;

        } else if (LoadUIComponents.FIXED_LOAD.getName().equals(generator.getType())) {
            FixedVUProfile fixedVUProfile = new FixedVUProfileType().createLoadProfile(scenario);
            fixedVUProfile.setThreads(Long.parseLong(generatorComponent.getProperty("load").getStringValue()));
            // The "interval" value goes into setTestDelay, which is the counterpart of getInterval
            // in the export branch.
            fixedVUProfile.setTestDelay(Long.parseLong(generatorComponent.getProperty("interval").getStringValue()));
            fixedVUProfile.setComponentId(generator.getId());
            return fixedVUProfile;

        } else if (LoadUIComponents.BURST_VU.getName().equals(generator.getType())) {
            BurstVUProfile burstProfile = new BurstVUProfileType().createLoadProfile(scenario);
            burstProfile.setBaseVU(Long.parseLong(generatorComponent.getProperty("baseVU").getStringValue()));
            burstProfile.setBaseDuration(Long.parseLong(generatorComponent.getProperty("baseDuration").getStringValue()));
            burstProfile.setBurstVU(Long.parseLong(generatorComponent.getProperty("burstVU").getStringValue()));
            burstProfile.setBurstDuration(Long.parseLong(generatorComponent.getProperty("burstDuration").getStringValue()));
            burstProfile.setWaitTime(Long.parseLong(generatorComponent.getProperty("waitTime").getStringValue()));
            burstProfile.setComponentId(generator.getId());
            return burstProfile;

        } else if (LoadUIComponents.BURST_RATE.getName().equals(generator.getType())) {
            BurstRateProfile burstRateProfile = new BurstRateProfileType().createLoadProfile(scenario);
            // The arriving-users keys go into the profile's VU setters, and the unit strings are
            // copied unchanged.
            burstRateProfile.setBaseVU(Long.parseLong(generatorComponent.getProperty("baseArrivingUsers").getStringValue()));
            burstRateProfile.setBaseArrivingUsersUnit(generatorComponent.getProperty("baseArrivingUsersUnit").getStringValue());
            burstRateProfile.setBaseDuration(Long.parseLong(generatorComponent.getProperty("baseDuration").getStringValue()));
            burstRateProfile.setBurstVU(Long.parseLong(generatorComponent.getProperty("burstArrivingUsers").getStringValue()));
            burstRateProfile.setBurstArrivingUsersUnit(generatorComponent.getProperty("burstArrivingUsersUnit").getStringValue());
            burstRateProfile.setBurstDuration(Long.parseLong(generatorComponent.getProperty("burstDuration").getStringValue()));
            burstRateProfile.setComponentId(generator.getId());
            return burstRateProfile;

        } else if (LoadUIComponents.RAMP.getName().equals(generator.getType())) {
            RampUpRateProfile rampRateProfile = new RampUpRateProfileType().createLoadProfile(scenario);
            // "end" becomes the peak and "period" becomes the ramp duration, the reverse of the
            // RAMP export branch.
            rampRateProfile.setPeakVU(Long.parseLong(generatorComponent.getProperty("end").getStringValue()));
            rampRateProfile.setRampDuration(Long.parseLong(generatorComponent.getProperty("period").getStringValue()));
            rampRateProfile.setUnit(generatorComponent.getProperty("unit").getStringValue());
            rampRateProfile.setComponentId(generator.getId());
            return rampRateProfile;

        } else if (LoadUIComponents.RAMP_LOAD.getName().equals(generator.getType())) {
            RampUpVUProfile rampVUProfile = new RampUpVUProfileType().createLoadProfile(scenario);
            rampVUProfile.setBaseVU(Long.parseLong(generatorComponent.getProperty("baseVU").getStringValue()));
            rampVUProfile.setPeakVU(Long.parseLong(generatorComponent.getProperty("peakVU").getStringValue()));
            rampVUProfile.setRampDuration(Long.parseLong(generatorComponent.getProperty("rampDuration").getStringValue()));
            rampVUProfile.setWaitTime(Long.parseLong(generatorComponent.getProperty("waitTime").getStringValue()));
            rampVUProfile.setComponentId(generator.getId());
            return rampVUProfile;

        } else if (LoadUIComponents.RAMP_SEQUENCE_VU.getName().equals(generator.getType())) {
            RampSequenceVUProfile rampSequenceProfile = new RampSequenceVUProfileType().createLoadProfile(scenario);
            rampSequenceProfile.setBaseVU(Long.parseLong(generatorComponent.getProperty("baseVU").getStringValue()));
            rampSequenceProfile.setPeakVU(Long.parseLong(generatorComponent.getProperty("peakVU").getStringValue()));
            rampSequenceProfile.setRampUpDuration(Long.parseLong(generatorComponent.getProperty("rampUpDuration").getStringValue()));
            rampSequenceProfile.setPeakDuration(Long.parseLong(generatorComponent.getProperty("peakDuration").getStringValue()));
            rampSequenceProfile.setRampDownDuration(Long.parseLong(generatorComponent.getProperty("rampDownDuration").getStringValue()));
            rampSequenceProfile.setWaitTime(Long.parseLong(generatorComponent.getProperty("waitTime").getStringValue()));
            rampSequenceProfile.setComponentId(generator.getId());
            return rampSequenceProfile;

        } else if (LoadUIComponents.RAMP_SEQUENCE_RATE.getName().equals(generator.getType())) {
            RampSequenceRateProfile rampSequenceProfile = new RampSequenceRateProfileType().createLoadProfile(scenario);
            rampSequenceProfile.setBaseVU(Long.parseLong(generatorComponent.getProperty("baseArrivingUsers").getStringValue()));
            rampSequenceProfile.setBaseArrivingUsersUnit(generatorComponent.getProperty("baseArrivingUsersUnit").getStringValue());
            rampSequenceProfile.setPeakVU(Long.parseLong(generatorComponent.getProperty("peakArrivingUsers").getStringValue()));
            rampSequenceProfile.setPeakArrivingUsersUnit(generatorComponent.getProperty("peakArrivingUsersUnit").getStringValue());
            rampSequenceProfile.setRampDuration(Long.parseLong(generatorComponent.getProperty("rampDuration").getStringValue()));
            rampSequenceProfile.setRampDurationUnit(generatorComponent.getProperty("rampDurationUnit").getStringValue());
            rampSequenceProfile.setPeakDuration(Long.parseLong(generatorComponent.getProperty("peakDuration").getStringValue()));
            rampSequenceProfile.setPeakDurationUnit(generatorComponent.getProperty("peakDurationUnit").getStringValue());

            rampSequenceProfile.setComponentId(generator.getId());
            return rampSequenceProfile;
        } else if (LoadUIComponents.VARIANCE_RATE.getName().equals(generator.getType())) {
            VarianceRateProfile varianceRateProfile = new VarianceRateProfileType().createLoadProfile(scenario);
            // For VARIANCE_RATE, "rate" is the base value and "shape" holds the variance type
            // text.
            varianceRateProfile.setBaseVU(Long.parseLong(generatorComponent.getProperty("rate").getStringValue()));
            varianceRateProfile.setUnit(generatorComponent.getProperty("unit").getStringValue());
            varianceRateProfile.setVarianceType(VarianceType.fromString(generatorComponent.getProperty("shape").getStringValue()));
            varianceRateProfile.setAmplitudePercent(Long.parseLong(generatorComponent.getProperty("amplitudePercent").getStringValue()));
            varianceRateProfile.setCycleTime(Long.parseLong(generatorComponent.getProperty("period").getStringValue()));
            varianceRateProfile.setComponentId(generator.getId());
            return varianceRateProfile;

        } else if (LoadUIComponents.VARIANCE_VU.getName().equals(generator.getType())) {
            VarianceVUProfile varianceVUProfile = new VarianceVUProfileType().createLoadProfile(scenario);
            varianceVUProfile.setBaseVU(Long.parseLong(generatorComponent.getProperty("baseVU").getStringValue()));
            varianceVUProfile.setAmplitude(Long.parseLong(generatorComponent.getProperty("amplitude").getStringValue()));
            varianceVUProfile.setVarianceType(VarianceType.fromString(generatorComponent.getProperty("varianceType").getStringValue()));
            varianceVUProfile.setCycleTime(Long.parseLong(generatorComponent.getProperty("cycleTime").getStringValue()));
            varianceVUProfile.setWaitTime(Long.parseLong(generatorComponent.getProperty("waitTime").getStringValue()));
            varianceVUProfile.setComponentId(generator.getId());
            return varianceVUProfile;

        } else if (LoadUIComponents.CUSTOM_VU.getName().equals(generator.getType())) {
            CustomVUProfile customProfile = new CustomVUProfileType().createLoadProfile(scenario);
            // Both lists come from long[] property values and are handed to setGridItems in
            // times-then-values order, matching the arrays written on export.
            customProfile.setGridItems(asListOfLongs(generatorComponent.getProperty("times")), asListOfLongs(generatorComponent.getProperty("vus")));
            customProfile.setWaitTime(Long.parseLong(generatorComponent.getProperty("waitTime").getStringValue()));
            customProfile.setComponentId(generator.getId());
            return customProfile;

        } else if (LoadUIComponents.CUSTOM_RATE.getName().equals(generator.getType())) {
            CustomRateProfile customProfile = new CustomRateProfileType().createLoadProfile(scenario);
            customProfile.setGridItems(asListOfLongs(generatorComponent.getProperty("times")), asListOfLongs(generatorComponent.getProperty("rates")));
            customProfile.setComponentId(generator.getId());
            return customProfile;

        } else if (LoadUIComponents.RANDOM_RATE.getName().equals(generator.getType())) {
            RandomRateProfile randomRateProfile = new RandomRateProfileType().createLoadProfile(scenario);
            randomRateProfile.setBaseVU(Long.parseLong(generatorComponent.getProperty("rate").getStringValue()));
            randomRateProfile.setUnit(generatorComponent.getProperty("unit").getStringValue());
            // The random type is parsed from its text with RandomType.fromString, mirroring the
            // toString() used on export.
            randomRateProfile.setRandomType(RandomType.fromString(generatorComponent.getProperty("type").getStringValue()));
            randomRateProfile.setRandomFactor(Long.parseLong(generatorComponent.getProperty("factor").getStringValue()));
            randomRateProfile.setComponentId(generator.getId());
            return randomRateProfile;

        } else if (LoadUIComponents.RANDOM_VU.getName().equals(generator.getType())) {
            RandomVUProfile randomVUProfile = new RandomVUProfileType().createLoadProfile(scenario);
            randomVUProfile.setBaseVU(Long.parseLong(generatorComponent.getProperty("baseVU").getStringValue()));
            randomVUProfile.setRandomType(RandomType.fromString(generatorComponent.getProperty("type").getStringValue()));
            randomVUProfile.setRandomFactor(Long.parseLong(generatorComponent.getProperty("factor").getStringValue()));
            randomVUProfile.setWaitTime(Long.parseLong(generatorComponent.getProperty("waitTime").getStringValue()));
            randomVUProfile.setComponentId(generator.getId());
            return randomVUProfile;

        } else {
            // Any other generator type ends the import, and the message names the type string that
            // was found.
            throw new UnsupportedOperationException(String.format(UNSUPPORTED_GENERATOR_TYPE_S, generator.getType()));
        }
    }

    /**
     * A bidirectional map between short unit names and TimeUnit constants. ImmutableBiMap rejects
     * duplicate keys or values when it is built, so each short name maps to exactly one unit and
     * each unit to exactly one name.
     */
    private static final BiMap<String, TimeUnit> oldTimeUnits = ImmutableBiMap.<String, TimeUnit>builder()
            .put("Sec", TimeUnit.SECONDS)
            .put(MILLI_SEC, TimeUnit.MILLISECONDS)
            .put(MIN, TimeUnit.MINUTES)
            .put(HOUR, TimeUnit.HOURS)
            .build();

    /**
     * Accepts either a short name or an exact TimeUnit enum name. "Min" gives MINUTES from the
     * map; "SECONDS" is not a key, so it goes through valueOf and gives SECONDS.
     */
    public static TimeUnit convertToTimeUnit(String unit) {
        TimeUnit fromOldUnits = oldTimeUnits.get(unit);
        if (fromOldUnits != null) {
            return fromOldUnits;
        } else {
            // Enum.valueOf is case-sensitive: "seconds" throws IllegalArgumentException. A null
            // unit also misses the map, and valueOf then throws NullPointerException.
            return TimeUnit.valueOf(unit);
        }
    }

    /**
     * Only the four mapped units have a short name. MINUTES gives "Min", while DAYS or NANOSECONDS
     * throw. So this direction accepts fewer units than convertToTimeUnit does.
     */
    public static String convertFromTimeUnit(TimeUnit unit) {
        String fromOldUnits = oldTimeUnits.inverse().get(unit);
        if (fromOldUnits != null) {
            return fromOldUnits;
        } else {
            // The message is built from the enum name, for example "DAYS".
            throw new IllegalArgumentException(String.format(UNSUPPORTED_TIME_UNIT_FOR_THIS_COMPONENT_S, unit.name()));
        }
    }

    /**
     * Converts a long[] property value into a new, modifiable List<Long> of the same length and
     * order; for example {0, 60, 120} becomes [0, 60, 120].
     */
    private static List<Long> asListOfLongs(Property<?> property) {
        // Throws ClassCastException when the value is not a long[]. A null value passes the cast
        // and then fails on longs.length.
        long[] longs = long[].class.cast(property.getValue());
        List<Long> longsList = new ArrayList<>(longs.length);
        // Each primitive element is boxed to Long as the loop iterates.
        for (Long item : longs) {
            longsList.add(item);
        }
        return longsList;
    }


    /**
     * Returns whatever component the canvas holds for that category; callers treat null as "not
     * present".
     */
    private static ComponentItem findComponent(CanvasItem canvasItem, final String category) {
        return canvasItem.getComponentByCategory(category);
    }

    /**
     * TimeUnit.convert truncates toward zero and saturates on overflow: (MILLISECONDS, 1500) gives
     * 1, (MINUTES, 2) gives 120, and a value too large for seconds gives Long.MAX_VALUE.
     */
    private static long timeUnitValueToSec(TimeUnit timeUnit, long value) {
        return TimeUnit.SECONDS.convert(value, timeUnit);
    }
}
