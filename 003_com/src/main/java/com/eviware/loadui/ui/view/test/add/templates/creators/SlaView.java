/*
 * Builds the assertion step of the wizard: one row per SLA statistic from the template, each with
 * a label, a numeric field prefilled with a default, a unit and a hint, plus a skip box. getPanel
 * and getNewStylePanel lay out the same rows in two styles, and both refill slaViewItems, which
 * every later query reads. configure always asks the template creator to configure statistics.
 * Unless the step is skipped, it also turns each row into an AssertionInfo with minimum 0 and the
 * typed maximum. The isDefault methods tell callers whether a given kind of limit was left at its
 * default.
 */
package com.eviware.loadui.ui.view.test.add.templates.creators;

import com.eviware.loadui.ui.view.test.add.templates.helpers.AssertionInfo;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUICreatorTemplate;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUITestFromTemplateCreator;
import com.eviware.loadui.ui.view.test.add.templates.helpers.TestCreatorContext;
import com.eviware.loadui.util.statistics.StatisticUtils.StatisticType;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.ui.style.ModalDialogStyle;
import com.welvitro.soapui.ui.components.ButtonFactory;
import com.welvitro.soapui.ui.components.LabelFactory;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class SlaView extends TemplateConfigureCreatorView
{
	private static final String TITLE_TEXT = "Configure assertions for your test";
	private static final String SKIP_TEXT = "Skip this step";
	private static final String HELP_TEXT = "Learn about assertions";

	private static final String TITLE_NEW_TEXT = "Configure assertions for your test:";
	private static final String SKIP_NEW_TEXT = "Skip assertions for now";
	private static final String SET_UP_ASSERTIONS_TEXT = "4. Set Up Assertions";

	private static final String MAX_RESPONSE_TIME_TEXT = "Max response time:";
	private static final String AVG_MAX_RESPONSE_TIME_TEXT = "Max average response time:";
	private static final String FAILURES_PER_SECOND_TEXT = "Max failures per second:";
	private static final String FAILURES_TEXT = "Max failures:";
	private static final String MAX_TIME_TAKEN_TEXT = "Maximum response time:";

	private static final String MS_TEXT = "ms";
	private static final String PER_SECOND_TEXT = "per second";

	private static final String TIME_TAKEN_HINT_TEXT = "100 ms is a good starting point.";
	private static final String MAX_RESPONSE_TIME_HINT_TEXT = "800 ms is a good starting point.";
	private static final String FAILURES_PS_HINT_TEXT = "1 is a good starting point.";
	private static final String FAILURES_HINT_TEXT = "0 is a good starting point.";

	private LoadUICreatorTemplate template;
	private Runnable onClose;
	private JCheckBox skipSLACheckBox;
	/**
	 * Rows of the most recently built panel. The list is cleared at the start of each build so
	 * rows from an earlier panel do not end up in the assertions.
	 */
	private List<SlaViewItem> slaViewItems = new ArrayList<SlaViewItem>();

	public SlaView( @Nonnull LoadUITestFromTemplateCreator testFromTemplateCreator, LoadUICreatorTemplate template,
			Runnable onClose )
	{
		super( testFromTemplateCreator );

		this.template = template;
		this.onClose = onClose;
		// The step counts as armed from the start, because every field already holds a default
		// value.
		this.armed = true;
	}

	@Override
	public JPanel getPanel()
	{
		// Rows are the title, then the statistics grid, then the help link; the push gap keeps the
		// help link at the bottom.
		JPanel contentPanel = new JPanel( new MigLayout( "wrap",
				"8[grow, fill]8",
				"8[]0[]push[]0" ) );

		contentPanel.setBorder( BorderFactory.createEmptyBorder() );

		slaViewItems.clear();
		// With no statistics the panel stays empty and no skip box is created here. If none was
		// ever created, isSkipSla reports true and configure depends on configureStatistics alone.
		if( template.getSlaStatistics() == null )
		{
			return contentPanel;
		}

		JLabel menuLabel = LabelFactory.createDefaultLabel( TITLE_TEXT );
		contentPanel.add( menuLabel );

		// Three columns hold label, field and unit. Each item fills two grid rows, its field row
		// and a hint row, and the 0 gap keeps the hint directly under its field. The skip box then
		// takes the next row after an empty label cell.
		JPanel slaPanel = new JPanel( new MigLayout(
				"wrap 3", "0[]8[]8[]0", "8[]0[]8[]0[]8[]0[]8[]0[]8[]0[]8[]0[]8" ) );
		contentPanel.add( slaPanel );

		for( StatisticType type : template.getSlaStatistics() )
		{
			SlaViewItem item = new SlaViewItem( type, slaPanel );
			slaViewItems.add( item );
		}

		skipSLACheckBox = ButtonFactory.createCheckBox( SKIP_TEXT );
		slaPanel.add( LabelFactory.createDefaultLabel( "" ) );
		slaPanel.add( skipSLACheckBox, "span 2" );

		skipSLACheckBox.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				updateEnabled();
			}
		} );

		JPanel helpPanel = new JPanel( new MigLayout( "wrap", "0[grow, fill]0", "0[]8" ) );
		helpPanel.add( UISupport.createLabelLink( "/loadui/configure/assertions/about.html", HELP_TEXT ) );
		contentPanel.add( helpPanel );

		registerValidatorException( skipSLACheckBox );

		updateEnabled();

		return contentPanel;
	}

	/**
	 * Same rows as getPanel, but with the modal dialog background, wider column gaps, a semibold
	 * title, subtitle-styled item labels and no help link.
	 */
	public JPanel getNewStylePanel()
	{
		JPanel contentPanel = new JPanel( new MigLayout( "wrap",
				"0[grow, fill]0",
				"0[]0[]push[]0" ) );

		contentPanel.setBackground( ModalDialogStyle.BACKGROUND_COLOR );
		contentPanel.setBorder( BorderFactory.createEmptyBorder() );

		slaViewItems.clear();
		if( template.getSlaStatistics() == null )
		{
			return contentPanel;
		}

		JLabel menuLabel = LabelFactory.createSemiboldLabel( TITLE_NEW_TEXT );
		contentPanel.add( menuLabel );

		JPanel slaPanel = new JPanel( new MigLayout(
				"wrap 3", "10[]20[]8[]0", "10[]0[]8[]0[]8[]0[]8[]0[]8[]0[]8[]0[]8" ) );
		slaPanel.setBackground( ModalDialogStyle.BACKGROUND_COLOR );
		contentPanel.add( slaPanel );

		for( StatisticType type : template.getSlaStatistics() )
		{
			SlaViewItem item = new SlaNewStyleViewItem( type, slaPanel );
			slaViewItems.add( item );
		}

		skipSLACheckBox = ButtonFactory.createCheckBox( SKIP_NEW_TEXT );
		slaPanel.add( LabelFactory.createDefaultLabel( "" ) );
		slaPanel.add( skipSLACheckBox, "span 2" );

		skipSLACheckBox.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				updateEnabled();
			}
		} );

		registerValidatorException( skipSLACheckBox );

		updateEnabled();

		return contentPanel;
	}

	/**
	 * True when the skip box was never created or is checked.
	 */
	public boolean isSkipSla()
	{
		if( skipSLACheckBox == null || skipSLACheckBox.isSelected() )
		{
			return true;
		}
		return false;
	}

	/**
	 * Compares the text of the first average response time row with its default by exact string
	 * equality, so "800" counts as the default but "0800" does not. With no such row, the limit
	 * counts as default.
	 */
	public boolean isDefaultAvgRespTime()
	{
		for( SlaViewItem item : slaViewItems )
		{
			if( item.getType() == StatisticType.AvgTimeTaken )
			{
				return item.edit.getText().equals( item.getDefaultValue() );
			}
		}
		return true;
	}

	/**
	 * Same check on the first row whose type is MaxTimeTaken or TimeTaken, whichever comes first
	 * in template order.
	 */
	public boolean isDefaultMaxRespTime()
	{
		for( SlaViewItem item : slaViewItems )
		{
			if( item.getType() == StatisticType.MaxTimeTaken ||
					item.getType() == StatisticType.TimeTaken )
			{
				return item.edit.getText().equals( item.getDefaultValue() );
			}
		}
		return true;
	}

	/**
	 * Same check on the first Failures or FailuresPs row.
	 */
	public boolean isDefaultFailureCount()
	{
		for( SlaViewItem item : slaViewItems )
		{
			if( item.getType() == StatisticType.Failures ||
					item.getType() == StatisticType.FailuresPs )
			{
				return item.edit.getText().equals( item.getDefaultValue() );
			}
		}
		return true;
	}

	/**
	 * One statistic's row. Constructing it adds five cells to the grid: prefix, field, unit, an
	 * empty cell and the hint spanning two columns. With wrap 3 these make two grid rows.
	 */
	private class SlaViewItem
	{
		private final StatisticType type;
		private JLabel prefix;
		private JTextField edit;
		private JLabel suffix;

		public SlaViewItem( StatisticType type, JPanel slaPanel )
		{
			this.type = type;

			prefix = createLabel( getPrefix() );
			slaPanel.add( prefix );

			edit = TextFieldFactory.createTextField().withText( getDefaultValue() );

			edit.setPreferredSize( new Dimension( 100, 10 ) );

			registerValidateLongEdit( edit );

			slaPanel.add( edit );

			suffix = createLabel( getSuffix() );
			slaPanel.add( suffix );

			JLabel hintLabel = LabelFactory.createHintLabel( getDescription() );
			slaPanel.add( LabelFactory.createHintLabel( "" ) );
			slaPanel.add( hintLabel, "span 2" );
		}

		private void setEnabled( boolean enabled )
		{
			prefix.setEnabled( enabled );
			edit.setEnabled( enabled );
			suffix.setEnabled( enabled );
		}

		/**
		 * Maps the statistic to its label, and types not listed fall back to generic text;
		 * getSuffix, getDescription and getDefaultValue follow the same pattern. For example,
		 * MaxTimeTaken gives "Maximum response time:", "ms", the 800 ms hint and default 800,
		 * while TimeTaken defaults to 100 with the 100 ms hint.
		 */
		private String getPrefix()
		{
			if( type == StatisticType.TimeTaken )
			{
				return MAX_RESPONSE_TIME_TEXT;
			}
			else if( type == StatisticType.AvgTimeTaken )
			{
				return AVG_MAX_RESPONSE_TIME_TEXT;
			}
			else if( type == StatisticType.FailuresPs )
			{
				return FAILURES_PER_SECOND_TEXT;
			}
			else if( type == StatisticType.Failures )
			{
				return FAILURES_TEXT;
			}
			else if( type == StatisticType.MaxTimeTaken )
			{
				return MAX_TIME_TAKEN_TEXT;
			}
			return "Unknown Statistic:";
		}

		private String getSuffix()
		{
			if( type == StatisticType.TimeTaken || type == StatisticType.AvgTimeTaken
					|| type == StatisticType.MaxTimeTaken )
			{
				return MS_TEXT;
			}
			else if( type == StatisticType.FailuresPs )
			{
				return PER_SECOND_TEXT;
			}
			return "";
		}

		private String getDescription()
		{
			if( type == StatisticType.TimeTaken )
			{
				return TIME_TAKEN_HINT_TEXT;
			}
			else if( type == StatisticType.AvgTimeTaken || type == StatisticType.MaxTimeTaken )
			{
				return MAX_RESPONSE_TIME_HINT_TEXT;
			}
			else if( type == StatisticType.FailuresPs )
			{
				return FAILURES_PS_HINT_TEXT;
			}
			else if( type == StatisticType.Failures )
			{
				return FAILURES_HINT_TEXT;
			}
			return "description";
		}

		private String getDefaultValue()
		{
			if( type == StatisticType.TimeTaken )
			{
				return "100";
			}
			else if( type == StatisticType.AvgTimeTaken || type == StatisticType.MaxTimeTaken )
			{
				return "800";
			}
			else if( type == StatisticType.FailuresPs )
			{
				return "1";
			}
			else if( type == StatisticType.Failures )
			{
				return "0";
			}
			return "0";
		}

		public StatisticType getType()
		{
			return type;
		}

		/**
		 * Parses the typed text as a double, so "250" gives 250.0. Text that is not a number
		 * throws NumberFormatException.
		 */
		public double getMaxValue()
		{
			return Double.valueOf( edit.getText() );
		}

		/**
		 * Every assertion's lower bound is 0.
		 */
		public double getMinValue()
		{
			return 0;
		}

		protected JLabel createLabel( String text )
		{
			return LabelFactory.createDefaultLabel( text );
		}
	}

	/**
	 * Overrides only the label factory. createLabel is called from the base constructor, so the
	 * override already applies while the row is being built; this works because it reads no
	 * subclass state.
	 */
	private class SlaNewStyleViewItem extends SlaViewItem
	{
		public SlaNewStyleViewItem( StatisticType type, JPanel slaPanel )
		{
			super( type, slaPanel );
		}

		@Override
		protected JLabel createLabel( String text )
		{
			return LabelFactory.createSubTitle( text );
		}
	}

	/**
	 * Enables or disables each row's prefix, field and unit, and leaves the hint labels unchanged.
	 * The skip box must exist at this point. That holds because only its listener and the two
	 * panel builders call this, after creating it.
	 */
	private void updateEnabled()
	{
		for( SlaViewItem item : slaViewItems )
		{
			item.setEnabled( !skipSLACheckBox.isSelected() );
		}
	}

	@Override
	public String getLabel()
	{
		return SET_UP_ASSERTIONS_TEXT;
	}

	/**
	 * Builds one AssertionInfo per row in template order, with min 0 and max parsed from the row's
	 * field.
	 */
	public List<AssertionInfo> getAssertionsInfo()
	{
		List<AssertionInfo> assertionsInfo = new ArrayList<AssertionInfo>();
		for( SlaViewItem slaViewItem : slaViewItems )
		{
			assertionsInfo.add( new AssertionInfo( slaViewItem.getType(), slaViewItem.getMinValue(),
					slaViewItem.getMaxValue() ) );
		}
		return assertionsInfo;
	}

	/**
	 * configureStatistics runs first, on every call. When the skip box is checked,
	 * configureAssertions is not called and assertionsConfigured is false, so the result is false.
	 * When no skip box exists, the result is configureStatistics alone.
	 */
	@Override
	public boolean configure( TestCreatorContext context )
	{
		boolean assertionsConfigured = true;
		if( skipSLACheckBox != null )
		{
			assertionsConfigured = !skipSLACheckBox.isSelected()
					&& getTestFromTemplateCreator().configureAssertions( getAssertionsInfo() );
		}
		if( getTestFromTemplateCreator().configureStatistics() && assertionsConfigured )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void storeState()
	{
	}

	@Override
	public void loadState()
	{
	}
}
