/*
 * Combines three sub-creators (a blank new test, a test from a single request and a test from a
 * URL) behind one creator. buildUI shows a radio button and a card panel for each sub-creator, and
 * the selected radio button decides which sub-creator is active. Create and license calls go to
 * the active sub-creator, and its "armed" state is copied onto this creator by listening for its
 * property changes. The radio group holds the selection, and the card layout,
 * getSelectedLayoutName and getActiveFacade all follow it through the selected button's text.
 */
package com.welvitro.loadui.view.test.add.creators;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.loadui.view.test.add.creators.base.LoadUITestCreatorFacade;
import com.welvitro.loadui.view.test.add.creators.inner.LoadUINewTestCreator;
import com.welvitro.loadui.view.test.add.creators.inner.LoadUITestFromSingleRequestCreator;
import com.welvitro.loadui.view.test.add.creators.inner.LoadUITestFromURLCreator;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.soapui.ui.components.ButtonFactory;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import net.miginfocom.swing.MigLayout;

public class LoadUIManualCreator extends LoadUITestCreatorFacade implements PropertyChangeListener
{
	private static final MessageSupport messages = MessageSupport.getMessages( LoadUIManualCreator.class );

	/**
	 * Kept in its own field because test-case selection is always read from this sub-creator,
	 * whichever mode is active.
	 */
	private final LoadUINewTestCreator loadUINewTestCreator;
	private CardLayout manualTypeLayout = new CardLayout();
	/**
	 * The list order sets the button order and the default choice: index 0 is selected after
	 * buildUI and is used whenever nothing is selected.
	 */
	private List<LoadUITestCreatorFacade> loadUITestCreatorFacades = new ArrayList<>();
	private JPanel innerItems;
	private ButtonGroup radioGroup = new ButtonGroup();
	/**
	 * The creator this object is currently registered with for armed changes.
	 */
	private LoadUITestCreatorFacade currentFacade = null;
	private String title;
	private String helpCaption;
	private String helpURL;

	public LoadUIManualCreator( WsdlProject project, String title, String helpCaption, String helpURL )
	{
		loadUINewTestCreator = new LoadUINewTestCreator( project, true );
		loadUITestCreatorFacades.add( loadUINewTestCreator );
		loadUITestCreatorFacades.add( new LoadUITestFromSingleRequestCreator( project ) );
		loadUITestCreatorFacades.add( new LoadUITestFromURLCreator( project ) );
		this.loadUITestCreatorFacades = this.loadUITestCreatorFacades;

		this.title = title;
		this.helpCaption = helpCaption;
		this.helpURL = helpURL;
	}

	public List<WsdlTestCase> getSelectedTestCases()
	{
		return loadUINewTestCreator.getSelectedTestCases();
	}

	public WsdlTestCase getSelectedTestCase()
	{
		return loadUINewTestCreator.getSelectedTestCase();
	}

	@Override
	public String getCreatorName()
	{
		return "Manual";
	}

	@Override
	public JComponent buildUI()
	{
		JPanel rootPanel = new JPanel( new MigLayout( "wrap", "8[grow, fill]8", "8[]8[]8[grow, fill]8[]8" ) );
		rootPanel.setBackground( GlobalStyles.Common.ALTERNATIVE_BACKGROUND_COLOR );

		JLabel titleLabel = new JLabel( title );
		titleLabel.setFont( GlobalStyles.titleFont() );
		rootPanel.add( titleLabel );

		JPanel buttonsPanel = new JPanel( new MigLayout( "wrap", "0[grow, fill]0", "0[]8" ) );
		buttonsPanel.setOpaque( false );
		rootPanel.add( buttonsPanel );

		final JPanel innerItems = new JPanel( manualTypeLayout );
		innerItems.setBorder( BorderFactory.createMatteBorder( 1, 1, 1, 1, GlobalStyles.defaultBorderColor() ) );
		rootPanel.add( innerItems );

		JRadioButton firstButton = null;

		for( LoadUITestCreatorFacade facade : loadUITestCreatorFacades )
		{
			// The button text comes from getLabel, and cards are keyed by the same label, so the
			// selected button's text doubles as the card name and the lookup key; labels must
			// therefore be distinct.
			JRadioButton currentButton = ButtonFactory.createRadioButton( facade.getLabel() );
			currentButton.setName( facade.getLabel() );
			currentButton.addActionListener( new ActionListener()
			{
				@Override
				public void actionPerformed( ActionEvent e )
				{
					// Switches the card first, then moves the listener so that armed follows the
					// creator now shown.
					manualTypeLayout.show( innerItems, getSelectedLayoutName() );
					updateCurrentFacade();
				}
			} );

			if( firstButton == null )
			{
				firstButton = currentButton;
			}

			buttonsPanel.add( currentButton );
			radioGroup.add( currentButton );
		}

		for( LoadUITestCreatorFacade facade : loadUITestCreatorFacades )
		{
			// Cards are added after all buttons exist, each under the same label its button uses.
			innerItems.add( facade.buildUI(), facade.getLabel() );
		}

		JPanel panel = new JPanel( new MigLayout( "", "0[]0", "0[]0" ) );
		panel.setOpaque( false );
		panel.add( UISupport.createLabelLink( helpURL, helpCaption ) );

		rootPanel.add( panel );

		// setSelected does not fire action listeners, so updateCurrentFacade is called directly to
		// attach to the first creator and copy its armed state.
		if( firstButton != null )
		{
			firstButton.setSelected( true );
			updateCurrentFacade();
		}

		return rootPanel;
	}

