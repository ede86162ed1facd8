/*
 * Shows one scheduler time editor per load scenario, stacked in a scroll pane under a shared time
 * axis, with vertical grid lines drawn at the axis tick positions across the whole view. The view
 * registers itself on the event bus when built and stays registered until release is called.
 * Scenario creation or deletion in this project rebuilds the editors, while duration or scheduler
 * changes only rescale the axis and refresh the editors. The axis range comes from the test
 * duration, or from the latest scheduler end time when the duration is zero or less, and is
 * divided by 60 for minutes or fixed at 100 for percent. The shared currentTimeUnit is set from
 * the first scenario and pushed to all others through commands posted on the bus, and rebuild and
 * rescale work is deferred to the Swing event thread.
 */
package com.eviware.loadui.ui.view.scheduler;

import com.eviware.loadui.api.events.command.scheduler.SchedulerPropertyUpdateCommand;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioCreatedNotification;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioDeletedNotification;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioUpdateNotification;
import com.eviware.loadui.api.events.notify.scheduler.SchedulerPropertyChangeNotification;
import com.eviware.loadui.api.events.notify.scheduler.SchedulerUpdateNotification;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.parts.LoadUIDropDownSelector;
import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.google.inject.Inject;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.ScenarioScheduler;
import com.welvitro.load.facade.ScenarioScheduler.SchedulerTimeUnit;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.engio.mbassy.listener.Handler;
import net.miginfocom.swing.MigLayout;

public class LoadUISchedulerPageView extends JPanel implements Releasable
{
	public final static String SCHEDULER = "Scheduler";
	public final static Color VERTICAL_LINES_COLOR = GlobalStyles.defaultLightBorderColor();
	/**
	 * Matches the left gap of the outer layout column, so an axis tick x plus this offset lands at
	 * the same point in this panel's coordinates.
	 */
	public final static int X_OFFSET = 8;
	private static final MessageSupport messages = MessageSupport.getMessages( LoadUISchedulerPageView.class );

	private final ReadyApiEventBus eventBus;
	private final LoadUIViewFactory viewFactory;
	private final LoadTestFacade loadTestFacade;
	private final TimeEditorsContentPanel contentPanel;
	private final CommonJScrollPane contentScrollPane;
	private final TopPanel topPanel;
	private final String helpLink = "/loadui/configure/scenarios/scheduler.html";
	private final String helpURL = messages.get( "ScenarioSchedulerEditor.LearnAboutHelpLink" );
	/**
	 * Stays null until a scenario exists, and TimeAxis.refresh then treats it like seconds because
	 * neither the PERCENT nor the MINUTE branch matches.
	 */
	private SchedulerTimeUnit currentTimeUnit;
	/**
	 * Only changed inside the deferred rebuild, and kept in the same order as the facade's
	 * scenario list.
	 */
	private List<SchedulerTimeEditor> timeEditors;

	public LoadUISchedulerPageView( ReadyApiEventBus eventBus, LoadUIViewFactory viewFactory,
			LoadTestFacade loadTestFacade )
	{
		// One column with 8-pixel side gaps and three rows: the top panel, the growing scroll
		// area, and the help panel.
		super( new MigLayout( "wrap", String.format( "%d[grow,fill]8", X_OFFSET ), "0[fill]8[grow, fill]0[fill]0" ) );

		this.eventBus = eventBus;
		this.viewFactory = viewFactory;
		this.loadTestFacade = loadTestFacade;

		timeEditors = new ArrayList<SchedulerTimeEditor>();

		eventBus.register( this );

		JPanel helpPanel = new HelpPanel();
		contentPanel = new TimeEditorsContentPanel();
		contentScrollPane = new CommonJScrollPane( contentPanel );
		contentScrollPane.setBorder( null );
		// Each resize of the content re-sizes the axis right margin, because a scrollbar appearing
		// or disappearing changes the width the editors get under the axis.
		contentPanel.addComponentListener( new ComponentAdapter() {
			@Override
			public void componentResized( ComponentEvent e )
			{
				updateAxisMargin();
			}
		} );

		topPanel = new TopPanel();
		add( topPanel );
		add( contentScrollPane );
		add( helpPanel );

		// Builds the first editors later on the event thread; until then the editor list is empty,
		// so the axis is built with no end times.
		refreshContent();
	}

