package com.welvitro.loadui.view.test.add;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.loadui.view.test.add.creators.LoadUIManualCreator;
import com.welvitro.loadui.view.test.add.creators.LoadUITemplateSelectorCreator;
import com.welvitro.loadui.view.test.add.creators.base.LoadUITestCreatorFacade;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * The content of the new-load-test dialog: create the test from a template or set it up by hand
 * (from test cases, one request or a URL). OK is on while the chosen creator is armed; it creates
 * the load test when the creator makes one, closes the dialog, then lets the creator go on (the
 * template creator opens its set-up steps).
 */
public class NewLoadUITestDialogLayout extends JPanel
{
	/**
	 * Public, so the dialog can reach OK.
	 */
	public final JButton okButton = new JButton( "OK" );
	private final JButton cancelButton = new JButton( "Cancel" );
	private final LoadUITemplateSelectorCreator templateCreator;
	private final LoadUIManualCreator manualCreator;
	private LoadUITestCreatorFacade active;
	private Runnable onClose;

	public NewLoadUITestDialogLayout( LoadUIViewFactory viewFactory, LoadUITestUtils loadUITestUtils, ReadyApiEventBus eventBus,
			WsdlProject project )
	{
		super( new BorderLayout() );
		templateCreator = viewFactory.createLoadUITemplateSelectorCreator( true );
		templateCreator.setWsdlProject( project );
		manualCreator = new LoadUIManualCreator( project, "Set up the load test", null, null );

		final CardLayout cards = new CardLayout();
		final JPanel pages = new JPanel( cards );
		pages.add( templateCreator.buildUI(), "template" );
		pages.add( manualCreator.buildUI(), "manual" );

		// The template creator starts selected, which matches setActive at the end of the
		// constructor.
		JRadioButton templateChoice = new JRadioButton( templateCreator.getLabel(), true );
		JRadioButton manualChoice = new JRadioButton( manualCreator.getLabel() );
		ButtonGroup group = new ButtonGroup();
		group.add( templateChoice );
		group.add( manualChoice );
		templateChoice.addActionListener( e -> {
			cards.show( pages, "template" );
			setActive( templateCreator );
		} );
		manualChoice.addActionListener( e -> {
			cards.show( pages, "manual" );
			setActive( manualCreator );
		} );
		JPanel choices = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		choices.add( templateChoice );
		choices.add( manualChoice );
		choices.setBorder( BorderFactory.createEmptyBorder( 4, 4, 4, 4 ) );

		// A creator's armed state can change at any time, so OK is re-checked on each change.
		templateCreator.addPropertyChangeListener( LoadUITestCreatorFacade.ARMED_PROPERTY, e -> updateOk() );
		manualCreator.addPropertyChangeListener( LoadUITestCreatorFacade.ARMED_PROPERTY, e -> updateOk() );

		okButton.addActionListener( e -> ok() );
		cancelButton.addActionListener( e -> close() );
		JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		buttons.add( okButton );
		buttons.add( cancelButton );

		// one inner panel holds everything: the dialog gives this view a layout of its own (one cell)
		JPanel content = new JPanel( new BorderLayout() );
		content.add( choices, BorderLayout.NORTH );
		content.add( pages, BorderLayout.CENTER );
		content.add( buttons, BorderLayout.SOUTH );
		add( content, BorderLayout.CENTER );
		// Done last so OK starts with the template creator's armed state.
		setActive( templateCreator );
	}

	private void setActive( LoadUITestCreatorFacade creator )
	{
		active = creator;
		updateOk();
	}

	private void updateOk()
	{
		// OK stays off until a creator is active and armed.
		okButton.setEnabled( active != null && active.getArmed() );
	}

	/**
	 * If the creator must create a test and gets none, the dialog stays open. The dialog closes
	 * before doPosMortem, so follow-up steps open after it is gone.
	 */
	private void ok()
	{
		if( active.mustCreateTest() )
		{
			if( active.createLoadUITest() == null )
				return;
		}
		close();
		active.doPosMortem();
	}

	public void setOnClose( Runnable onClose )
	{
		this.onClose = onClose;
	}

	/**
	 * Both OK and Cancel end here. Until setOnClose is called, nothing happens.
	 */
	private void close()
	{
		if( onClose != null )
			onClose.run();
	}
}
