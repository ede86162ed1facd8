/*
 * Swing panel that draws one scenario's scheduled window as a rounded bar across the test's time
 * span and lets the user drag its edges or its body to change start and duration. A mouse press
 * posts a select notification, so the editor carried in it activates and other registered editors
 * deactivate. Each drag step turns pixel movement into a time delta and posts startAt and duration
 * property commands, and the release posts one update command if anything changed. Bus
 * notifications and mouse handlers call refresh, which caches the scale and the bar's values.
 * getStartX, getEndX and paintComponent read only those cached fields, so refresh must run before
 * they give current positions.
 */
package com.eviware.loadui.ui.view.scheduler;

import com.eviware.loadui.api.events.command.scheduler.SchedulerPropertyUpdateCommand;
import com.eviware.loadui.api.events.command.scheduler.SchedulerUpdateCommand;
import com.eviware.loadui.api.events.notify.scheduler.SchedulerPropertyChangeNotification;
import com.eviware.loadui.api.events.notify.scheduler.SchedulerUpdateNotification;
import com.eviware.loadui.ui.utils.LoadUIInspectorHelper;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.soapui.support.MessageSupport;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.ScenarioScheduler;
import com.welvitro.load.facade.ScenarioScheduler.SchedulerTimeUnit;
import com.welvitro.loadui.view.inspectors.LoadUIInspectorPanel;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.messages.InspectableSelectedMessage;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

import net.engio.mbassy.listener.Handler;
import net.miginfocom.swing.MigLayout;

/**
 * Control responsible for adjusting StartAt and Duration of a SchedulerView.
 */
public class SchedulerTimeEditor extends JPanel implements MouseMotionListener, MouseListener
{
	private static final int MIN_EDITOR_HEIGHT = 80;
	private static final int MIN_EDITOR_WIDTH = 200;
	private static final Font DESCRIPTION_FONT = GlobalStyles.titleFont();
	private final static MessageSupport messages = MessageSupport.getMessages( SchedulerTimeEditor.class );

	private static enum ResizeType
	{
		LEFT_RESIZE, RIGHT_RESIZE, MOVE, NORESIZE
	}

	/**
	 * Pixel margins: Y_OFFSET insets the bar top and bottom, X_OFFSET insets it left and right,
	 * and ARC rounds its corners.
	 */
	private final int Y_OFFSET = 8;
	private final int X_OFFSET = 16;
	private final int ARC = 10;

	private ReadyApiEventBus eventBus;
	private LoadUIViewFactory viewFactory;
	private LoadTestFacade loadTestFacade;
	private LoadScenario scenario;
	private ScenarioScheduler scheduler;

	private LoadUISchedulerPageView schedulerEditor;

	/**
	 * totalValue is the span that the drawable width maps to: 100 in percent mode, otherwise the
	 * test duration or the page's maximum end time. beginValue and endValue are the bar's edges in
	 * seconds.
	 */
	private long totalValue = 0;
	private long beginValue = 0;
	private long endValue = 0;

	/**
	 * X position that drag deltas are measured from; it is re-anchored after each applied change
	 * so deltas do not pile up.
	 */
	private int startDragX = 0;

	private boolean isDragging = false;

	private ResizeType startDragResizeType = ResizeType.NORESIZE;

	/**
	 * Set when a drag step posted a property command, so mouseReleased posts the final update
	 * command only once per gesture.
	 */
	private boolean timeChanged = false;
	private boolean isDefault = true;
	private boolean isMinutes = false;

	/**
	 * Start and duration in the scheduler's own unit, shown in the labels while dragging.
	 */
	private long realStartAt = 0;
	private long realDuration = 0;

	private boolean selected = false;

	private LoadUIInspectorHelper inspectorHelper;

	public SchedulerTimeEditor( ReadyApiEventBus eventBus, LoadUIViewFactory viewFactory, LoadTestFacade loadTestFacade, LoadScenario scenario,
			LoadUISchedulerPageView schedulerEditor )
	{
		this.eventBus = eventBus;
		this.eventBus.register( this );
		this.viewFactory = viewFactory;
		this.loadTestFacade = loadTestFacade;
		this.scenario = scenario;
		this.scheduler = scenario.getScenarioScheduler();
		this.schedulerEditor = schedulerEditor;
		this.inspectorHelper = LoadUIInspectorHelper.getHelperForTest( loadTestFacade.getProjectId() );

		setLayout( new MigLayout( "", "0[]0", "0[]0" ) );

		setMinimumSize( new Dimension( MIN_EDITOR_WIDTH, MIN_EDITOR_HEIGHT ) );

		addMouseListener( this );
		addMouseMotionListener( this );
	}

