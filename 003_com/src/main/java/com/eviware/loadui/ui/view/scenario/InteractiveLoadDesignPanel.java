/*
 * Draws a load curve as a polyline of grid items (arriving users over elapsed time) on a pair of
 * axes, and lets the user edit it with the mouse and a right-click menu. The axis maxima
 * adaptedVirtualUsersMax and adaptedDuration set the scale, and gridItemToPoint and
 * pointToGridItem convert between items and pixels inside a margin that shrinks on small panels.
 * Edits from clicks, drags, menu items and event-bus notifications all go through performCommand.
 * It records a Command, runs it, rebuilds the popup menu so the Undo entry names the latest
 * command, and repaints. A modal dialog can show a larger panel for the same profile that shares
 * this panel's command list; its axis values are copied back when the dialog closes.
 */
package com.eviware.loadui.ui.view.scenario;

import com.eviware.loadui.api.events.notify.profile.ProfilePropertyChangeNotification;
import com.eviware.loadui.api.events.notify.project.ProjectPropertyChangeNotification;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioUpdateNotification;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.util.DurationParser;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.LoadDistributionType;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.profiles.CustomProfile;
import com.welvitro.load.facade.impl.profiles.GridItem;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.ui.style.GlobalColors;
import com.welvitro.ready.ui.style.GlobalStyles;

import groovy.util.ObservableList;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import net.engio.mbassy.listener.Handler;

/**
 * Interactive panel for manipulating a CustomProfile.
 */
public class InteractiveLoadDesignPanel extends JLabel
{
	private static final String POPUP_MENU_REMOVE_POINT = "Remove Point";

	private static final String POPUP_MENU_CLEAR = "Clear";

	private static final String POPUP_MENU_CHANGE_MAX_USERS = "Change Max Value...";

	private static final String POPUP_MENU_CHANGE_DURATION = "Change Duration...";

	private static final String POPUP_MENU_UNDO = "Undo";

	/**
	 * The %s is filled in rebuildPopupMenu with the description of the last recorded command.
	 */
	private static final String POPUP_MENU_UNDO_WITH_DESCRIPTION = "Undo \"%s\" Action";

	/**
	 * Axis maxima used when the panel has no profile; DEFAULT_ADAPTED_DURATION is also the step
	 * that getAdaptedDuration rounds durations up to.
	 */
	private static final int DEFAULT_ADAPTED_VUS_MAX = 100;
	private static final int DEFAULT_ADAPTED_DURATION = 60;

	/**
	 * Headroom applied before rounding, so the curve's peak sits below the top of the axis: 100
	 * users becomes 130, and a duration of 100 becomes 130 and then rounds up to 180.
	 */
	private static final double ADAPTATION_FACTOR = 1.3;

	/**
	 * Pixel gap between the panel edge and the plot area; margin() picks MINIMAL_MARGIN on
	 * miniature panels.
	 */
	private static final int DEFAULT_MARGIN = 45;
	private static final int MINIMAL_MARGIN = 25;

	private static final Color GRAPH_COLOR = GlobalColors.PACIFIC_BLUE;
	private static final Color BACKGROUND_COLOR = GlobalStyles.Common.BACKGROUND_COLOR;
	private static final Color AXIS_COLOR = GlobalStyles.getDefaultBorderColor();

	private static MessageSupport messages = MessageSupport.getMessages( InteractiveLoadDesignPanel.class );

	/**
	 * Top of the y axis in users and right end of the x axis in time; every pixel conversion
	 * divides by these values.
	 */
	private long adaptedVirtualUsersMax, adaptedDuration;
	private LoadUIViewFactory loadUIViewFactory;

	private LoadTestFacade loadTestFacade;
	private CustomProfile profile;
	/**
	 * Curve points, kept in order of elapsed time. The constructor replaces this empty list with
	 * the profile's grid, so edits here act on that list.
	 */
	private ObservableList gridItems = new ObservableList();

	private String vuUnit;

	// performed commands, most recent last; used for undo
	private LinkedList<Command> commands = new LinkedList<>();

	/**
	 * Mouse position used for the dashed helper lines and as the target of moves and removals;
	 * null when the cursor is outside the valid area or has left the panel.
	 */
	private Point highlightedPoint;
	/**
	 * Item under the cursor when button 1 was pressed; it stays set during a drag until release.
	 */
	private GridItem draggedItem;
	private DurationParser durationParser = new DurationParser();

	/**
	 * When true, the menu and a double click offer the larger modal editor; that editor's own
	 * panel is built with false, so it cannot open another one.
	 */
	private boolean allowPopup = false;

	// panel whose axis values are also restored when an axis command is undone: the open dialog's
	// panel, the panel that opened this dialog's panel, or else this panel
	private InteractiveLoadDesignPanel ownerPanel = this;

	private JMenuItem removePointItem;
	private JMenuItem changeVirtualUsersItem;

