/*
 * An abstract wizard step for choosing a template; subclasses supply the test case through
 * createTestCase and may override the sendAnalytics hook. build gets the template selector from a
 * bean lookup and makes the step ready only when a template is selected and the selector is armed.
 * proceed rejects a missing template, asks the subclass for a test case, and, if one comes back,
 * queues the template configuration dialog on the Swing event thread.
 */
package com.eviware.loadui.ui.view.test.add.wizard;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.test.add.templates.NewLoadUITestFromTemplateDialog;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.loadui.view.test.add.creators.LoadUITemplateSelectorCreator;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.ui.WizardStepPanel;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public abstract class SelectLoadUITemplateAbstractPanel extends WizardStepPanel
{
	private static final MessageSupport messages = MessageSupport.getMessages( SelectLoadUITemplateAbstractPanel.class );

	/**
	 * Set only in build; proceed and the selection listener dereference it, so build must have run
	 * first.
	 */
	private LoadUITemplateSelectorCreator templateSelectorCreator;

	public SelectLoadUITemplateAbstractPanel()
	{
		setLayout( GlobalStyles.growFillLayout() );
		doBuild();
	}

	protected WorkspaceImpl getWorkspace()
	{
		// The cast throws ClassCastException if the workspace is some other implementation.
		return ( WorkspaceImpl )ApplicationEnvironment.getWorkspace();
	}

	@Override
	public String getStepName()
	{
		return messages.get( "SelectLoadUITemplateAbstractPanel.steps.descripiton.selectTemplate" ); //$NON-NLS-1$
	}

	@Override
	public boolean proceed()
	{
		// An error message is shown and false is returned, so the wizard stays on this step.
		if( templateSelectorCreator.getSelectedTemplate() == null )
		{
			UISupport.showErrorMessage( messages.get( "SelectExistingTestCasePanel.SelectTemplate" ) ); //$NON-NLS-1$
			return false;
		}

		final WsdlTestCase wsdlTestCase = createTestCase();

		// A null result from the subclass makes proceed return false with no dialog and no
		// analytics.
		if( wsdlTestCase != null )
		{
			sendAnalytics( templateSelectorCreator.getSelectedTemplate().getCaption() );

			// invokeLater lets proceed return true first, and the dialog is opened afterwards on
			// the event thread.
			SwingUtilities.invokeLater( new Runnable()
			{
				@Override
				public void run()
				{
					templateSelectorCreator.setWsdlProject( wsdlTestCase.getProject() );
					NewLoadUITestFromTemplateDialog configureDialog = new NewLoadUITestFromTemplateDialog( wsdlTestCase,
							templateSelectorCreator );
					configureDialog.show();
				}
			} );
			return true;
		}

		return false;
	}

	/**
	 * Empty by default, so only subclasses that override it report the chosen template caption.
	 */
	protected void sendAnalytics( String templateName )
	{
	}

	protected abstract WsdlTestCase createTestCase();

	@Override
	protected Component build()
	{
		LoadUIViewFactory viewFactory = BeanInjector.getBean( LoadUIViewFactory.class );
		templateSelectorCreator = viewFactory.createLoadUITemplateSelectorCreator( false );
		templateSelectorCreator.addSelectionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				// Both a selected template and an armed selector are needed before the wizard
				// allows proceeding.
				setReadyToProceed( templateSelectorCreator.getSelectedTemplate() != null
						&& templateSelectorCreator.getArmed() );
			}
		} );

		JPanel panel = new JPanel( new MigLayout( "wrap", "16[]16", "8[]16[]0" ) );

		panel.setBackground( GlobalStyles.Wizard.BACKGROUND_COLOR );
		panel.add( createHeaderLabel( messages.get( "SelectLoadUITemplateAbstractPanel.steps.descripiton" ) ) ); //$NON-NLS-1$
		panel.add( templateSelectorCreator.buildNewStyleUI() );
		return panel;
	}

}