	public String getLabel()
	{
		return String.format( messages.get( "SchedulerTimeEditor.Label" ), scenario.getName() );
	}

	public LoadScenario getScenario()
	{
		return scenario;
	}

	public ScenarioScheduler getScheduler()
	{
		return scheduler;
	}

	private void showSchedulerTimeEditInspector()
	{
		showInspector( viewFactory.createSchedulerInspector( loadTestFacade, scenario, this ) );
	}

	/**
	 * Repaints only on a change of selection, but shows the inspector on every call, even when
	 * already selected.
	 */
	public void activate()
	{
		if( !selected )
		{
			selected = true;
			updateUI();
		}
		showSchedulerTimeEditInspector();
	}

	public void deactivate()
	{
		if( selected )
		{
			selected = false;
			updateUI();
		}
	}

	@Handler
	public void onSelectSchedulerTimeEditor( SchedulerTimeEditorSelectNotification notification )
	{
		if( notification.getTimeEditor().equals( this ) )
		{
			activate();
		}
		else
		{
			deactivate();
		}
	}

	/**
	 * Refreshes only for this editor's own scenario, and only when the facade reports a positive
	 * test duration.
	 */
	@Handler
	public void onSchedulerUpdate( SchedulerUpdateNotification notification )
	{
		if( notification.getLoadScenario() == scenario && loadTestFacade.getDuration() > 0 )
			refresh();
	}

	@Handler
	public void onSchedulerPropertyChange( SchedulerPropertyChangeNotification notification )
	{
		if( notification.getLoadScenario() == scenario && loadTestFacade.getDuration() > 0 )
			refresh();
	}

	@Override
	public void mouseClicked( MouseEvent e )
	{
	}

	/**
	 * Active l'éditeur sur MousePress
	 * 
	 */
	@Override
	public void mousePressed( MouseEvent e )
	{
		// refresh runs while isDragging is still false, so totalValue can be recomputed from the
		// page's maximum end time. Setting isDragging afterwards keeps that scale fixed for the
		// rest of the drag.
		eventBus.post( new SchedulerTimeEditorSelectNotification( this ) );
		startDragX = e.getX();
		startDragResizeType = calculateResizeType( e.getPoint() );
		timeChanged = false;
		refresh();
		isDragging = ( startDragResizeType != ResizeType.NORESIZE );
	}

	/**
	 * Relache l'éditeur sur mouseRelease
	 * 
	 */
	@Override
	public void mouseReleased( MouseEvent e )
	{
		isDragging = false;
		if( timeChanged )
		{
			eventBus.post( new SchedulerUpdateCommand( scenario ) );
		}
		timeChanged = false;
		schedulerEditor.refreshAxis();
	}

	@Override
	public void mouseEntered( MouseEvent e )
	{
	}

	@Override
	public void mouseExited( MouseEvent e )
	{
	}

	/**
	 * d is in seconds. In minute mode it is rounded to the nearest minute before comparing with
	 * the stored value: 89 gives floor(119/60)=1 and 90 gives 2.
	 */
	public boolean startAtIsDifferent( double d )
	{
		if( scheduler.getTimeUnit() == SchedulerTimeUnit.MINUTE )
		{
			// round seconds to whole minutes
			d = Math.floor( ( d + 30 ) / 60 );
		}
		if( d != scheduler.getStartAt() )
		{
			return true;
		}
		return false;
	}

	public boolean durationIsDifferent( double d )
	{
		if( scheduler.getTimeUnit() == SchedulerTimeUnit.MINUTE )
		{
			// round seconds to whole minutes
			d = Math.floor( ( d + 30 ) / 60 );
		}

		if( d != scheduler.getDuration() )
		{
			return true;
		}
		return false;
	}