	public InteractiveLoadDesignPanel( LoadUIViewFactory loadUIViewFactory, LoadTestFacade loadTestFacade,
			CustomProfile profile, boolean allowPopup )
	{
		this.loadUIViewFactory = loadUIViewFactory;
		this.loadTestFacade = loadTestFacade;
		this.profile = profile;
		// Registers the @Handler methods below with the event bus.
		EventBus.getEventBus().register( this );
		// The unit name comes from the profile when there is one; otherwise it stays empty until
		// setVuUnit is called.
		this.vuUnit = profile != null ? profile.getType().getLoadGeneratorType().name() : "";

		// Without a profile the axes start at the fixed defaults and the grid stays empty.
		if( this.profile == null )
		{
			adaptedVirtualUsersMax = DEFAULT_ADAPTED_VUS_MAX;
			adaptedDuration = DEFAULT_ADAPTED_DURATION;
		}
		else
		{
			this.gridItems = profile.getGrid();
			// With points present, the y axis follows the profile's max rate. With an empty grid
			// it follows the scenario's current rate, or 100 when no scenario is found. Either
			// value then gets headroom and rounding.
			if( this.gridItems.size() > 0 )
			{
				adaptedVirtualUsersMax = getAdaptedVirtualUsersMax( profile.getMaxRate() );
			}
			else
			{
				LoadScenario scenario = loadTestFacade.getScenarioById( profile.getSceneItemId() );
				adaptedVirtualUsersMax = scenario != null ? scenario.getActualRate() : DEFAULT_ADAPTED_VUS_MAX;
				adaptedVirtualUsersMax = getAdaptedVirtualUsersMax( adaptedVirtualUsersMax );
			}
			// The x axis follows the facade's test duration, with headroom rounded up to whole
			// minutes of 60.
			adaptedDuration = getAdaptedDuration( loadTestFacade.getDuration() );
		}

		this.allowPopup = allowPopup;

		addMouseMotionListener( new CursorUpdateMouseListener() );
		addMouseListener( new DrawingMouseListener() );

		// Building the menu here creates changeVirtualUsersItem before updateEnabled or any event
		// handler touches it.
		rebuildPopupMenu();
	}

	/**
	 * Rounds v up to a multiple of base and never returns less than base. For example, 131 with
	 * base 10 gives 140, and 0 gives 10.
	 */
	private int roundUpToNearestMultiple( double v, int base )
	{
		double preliminaryValue = ( Math.ceil( v / base ) ) * base;
		return Math.max( base, ( int )preliminaryValue );
	}

	private long getAdaptedVirtualUsersMax( long maxVirtualUsers )
	{
		return roundUpToNearestMultiple( ( ( double )maxVirtualUsers ) * ADAPTATION_FACTOR, 10 );
	}

	private long getAdaptedDuration( long duration )
	{
		return roundUpToNearestMultiple( ( ( double )duration ) * ADAPTATION_FACTOR, DEFAULT_ADAPTED_DURATION );
	}

	@Override
	public Dimension getMinimumSize()
	{
		return new Dimension( 350, 250 );
	}

	/**
	 * Paints in layers: background, axes, curve, labels, and finally the helper lines on top. The
	 * helper lines are drawn only when there are points to connect to.
	 */
	@Override
	public void paintComponent( Graphics g )
	{
		Graphics2D graphics = ( Graphics2D )g;
		graphics.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		graphics.setRenderingHint( RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR );

		graphics.setPaint( BACKGROUND_COLOR );
		graphics.fillRect( 0, 0, getWidth(), getHeight() );

		drawAxes( graphics );
		drawGraph( graphics );
		drawText( graphics );

		if( highlightedPoint != null && !gridItems.isEmpty() )
		{
			drawHighlightLine( graphics );
		}
	}

	/**
	 * Shows a second panel for the same profile in a modal dialog and blocks until the dialog
	 * closes. Afterwards the dialog panel's axis maxima are copied back here and this panel
	 * repaints, so axis changes made in the dialog carry over.
	 */
	public void openModalPopup( Dimension popupSize )
	{
		JDialog dialogPopup = new JDialog( ( Dialog )null,
				messages.get( "InteractiveLoadDesignPanel.CustomProfileDialog.Title" ), true );

		InteractiveLoadDesignPanel popupPanel = loadUIViewFactory.createInteractiveLoadDesignPanel( loadUIViewFactory,
				loadTestFacade, profile, false );
		popupPanel.adaptedVirtualUsersMax = adaptedVirtualUsersMax;
		popupPanel.adaptedDuration = adaptedDuration;
		// Sharing the list lets Undo in either panel reach commands performed in the other.
		popupPanel.commands = commands;
		// The dialog panel's axis undos also restore this panel's axis values through ownerPanel.
		popupPanel.ownerPanel = this;
		// Rebuilding makes the dialog panel's Undo entry reflect the shared history, and leaves
		// out the open-dialog item because allowPopup is false there.
		popupPanel.rebuildPopupMenu();
		dialogPopup.getContentPane().add( popupPanel );
		dialogPopup.setLocationRelativeTo( this );
		// This fixed position replaces the relative placement set on the line before.
		dialogPopup.setLocation( 100, 100 );
		dialogPopup.setSize( popupSize );
		// setVisible(true) returns only when the modal dialog closes, so ownerPanel points to the
		// dialog panel just while it is open.
		ownerPanel = popupPanel;
		dialogPopup.setVisible( true );
		ownerPanel = this;

		adaptedDuration = popupPanel.adaptedDuration;
		adaptedVirtualUsersMax = popupPanel.adaptedVirtualUsersMax;
		repaint();
	}

	public void setVuUnit( String vuUnit )
	{
		this.vuUnit = vuUnit;
		repaint();
	}