	public TimeEditorsContentPanel getContentPanel()
	{
		return contentPanel;
	}

	public TimeAxis getTimeAxis()
	{
		return topPanel.getTimeAxis();
	}

	public void release()
	{
		eventBus.unregister( this );
	}

	public Font getDefaultFont( int size )
	{
		return new Font( "Tahoma", Font.PLAIN, size );
	}

	/**
	 * A null or unlisted unit yields "unknown".
	 */
	public String timeUnitToString( SchedulerTimeUnit timeUnit )
	{
		if( timeUnit == SchedulerTimeUnit.SECOND )
			return "seconds";
		else if( timeUnit == SchedulerTimeUnit.MINUTE )
			return "minutes";
		else if( timeUnit == SchedulerTimeUnit.PERCENT )
			return "percents";
		else
			return "unknown";
	}

	@Override
	public void paintComponent( Graphics g )
	{
		super.paintComponent( g );
		g.setColor( VERTICAL_LINES_COLOR );

		// The axis sits at x 0 inside the top panel, which itself starts at X_OFFSET, hence the
		// added offset.
		for( Integer x : getTimeAxis().getXTimeAxis() )
		{
			int realX = x + X_OFFSET;
			g.drawLine( realX, 0, realX, getHeight() );
		}
	}

	@Handler
	public void onLoadScenarioCreated( LoadScenarioCreatedNotification notification )
	{
		// Scenario events from other projects are ignored, so only this facade's scenario list
		// triggers a rebuild.
		if( loadTestFacade.isMyProject( notification.getProjectId() ) )
		{
			refreshContent();
		}
	}

	@Handler
	public void onScenarioDelete( LoadScenarioDeletedNotification notification )
	{
		if( loadTestFacade.isMyProject( notification.getProjectId() ) )
		{
			refreshContent();
		}
	}

	@Handler
	public void onScenarioPropertyChange( LoadScenarioUpdateNotification notification )
	{
		// Other scenario properties are ignored; only a duration change can move the axis range.
		if( loadTestFacade.isMySceneItem( notification.getScenarioId() )
				&& notification.getPropertyName().equals( "duration" ) )
		{
			refreshAxis();
			refreshTimeEditors();
		}
	}

	@Handler
	public void onSchedulerUpdate( SchedulerUpdateNotification notification )
	{
		// With a fixed test duration the axis does not depend on scheduler values, so only the
		// no-duration case rescales.
		if( loadTestFacade.isMySceneItem( notification.getLoadScenario().getId() )
				&& loadTestFacade.getDuration() <= 0 )
		{
			refreshAxis();
		}
	}

	@Handler
	public void onSchedulerPropertyChange( SchedulerPropertyChangeNotification notification )
	{
		if( loadTestFacade.isMySceneItem( notification.getLoadScenario().getId() )
				&& loadTestFacade.getDuration() <= 0 )
		{
			refreshAxis();
		}
	}

	public void refreshAxis()
	{
		// Queued after any pending rebuild, so the axis and editors are refreshed against the
		// current editor list.
		SwingUtilities.invokeLater( new Runnable() {
			@Override
			public void run()
			{
				topPanel.timeAxis.refresh();
				refreshTimeEditors();
			}
		} );
	}

	private void refreshContent()
	{
		// Runs right away on the calling thread, so the unit is settled before the queued rebuild
		// refreshes the axis.
		updateTimeUnit();
		SwingUtilities.invokeLater( new Runnable() {

			@Override
			public void run()
			{
				// Old editors are removed before new ones are made, so repeated rebuilds never
				// stack duplicate rows.
				for( SchedulerTimeEditor timeEditor : timeEditors )
				{
					contentPanel.remove( timeEditor );
				}
				timeEditors.clear();
				for( Object scenarioObject : loadTestFacade.getScenarios() )
				{
					LoadScenario scenario = ( LoadScenario )scenarioObject;

					SchedulerTimeEditor timeEditor = viewFactory.createSchedulerTimeEditor( loadTestFacade, scenario,
							LoadUISchedulerPageView.this );
					contentPanel.add( timeEditor );
					timeEditors.add( timeEditor );
				}
				// The axis is refreshed only after the new editors are in the list, since it reads
				// their schedulers for custom mode and end times.
				updateUI();
				topPanel.timeAxis.refresh();
				refreshTimeEditors();
			}
		} );
	}