	@Override
	public void mouseDragged( MouseEvent e )
	{
		// compute: change(pixels) * totalValue / contentWidth = newValue -
		// oldValue

		if( scheduler.getDefaultMode() )
			return;

		refresh();

		boolean changed = false;
		long currentStartAt = scheduler.getStartAtInSeconds();
		long currentDuration = scheduler.getDurationInSeconds();
		long newStartAt = currentStartAt;
		long newDuration = currentDuration;

		// Pixel change times scale: with width 416 the divisor is 400, so with totalValue 600 a 20
		// px drag gives 20*600/400 = 30 seconds.
		long valueDelta = Math.round( ( ( e.getX() - startDragX ) * totalValue ) / ( getWidth() - (double)X_OFFSET ) );
		// Long division truncates toward zero, so 90 becomes 60, -90 becomes -60, and 30 becomes
		// 0, which ends the step below.
		if( isMinutes )
		{
			valueDelta /= 60;
			valueDelta *= 60;
		}

		if( valueDelta == 0 )
			return; // no noticeable change

		// The left edge moves while the end stays fixed. If the start goes below zero, the delta
		// is cut back: start 20 with delta -50 gives -30, so the delta becomes -20, start 0, and
		// duration grows by 20.
		if( startDragResizeType == ResizeType.LEFT_RESIZE )
		{
			newStartAt = currentStartAt + valueDelta;
			if( newStartAt < 0 )
			{
				valueDelta -= newStartAt;
				newStartAt = 0;
			}
			newDuration = currentDuration - valueDelta;
		}
		else if( startDragResizeType == ResizeType.RIGHT_RESIZE )
		{
			newDuration = currentDuration + valueDelta;
			if( newStartAt + newDuration > totalValue )
				newDuration = totalValue - newStartAt;
		}
		else if( startDragResizeType == ResizeType.MOVE )
		{
			newStartAt = currentStartAt + valueDelta;

			if( newStartAt < 0 )
			{
				newStartAt = 0;
			}
			if( newStartAt + newDuration > totalValue )
			{
				newStartAt = totalValue - newDuration;
			}
		}

		// Rejects results that are still out of range, for example a left drag that would leave
		// zero or negative duration.
		if( newStartAt < 0 || newDuration <= 0 || ( newStartAt + newDuration > totalValue ) )
			return; // undraggable area

		if( startAtIsDifferent( newStartAt ) )
		{
			// Values are held in seconds here and converted back to minutes in minute mode before
			// posting.
			eventBus.post( new SchedulerPropertyUpdateCommand( scenario, "startAt", isMinutes ? ( newStartAt / 60 ) : newStartAt ) );
			changed = true;
		}

		if( durationIsDifferent( newDuration ) )
		{
			eventBus.post( new SchedulerPropertyUpdateCommand( scenario, "duration", isMinutes ? ( newDuration / 60 ) : newDuration ) );
			changed = true;
		}

		// After refreshing, the anchor follows the changed edge, or for a move shifts by as many
		// pixels as the bar moved, so the next delta is measured from the bar's new position.
		if( changed )
		{
			int prevStartX = getStartX();
			timeChanged = true;
			refresh(); // needed to recalculate properly..
			if( startDragResizeType == ResizeType.LEFT_RESIZE )
			{
				startDragX = getStartX();
			}
			else if( startDragResizeType == ResizeType.RIGHT_RESIZE )
			{
				startDragX = getEndX();
			}
			else
			{
				startDragX = startDragX + getStartX() - prevStartX;
			}
		}
	}

	@Override
	public void mouseMoved( MouseEvent e )
	{
		checkCursor( e );
	}

	/**
	 * Edges are hit within 5 px, and the top and bottom Y_OFFSET bands give no action. The first
	 * test favours left resize when the bar's start sits at the far right; with width 416 that
	 * means x > 403. Otherwise the right edge is tested before the left, so a bar under 5 px wide
	 * resizes from the right.
	 */
	private ResizeType calculateResizeType( Point p )
	{
		if( scheduler.getDefaultMode() )
			return ResizeType.NORESIZE;

		Double x = p.getX();
		Double y = p.getY();

		if( y < Y_OFFSET || y > getHeight() - Y_OFFSET )
		{
			return ResizeType.NORESIZE;
		}
		else if( x >= getStartX() && x <= getEndX() )
		{
			if( x - getStartX() < 5 && x > getWidth() - X_OFFSET / 2 - 5 )
				return ResizeType.LEFT_RESIZE;
			else if( getEndX() - x < 5 )
				return ResizeType.RIGHT_RESIZE;
			else if( x - getStartX() < 5 )
				return ResizeType.LEFT_RESIZE;
			else
				return ResizeType.MOVE;
		}
		else
		{
			return ResizeType.NORESIZE;
		}
	}

