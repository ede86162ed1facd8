/*
 * Builds the step of the create-test-from-template flow where the user sets how many virtual users
 * the load runs with. Either getPanel or getNewStylePanel builds the Swing form, fills its one
 * number field with the template's VU count and registers the field for positive-long checking.
 * configure later parses that field through getRate and hands the number to the creator's
 * configureRate. The field is the only state shared between building and configuring, so a panel
 * must be built before getRate or configure is called.
 */
package com.eviware.loadui.ui.view.test.add.templates.creators;

import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUICreatorTemplate;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUITestFromTemplateCreator;
import com.eviware.loadui.ui.view.test.add.templates.helpers.TestCreatorContext;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.impl.profiles.RampSequenceRateProfileType;
import com.welvitro.load.facade.impl.profiles.RampSequenceVUProfileType;
import com.welvitro.ready.ui.style.ModalDialogStyle;
import com.welvitro.soapui.ui.components.LabelFactory;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class VUsSettingsView extends TemplateConfigureCreatorView
{

	/**
	 * Minimum width in pixels for the VU field; its minimum height is taken from the field's own
	 * preferred height.
	 */
	private static final int VU_EDIT_MIN_WIDTH = 100;

	private static final String CONFIGURE_LOAD_TEXT = "Configure the simulated load";
	private static final String PEAK_VU_TEXT = "Peak VUs:";
	private static final String VU_TEXT = "VUs:";
	private static final String VU_SIMULTANEOUS_TEXT = "Simultaneous";

	/**
	 * Filled with the template's VU count, so a template with 10 VUs shows "Tip: 10 simultaneous
	 * VUs is a good starting point."
	 */
	private static final String VU_HINT_TEXT_FORMAT = "Tip: %d simultaneous VUs is a good starting point.";
	private static final String VU_SIMULATION_HELP_TEXT = "Learn about the types of VU simulation";
	private static final String CONFIGURE_LOAD_NEW_TEXT = "Configure the simulated load:";
	private static final String SET_LOAD_LEVEL_TEXT = "2. Set Load Level";
	private final LoadUICreatorTemplate loadUICreatorTemplate;
	private final Runnable onClose;

	private JTextField vuEdit;
	private JPanel contentPanel;


	public VUsSettingsView(LoadUITestFromTemplateCreator testFromTemplateCreator, LoadUICreatorTemplate loadUICreatorTemplate,
						   Runnable onClose)
	{
		super(testFromTemplateCreator);
		this.loadUICreatorTemplate = loadUICreatorTemplate;
		this.onClose = onClose;
		// The inherited armed flag starts true, before any panel or field exists.
		this.armed = true;
	}


	/**
	 * Parses the field text as a decimal long; text such as "12a" or an empty field makes
	 * Long.valueOf throw NumberFormatException, and a call before any panel is built fails because
	 * vuEdit is still null.
	 */
	public long getRate()
	{
		return Long.valueOf( vuEdit.getText() );
	}

	/**
	 * Three-column row with gaps of 10, 20, 8 and 0 pixels around the columns and no vertical
	 * inset, so a label, the field and a trailing label share one line before wrapping.
	 */
	private JPanel createRowPanel()
	{
		JPanel panel = new JPanel( new MigLayout( "wrap 3", "10[]20[]8[]0", "0[]0" ) );
		panel.setBackground( ModalDialogStyle.BACKGROUND_COLOR );
		return panel;
	}

	@Override
	public JPanel getPanel()
	{
		contentPanel = new JPanel( new MigLayout( "wrap", "8[grow, fill]8", "8[]8[]8[]push[]8" ) );
		contentPanel.setBorder( BorderFactory.createEmptyBorder() );

		JLabel menuLabel = LabelFactory.createSemiboldLabel( CONFIGURE_LOAD_TEXT );
		contentPanel.add( menuLabel );
		JPanel panel = createRowPanel();
		// Ramp-sequence profiles, by VU or by rate, label the field "Peak VUs:"; every other
		// profile type gets "VUs:".
		if( loadUICreatorTemplate.getLoadProfileType() instanceof RampSequenceVUProfileType
				|| loadUICreatorTemplate.getLoadProfileType() instanceof RampSequenceRateProfileType )
		{
			panel.add( LabelFactory.createSubTitle( PEAK_VU_TEXT ) );
		}
		else
		{
			panel.add( LabelFactory.createSubTitle( VU_TEXT ) );
		}
		// A field from an earlier build is turned off, which counts it as valid, so its last state
		// does not keep the view from arming.
		if( vuEdit != null )
			vuEdit.setEnabled( false );
		vuEdit = TextFieldFactory.createTextField();
		vuEdit.setMinimumSize( new Dimension( VU_EDIT_MIN_WIDTH, ( int )vuEdit.getPreferredSize().getHeight() ) );
		panel.add( vuEdit );
		panel.add( LabelFactory.createSubTitle( VU_SIMULTANEOUS_TEXT ) );
		contentPanel.add( panel );

		panel = createRowPanel();
		JLabel hintLabel = LabelFactory.createHintLabel(
				String.format( VU_HINT_TEXT_FORMAT, loadUICreatorTemplate.getVus() ) );
		// The empty label fills the first column so the hint lines up under the field in the
		// second column.
		panel.add( LabelFactory.createDefaultLabel( "" ) );
		panel.add( hintLabel );
		contentPanel.add( panel );

		JPanel helpPanel = new JPanel( new MigLayout( "wrap", "0[grow, fill]0", "0[grow, fill]0" ) );
		helpPanel.add( UISupport.createLabelLink( "/loadui/configure/load-type.html", VU_SIMULATION_HELP_TEXT ) );
		contentPanel.add( helpPanel );

		// The field is filled from the template before it is registered for checking, so it starts
		// out holding the template's count.
		setValuesByTemplate();

		registerValidatePositiveLongEdit( vuEdit );
		return contentPanel;
	}

	public JPanel getNewStylePanel()
	{
		// Each call builds a new field and panel, replacing the ones from any earlier call, so
		// getRate reads whichever panel was built last; the earlier field is turned off.
		contentPanel = new JPanel( new MigLayout( "wrap", "0[grow, fill]0", "34[]8[]0[]push[]8" ) );
		contentPanel.setBackground( ModalDialogStyle.BACKGROUND_COLOR );
		contentPanel.setBorder( BorderFactory.createEmptyBorder() );

		JLabel configureLoadLabel = LabelFactory.createSemiboldLabel( CONFIGURE_LOAD_NEW_TEXT );
		contentPanel.add( configureLoadLabel );
		JPanel panel = createRowPanel();
		panel.setBackground( ModalDialogStyle.BACKGROUND_COLOR );
		if( loadUICreatorTemplate.getLoadProfileType() instanceof RampSequenceVUProfileType
				|| loadUICreatorTemplate.getLoadProfileType() instanceof RampSequenceRateProfileType )
		{
			panel.add( LabelFactory.createSubTitle( PEAK_VU_TEXT ) );
		}
		else
		{
			panel.add( LabelFactory.createSubTitle( VU_TEXT ) );
		}
		if( vuEdit != null )
			vuEdit.setEnabled( false );
		vuEdit = TextFieldFactory.createTextField();
		vuEdit.setMinimumSize( new Dimension( VU_EDIT_MIN_WIDTH, ( int )vuEdit.getPreferredSize().getHeight() ) );
		panel.add( vuEdit );
		panel.add( LabelFactory.createSubTitle( VU_SIMULTANEOUS_TEXT ) );
		contentPanel.add( panel );

		// A 54-pixel left inset takes the place of the empty spacer label used in getPanel; this
		// layout also adds no help link.
		panel = new JPanel( new MigLayout( "wrap", "54[]0", "0[]0" ) );
		panel.setBackground( ModalDialogStyle.BACKGROUND_COLOR );
		JLabel hintLabel = LabelFactory.createHintLabel(
				String.format( VU_HINT_TEXT_FORMAT, loadUICreatorTemplate.getVus() ) );
		panel.add( hintLabel );
		contentPanel.add( panel );

		setValuesByTemplate();

		registerValidatePositiveLongEdit( vuEdit );
		return contentPanel;
	}

	private void setValuesByTemplate()
	{
		// Writes the template's count as plain decimal text, e.g. 25 becomes "25", which getRate
		// parses back unchanged.
		vuEdit.setText( Long.toString( loadUICreatorTemplate.getVus() ) );

	}

	@Override
	public String getLabel()
	{
		return SET_LOAD_LEVEL_TEXT;
	}

	@Override
	public boolean configure( TestCreatorContext context )
	{
		// The entered count goes straight to configureRate and its boolean result is what
		// configure reports; a non-numeric field throws here rather than returning false.
		return getTestFromTemplateCreator().configureRate( getRate() );
	}

	/**
	 * Nothing is saved between visits; each panel build refills the field from the template
	 * instead.
	 */
	@Override
	public void storeState()
	{
	}

	@Override
	public void loadState()
	{
	}
}