	private void refreshTimeEditors()
	{
		for( SchedulerTimeEditor timeEditor : timeEditors )
		{
			timeEditor.refresh();
		}
	}

	/**
	 * Takes the largest start plus duration over all editors, or 0 with no editors; for start 10
	 * duration 30 and start 0 duration 60 the result is 60.
	 */
	public long getMaximumEndTime()
	{
		long max = 0;
		for( SchedulerTimeEditor timeEditor : timeEditors )
		{
			ScenarioScheduler scheduler = timeEditor.getScheduler();
			long value = scheduler.getStartAtInSeconds() + scheduler.getDurationInSeconds();
			if( value > max )
			{
				max = value;
			}
		}
		return max;
	}

	/**
	 * Returns false for an empty editor list.
	 */
	private boolean hasCustomSchedulers()
	{
		for( SchedulerTimeEditor timeEditor : timeEditors )
		{
			if( !timeEditor.getScheduler().getDefaultMode() )
				return true;
		}
		return false;
	}

	/**
	 * The first scenario's unit wins; each scenario with a different unit gets a timeUnit command.
	 * With no scenarios nothing changes.
	 */
	private void updateTimeUnit()
	{
		if( loadTestFacade.getScenarios().size() > 0 )
		{
			LoadScenario loadScenario = loadTestFacade.getScenarios().get( 0 );
			currentTimeUnit = loadScenario.getScenarioScheduler().getTimeUnit();
			for( Object loadObj : loadTestFacade.getScenarios() )
			{
				LoadScenario scenario = ( LoadScenario )loadObj;
				if( scenario.getScenarioScheduler().getTimeUnit() != currentTimeUnit )
				{
					eventBus.post( new SchedulerPropertyUpdateCommand( scenario, "timeUnit",
							currentTimeUnit ) );
				}
			}
		}
	}

	/**
	 * Lays out editors one per row; it sits in the same column as the axis, so tick x values are
	 * used without offset.
	 */
	private class TimeEditorsContentPanel extends JPanel
	{
		@Inject
		public TimeEditorsContentPanel()
		{
			super();
			setLayout( new MigLayout( "wrap", "0[grow,fill]0", "0[fill]0" ) );
		}

		@Override
		public void paintComponent( Graphics g )
		{
			super.paintComponent( g );
			g.setColor( VERTICAL_LINES_COLOR );

			for( Integer x : getTimeAxis().getXTimeAxis() )
			{
				g.drawLine( x, 0, x, getHeight() );
			}
		}
	}

	public class TopPanel extends JPanel
	{
		private final TimeAxis timeAxis;
		private final JPanel axisRightMargin;

		public TopPanel()
		{
			// Two columns, the growing axis and a margin; the unit selector spans both in the
			// first row.
			super( new MigLayout( "wrap 2", "0[grow, fill]0[]0", "0[]4[]0" ) );

			setBorder( BorderFactory.createMatteBorder( 0, 0, 1, 0, GlobalStyles.defaultBorderColor() ) );
			timeAxis = new TimeAxis();
			add( new TimeUnitSelector( timeAxis ), "span" );
			add( timeAxis );
			axisRightMargin = new JPanel();
			add( axisRightMargin );
		}

		public TimeAxis getTimeAxis()
		{
			return timeAxis;
		}
	}

	public class HelpPanel extends JPanel
	{
		public HelpPanel()
		{
			super( new MigLayout( "wrap", "0[grow, fill]0", "4[]4" ) );

			setBorder( BorderFactory.createMatteBorder( 1, 0, 0, 0, GlobalStyles.defaultBorderColor() ) );
			JLabel helpLabel = UISupport.createLabelLink( helpLink, helpURL );
			add( helpLabel, "gaptop, growx" );
		}
	}