	private void checkCursor( MouseEvent e )
	{
		int cursorType;

		switch( calculateResizeType( e.getPoint() ) )
		{
		case LEFT_RESIZE :
			cursorType = Cursor.W_RESIZE_CURSOR;
			break;
		case RIGHT_RESIZE :
			cursorType = Cursor.E_RESIZE_CURSOR;
			break;
		case MOVE :
			cursorType = Cursor.MOVE_CURSOR;
			break;
		default :
			cursorType = Cursor.DEFAULT_CURSOR;
		}

		// Sets the cursor only when its type changes, to avoid creating a Cursor on every mouse
		// move.
		if( getCursor().getType() != cursorType )
			setCursor( new Cursor( cursorType ) );
	}

	/**
	 * If none of the branches apply (no test duration while dragging), totalValue keeps its
	 * previous value.
	 */
	public void refresh()
	{
		isDefault = scheduler.getDefaultMode();
		isMinutes = ( scheduler.getTimeUnit() == SchedulerTimeUnit.MINUTE );
		long gduration = loadTestFacade.getDuration();
		if( scheduler.getTimeUnit() == SchedulerTimeUnit.PERCENT )
		{
			totalValue = 100;
		}
		else if( gduration > 0 )
		{
			totalValue = gduration;
		}
		else if( !isDragging )
		{
			totalValue = schedulerEditor.getMaximumEndTime();
		}

		beginValue = scheduler.getStartAtInSeconds();
		endValue = scheduler.getStartAtInSeconds() + scheduler.getDurationInSeconds();

		realStartAt = scheduler.getStartAt();
		realDuration = scheduler.getDuration();

		repaint();
	}

	/**
	 * Maps beginValue onto width minus both margins: width 416, total 600, begin 150 gives 16 +
	 * 384*150/600 = 112. Default mode uses the full width, and a zero total returns the margin to
	 * avoid dividing by zero.
	 */
	private int getStartX()
	{
		if( isDefault )
			return X_OFFSET;

		if( totalValue > 0 )
		{
			Long x = X_OFFSET + ( ( getWidth() - X_OFFSET * 2 ) * beginValue ) / totalValue;
			return x.intValue();
		}
		else
		{
			return X_OFFSET;
		}
	}

	/**
	 * With a zero total this returns the same X as getStartX, so the bar has zero width.
	 */
	private int getEndX()
	{
		if( isDefault )
			return getWidth() - ( X_OFFSET );

		if( totalValue > 0 )
		{
			Long x = X_OFFSET + ( ( getWidth() - X_OFFSET * 2 ) * endValue ) / totalValue;
			return x.intValue();
		}
		else
		{
			return X_OFFSET;
		}

	}

	private Color getStartColor( boolean selected )
	{
		if( selected )
			return GlobalStyles.defaultSelectedColor();
		else if( isDefault )
			return GlobalStyles.defaultDisabledBackgroundColor();
		else
			return GlobalStyles.defaultUnselectedTopColor();
	}

	private Color getEndColor( boolean selected )
	{
		if( selected )
			return GlobalStyles.defaultSelectedColor();
		else if( isDefault )
			return GlobalStyles.defaultDisabledBackgroundColor();
		else
			return GlobalStyles.defaultUnselectedBottomColor();
	}

