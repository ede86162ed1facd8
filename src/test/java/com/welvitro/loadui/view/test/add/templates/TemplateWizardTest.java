/*
 * Drives the template wizard and its virtual users step through the Swing component tree, finding
 * buttons, labels and fields by type and text rather than by reference. Typing is imitated by
 * setting a field's text and handing a key-released event straight to the field's key listeners.
 * The first test needs the full injector, a project with a test case, and the template selector
 * built on the event thread, and then walks the wizard from step 1 to step 5. The second builds
 * one step view on its own from a hand-made template and checks its armed flag.
 */
package com.welvitro.loadui.view.test.add.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.eviware.loadui.ui.LoadUIUIModule;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.test.add.templates.creators.VUsSettingsView;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUICreatorTemplate;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUITestFromTemplateCreator;
import com.eviware.loadui.ui.view.test.add.templates.helpers.TestCreatorContext;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlProjectPro;
import com.google.inject.Guice;
import com.welvitro.loadui.view.test.add.creators.LoadUITemplateSelectorCreator;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.db.DashboardDbModule;

/**
 * The template wizard goes from the target to the summary with the template's values, where Finish is
 * on; an emptied virtual users field keeps Next off (and nothing reads it) until a number is typed.
 */
public class TemplateWizardTest
{
	@Test
	public void theWizardGoesThroughItsStepsAndRefusesAnEmptyVirtualUsersField() throws Exception
	{
		Guice.createInjector( new ReadyApiCoreModule(), new DashboardDbModule(), new LoadUIUIModule() );
		WsdlProject project = new WsdlProjectPro( "Wizard project" );
		ApplicationEnvironment.getWorkspace().addProject( project );
		project.addNewTestSuite( "Suite" ).addNewTestCase( "Case" );
		LoadUIViewFactory viewFactory = BeanInjector.getBean( LoadUIViewFactory.class );
		LoadUITemplateSelectorCreator templates = viewFactory.createLoadUITemplateSelectorCreator( true );
		// built on the event thread, the selector then picks its first template (the default one) there
		SwingUtilities.invokeAndWait( templates::buildUI );
		// invokeAndWait runs tasks in queue order, so this empty task returns only after
		// everything buildUI queued on the event thread has run, including the choice of the first
		// template.
		SwingUtilities.invokeAndWait( () -> {} );
		TemplateConfigureView wizard = viewFactory.createTemplateConfigureView( project, templates.getSelectedTemplate(),
				null );
		// The one button reading Next is kept, and the same button is expected to read Finish at
		// the last step.
		JButton next = ( JButton )find( wizard, c -> c instanceof JButton && "Next".equals( ( ( JButton )c ).getText() ) );

		// The first click leaves step 1, and by then the project holds one load test.
		next.doClick();
		assertEquals( 1, project.getLoadUITestList().size() );
		assertEquals( "Step 2 of 5", stepLabel( wizard ) );
		assertTrue( next.isEnabled() );
		// the field of the second step (the cards in the order of the steps), with the template's 10
		Container steps = ( Container )find( wizard, c -> c instanceof Container
				&& ( ( Container )c ).getLayout() instanceof java.awt.CardLayout );
		// Component 1 of the card container is the second card, which matches step 2; the first
		// text field found in it is the virtual users field.
		JTextField virtualUsers = ( JTextField )find( ( Container )steps.getComponent( 1 ), c -> c instanceof JTextField );
		assertEquals( "10", virtualUsers.getText() );
		// An empty field turns Next off, and typing 8 turns it back on.
		type( virtualUsers, "" );
		assertFalse( next.isEnabled() );
		type( virtualUsers, "8" );
		assertTrue( next.isEnabled() );

		next.doClick();
		// Three clicks in all go from step 2 through 3 and 4 to step 5 of 5.
		next.doClick();
		next.doClick();
		assertEquals( "Step 5 of 5", stepLabel( wizard ) );
		assertEquals( "Finish", next.getText() );
		assertTrue( next.isEnabled() );
	}

	@Test
	public void theVirtualUsersStepBuiltAgainArmsWithItsNewField()
	{
		LoadUICreatorTemplate template = new LoadUICreatorTemplate( "Template", "", null, null, null, 0, null, null, false, 10,
				0, 0, 0, 0, 0, 0, 0, null, null, null );
		VUsSettingsView view = new VUsSettingsView( new LoadUITestFromTemplateCreator( template, new TestCreatorContext(
				template ) ), template, null );
		// The first text field in the panel from getPanel is emptied, which leaves the view
		// unarmed.
		type( ( JTextField )find( ( Container )view.getPanel(), c -> c instanceof JTextField ), "" );
		assertFalse( view.armed );
		// A second getPanel call, which the test treats as building the step anew, sets armed back
		// on.
		view.getPanel();
		assertTrue( view.armed );
	}

	private static void type( JTextField field, String text )
	{
		// setText fires no key events, so the listeners that check the field are then called by
		// hand with a key release.
		field.setText( text );
		KeyEvent released = new KeyEvent( field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_0,
				KeyEvent.CHAR_UNDEFINED );
		// The listeners run directly on the current thread, so their effects can be asserted as
		// soon as type returns.
		for( java.awt.event.KeyListener listener : field.getKeyListeners() )
			listener.keyReleased( released );
	}

	private static String stepLabel( Container wizard )
	{
		// Picks the first label, breadth-first, whose text begins with Step; labels with null text
		// are skipped before startsWith is called.
		return ( ( JLabel )find( wizard, c -> c instanceof JLabel && ( ( JLabel )c ).getText() != null
				&& ( ( JLabel )c ).getText().startsWith( "Step " ) ) ).getText();
	}

	/**
	 * Searches breadth-first from the root's children, never the root itself, so the match nearest
	 * the top wins. The children of a matching component are not visited, and finding no match
	 * throws an AssertionError that fails the test.
	 */
	private static Component find( Container root, java.util.function.Predicate<Component> wanted )
	{
		List<Component> todo = new ArrayList<>( List.of( root.getComponents() ) );
		while( !todo.isEmpty() )
		{
			// remove(0) takes from the front, which makes the list a queue.
			Component component = todo.remove( 0 );
			if( wanted.test( component ) )
				return component;
			if( component instanceof Container )
				todo.addAll( List.of( ( ( Container )component ).getComponents() ) );
		}
		throw new AssertionError( "not in the wizard" );
	}
}