	/**
	 * The margin width becomes the vertical scrollbar width when it is visible and 0 otherwise,
	 * and the layout is redone only when that width actually changes.
	 */
	private void updateAxisMargin()
	{
		int marginSize = 0;
		if( contentScrollPane.getVerticalScrollBar().isVisible() )
		{
			marginSize = contentScrollPane.getVerticalScrollBar().getWidth();
		}
		if( marginSize != topPanel.axisRightMargin.getWidth() )
		{
			Dimension dim = new Dimension( marginSize, topPanel.axisRightMargin.getHeight() );
			topPanel.axisRightMargin.setMinimumSize( dim );
			topPanel.axisRightMargin.setMaximumSize( dim );
			topPanel.updateUI();
		}
	}

	private class TimeUnitSelector extends JPanel
	{
		private final TimeAxis timeAxis;
		private LoadUIDropDownSelector<TimeUnitCookies> unitSelector;

		/**
		 * Wraps a unit so the drop-down shows its text from timeUnitToString.
		 */
		private class TimeUnitCookies
		{
			private final SchedulerTimeUnit id;

			public TimeUnitCookies( SchedulerTimeUnit id )
			{
				this.id = id;
			}

			public String toString()
			{
				return timeUnitToString( id );
			}
		}

		public TimeUnitSelector( TimeAxis timeAxis )
		{
			super( new MigLayout( "wrap 2", "8[]8[]8", "8[]8" ) );
			this.timeAxis = timeAxis;
			add( new JLabel( "Time unit:" ) );
			unitSelector = new LoadUIDropDownSelector<TimeUnitCookies>();
			fillUnitsSelector();
			// Each new selection stores the unit, then rescales the axis and refreshes the
			// editors.
			unitSelector.addPropertyChangeListener( "selectedItem", new PropertyChangeListener()
			{
				@Override
				public void propertyChange( PropertyChangeEvent evt )
				{
					setTimeUnit();
					TimeUnitSelector.this.timeAxis.refresh();
					refreshTimeEditors();
				}
			} );
			add( unitSelector );
		}

		private void fillUnitsSelector()
		{
			// Items run seconds, minutes, percent, then the selection is set from the first
			// scenario.
			unitSelector.insertItem( new TimeUnitCookies( SchedulerTimeUnit.SECOND ), 0 );
			unitSelector.insertItem( new TimeUnitCookies( SchedulerTimeUnit.MINUTE ), 1 );
			unitSelector.insertItem( new TimeUnitCookies( SchedulerTimeUnit.PERCENT ), 2 );
			updateInformation();
		}

		private void updateInformation()
		{
			// Reads the first scenario, so the facade must hold at least one scenario when this
			// runs.
			LoadScenario scenario = loadTestFacade.getScenarios().get( 0 );

			SchedulerTimeUnit currentTimeUnit = scenario.getScenarioScheduler().getTimeUnit();

			for( int index = 0; index < unitSelector.getItemCount(); index++ )
			{
				if( unitSelector.getItemAt( index ).id == currentTimeUnit )
				{
					unitSelector.setSelectedItem( unitSelector.getItemAt( index ) );
					break;
				}
			}
		}

		/**
		 * Percent needs a total duration, so with a duration of zero or less the choice is refused
		 * and the selector goes back to the first scenario's unit; otherwise every scenario is
		 * sent the new unit.
		 */
		public void setTimeUnit()
		{
			SchedulerTimeUnit timeUnit = unitSelector.getSelectedItem().id;
			if( loadTestFacade.getDuration() <= 0 && timeUnit == SchedulerTimeUnit.PERCENT )
			{
				UISupport.showErrorMessage( messages.get( "ScenarioSchedulerEditor.UnableToSelectPercents" ) );
				updateInformation();
				return;
			}
			currentTimeUnit = timeUnit;
			for( Object loadObj : loadTestFacade.getScenarios() )
			{
				eventBus.post( new SchedulerPropertyUpdateCommand( ( LoadScenario )loadObj,
						"timeUnit", timeUnit ) );
			}
		}
	}