	public void updateCurrentFacade()
	{
		// Detaching first stops armed events from a creator that is no longer shown from changing
		// this one's state.
		if( currentFacade != null )
		{
			currentFacade.removePropertyChangeListener( this );
		}

		currentFacade = getActiveFacade();
		if( currentFacade != null )
		{
			currentFacade.addPropertyChangeListener( this );
			setArmed( currentFacade.getArmed() );
		}
		else
		{
			// With no matching creator the composite is disarmed.
			setArmed( false );
		}
	}

	/**
	 * Returns the text of the selected button, or null when none is selected, as before buildUI
	 * runs.
	 */
	public String getSelectedLayoutName()
	{
		Enumeration<AbstractButton> buttons = radioGroup.getElements();

		if( buttons == null )
		{
			return null;
		}

		while( buttons.hasMoreElements() )
		{
			JRadioButton button = ( JRadioButton )buttons.nextElement();
			if( button.isSelected() )
			{
				return button.getText();
			}
		}

		return null;
	}

	@Override
	public LoadTestModelItem createLoadUITest()
	{
		// Each forwarding call resolves the active creator at call time.
		return getActiveFacade().createLoadUITest();
	}

	@Override
	public WsdlTestCase createTestCaseFromRequest()
	{
		return getActiveFacade().createTestCaseFromRequest();
	}

	@Override
	public Boolean isLicenseOk()
	{
		return getActiveFacade().isLicenseOk();
	}

	@Override
	public String getTestName()
	{
		return null;
	}

	public LoadUITestCreatorFacade getActiveFacade()
	{
		String selectedLayout = getSelectedLayoutName();
		if( selectedLayout == null )
		{
			// Before any selection this falls back to the first creator in the list.
			return loadUITestCreatorFacades.get( 0 );
		}

		for( LoadUITestCreatorFacade facade : loadUITestCreatorFacades )
		{
			if( selectedLayout.equals( facade.getLabel() ) )
			{
				return facade;
			}
		}

		// Null when the selected text matches no creator label.
		return null;
	}

	@Override
	public String getLabel()
	{
		return messages.get( "ManualTestCreation.Label" );
	}

	@Override
	public void propertyChange( PropertyChangeEvent evt )
	{
		// Reads armed from currentFacade rather than from the event's new value, so the result
		// always matches the creator this object is attached to.
		if( evt.getPropertyName().equals( "armed" ) )
		{
			if( currentFacade != null )
			{
				setArmed( currentFacade.getArmed() );
			}
			else
			{
				setArmed( false );
			}
		}
	}

	public JPanel getInnerItems()
	{
		return innerItems;
	}

	public void setInnerItems( JPanel innerItems )
	{
		this.innerItems = innerItems;
	}

	public ButtonGroup getRadioGroup()
	{
		return radioGroup;
	}

	public void setRadioGroup( ButtonGroup radioGroup )
	{
		this.radioGroup = radioGroup;
	}

	public LoadUITestCreatorFacade getCurrentFacade()
	{
		return currentFacade;
	}

	public void setCurrentFacade( LoadUITestCreatorFacade currentFacade )
	{
		this.currentFacade = currentFacade;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle( String title )
	{
		this.title = title;
	}

	public String getHelpCaption()
	{
		return helpCaption;
	}

	public void setHelpCaption( String helpCaption )
	{
		this.helpCaption = helpCaption;
	}

	public String getHelpURL()
	{
		return helpURL;
	}

	public void setHelpURL( String helpURL )
	{
		this.helpURL = helpURL;
	}
}
