package com.welvitro.load.facade.impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import com.eviware.loadui.api.assertion.AssertionAddon;
import com.eviware.loadui.api.assertion.Tolerance;
import com.eviware.loadui.api.events.notify.assertion.AssertionListChangeNotification;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.config.AddonItemConfig;
import com.eviware.loadui.config.AddonListConfig;
import com.eviware.loadui.config.PropertyConfig;
import com.eviware.loadui.impl.assertion.AssertionAddonImpl;
import com.eviware.loadui.impl.model.ModelItemImpl;
import com.eviware.loadui.util.assertion.RangeConstraint;
import com.eviware.loadui.util.serialization.SerializationUtils;
import com.eviware.loadui.util.serialization.StatisticResolver;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.welvitro.load.facade.AssertionOwner;
import com.welvitro.load.facade.LoadAssertion;
import com.welvitro.load.facade.LoadFlowContolItem;
import com.welvitro.load.facade.LoadLoggingItem;
import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadProfileType;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.ScenarioScheduler;
import com.welvitro.load.facade.impl.profiles.FixedRateProfile;
import com.welvitro.load.facade.impl.assertions.LoadAssertionImpl;
import com.welvitro.load.facade.impl.profiles.FixedVUProfileType;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.load.impl.conversion.LoadUISceneExporter;
import com.welvitro.load.impl.conversion.LoadUISceneImporter;
import com.welvitro.ready.core.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A scenario of a load test, over one scene: its targets (test cases), loops and logging items, its
 * load profile and scheduler, and its duration (the scene's "Time" limit, in seconds, else the project's). The engine scene
 * is rebuilt from this state by the test's controller. Its assertions are stored as addon items of the
 * scene (of the assertion add-on's type), each naming the holder of its statistic (parentId).
 */
public class LoadScenarioImpl implements LoadScenario
{
	private static final Logger log = LoggerFactory.getLogger( LoadScenarioImpl.class );
	private static final String TIME_LIMIT = "Time";
	private static final String PARENT_ID = "parentId";
	private static final String VALUE_REFERENCE = "valueReference";
	private static final String TARGET_ID = "targetId";
	private static final String TEST_STEP_ID = "testStepId";
	private static final String TEST_STEP_NAME = "testStepName";
	private static final String LABEL = "label";
	private static final String MIN = "min";
	private static final String MAX = "max";
	private static final String PERIOD = "period";
	private static final String ALLOWED_OCCURRENCES = "allowedOccurrences";
	private static final String STOP_ON_FAILURE = "stopTestOnFailure";
	private static final String CUSTOM_NAME = "customName";

	private final LoadUISceneExporter sceneExporter;
	private final SceneItem sceneItem;
	private final LoadTestFacade loadTestFacade;
	/**
	 * Copy-on-write lists. removeLoggingItem removes while it iterates, which works only because
	 * the iterator walks a snapshot.
	 */
	private final List<LoadTarget> targets = new CopyOnWriteArrayList<LoadTarget>();
	private final List<LoadFlowContolItem> flowControls = new CopyOnWriteArrayList<LoadFlowContolItem>();
	private final List<LoadLoggingItem> loggingItems = new CopyOnWriteArrayList<LoadLoggingItem>();
	private final ScenarioScheduler scheduler = new ScenarioScheduler();
	/**
	 * Volatile, so every thread that reads the profile sees one that loadFromScene or
	 * setLoadProfile has replaced.
	 */
	private volatile LoadProfile loadProfile;

	public LoadScenarioImpl( LoadUIProfileRegistry profileRegistry, LoadUISceneExporter sceneExporter, SceneItem sceneItem,
			LoadTestFacade loadTestFacade )
	{
		this.sceneExporter = sceneExporter;
		this.sceneItem = sceneItem;
		this.loadTestFacade = loadTestFacade;
		// Every scenario starts with a fixed-VU profile. getLoadProfile returns null only after
		// setLoadProfile has been given null.
		loadProfile = new FixedVUProfileType().createLoadProfile( this );
	}

	@Override
	public String getId()
	{
		return sceneItem.getId();
	}

	@Override
	public String getName()
	{
		return sceneItem.getLabel();
	}

	@Override
	public SceneItem getSceneItem()
	{
		return sceneItem;
	}

	@Override
	public LoadTestFacade getLoadTestFacade()
	{
		return loadTestFacade;
	}

	/**
	 * Reads targets, loops, logging items, the profile and the scheduler from the components of the
	 * canvas (this scenario's scene, or one of an imported project); from its own scene, also the
	 * stored assertions.
	 */
	@Override
	public void loadFromScene( CanvasItem canvas )
	{
		// Cleared before the importer is handed these lists, so a reload does not add to the old
		// entries.
		targets.clear();
		flowControls.clear();
		loggingItems.clear();
		new LoadUISceneImporter( loadTestFacade.getRAProject(), canvas, targets, flowControls, loggingItems )
				.resolveControlFlow();
		LoadProfile profile = sceneExporter.readProfile( canvas, this );
		// A canvas with no readable profile keeps the current one.
		if( profile != null )
			loadProfile = profile;
		// Compared by identity. A foreign canvas gives only its time limit, since this scenario's
		// own scene already holds its limit. Assertions are stored on this scene alone.
		if( canvas != sceneItem )
			setDuration( canvas.getLimit( TIME_LIMIT ) );
		else
			loadAssertions();
	}

	private AddonListConfig getAddons()
	{
		// Assumes the scene is a ModelItemImpl; any other SceneItem throws ClassCastException.
		return ( ( ModelItemImpl<?> )sceneItem ).getConfig().getAddons();
	}

	/**
	 * Makes the assertions stored with the scene again, on the statistic of the holder each names
	 * (the scene, or a component of it; one stored unresolved, of its target's component or the scene).
	 */
	private void loadAssertions()
	{
		// Only addons of the assertion add-on's type are assertions; others are skipped.
		for( AddonItemConfig item : getAddons().getAddonArray() )
			if( AssertionAddon.class.getName().equals( item.getType() ) )
				try
				{
					// The reference that storeAssertion wrote. Its variable label and statistic
					// name select the statistic again.
					StatisticResolver reference = ( StatisticResolver )SerializationUtils.deserialize( attribute( item,
							VALUE_REFERENCE ) );
					// a component named as the holder is the target (none when it is gone); else as when added
					String parentId = attribute( item, PARENT_ID );
					// Example: a parentId equal to this scene's id means the scene held the
					// statistic. Any other id names a component, which is taken as the target.
					boolean componentHeld = parentId != null && !parentId.equals( getId() );
					String targetId = componentHeld ? parentId : attribute( item, TARGET_ID );
					StatisticHolder holder = targetId == null ? null : sceneItem.getComponentById( targetId );
					// A gone component keeps a null holder. The assertion is still listed, with no
					// statistic.
					if( holder == null && !componentHeld )
						holder = sceneItem;
					AssertionOwner owner = new AssertionOwner( getId(), targetId, attribute( item, TEST_STEP_ID ), attribute(
							item, TEST_STEP_NAME ) );
					// A missing or non-numeric value throws NumberFormatException. It is not
					// caught here, so it ends the loop over the stored assertions.
					Tolerance tolerance = new Tolerance( Integer.parseInt( attribute( item, PERIOD ) ),
							Integer.parseInt( attribute( item, ALLOWED_OCCURRENCES ) ) );
					RangeConstraint constraint = new RangeConstraint( Double.parseDouble( attribute( item, MIN ) ),
							Double.parseDouble( attribute( item, MAX ) ) );
					// The stored item is passed on, so the assertion keeps that item and no second
					// one is stored.
					addAssertion( owner, holder, reference.getVariableLabel(), reference.getStatisticName(), tolerance,
							constraint, attribute( item, LABEL ), Boolean.parseBoolean( attribute( item, STOP_ON_FAILURE ) ),
							Boolean.parseBoolean( attribute( item, CUSTOM_NAME ) ),
							Boolean.parseBoolean( attribute( item, LoadAssertionImpl.ENABLED ) ), item );
				}
				catch( IOException | ClassNotFoundException e )
				{
					// An unreadable reference skips only this assertion; the others still load.
					log.warn( "An assertion of scenario " + getName() + " could not be read", e );
				}
	}

	@Override
	public List<LoadTarget> getLoadTargets()
	{
		// The list itself, so changes through it change the scenario's targets.
		return targets;
	}

	/**
	 * A target for each test case of the project that is not a target of this scenario yet.
	 */
	@Override
	public List<LoadTarget> getAvailableTargets()
	{
		List<LoadTarget> available = new ArrayList<LoadTarget>();
		WsdlProject project = loadTestFacade.getRAProject();
		// Without a host project there are no test cases to offer.
		if( project == null )
			return available;
		for( WsdlTestSuite suite : project.getTestSuiteList() )
			for( WsdlTestCase testCase : suite.getTestCaseList() )
			{
				// Matched by test case id, not by label.
				boolean used = false;
				for( LoadTarget target : targets )
					if( target instanceof TestCaseLoadTarget
							&& testCase.getId().equals( ( ( TestCaseLoadTarget )target ).getTestCaseId() ) )
						used = true;
				if( !used )
					available.add( new TestCaseLoadTarget( testCase, getId(), "" ) );
			}
		return available;
	}

	@Override
	public void addTarget( LoadTarget target )
	{
		// No duplicate check: the same target can be added twice.
		targets.add( target );
	}

	@Override
	public void setSingleLoadTarget( LoadTarget target )
	{
		targets.clear();
		targets.add( target );
	}

	@Override
	public int getTargetIndex( LoadTarget target )
	{
		// Compared by id, so another object with the same id is found too.
		for( int i = 0; i < targets.size(); i++ )
			if( targets.get( i ).getId().equals( target.getId() ) )
				return i;
		return -1;
	}

	@Override
	public LoadTarget getTargetByName( String name )
	{
		// Targets that are not test cases never match. A null name matches nothing and gives null.
		for( LoadTarget target : targets )
			if( target instanceof TestCaseLoadTarget && ( ( TestCaseLoadTarget )target ).getName().equals( name ) )
				return target;
		return null;
	}

	@Override
	public List<LoadFlowContolItem> getFlowContols()
	{
		return flowControls;
	}

	@Override
	public List<LoadLoggingItem> getLoggingItems()
	{
		return loggingItems;
	}

	@Override
	public void addLoggingItem( LoadLoggingItem item )
	{
		loggingItems.add( item );
	}

	@Override
	public void removeLoggingItem( String id )
	{
		// Removes every item with the id, not only the first. A null id throws
		// NullPointerException.
		for( LoadLoggingItem item : loggingItems )
			if( id.equals( item.getComponentId() ) )
				loggingItems.remove( item );
	}

	@Override
	public LoadProfile getLoadProfile()
	{
		return loadProfile;
	}

	@Override
	public void setLoadProfile( LoadProfile profile )
	{
		loadProfile = profile;
	}

	/**
	 * Makes a profile of the type with its default values and makes it this scenario's profile.
	 */
	@Override
	public <T extends LoadProfile> T selectProfile( LoadProfileType<T> type )
	{
		// A new profile each time; the settings of the old profile are dropped.
		T profile = type.createLoadProfile( this );
		setLoadProfile( profile );
		return profile;
	}

	/**
	 * Arrivals per second of a fixed-rate profile; 0 for other profiles.
	 */
	@Override
	public long getActualRate()
	{
		if( loadProfile instanceof FixedRateProfile )
		{
			FixedRateProfile rate = ( FixedRateProfile )loadProfile;
			TimeUnit unit = LoadUISceneExporter.convertToTimeUnit( rate.getUnit() );
			// Example: 10 per second gives 10*1000/1000 = 10, but 10 per minute gives
			// 10*1000/60000 = 0 by integer division. Math.max stops units below a millisecond,
			// whose toMillis(1) is 0, from dividing by zero.
			return rate.getRate() * 1000 / Math.max( 1, unit.toMillis( 1 ) );
		}
		return 0;
	}

	@Override
	public ScenarioScheduler getScenarioScheduler()
	{
		return scheduler;
	}

	/**
	 * The scene's time limit; a scene without one (-1) takes the project's.
	 */
	@Override
	public long getDuration()
	{
		long limit = sceneItem.getLimit( TIME_LIMIT );
		// Example: a scene limit of 300 gives 300, and -1 gives the test's duration. A limit of 0
		// is returned as 0.
		return limit < 0 ? loadTestFacade.getDuration() : limit;
	}

	@Override
	public void setDuration( long duration )
	{
		// A negative value makes getDuration fall back to the test's duration.
		sceneItem.setLimit( TIME_LIMIT, duration );
	}

	/**
	 * An assertion on a statistic of the target the owner names (of the whole scenario without one),
	 * checked by the project's assertion add-on; the load test lists it and the scene stores it.
	 */
	@Override
	public LoadAssertion addAssertion( AssertionOwner owner, String variableName, String statisticName,
			Tolerance tolerance, RangeConstraint constraint, String label, boolean stopTestOnFailure,
			boolean isCustomAssertionName, boolean enabled )
	{
		// With no target, or a target that is not a component of the scene, the assertion is put
		// on the scene itself.
		StatisticHolder holder = owner.getTargetId() == null ? null : sceneItem.getComponentById( owner.getTargetId() );
		return addAssertion( owner, holder == null ? sceneItem : holder, variableName, statisticName, tolerance,
				constraint, label, stopTestOnFailure, isCustomAssertionName, enabled, null );
	}

	/**
	 * An assertion on the holder's statistic (none without a holder), kept in the stored item given, or
	 * in a new one.
	 */
	private LoadAssertion addAssertion( AssertionOwner owner, StatisticHolder holder, String variableName,
			String statisticName, Tolerance tolerance, RangeConstraint constraint, String label,
			boolean stopTestOnFailure, boolean isCustomAssertionName, boolean enabled, AddonItemConfig item )
	{
		// The statistic stays null without a holder, or when the variable or statistic is missing.
		StatisticVariable variable = holder == null ? null : holder.getStatisticVariable( variableName );
		@SuppressWarnings( "unchecked" )
		Statistic<? extends Number> statistic = variable == null ? null : ( Statistic<? extends Number> )variable
				.getStatistic( statisticName, "main" );
		// New assertions are stored first. Ones read back reuse their stored item.
		if( item == null )
			item = storeAssertion( owner, holder, variableName, statisticName, tolerance, constraint, label,
					stopTestOnFailure, isCustomAssertionName );
		// only one whose statistic is found names its holder: copying the test resolves the statistic of
		// each one that does, to point it at the copy's holder
		if( statistic != null )
			setAttribute( item, PARENT_ID, holder.getId() );
		AssertionAddon addon = sceneItem.getProject().getAddon( AssertionAddon.class );
		LoadAssertion assertion = new LoadAssertionImpl( owner, variableName, statisticName, statistic, constraint,
				tolerance, label, stopTestOnFailure, isCustomAssertionName, enabled,
				addon instanceof AssertionAddonImpl ? ( AssertionAddonImpl )addon : null, item );
		loadTestFacade.getAssertions().add( assertion );
		// Posted after the add, so listeners see the new assertion in the list.
		EventBus.getEventBus().post( new AssertionListChangeNotification( sceneItem.getProject().getId() ) );
		return assertion;
	}

	/**
	 * A new addon item of the scene for an assertion.
	 */
	private AddonItemConfig storeAssertion( AssertionOwner owner, StatisticHolder holder, String variableName,
			String statisticName, Tolerance tolerance, RangeConstraint constraint, String label,
			boolean stopTestOnFailure, boolean isCustomAssertionName )
	{
		// The item joins the scene's addons before any attribute is set.
		AddonItemConfig item = getAddons().addNewAddon();
		item.setType( AssertionAddon.class.getName() );
		item.addNewProperties();
		// attribute and setAttribute both read getAttributes, so it must exist before them.
		item.addNewAttributes();
		item.addNewAddons();
		try
		{
			// The holder must not be null, since its id is read here. The public addAssertion
			// always passes one; loadAssertions passes its stored item, so it never reaches this
			// method.
			setAttribute( item, VALUE_REFERENCE, SerializationUtils.serializeBase64( new StatisticResolver(
					variableName, statisticName, "main", holder.getId() ) ) );
		}
		catch( IOException e )
		{
			// Rethrown unchecked, so addAssertion need not declare IOException.
			throw new IllegalStateException( e );
		}
		// setAttribute skips null values, so an assertion with no target stores no targetId and
		// reads back as null.
		setAttribute( item, TARGET_ID, owner.getTargetId() );
		setAttribute( item, TEST_STEP_ID, owner.getTestStepId() );
		setAttribute( item, TEST_STEP_NAME, owner.getTestStepName() );
		setAttribute( item, LABEL, label );
		// Stored as String.valueOf text; loadAssertions reads it back with Double.parseDouble and
		// Integer.parseInt.
		setAttribute( item, MIN, constraint.getMin() );
		setAttribute( item, MAX, constraint.getMax() );
		setAttribute( item, PERIOD, tolerance.getPeriod() );
		setAttribute( item, ALLOWED_OCCURRENCES, tolerance.getAllowedOccurrences() );
		setAttribute( item, STOP_ON_FAILURE, stopTestOnFailure );
		setAttribute( item, CUSTOM_NAME, isCustomAssertionName );
		return item;
	}

	/**
	 * The value of an attribute of a stored item, or null.
	 */
	private static String attribute( AddonItemConfig item, String key )
	{
		// Keys are compared exactly, and the first match wins.
		for( PropertyConfig attribute : item.getAttributes().getPropertyArray() )
			if( key.equals( attribute.getKey() ) )
				return attribute.getStringValue();
		// A missing key gives null. parseInt and parseDouble reject it, and parseBoolean reads it
		// as false.
		return null;
	}

	/**
	 * Sets an attribute of a stored item (adds it the first time); a null value is not stored.
	 */
	public static void setAttribute( AddonItemConfig item, String key, Object value )
	{
		// A null never clears a value: the value already stored stays.
		if( value == null )
			return;
		PropertyConfig attribute = null;
		for( PropertyConfig candidate : item.getAttributes().getPropertyArray() )
			if( key.equals( candidate.getKey() ) )
				attribute = candidate;
		if( attribute == null )
		{
			attribute = item.getAttributes().addNewProperty();
			attribute.setKey( key );
		}
		// Stored as String.valueOf text; for example, true becomes "true" and 2.5 becomes "2.5".
		attribute.setStringValue( String.valueOf( value ) );
	}
}