	public class TimeAxis extends JPanel
	{
		private static final int MIN_WIDTH = 200;
		private static final int MIN_HEIGHT = 32;
		private final int OFFSET = 16;
		private final int SCALE_SIZE = 6;
		private final int MAX_STEPS_COUNT = 20;
		/**
		 * The axis maximum after rounding up to a multiple of the step count; equal to
		 * maxTimeValue except when the step count is chosen by calculateStepsCount.
		 */
		private double expandedMaxTimeValue = 0;
		private double maxTimeValue = 0;
		/**
		 * Tick x positions in axis coordinates, rebuilt on each paint and read by the grid
		 * painting of the outer and content panels.
		 */
		private ArrayList<Integer> xTimeAxis = new ArrayList<Integer>();
		/**
		 * True when the test has no fixed duration, that is a duration of zero or less.
		 */
		private boolean notLimits = false;

		double stepsCount = 1;
		boolean hasCustom = false;

		public TimeAxis()
		{
			setLayout( new MigLayout( "", "0[grow, fill]0", "0[]0" ) );
			setMinimumSize( new Dimension( MIN_WIDTH, MIN_HEIGHT ) );
			refresh();
		}

		public ArrayList<Integer> getXTimeAxis()
		{
			return xTimeAxis;
		}

		/**
		 * Rounds timeValue up to the next multiple of stepsCount: 37 with 10 gives floor 3, 30 is
		 * below 37, so 40; 40 with 10 stays 40.
		 */
		private double correctTimeValue( long stepsCount, double timeValue )
		{
			double stepValue = Math.floor( timeValue / stepsCount );
			if( stepValue * stepsCount < timeValue )
			{
				return ( stepValue + 1 ) * stepsCount;
			}
			else
			{
				return timeValue;
			}
		}

		/**
		 * Tries 10 to MAX_STEPS_COUNT steps and keeps the count whose corrected maximum is
		 * smallest. Only a strictly smaller value replaces the best, so ties keep the lower count.
		 */
		private long calculateStepsCount( double timeValue )
		{
			// For values above 20, where this is called, rounding up adds less than the step
			// count, so the first trial always beats twice the value. For 37 the best is 19 steps
			// giving 38, against 40 for 10 steps and 39 for 13.
			double minTimeValue = timeValue * 2.0;
			long minStepCount = 10;
			for( int stepCount = 10; stepCount <= MAX_STEPS_COUNT; stepCount++ )
			{
				double newTimeValue = correctTimeValue( stepCount, timeValue );
				if( newTimeValue < minTimeValue )
				{
					minTimeValue = newTimeValue;
					minStepCount = stepCount;
				}
			}
			return minStepCount;
		}

		/**
		 * Examples: no duration and default schedulers give one step labelled 0 to infinity; 600
		 * seconds in minutes gives 10 steps; 90 seconds gives 10 steps up to 90; 3600 seconds
		 * gives 20 steps of 180.
		 */
		public void refresh()
		{
			hasCustom = hasCustomSchedulers();
			long duration = loadTestFacade.getDuration();
			notLimits = duration <= 0;
			if( currentTimeUnit == SchedulerTimeUnit.PERCENT )
			{
				maxTimeValue = 100;
			}
			else
			{
				if( duration <= 0 )
				{
					maxTimeValue = getMaximumEndTime();
				}
				else
				{
					maxTimeValue = duration;
				}
			}
			if( currentTimeUnit == SchedulerTimeUnit.MINUTE )
			{
				maxTimeValue /= 60.0;
			}
			expandedMaxTimeValue = maxTimeValue;

			if( !hasCustom && notLimits )
			{
				stepsCount = 1;
			}
			else
			{
				if( maxTimeValue <= MAX_STEPS_COUNT )
				{
					// Up to 20 the step count equals the maximum and may be fractional, for
					// example 150 seconds in minutes gives 2.5 steps.
					stepsCount = maxTimeValue;
				}
				else if( maxTimeValue <= 10 * MAX_STEPS_COUNT )
				{
					long steps = calculateStepsCount( maxTimeValue );
					expandedMaxTimeValue = correctTimeValue( steps, maxTimeValue );
					stepsCount = steps;
				}
				else
				{
					stepsCount = MAX_STEPS_COUNT;
				}
			}
			repaint();
		}

