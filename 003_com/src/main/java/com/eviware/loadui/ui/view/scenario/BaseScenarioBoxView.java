/*
 * Provides a selectable rounded panel for one scenario item. Its active flag decides the painted
 * color, and it refreshes assertion status from bus events. A left click posts a select
 * notification to the global event bus, and every registered box handles it in
 * onSelectScenarioItem by activating or deactivating itself, so boxes coordinate selection through
 * the bus rather than by holding references to each other. Assertion list and state notifications
 * for the same project schedule the subclass's updateAssertionsInformation on the Swing event
 * thread. The constructor registers the box on the bus, so release must be called to unregister
 * it.
 */
package com.eviware.loadui.ui.view.scenario;

import com.eviware.loadui.api.events.notify.assertion.AssertionListChangeNotification;
import com.eviware.loadui.api.events.notify.assertion.AssertionsStateChangeNotification;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.MouseUtils;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.welvitro.load.facade.LoadAssertion;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.loadui.view.inspectors.EmptyInspector;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.messages.InspectableSelectedMessage;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.util.RoundedCornerBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.engio.mbassy.listener.Handler;

public abstract class BaseScenarioBoxView extends JPanel
{
	private static final ImageIcon UNKNOWN_ASSERTION_ICON = SVGCollectionManager.getOrCreateImage( "/assertion_unknown.svg", SVGIconState.DEFAULT );
	private static final Color TRANSPARENT_COLOR = new Color( 0.0f, 0.0f, 0.0f, 0 );
	private static final MessageSupport messages = MessageSupport.getMessages( BaseScenarioBoxView.class );

	/**
	 * Selection state read by the paint methods; changed only through activate and deactivate,
	 * which do nothing when the value would not change.
	 */
	private boolean active = false;
   protected LoadTestFacade loadTestFacade;

	public BaseScenarioBoxView( LoadTestFacade loadTestFacade )
	{
      this.loadTestFacade = loadTestFacade;
		RoundedCornerBorder roundedCornerBorder = new RoundedCornerBorder( GlobalStyles.defaultBorderColor(), 8 );
		roundedCornerBorder.setBorderInsets( 8 );
		setBorder(roundedCornerBorder );
		// active is still false at this point, so this call has no effect and the box starts
		// unselected.
		deactivate();
		setBackground( TRANSPARENT_COLOR );

		addMouseListener( new MouseAdapter()
		{
			@Override
			public void mousePressed( MouseEvent mouseEvent )
			{
				// A left click passes along whether the multi-select key was held; any other
				// button selects this box alone, and only when it is not already active, so a
				// right click on a selected item keeps an existing multi-selection.
				if( mouseEvent.getButton() == MouseEvent.BUTTON1 )
				{
					EventBus.getEventBus().post( new ScenarioItemSelectNotification( BaseScenarioBoxView.this, MouseUtils.isMultiSelectionKeyPresentInMouseEvent( mouseEvent ) ) );
				}
				else if( !getActive() )
				{
					EventBus.getEventBus().post( new ScenarioItemSelectNotification( BaseScenarioBoxView.this, false ) );
				}
			}
		} );

		// Registration lets the @Handler methods below receive bus messages; it must be paired
		// with release.
		EventBus.getEventBus().register( this );
	}

	public boolean getActive()
	{
		return active;
	}

	protected abstract void updateAssertionsInformation();

	public void release()
	{
		EventBus.getEventBus().unregister( this );
	}

	protected void beforeDelete()
	{
		// Only the currently selected box clears the inspector, by posting an empty one
		// asynchronously.
		if( active )
			EventBus.getEventBus().postAsync( new InspectableSelectedMessage( new EmptyInspector() ) );
	}

	@Handler
	public void onSelectScenarioItem( ScenarioItemSelectNotification notification )
	{
		// Component does not override equals, so this is an identity check against the box that
		// was clicked.
		if( notification.getScenarioItem().equals( this ) )
		{
			if( isMultiselectionSupported() && homogenousSelection( notification.getScenarioItem() ) )
			{
				// A multi-select click on an already active box is a toggle-off request: the
				// accumulator command is posted synchronously so its collected ids can be counted
				// right after, and the box deselects only when that count is above one, so a lone
				// selection stays selected.
				if( notification.isMultiSelect() && getActive() )
				{
					SelectionAccumulatorCommand selectionAccumulatorCommand = new SelectionAccumulatorCommand( this.getClass() );
					EventBus.getEventBus().post( selectionAccumulatorCommand );
					if( selectionAccumulatorCommand.getSelectedItemIds().size() > 1 )
					{
						deactivate();
					}
				}
				else
				{
					activate();
				}
			}
			else
			{
				activate();
			}
		}
		else
		{
			// Another box was clicked: a multi-select click on a box of the same class leaves this
			// one as it is, and any other click deselects it.
			if( isMultiselectionSupported() && homogenousSelection( notification.getScenarioItem() ) )
			{
				if( !notification.isMultiSelect() )
				{
					deactivate();
				}
			}
			else
			{
				deactivate();
			}

		}

	}