	/**
	 * Draws dashed lines from the highlighted point to the one or two points chosen by
	 * getConnectedPoints, then restores the original stroke so later drawing is solid.
	 */
	private void drawHighlightLine( Graphics2D graphics )
	{
		List<Point> connectedPoints = getConnectedPoints( highlightedPoint );

		Color helperLineColor = getHelperLineColor( connectedPoints );
		graphics.setPaint( helperLineColor );

		Stroke originalStroke = graphics.getStroke();
		graphics.setStroke( new BasicStroke( 1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[] { 3 }, 0 ) );

		for( Point connectedPoint : connectedPoints )
		{
			graphics.drawLine( connectedPoint.x, connectedPoint.y, highlightedPoint.x, highlightedPoint.y );
		}

		graphics.setStroke( originalStroke );
	}

	/**
	 * Returns black when all connected points share the highlight's x, or all share its y, meaning
	 * the helper lines are vertical or horizontal. Otherwise it returns light gray. An empty list
	 * leaves both flags true and gives black.
	 */
	private Color getHelperLineColor( List<Point> connectedPoints )
	{
		boolean xValuesMatch = true;
		boolean yValuesMatch = true;

		for( Point connectedPoint : connectedPoints )
		{
			xValuesMatch &= connectedPoint.x == highlightedPoint.x;
			yValuesMatch &= connectedPoint.y == highlightedPoint.y;
		}

		return !xValuesMatch && !yValuesMatch ? Color.LIGHT_GRAY : Color.BLACK;
	}

	/**
	 * Picks the endpoints for the helper lines. While an inner point is dragged, it returns that
	 * point's two list neighbours. Otherwise it goes by x. Right of the last point gives only the
	 * last point. Left of the first point gives the x-axis foot below the cursor and the first
	 * point. In between, it gives the first point to the right and the one before it.
	 */
	private List<Point> getConnectedPoints( Point point )
	{
		if( gridItems.isEmpty() )
		{
			return Collections.emptyList();
		}

		// indexOf gives -1 for a null or absent item. Dragging the first or last item also falls
		// through to the position-based branch.
		int draggedItemIndex = gridItems.indexOf( draggedItem );

		if( draggedItem != null && draggedItemIndex > 0 && draggedItemIndex < gridItems.size() - 1 )
		{
			return Arrays.asList( gridItemToPoint( draggedItemIndex - 1 ), gridItemToPoint( draggedItemIndex + 1 ) );
		}
		else
		{
			if( point.getX() > gridItemToPoint( gridItems.getSize() - 1 ).x )
			{
				return Arrays.asList( gridItemToPoint( gridItems.getSize() - 1 ) );
			}

			if( point.x < gridItemToPoint( 0 ).x )
			{
				return Arrays.asList( new Point( point.x, getHeight() - margin() ), gridItemToPoint( 0 ) );
			}

			// Starts at the last index, which remains the result when the cursor's x equals the
			// last point's x and no point lies further right.
			int secondIndex = gridItems.getSize() - 1;
			for( int i = 0; i < gridItems.getSize(); i++ )
			{
				if( gridItemToPoint( i ).x > point.x )
				{
					secondIndex = i;
					break;
				}
			}

			// When secondIndex is 0, the first endpoint is placed at the left edge of the plot at
			// the first item's height.
			Point firstPoint = ( secondIndex == 0 ) ? new Point( margin(), getTranslatedYForItem( 0 ) )
					: gridItemToPoint( secondIndex - 1 );
			return Arrays.asList( firstPoint, gridItemToPoint( secondIndex ) );
		}
	}

	/**
	 * Max-users editing is offered only when the project distributes load per scenario. This runs
	 * after each menu rebuild and on a change of that project property.
	 */
	private void updateEnabled()
	{
		changeVirtualUsersItem.setEnabled( loadTestFacade != null
				&& loadTestFacade.getProjectItem().getLoadDistributionType() == LoadDistributionType.PerScenario );
	}