		private void drawNumber( Graphics g, int x, String numberStr )
		{
			int textX = x - g.getFontMetrics().stringWidth( numberStr ) / 2;
			int textY = getHeight() - OFFSET - SCALE_SIZE - 3;
			g.drawString( numberStr, textX, textY );
		}

		private String valueToString( double value )
		{
			String str;
			// Decimals follow the value per step: above 1, or a maximum of 20 or less, shows whole
			// numbers; above 0.1 one decimal; above 0.01 two; otherwise three.
			if( maxTimeValue / stepsCount > 1 || maxTimeValue <= MAX_STEPS_COUNT )
			{
				str = String.format( "%.0f", value );
			}
			else if( maxTimeValue / stepsCount > 0.1 )
			{
				str = String.format( "%.1f", value );
			}
			else if( maxTimeValue / stepsCount > 0.01 )
			{
				str = String.format( "%.2f", value );
			}
			else
			{
				str = String.format( "%.3f", value );
			}
			return str;
		}

		@Override
		public void paintComponent( Graphics g )
		{
			super.paintComponent( g );
			g.setFont( getDefaultFont( 9 ) );
			Graphics2D g2d = ( Graphics2D )g;
			g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
			g.setColor( GlobalStyles.Common.ENABLED_TEXT_COLOR );

			int startY = getHeight() - OFFSET;
			int startX = OFFSET;
			int endX = getWidth() - OFFSET;
			g.drawLine( startX, startY, endX - 1, startY );
			// Pixel spacing per step, scaled by the expanded to real maximum ratio. With a
			// 232-pixel width the span is 200; with maximum 10 and 10 steps each step is 20
			// pixels.
			Double step = ( ( endX - startX ) * expandedMaxTimeValue / maxTimeValue ) / stepsCount;
			Double x = ( double )startX;
			// The half-step slack stops the loop before a tick that would crowd the end; in the
			// example ticks fall at 16 to 196 and the loop stops before 216.
			Double endLoopX = endX - step * 0.5;
			synchronized( this )
			{
				xTimeAxis.clear();
				while( x <= endLoopX )
				{
					int intX = x.intValue();
					g.drawLine( intX, startY, intX, startY - SCALE_SIZE );
					xTimeAxis.add( intX );
					x = x + step;
				}
				// Adds the position after the last loop tick, which in the example is the end
				// point 216, giving 11 entries.
				xTimeAxis.add( x.intValue() );
			}
			g.drawLine( endX, startY, endX, startY - SCALE_SIZE );

			// Numbers appear when some scheduler is custom or the test has a fixed duration;
			// otherwise only 0 and an infinity sign are shown.
			if( hasCustom || !notLimits )
			{
				x = ( double )startX;
				Double currentValue = 0.0;
				Double valueStep = expandedMaxTimeValue / stepsCount;
				while( x <= endLoopX )
				{
					drawNumber( g, x.intValue(), valueToString( currentValue ) );
					x = x + step;
					currentValue += valueStep;
				}
				// The end label shows the real maximum, while the intermediate labels count up in
				// steps of the expanded maximum.
				drawNumber( g, endX, valueToString( maxTimeValue ) );
			}
			else
			{
				drawNumber( g, startX, "0" );
				drawNumber( g, endX, "\u221e" );
			}
			// Grid lines in the outer panel, the content panel and each editor depend on the tick
			// list just rebuilt, so all of them are asked to repaint.
			LoadUISchedulerPageView schedulerEditor = LoadUISchedulerPageView.this;
			schedulerEditor.repaint();
			schedulerEditor.getContentPanel().repaint();
			for( SchedulerTimeEditor timeEditor : timeEditors )
			{
				timeEditor.repaint();
			}
		}

	}
}