	private boolean homogenousSelection( BaseScenarioBoxView scenarioItem )
	{
		// True only for a non-null item whose runtime class equals this box's class exactly; a
		// subclass instance does not match.
		if( scenarioItem != null && scenarioItem.getClass().equals( getClass() ) )
		{
			return true;
		}
		else
			return false;
	}

	/**
	 * Returns false by default, so a click on any box deselects all other boxes; subclasses can
	 * override it to enable multi-selection.
	 */
	protected boolean isMultiselectionSupported()
	{
		return false;
	}

	@Handler
	public void onAssertionsListChanged( final AssertionListChangeNotification notification )
	{
		// The UI update is queued with invokeLater so it runs on the event dispatch thread;
		// notifications for other projects, or arriving when no facade is set, are ignored.
		if( loadTestFacade != null && loadTestFacade.isMyProject( notification.getProjectId() ) )
		{
			SwingUtilities.invokeLater( new Runnable()
			{
				public void run()
				{
					updateAssertionsInformation();
				}
			} );
		}
	}

	@Handler
	public void onAssertionsStateChanged( final AssertionsStateChangeNotification notification )
	{
		if( loadTestFacade != null && loadTestFacade.isMyProject( notification.getProjectId() ) )
		{
			SwingUtilities.invokeLater( new Runnable()
			{
				public void run()
				{
					updateAssertionsInformation();
				}
			} );
		}
	}

	protected Color getTopColor( boolean active )
	{
		if( active )
		{
			return GlobalStyles.defaultSelectedColor();
		}
		return GlobalStyles.LoadTest.UNSELECTED_TOP_COLOR;
	}

	protected Color getBottomColor( boolean active )
	{
		if( active )
		{
			return GlobalStyles.defaultSelectedColor();
		}
		return GlobalStyles.LoadTest.UNSELECTED_TOP_COLOR;
	}

	/**
	 * Solid fill used by paintBackground: the selected color when active, otherwise the unselected
	 * color.
	 */
	protected Color getColor( boolean active )
	{
		if( active )
		{
			return GlobalStyles.defaultSelectedColor();
		}
		return GlobalStyles.LoadTest.UNSELECTED_TOP_COLOR;
	}

	protected void paintBackground( Graphics g )
	{
		Graphics2D graphics = ( Graphics2D )g;

		graphics.setPaint( getColor( active ) );

		graphics.fillRoundRect( 0, 0, getWidth(), getHeight(), 5, 5 );
	}

	@Override
	protected void paintComponent( Graphics g )
	{
		// The rounded background is drawn before super.paintComponent, and because the panel's own
		// background is fully transparent, the fill with corner arc 5 stays visible.
		paintBackground( g );
		super.paintComponent( g );
	}

	protected GradientPaint createGradient( Color top, Color bottom )
	{
		// Vertical gradient from top at y 0 to bottom at the current height, so it has to be
		// created at paint time because the height changes with layout.
		return new GradientPaint( 0, 0, top, 0, getHeight(), bottom );
	}

	public void activate()
	{
		if( !active )
		{
			active = true;
			// updateUI reinstalls the look and feel delegate, which revalidates and repaints the
			// box in the new state.
			updateUI();
		}
	}

	public void deactivate()
	{
		if( active )
		{
			active = false;
			updateUI();
		}
	}

	public Component createVerticalSeparator()
	{
		JPanel separator = new JPanel();
		separator.setBackground( GlobalStyles.defaultBorderColor() );
		// A one-pixel-wide line with a preferred height of 16 that may stretch to 30.
		separator.setMaximumSize( new Dimension( 1, 30 ) );
		separator.setPreferredSize( new Dimension( 1, 16 ) );
		return separator;
	}

   public void updateAssertionLabel( List<LoadAssertion> loadAssertionList, JLabel assertionsLabel )
   {
      // Icon precedence: no enabled assertion gives the unknown icon even if one failed; otherwise
      // any failure, including one on a disabled assertion, gives the failed icon. Example: one
      // disabled failed assertion plus one enabled passing one shows failed; an empty list shows
      // unknown and "(0)".
      boolean anyEnabled = false;
      boolean anyFailed = false;
      for( LoadAssertion assertion : loadAssertionList )
      {
         if( assertion.isEnabled() )
            anyEnabled = true;


         if( assertion.getFailed() )
            anyFailed = true;
      }

      if( !anyEnabled )
         assertionsLabel.setIcon( UNKNOWN_ASSERTION_ICON );
      else if( anyFailed )
         assertionsLabel.setIcon( SVGCollectionManager.getOrCreateImage( "/assertion_failed.svg", SVGIconState.FAILED ) );
      else
         assertionsLabel.setIcon( SVGCollectionManager.getOrCreateImage( "/assertion_valid.svg", SVGIconState.PASSED ) );

      // The message pattern gets the assertion count as its only format argument.
      assertionsLabel.setToolTipText( String.format( messages.get( "ScenarioTestStepsList.Assertions" ), loadAssertionList.size() ) );
      assertionsLabel.setText( String.format ("(%d)", loadAssertionList.size() ));
      }
};