	/**
	 * Recreates the whole right-click menu so enabled states and the Undo label match the current
	 * grid and command history. It runs after every perform and every undo.
	 */
	private void rebuildPopupMenu()
	{
		JPopupMenu rightClickMenu = new JPopupMenu();

		removePointItem = new JMenuItem( POPUP_MENU_REMOVE_POINT );
		removePointItem.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				performCommand( new RemovePointCommand() );
			}
		} );
		rightClickMenu.add( removePointItem );

		JMenuItem clearItem = new JMenuItem( POPUP_MENU_CLEAR );
		clearItem.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				performCommand( new ClearCommand() );
			}
		} );
		// Clear is offered only when there are points to clear.
		clearItem.setEnabled( !gridItems.isEmpty() );
		rightClickMenu.add( clearItem );

		changeVirtualUsersItem = new JMenuItem( POPUP_MENU_CHANGE_MAX_USERS );
		changeVirtualUsersItem.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				// The prompt is prefilled with the current axis maximum; a null result means the
				// user cancelled.
				String userInput = UISupport.prompt(
						messages.get( "InteractiveLoadDesignPanel.ChangeUsersCountDialog.Question" ),
						messages.get( "InteractiveLoadDesignPanel.ChangeUsersCountDialog.Title" ),
						String.valueOf( adaptedVirtualUsersMax ) );
				if( userInput == null )
					return;

				try
				{
					int newNumber = Integer.parseInt( userInput );
					// The scale question is asked only when points exist. With scaleLoad the
					// command also writes the new value to the profile's max rate.
					boolean scaleLoad = !gridItems.isEmpty()
							&& UISupport.confirm(
									messages.get( "InteractiveLoadDesignPanel.ScaleFitDialog.Question" ),
									messages.get( "InteractiveLoadDesignPanel.ScaleFitDialog.Title" ) );

					performCommand( new ChangeVirtualUserCountCommand( newNumber, scaleLoad ) );
				}
				catch( NumberFormatException e1 )
				{
					UISupport.showErrorMessage( messages.get( "InteractiveLoadDesignPanel.NotNumberError" ) );
				}
			}
		} );
		rightClickMenu.add( changeVirtualUsersItem );

		JMenuItem changeTimeUsersItem = new JMenuItem( POPUP_MENU_CHANGE_DURATION );
		changeTimeUsersItem.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				String userInput = UISupport.prompt(
						messages.get( "InteractiveLoadDesignPanel.DurationDialog.Question" ),
						messages.get( "InteractiveLoadDesignPanel.DurationDialog.Title" ),
						DurationParser.formatDuration( adaptedDuration ) );
				if( userInput == null )
					return;

				try
				{
					// IllegalArgumentException also covers NumberFormatException, so either kind
					// of parse failure reaches the error message.
					int newNumber = DurationParser.parseString( userInput );
					boolean scaleLoad = !gridItems.isEmpty()
							&& UISupport.confirm(
									messages.get( "InteractiveLoadDesignPanel.ScaleFitDialog.Question" ),
									messages.get( "InteractiveLoadDesignPanel.ScaleFitDialog.Title" ) );
					performCommand( new ChangeDurationCommand( newNumber, scaleLoad ) );
				}
				catch( java.lang.IllegalArgumentException e1 )
				{
					UISupport.showErrorMessage( messages.get( "InteractiveLoadDesignPanel.InvalidDurationFormatError" ) );
				}
			}
		} );
		rightClickMenu.add( changeTimeUsersItem );

		rightClickMenu.addSeparator();

		JMenuItem undoItem = new JMenuItem( POPUP_MENU_UNDO );
		// Label example: a last command described as X gives the menu text Undo "X" Action. An
		// empty history disables the item, which keeps undoLastCommand from running on an empty
		// list.
		if( commands.isEmpty() )
		{
			undoItem.setEnabled( false );
		}
		else
		{
			undoItem.setText( String.format( POPUP_MENU_UNDO_WITH_DESCRIPTION, commands.getLast().getDescription() ) );
		}
		undoItem.setEnabled( !commands.isEmpty() );
		undoItem.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				undoLastCommand();
			}
		} );
		rightClickMenu.add( undoItem );

		// Only panels created with allowPopup offer the larger editor.
		if( allowPopup )
		{
			rightClickMenu.addSeparator();

			JMenuItem menuItem = new JMenuItem(
					messages.get( "InteractiveLoadDesignPanel.PopupMenu.CustomProfileDialog" ) );
			menuItem.addActionListener( new ActionListener()
			{
				@Override
				public void actionPerformed( ActionEvent e )
				{
					InteractiveLoadDesignPanel.this.openModalPopup( new Dimension( 500, 600 ) );
				}
			} );
			rightClickMenu.add( menuItem );
		}

		setComponentPopupMenu( rightClickMenu );

		updateEnabled();
	}

	/**
	 * When this profile's scenario reports a duration change, resets the x axis to the facade's
	 * duration with headroom. The reset is recorded as an undoable command and does not rescale
	 * the points.
	 */
	@Handler
	public void handleLoadScenarioUpdate( LoadScenarioUpdateNotification notification )
	{
		if( profile.getSceneItemId().equals( notification.getScenarioId() )
				&& notification.getPropertyName().equals( "duration" ) )
		{
			performCommand( new ChangeDurationCommand( getAdaptedDuration( loadTestFacade.getDuration() ), false ) );
		}
	}

	/**
	 * Refreshes whether max-users editing is offered when this project's load distribution type
	 * changes.
	 */
	@Handler
	public void handleProjectPropertyChange( ProjectPropertyChangeNotification notification )
	{
		if( loadTestFacade.isMyProject( notification.getProjectItem().getId() )
				&& notification.getPropertyName().equals( "loadDistributionType" ) )
		{
			updateEnabled();
		}
	}

	/**
	 * Axes run along the left and bottom margins, with short ticks at their ends and midpoints.
	 * Because both margins are equal, half the panel size is also the middle of the plot.
	 */
	private void drawAxes( Graphics2D graphics )
	{
		graphics.setPaint( AXIS_COLOR );
		// y axis
		graphics.drawLine( margin(), margin(), margin(), getHeight() - margin() );
		// y middle ruler
		graphics.drawLine( margin() - 3, getHeight() / 2, margin() + 3, getHeight() / 2 );
		// y top tick
		graphics.drawLine( margin() - 5, margin(), margin(), margin() );
		// x axis
		graphics.drawLine( margin(), getHeight() - margin(), getWidth() - margin(), getHeight() - margin() );
		// x middle ruler
		graphics.drawLine( getWidth() / 2, getHeight() - margin() - 3, getWidth() / 2, getHeight() - margin() + 3 );
		// x end tick
		graphics.drawLine( getWidth() - margin(), getHeight() - margin() + 5, getWidth() - margin(), getHeight() - margin() );
	}

	private int margin()
	{
		return isMiniature() ? MINIMAL_MARGIN : DEFAULT_MARGIN;
	}

	/**
	 * Draws the first point with a vertical line up from the x axis, then connects each later
	 * point to the one before it. Each point gets a 7-pixel dot centred on it, and nothing is
	 * drawn past the last point.
	 */
	private void drawGraph( Graphics2D graphics )
	{
		if( gridItems.isEmpty() )
		{
			return;
		}

		graphics.setPaint( GRAPH_COLOR );
		Stroke originalStroke = graphics.getStroke();
		graphics.setStroke( new BasicStroke( 2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL ) );

		Point lastPoint = null;
		for( int i = 0; i < gridItems.size(); i++ )
		{
			Point currentPoint = gridItemToPoint( i );
			if( lastPoint == null )
			{
				graphics.drawLine( currentPoint.x, getHeight() - margin(), currentPoint.x, currentPoint.y );
			}
			else
			{
				graphics.drawLine( lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y );
			}
			graphics.fillOval( currentPoint.x - 3, currentPoint.y - 3, 7, 7 );
			lastPoint = currentPoint;
		}

		graphics.setStroke( originalStroke );
	}

	/**
	 * Labels the top of the y axis with its maximum and adds the unit name rotated alongside the
	 * axis. Along the x axis it prints the end time, the time format name and the halfway time. On
	 * miniature panels the font shrinks to 9 points and is restored at the end.
	 */
	private void drawText( Graphics2D graphics )
	{
		Font originalFont = graphics.getFont();
		if( isMiniature() )
		{
			graphics.setFont( originalFont.deriveFont( ( float )9 ) );
		}

		FontMetrics fontMetrics = graphics.getFontMetrics();
		graphics.setPaint( GlobalStyles.Common.ENABLED_TEXT_COLOR );
		graphics.drawString( String.valueOf( adaptedVirtualUsersMax ), margin() - 20, margin() - 5 );

		AffineTransform originalTransform = graphics.getTransform();
		int unitStringWidth = fontMetrics.stringWidth( vuUnit );
		// Moving down by the text width first means the rotated text, which runs upward from the
		// origin, ends about 10 pixels below the top of the axis.
		graphics.translate( margin() - 15, margin() + 10 + unitStringWidth );
		graphics.rotate( -Math.PI / 2 );
		graphics.drawString( vuUnit, 0, 0 );
		graphics.setTransform( originalTransform );

		String timeUnitString;
		int yOffset = isMiniature() ? 17 : 25;
		// Chooses the format name by the 3600 threshold; for example, a duration of 180 gives
		// mm:ss.
		if( adaptedDuration >= 3600 )
		{
			timeUnitString = "hh:mm:ss";
		}
		else
		{
			timeUnitString = "mm:ss";
		}
		String durationString = DurationParser.formatDuration( adaptedDuration );

		// Right-aligns the end time so it finishes half a margin from the panel's right edge.
		graphics.drawString( durationString, getWidth() - margin() / 2 - fontMetrics.stringWidth( durationString ),
				getHeight() - margin() + yOffset );
		int timeUnitStringWidth = fontMetrics.stringWidth( timeUnitString );

		graphics.drawString( timeUnitString, getWidth() - margin() - 40 - timeUnitStringWidth, getHeight() - margin()
				+ yOffset );

		String halfDurationString = DurationParser.formatDuration( adaptedDuration / 2 );
		graphics.drawString( halfDurationString, getWidth() / 2 - fontMetrics.stringWidth( halfDurationString ) / 2,
				getHeight() - margin() + yOffset );

		graphics.setFont( originalFont );
	}

	/**
	 * Any side shorter than 300 pixels makes the panel miniature. For example, 400x250 is
	 * miniature and uses 25-pixel margins.
	 */
	private boolean isMiniature()
	{
		if( getWidth() >= 300 && getHeight() >= 300 )
		{
			return false;
		}
		return true;
	}

	private Point gridItemToPoint( int gridItemIndex )
	{
		return new Point( getTranslatedXForItem( gridItemIndex ), getTranslatedYForItem( gridItemIndex ) );
	}

	/**
	 * Maps elapsed time linearly onto the plot width. With width 500, margin 45 and duration 180,
	 * an item at 90 lands at 45 + 90/180*410 = 250.
	 */
	private int getTranslatedXForItem( int i )
	{
		GridItem gridItem = ( GridItem )gridItems.get( i );
		return margin() + ( int )( gridItem.getElapsedTime() / ( double )adaptedDuration * ( getWidth() - margin() * 2 ) );
	}

	/**
	 * Pixel y grows downward, so the scaled value is subtracted from the x-axis line. With height
	 * 400, margin 45 and max 130, 65 users gives 355 - 65/130*310 = 200.
	 */
	private int getTranslatedYForItem( int i )
	{
		double realHeight = getHeight() - margin() * 2;
		GridItem gridItem = ( GridItem )gridItems.get( i );
		return getHeight() - margin()
				- ( int )( gridItem.getArrivingUsers() / ( double )adaptedVirtualUsersMax * realHeight );
	}

	/**
	 * True only strictly inside the plot area and not within 3 pixels of an existing point.
	 */
	private boolean pointCanBeAddedAt( Point e )
	{
		if( e.x > margin() && e.x < getWidth() - margin() && e.y > margin() && e.y < getHeight() - margin()
				&& getItemAt( e ) == null )
			return true;
		return false;
	}

	/**
	 * The menu is rebuilt after perform because the change commands' descriptions compare against
	 * the old value they capture in perform.
	 */
	private void performCommand( Command command )
	{
		commands.add( command );
		command.perform();
		rebuildPopupMenu();
		repaint();
	}

	/**
	 * Removes and reverts the latest command; only the enabled Undo item calls this, which keeps
	 * removeLast off an empty list.
	 */
	private void undoLastCommand()
	{
		Command lastCommand = commands.removeLast();
		lastCommand.undo();
		rebuildPopupMenu();
		repaint();
	}

	/**
	 * A maxRate change on this profile's scene item resets the y axis. Because scaleLoad is true,
	 * the command also passes the value to the profile's setMaxRate.
	 */
	@Handler
	public void handleProfilePropertyChange( ProfilePropertyChangeNotification notification )
	{
		if( profile.getSceneItemId().equals( notification.getSceneItem().getId() )
				&& notification.getPropertyName().equals( "maxRate" ) )
		{
			performCommand( new ChangeVirtualUserCountCommand( ( Long )notification.getNewValue(), true ) );
		}
	}

	/**
	 * Inverse of the two pixel conversions, rounded to whole numbers. With the example sizes
	 * above, (250, 200) maps back to time 90 and 65 users. Note the constructor takes users first
	 * and time second.
	 */
	private GridItem pointToGridItem( Point p )
	{
		int translatedX = ( int )Math.round( ( ( ( ( double )p.x ) - margin() ) / ( getWidth() - margin() * 2 ) )
				* adaptedDuration );
		int translatedY = ( int )Math.round( ( ( ( double )( getHeight() - p.y ) - margin() )
				/ ( getHeight() - margin() * 2 ) )
				* adaptedVirtualUsersMax );

		return new GridItem( translatedY, translatedX );
	}

	/**
	 * A drag target must be a valid add position and must keep the item between its neighbours' x
	 * positions, so the list stays ordered by time. Spots within 3 pixels of any point, including
	 * the dragged item's own position, are rejected by pointCanBeAddedAt.
	 */
	private boolean draggedItemCanBeDraggedTo( Point point )
	{
		if( !pointCanBeAddedAt( point ) )
		{
			return false;
		}

		int draggedItemIndex = gridItems.indexOf( draggedItem );
		if( draggedItemIndex > 0 )
		{
			if( point.x < gridItemToPoint( draggedItemIndex - 1 ).x )
			{
				return false;
			}
		}
		if( draggedItemIndex < gridItems.size() - 1 )
		{
			if( point.x > gridItemToPoint( draggedItemIndex + 1 ).x )
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the first item, in list order, that lies within 2 pixels of the point on both axes.
	 * With overlapping points, the earlier one wins.
	 */
	private GridItem getItemAt( Point point )
	{
		for( int i = 0; i < gridItems.size(); i++ )
		{
			Point itemPoint = gridItemToPoint( i );

			if( Math.abs( itemPoint.x - point.x ) < 3 && Math.abs( itemPoint.y - point.y ) < 3 )
			{
				return ( GridItem )gridItems.get( i );
			}
		}

		return null;
	}

	/**
	 * Inserts the item converted from the clicked pixel at the position that keeps times ordered.
	 * Undo removes by the stored index, since commands are undone last-first and the list is then
	 * as perform left it.
	 */
	class AddPointCommand implements Command
	{

		private Point clickedPoint;
		private GridItem addedElement;
		private int insertIndex;

		public AddPointCommand( Point clickedPoint )
		{
			this.clickedPoint = clickedPoint;
		}

		@Override
		public void perform()
		{
			addedElement = pointToGridItem( clickedPoint );
			insertIndex = gridItems.size();

			// Find the place to insert the item in the list.
			insertIndex = calculateInsertIndex();

			gridItems.add( insertIndex, addedElement );
			repaint();
		}

		/**
		 * Returns the index at which the item should be inserted to preserve order of elapsed times.
		 * 
		 * @return appropriate index
		 */
		private int calculateInsertIndex()
		{
			// Returns 0 for an empty list or a time earlier than the first item. Otherwise it
			// returns one past the item whose range, from its own time up to the next item's time,
			// contains the new time; the last range ends at adaptedDuration. For times 0, 60 and
			// 120, a new 90 gives 2, and a new 60 also gives 2, placing it after the equal item.
			if( gridItems.isEmpty() || ( ( GridItem )gridItems.get( 0 ) ).getElapsedTime() > addedElement.getElapsedTime() )
				return 0;

			for( int i = 0; i < gridItems.size(); i++ )
			{
				GridItem currentGridItem = ( GridItem )gridItems.get( i );
				long nextElapsedTime = i + 1 == gridItems.size() ? adaptedDuration : ( ( GridItem )gridItems.get( i + 1 ) )
						.getElapsedTime();
				long elapsedTimeOfNewItem = addedElement.getElapsedTime();
				if( elapsedTimeOfNewItem >= currentGridItem.getElapsedTime() && elapsedTimeOfNewItem < nextElapsedTime )
					return i + 1;
			}

			// Reached when the new time is at or beyond adaptedDuration, so the item is appended.
			return gridItems.size();
		}

		@Override
		public void undo()
		{
			gridItems.remove( insertIndex );
			repaint();
		}

		@Override
		public String getDescription()
		{
			return messages.get( "InteractiveLoadDesignPanel.AddPointCommand.Description" );
		}
	}

	/**
	 * perform sets the y-axis maximum from newUserCount with headroom. With scaleLoad it also
	 * snapshots the grid and sets the profile's max rate. Undo restores the axis on this panel and
	 * on ownerPanel, and with scaleLoad also the old max rate and the snapshot.
	 */
	class ChangeVirtualUserCountCommand implements Command
	{

		private final long newUserCount;
		private final boolean scaleLoad;
		private long oldAdaptedUserCount;
		private long oldMaxRate;

		private List<GridItem> originalPoints = null;

		public ChangeVirtualUserCountCommand( long newUserCount, boolean scaleLoad )
		{
			this.newUserCount = newUserCount;
			this.scaleLoad = scaleLoad;
		}

		@Override
		public void perform()
		{
			oldAdaptedUserCount = adaptedVirtualUsersMax;
			adaptedVirtualUsersMax = getAdaptedVirtualUsersMax( newUserCount );

			if( scaleLoad )
			{
				// Copies the list of references before setMaxRate, so undo has the point set to
				// put back.
				originalPoints = new ArrayList<>( gridItems );
				oldMaxRate = profile.getMaxRate();
				profile.setMaxRate( newUserCount );
			}
		}

		@Override
		public void undo()
		{
			// Undo restores the axis maximum, the profile's max rate and the grid snapshot.
			adaptedVirtualUsersMax = oldAdaptedUserCount;
			ownerPanel.adaptedVirtualUsersMax = oldAdaptedUserCount;

			if( scaleLoad )
			{
				profile.setMaxRate( oldMaxRate );
				gridItems.clear();
				gridItems.addAll( originalPoints );
			}
		}

		@Override
		public String getDescription()
		{
			// Compares the raw new count against the old axis maximum, which includes headroom.
			// For example, a new 120 against an old 130 reads as a decrease.
			if( newUserCount > oldAdaptedUserCount )
				return messages.get( "InteractiveLoadDesignPanel.ChangeVirtualUserCountCommand.IncDescription" );
			else
				return messages.get( "InteractiveLoadDesignPanel.ChangeVirtualUserCountCommand.DecDescription" );
		}
	}

	/**
	 * perform makes newTime the x-axis end exactly as given, without headroom or rounding. With
	 * scaleLoad, each point's time is multiplied by new/old so points keep their relative place:
	 * old 180 and new 360 move a point at 90 to 180. Undo restores the axis on both panels and the
	 * original points.
	 */
	class ChangeDurationCommand implements Command
	{

		private final long newTime;
		private final boolean scaleLoad;
		private long oldAdaptedDuration;

		private List<GridItem> originalPoints = null;

		public ChangeDurationCommand( long newTime, boolean scaleLoad )
		{
			this.newTime = newTime;
			this.scaleLoad = scaleLoad;
		}

		@Override
		public void perform()
		{
			oldAdaptedDuration = adaptedDuration;
			adaptedDuration = newTime;

			if( scaleLoad )
			{
				originalPoints = new ArrayList<>( gridItems );
				double factor = ( double )newTime / oldAdaptedDuration;
				gridItems.clear();
				for( GridItem originalPoint : originalPoints )
				{
					// Builds new items that keep their users and get rounded, scaled times; the
					// originals stay in the snapshot for undo.
					gridItems.add( new GridItem( originalPoint.getArrivingUsers(), ( int )Math.round( factor
							* originalPoint.getElapsedTime() ) ) );
				}
			}
		}

		@Override
		public void undo()
		{
			adaptedDuration = oldAdaptedDuration;
			ownerPanel.adaptedDuration = oldAdaptedDuration;
			if( scaleLoad )
			{
				gridItems.clear();
				gridItems.addAll( originalPoints );
			}
		}

		@Override
		public String getDescription()
		{
			if( newTime > oldAdaptedDuration )
				return messages.get( "InteractiveLoadDesignPanel.ChangeDurationCommand.IncDescription" );
			else
				return messages.get( "InteractiveLoadDesignPanel.ChangeDurationCommand.DecDescription" );
		}

	}

	/**
	 * Snapshots the points before clearing them; undo replaces the list's contents with that
	 * snapshot.
	 */
	private class ClearCommand implements Command
	{
		private List<GridItem> pointsCleared;

		@Override
		public void perform()
		{
			pointsCleared = new ArrayList<>( gridItems );
			gridItems.clear();
		}

		@Override
		public void undo()
		{
			gridItems.clear();
			gridItems.addAll( pointsCleared );
		}

		@Override
		public String getDescription()
		{
			return messages.get( "InteractiveLoadDesignPanel.ClearCommand.Description" );
		}
	}

	/**
	 * Keeps the cursor shape, the helper-line highlight, the position tooltip and the Remove Point
	 * item in step with the mouse.
	 */
	private class CursorUpdateMouseListener extends MouseAdapter
	{
		@Override
		public void mouseMoved( MouseEvent e )
		{
			updateCursorAndHighlightLines( e );
			setToolTipForPosition( e.getPoint() );
			// Remove Point is enabled only while the cursor is on a point. At that moment
			// highlightedPoint is that position, so RemovePointCommand finds the same item.
			if( removePointItem != null )
				removePointItem.setEnabled( getItemAt( e.getPoint() ) != null );
		}

		@Override
		public void mouseDragged( MouseEvent e )
		{
			// Only an active drag moves the highlight; a drag that started on empty space just
			// updates the tooltip.
			if( draggedItem != null )
			{
				updateCursorAndHighlightLines( e );
			}
			setToolTipForPosition( e.getPoint() );
		}

		/**
		 * Off any point and not dragging, the cursor is a crosshair with a highlight where a point
		 * can be added, else the default cursor with no highlight. On a point or while dragging,
		 * the cursor is a move cursor. The highlight follows unless the drag target is invalid;
		 * then it stays at the last valid spot, which is where MovePointCommand will place the
		 * item.
		 */
		private void updateCursorAndHighlightLines( MouseEvent e )
		{
			Cursor cursor;
			if( getItemAt( e.getPoint() ) == null && draggedItem == null )
			{
				if( pointCanBeAddedAt( e.getPoint() ) )
				{
					cursor = Cursor.getPredefinedCursor( Cursor.CROSSHAIR_CURSOR );
					highlightedPoint = e.getPoint();
				}
				else
				{
					cursor = Cursor.getDefaultCursor();
					highlightedPoint = null;
				}
			}
			else
			{
				cursor = Cursor.getPredefinedCursor( Cursor.MOVE_CURSOR );
				if( draggedItem == null || draggedItemCanBeDraggedTo( e.getPoint() ) )
				{
					highlightedPoint = e.getPoint();
				}
			}
			setCursor( cursor );
			repaint();
		}

		/**
		 * Inside the plot box, edges included, shows the converted users and time; outside it
		 * clears the tooltip.
		 */
		private void setToolTipForPosition( Point point )
		{
			if( point.x < margin() || point.x > getWidth() - margin() || point.y > getHeight() - margin()
					|| point.y < margin() )
			{
				setToolTipText( null );
			}
			else
			{
				GridItem gridItem = pointToGridItem( point );
				setToolTipText( "Virtual Users: " + gridItem.getArrivingUsers() + ", Time: "
						+ DurationParser.formatDuration( ( int )gridItem.getElapsedTime() ) );
			}
		}

		/**
		 * Clearing the highlight here makes a release after leaving the panel end the drag without
		 * a move.
		 */
		@Override
		public void mouseExited( MouseEvent e )
		{
			highlightedPoint = null;
			repaint();
		}
	}

	private class DrawingMouseListener extends MouseAdapter
	{
		@Override
		public void mouseClicked( MouseEvent e )
		{
			if( e.getButton() != MouseEvent.BUTTON1 )
				return;

			// A double click on a panel with allowPopup opens the large editor first; after it
			// closes, the add check below still runs.
			if( e.getClickCount() > 1 && allowPopup )
				openModalPopup( new Dimension( 800, 600 ) );

			if( pointCanBeAddedAt( e.getPoint() ) && draggedItem == null )
			{
				performCommand( new AddPointCommand( e.getPoint() ) );
			}
		}

		@Override
		public void mousePressed( MouseEvent e )
		{
			if( e.getButton() == MouseEvent.BUTTON1 )
			{
				// Other buttons leave draggedItem as it was.
				draggedItem = getItemAt( e.getPoint() );
			}
		}

		@Override
		public void mouseReleased( MouseEvent e )
		{
			if( draggedItem != null && highlightedPoint == null )
			{
				// A drag released after leaving the panel ends without moving the point.
				draggedItem = null;
			}
			else if( draggedItem != null )
			{
				// Any release after pressing on a point records a move, even without motion. The
				// item is then replaced by one converted from highlightedPoint, whose values can
				// differ slightly from the original.
				performCommand( new MovePointCommand() );
			}
		}
	}

	/**
	 * Replaces the dragged item at its index with one built from highlightedPoint and ends the
	 * drag; undo puts the original object back at that index.
	 */
	private class MovePointCommand implements Command
	{

		private int indexOfItem;
		private GridItem oldItem;

		public MovePointCommand()
		{
		}

		@Override
		public void perform()
		{
			GridItem movedItem = pointToGridItem( highlightedPoint );
			oldItem = draggedItem;
			indexOfItem = gridItems.indexOf( oldItem );
			gridItems.set( indexOfItem, movedItem );
			draggedItem = null;
		}

		@Override
		public void undo()
		{
			gridItems.set( indexOfItem, oldItem );
		}

		@Override
		public String getDescription()
		{
			return messages.get( "InteractiveLoadDesignPanel.MovePointCommand.Description" );
		}
	}

	/**
	 * Removes the item under highlightedPoint and remembers its index, so undo reinserts the same
	 * object where it was.
	 */
	private class RemovePointCommand implements Command
	{

		private int itemIndex;
		private GridItem itemRemoved;

		@Override
		public void perform()
		{
			GridItem itemToRemove = getItemAt( highlightedPoint );
			this.itemIndex = gridItems.indexOf( itemToRemove );
			gridItems.remove( itemToRemove );
			itemRemoved = itemToRemove;
		}

		@Override
		public void undo()
		{
			gridItems.add( itemIndex, itemRemoved );
		}

		@Override
		public String getDescription()
		{
			return messages.get( "InteractiveLoadDesignPanel.RemovePointCommand.Description" );
		}
	}

	/**
	 * performCommand and undoLastCommand call perform and undo and take care of the menu rebuild
	 * and repaint. getDescription feeds the Undo label and is read after perform.
	 */
	interface Command
	{
		void perform();

		void undo();

		String getDescription();
	}
}