	/**
	 * Draws both lines only if the wider one fits within the bar width minus X_OFFSET. It returns
	 * false so the caller can retry with short labels.
	 */
	private boolean drawParams( Graphics g, String contents, String contents2, int startX, int sXWidth )
	{
		int stringWidth = Math.max( g.getFontMetrics().stringWidth( contents ), g.getFontMetrics().stringWidth( contents2 ) );
		if( stringWidth + X_OFFSET <= sXWidth )
		{
			int posX = startX + X_OFFSET / 2;
			int posY = Y_OFFSET * 2 + g.getFontMetrics().getHeight() * 2 / 3;
			g.drawString( contents, posX, posY );
			posY += g.getFontMetrics().getHeight();
			g.drawString( contents2, posX, posY );
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * The baseline is about halfway down, shifted by Y_OFFSET/2.
	 */
	private void drawScenarioName( Graphics g, Color color, int startX )
	{
		Graphics2D g2d = (Graphics2D)g;
		g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

		g.setFont( DESCRIPTION_FONT );
		g.setColor( color );
		g.drawString( scenario.getName(), startX + X_OFFSET * 3 / 4, ( getHeight() + Y_OFFSET ) / 2 );
	}

	/**
	 * Grid lines from the time axis are drawn first so the bar paints over them.
	 */
	@Override
	public void paintComponent( Graphics g )
	{
		super.paintComponent( g );

		g.setColor( LoadUISchedulerPageView.VERTICAL_LINES_COLOR );

		for( Integer xCoordinate : schedulerEditor.getTimeAxis().getXTimeAxis() )
		{
			g.drawLine( xCoordinate, 0, xCoordinate, getHeight() );
		}

		Graphics2D g2d = (Graphics2D)g;

		int startX = getStartX();
		int sXWidth = getEndX() - startX;

		g2d.setPaint( new GradientPaint( 0, Y_OFFSET, getStartColor( selected ), 0, getHeight() - Y_OFFSET, getEndColor( selected ) ) );

		g2d.fillRoundRect( startX, Y_OFFSET, sXWidth, getHeight() - Y_OFFSET * 2, ARC, ARC );

		g2d.setColor( GlobalStyles.defaultBorderColor() );
		g2d.drawRoundRect( startX, Y_OFFSET, sXWidth, getHeight() - Y_OFFSET * 2, ARC, ARC );

		// Repeats are drawn as dashed ghost bars. Their period is bar width plus the gap before
		// the start: startX 112 and width 96 give a period of 192, so the first ghost is at 305
		// and the next, 497, is past the width limit.
		if( !scheduler.getSingleRun() && sXWidth > 0 )
		{
			for( int x = startX + sXWidth + startX - X_OFFSET + 1; x < getWidth() - X_OFFSET; x += sXWidth + startX - X_OFFSET )
			{
				g2d.setPaint( GlobalStyles.defaultDisabledBackgroundColor() );
				g2d.fillRoundRect( x, Y_OFFSET, sXWidth, getHeight() - Y_OFFSET * 2, ARC, ARC );
				g2d.setColor( GlobalStyles.defaultBorderColor() );
				g2d.setStroke( new BasicStroke( 1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, new float[] { 10, 5 }, 0 ) );
				g2d.drawRoundRect( x, Y_OFFSET, sXWidth, getHeight() - Y_OFFSET * 2, ARC, ARC );

				drawScenarioName( g, GlobalStyles.defaultBorderColor(), x );
			}
		}

		// While dragging, the bar shows start and duration instead of the name, falling back to
		// the short labels when the long ones do not fit.
		if( isDragging )
		{
			g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF );
			g.setFont( DESCRIPTION_FONT );
			g.setColor( GlobalStyles.Common.ENABLED_TEXT_COLOR );
			if( !drawParams( g, String.format( messages.get( "SchedulerTimeEditor.StartAt.Label" ), realStartAt ),
					String.format( messages.get( "SchedulerTimeEditor.Duration.Label" ), realDuration ), startX, sXWidth ) )
			{
				drawParams( g, String.format( messages.get( "SchedulerTimeEditor.StartAt.ShortLabel" ), realStartAt ),
						String.format( messages.get( "SchedulerTimeEditor.Duration.ShortLabel" ), realDuration ), startX, sXWidth );
			}
		}
		else
		{
			drawScenarioName( g, GlobalStyles.Common.ENABLED_TEXT_COLOR, startX );
		}
	}

	/**
	 * Uses the project's inspector helper when there is one, otherwise posts an asynchronous
	 * selection message on the bus.
	 */
	protected void showInspector( LoadUIInspectorPanel inspector )
	{
		if( inspectorHelper != null )
		{
			inspectorHelper.showInspector( "Scheduler", inspector );
		}
		else
		{
			eventBus.postAsync( new InspectableSelectedMessage( inspector ) );
		}
	}

}
