/*
 * Gives a scenario box on the load-test canvas a right-click menu to copy or paste its load
 * profile and assertions through the system clipboard, to rename it and to remove it. Each time
 * the popup opens, every menu item is re-enabled or disabled from the test's running state and the
 * action's own isEnabled check. Rename and Delete count the selected views by posting a
 * SelectionAccumulatorCommand on the event bus; each active view of the same class answers in
 * handleSelectionAccumulator by registering its scenario id. Copy puts the scenario's profile and
 * assertion list on the clipboard, and Paste applies both to the target scenario. Removal goes
 * through a static helper that checks the request, asks the user to confirm and then removes the
 * scenarios one id at a time.
 */
package com.eviware.loadui.ui.view.scenario;

import com.eviware.loadui.api.events.command.scenario.LoadScenarioUpdateCommand;
import com.eviware.loadui.api.events.notify.profile.ProfileUpdateNotification;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.soapui.impl.wsdl.actions.iface.AbstractSwingAction;
import com.eviware.soapui.model.load.LoadTestScenarioModelItem;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.AssertionOwner;
import com.welvitro.load.facade.LoadAssertion;
import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.ProfileData;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import net.engio.mbassy.listener.Handler;

/**
 * Scenario box view that allows multiselection and carries the context menu; the inner action
 * classes act on this view's scenario.
 */
public class ScenarioView extends ExpandableScenarioBoxView
{
	// Scenario
	public static final String PLEASE_UNSELECT_AT_LEAST_ONE_TARGET_SCENARIO_MUST_NOT_BE_EMPTY = "Please unselect at least one scenario. A test cannot be empty.";

	// Rename action
	private static final String RENAME_ACTION_NAME = "Rename Scenario...";
	private static final String RENAME_ACTION_DESCRIPTION = "Renames the scenario.";

	// Copy Scenario Configuration
	private static final String COPY_SCENARIO_CONFIGURATION_ACTION_NAME = "Copy Scenario Configuration";
	private static final String COPY_SCENARIO_CONFIGURATION_ACTION_DESCRIPTION = "Copy the profile and assertions of the selected scenario to the clipboard.";

	// Paste Scenario Configuration
	private static final String PASTE_SCENARIO_CONFIGURATION_ACTION_NAME = "Paste Scenario Configuration";
	private static final String PASTE_SCENARIO_CONFIGURATION_ACTION_DESCRIPTION = "Paste the profile and assertions to the selected scenario from the clipboard.";

	private static final String PASTE_PROFILE_ACTION_ERROR_UNSUPPORTED_FLAVOR = "The clipboard has no correct profile data.";
	private static final String PASTE_PROFILE_ACTION_ERROR_IO = "The clipboard data is invalid.";
	private static final String PASTE_PROFILE_ACTION_ERROR_CLASS_NOT_FOUND = "Unable to copy the profile data. An internal error occurred.";

	// Delete scenario
	private static final String UNABLE_REMOVE_SCENARIO_WITH_RUNNING_TEST = "Unable to remove the scenario while a load test is running.";
	private static final String UNABLE_REMOVE_LAST_SCENARIO = "Unable to remove the last scenario.";

	private static final String REMOVE_DIALOG_TITLE = "Remove Scenario";
	/**
	 * The %s receives the quoted, comma-separated scenario names built in removeScenarioList.
	 */
	private static final String REMOVE_DIALOG_QUESTION = "Do you want to remove the %s scenario(s) from the load test?";
	/**
	 * Appended to the question only when the scenarios own at least one logging item; %d is their
	 * total.
	 */
	private static final String REMOVE_DIALOG_LOG_DELETE_QUESTION = "The %d log configurations will be removed.";
	private static final String REMOVE_ACTION_NAME = "Remove Scenario";
	private static final String REMOVE_ACTION_DESCRIPTION = "Removes the scenario.";

	public ScenarioView( LoadScenario scenario, boolean showOnCanvas, String extraClasses, LoadUITestUtils loadUITestUtils,
	LoadUIViewFactory loadUIViewFactory, ReadyApiEventBus eventBus )
	{
		super( scenario, showOnCanvas, extraClasses, loadUITestUtils, loadUIViewFactory, eventBus );

		// Copy and Paste come first, then a separator, then Rename and Delete; items appear in the
		// order they are added.
		final JPopupMenu popupMenu = new JPopupMenu();

		popupMenu.add( new CopyScenarioConfigAction() );
		popupMenu.add( new PasteScenarioConfigAction() );

		popupMenu.addSeparator();

		popupMenu.add( new RenameAction() );
		popupMenu.add( new DeleteAction() );

		popupMenu.addPopupMenuListener( new PopupMenuListener()
		{
			@Override
			public void popupMenuWillBecomeVisible( PopupMenuEvent e )
			{
				// An item is enabled only when the test is not running and its action is either
				// absent or enabled. Because the actions compute isEnabled on demand, the
				// selection count, the clipboard contents and the scenario count are re-read on
				// every opening.
				for( Component c : ( ( JPopupMenu )e.getSource() ).getComponents() )
					if( c instanceof JMenuItem )
						c.setEnabled( !( scenario.getLoadTestFacade().isRunning() )
						&& ( ( ( JMenuItem )c ).getAction() == null || ( ( JMenuItem )c ).getAction().isEnabled() ) );
			}

			@Override
			public void popupMenuWillBecomeInvisible( PopupMenuEvent e )
			{
			}

			@Override
			public void popupMenuCanceled( PopupMenuEvent e )
			{
			}
		} );

		setComponentPopupMenu( popupMenu );
	}

	@Override
	public void release()
	{
		super.release();
		// Unregistering stops this view from answering selection queries after it is released.
		EventBus.getEventBus().unregister( this );
	}

	@Override
	protected boolean isMultiselectionSupported()
	{
		return true;
	}

	@Handler
	@SuppressWarnings( "unused" )
	void handleSelectionAccumulator( SelectionAccumulatorCommand msg )
	{
		// Only active views whose runtime class equals the queried class register an id, so a view
		// of a subclass is not counted.
		if( getClass().equals( msg.getSelectionClass() ) && getActive() )
		{
			msg.registerSelectedId( scenario.getId() );
		}
	}

	////////////////
	// Rename action
	public class RenameAction extends AbstractSwingAction<Object>
	{

		public RenameAction()
		{
			super( RENAME_ACTION_NAME, RENAME_ACTION_DESCRIPTION );
		}

		@Override
		public void actionPerformed( ActionEvent arg0, Object item )
		{
			// A null result means the user cancelled.
			String newName = selectNameForScenario( scenario );

			// An unchanged name is skipped, so no update command is posted.
			if( newName == null || newName.equals( scenario.getName() ) )
				return;

			// The rename is sent as a command naming the "name" property and is posted
			// asynchronously, so the view does not change here directly.
			EventBus.getEventBus().postAsync( new LoadScenarioUpdateCommand( scenario, "name", newName ) );
		}

		@Override
		public boolean isEnabled()
		{
			// Every active view of this class adds its scenario id to the command; the count is
			// read as soon as post returns.
			SelectionAccumulatorCommand selCountCmd = new SelectionAccumulatorCommand( ScenarioView.this.getClass() );
			EventBus.getEventBus().post( selCountCmd );
			// Renaming applies to one scenario only, so two or more selected views disable this
			// action.
			return ( selCountCmd.getSelectedCount() == 1 ) ? true : false;
		}
	}

	////////////////////////////////
	// Copy Scenario Config Action
	public class CopyScenarioConfigAction extends AbstractSwingAction<Object>
	{

		public CopyScenarioConfigAction()
		{
			super( COPY_SCENARIO_CONFIGURATION_ACTION_NAME, COPY_SCENARIO_CONFIGURATION_ACTION_DESCRIPTION );
		}

		@Override
		public void actionPerformed( ActionEvent e, Object modelItem )
		{
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

			// Without a system clipboard the copy is silently skipped.
			if( clipboard == null )
				return;

			// The clipboard gets a transferable for this view's scenario and an owner that ignores
			// loss of ownership.
			clipboard.setContents( new ScenarioConfigTransferable( scenario ), new ScenarioClipboardOwner( scenario ) );
		}

	}

	private class ScenarioConfigTransferable implements Transferable
	{
		private final LoadProfile profile;
		private final List<LoadAssertion> assertions;

		protected ScenarioConfigTransferable( LoadScenario scenario )
		{
			// The profile and assertion list are captured when the copy is made, and the same
			// objects are handed out later.
			this.profile = scenario.getLoadProfile();
			// The owner key uses the scenario id and a null second part, the same key Paste uses
			// to read the target's assertions.
			assertions = scenario.getLoadTestFacade().getAssertions(new AssertionOwner(scenario.getId(), null));
		}

		@Override
		public DataFlavor[] getTransferDataFlavors()
		{

			try
			{
				// Both flavours are offered; a ClassNotFoundException from building them yields
				// null instead of an array.
				return new DataFlavor[] { new LoadProfileDataFlavour(), new ScenarioAssertionsFlavour() };
			}
			catch( ClassNotFoundException e )
			{
				return null;
			}
		}

		@Override
		public boolean isDataFlavorSupported( DataFlavor flavor )
		{
			// Only the profile flavour answers true here, while getTransferData serves both
			// flavours.
			if( flavor instanceof LoadProfileDataFlavour )
			{
				return true;
			}

			return false;
		}

		@Override
		public Object getTransferData( DataFlavor flavor ) throws UnsupportedFlavorException, IOException
		{
			if( flavor instanceof LoadProfileDataFlavour )
			{
				return profile;
			}
			if( flavor instanceof ScenarioAssertionsFlavour )
			{
				return assertions;
			}
			else
			{
				throw new UnsupportedFlavorException( flavor );
			}
		}
	}

	private class LoadProfileDataFlavour extends DataFlavor
	{

		public LoadProfileDataFlavour() throws ClassNotFoundException
		{
			// The local object reference MIME type passes the Java object itself within the same
			// JVM rather than a serialized copy; the constructor throws ClassNotFoundException if
			// the named class cannot be loaded.
			super( "application/x-java-jvm-local-objectref;class=" + LoadProfile.class.getName() );
		}
	}

	private class ScenarioAssertionsFlavour extends DataFlavor
	{

		public ScenarioAssertionsFlavour() throws ClassNotFoundException
		{
			super( "application/x-java-jvm-local-objectref;class=" + LoadAssertion.class.getName() );
		}
	}

	private class ScenarioClipboardOwner implements ClipboardOwner
	{

		private final LoadScenario scenario;

		public ScenarioClipboardOwner( LoadScenario scenario )
		{
			this.scenario = scenario;
		}

		@Override
		public void lostOwnership( Clipboard clipboard, Transferable contents )
		{
			// Do nothing
		}

	}

	////////////////////////////////
	// Paste Scenario Config Action
	public class PasteScenarioConfigAction extends AbstractSwingAction<Object>
	{

		public PasteScenarioConfigAction()
		{
			super( PASTE_SCENARIO_CONFIGURATION_ACTION_NAME, PASTE_SCENARIO_CONFIGURATION_ACTION_DESCRIPTION );
		}

		@Override
		public boolean isEnabled()
		{
			// Paste is offered only when the base action is enabled and the clipboard holds the
			// profile flavour.
			if( !super.isEnabled() )
			{
				return false;
			}
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			if( clipboard != null )
			{
				try
				{
					return clipboard.isDataFlavorAvailable( new LoadProfileDataFlavour() );
				}
				catch( ClassNotFoundException e )
				{
					return false;
				}
			}
			return false;
		}

		@Override
		public void actionPerformed( ActionEvent e, Object modelItem )
		{
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

			if( clipboard == null )
				return;

			try
			{
				// The clipboard object is a profile captured by Copy from some scenario, possibly
				// a different one.
				LoadProfile loadProfile = ( LoadProfile )clipboard.getData( new LoadProfileDataFlavour() );
				if( loadProfile != null )
				{
					// The target scenario switches to a profile of the same type, and the copied
					// properties are then written into that profile.
					LoadProfile profile = scenario.selectProfile( loadProfile.getType() );
					ProfileData profileData = new ProfileData();
					profileData.copyProperties( loadProfile, profile, true );
					// Listeners on the bus learn that the target profile's values changed.
					EventBus.getEventBus().post( new ProfileUpdateNotification( profile ) );
				}

				// Copying into a new list keeps the removals below from changing the list that the
				// clipboard transferable still returns.
				List<LoadAssertion> assertions = new ArrayList<LoadAssertion>(
				( List<LoadAssertion> )clipboard.getData( new ScenarioAssertionsFlavour() ) );
				if( assertions != null && assertions.size() > 0 )
				{
					List<LoadAssertion> currentAssertions = scenario.getLoadTestFacade().getAssertions(new AssertionOwner(scenario.getId(), null));
					// Assertions the target already has are dropped, matched through LoadAssertion
					// equality. For example, if the clipboard holds X and Y and the scenario
					// already has Y, only X is added.
					for( LoadAssertion assertion : currentAssertions )
					{
						assertions.remove( assertion );
					}

					AssertionOwner assertionOwner = new AssertionOwner(scenario.getId(), null);

					LoadAssertion newAssertion;
					for( LoadAssertion assertion : assertions )
					{

						// Each remaining assertion is recreated on the target scenario from its
						// fields, not moved, under the scenario-level owner.
						newAssertion = scenario.addAssertion(assertionOwner, assertion.getVariableName(), assertion
								.getStatisticName(), assertion.getTolerance(), assertion.getConstraint(), assertion.getLabel(), assertion
								.getStopTestOnFailure(), assertion.isIsCustomAssertionName(), assertion.isEnabled());
						// The enabled flag is set again after creation from the source's
						// getEnabled value.
						newAssertion.setEnabled( assertion.getEnabled() );
					}
				}
			}
			catch( UnsupportedFlavorException ex )
			{
				// Each clipboard failure shows its own message and leaves the scenario as far as
				// the paste had reached.
				UISupport.showErrorMessage( PASTE_PROFILE_ACTION_ERROR_UNSUPPORTED_FLAVOR );
			}
			catch( IOException ex )
			{
				UISupport.showErrorMessage( PASTE_PROFILE_ACTION_ERROR_IO );
			}
			catch( ClassNotFoundException ex )
			{
				UISupport.showErrorMessage( PASTE_PROFILE_ACTION_ERROR_CLASS_NOT_FOUND );
			}
		}
	}

	////////////////////////////////
	// Remove Scenario Action
	public class DeleteAction extends AbstractSwingAction<Object>
	{

		public DeleteAction()
		{
			super( REMOVE_ACTION_NAME, REMOVE_ACTION_DESCRIPTION, "/delete.svg" );
		}

		@Override
		public void actionPerformed( ActionEvent e, Object item )
		{
			SelectionAccumulatorCommand selCountCmd = new SelectionAccumulatorCommand( ScenarioView.this.getClass() );
			EventBus.getEventBus().post( selCountCmd );

			// At least one scenario must stay. With 3 scenarios, selecting 3 shows the error;
			// selecting 2 goes on to the confirmation.
			if( selCountCmd.getSelectedCount() >= loadTestFacade.getScenarios().size() )
			{
				UISupport.showErrorMessage( PLEASE_UNSELECT_AT_LEAST_ONE_TARGET_SCENARIO_MUST_NOT_BE_EMPTY );
				return;
			}
			// The ids come from every selected view, so one action can remove several scenarios.
			removeScenarioList( loadUITestUtils, loadTestFacade, selCountCmd.getSelectedItemIds() );

		}

		@Override
		public boolean isEnabled()
		{
			// A test with a single scenario keeps Delete disabled.
			if( super.isEnabled() && loadTestFacade.getScenarios().size() > 1 )
			{
				return true;
			}
			return false;
		}

	}

	/**
	 * Asks the user to remove the scenarios and does so if that is the choice.
	 * 
	 * @param loadUITestUtils
	 * @param loadTestFacade
	 * @param ids
	 *           ids of the scenarios to remove
	 * @return true if the scenarios were successfully removed
	 */
	private static boolean removeScenarioList( LoadUITestUtils loadUITestUtils, LoadTestFacade loadTestFacade,
			List<String> ids )
	{
		// nothing to remove
		if( ids == null || ids.size() == 0 )
		{
			// Returns false before any dialog when there are no ids.
			return false;
		}

		// Do not allow to remove scenario when test is running
		if( loadTestFacade.isRunning() )
		{
			UISupport.showErrorMessage( UNABLE_REMOVE_SCENARIO_WITH_RUNNING_TEST );
			return false;
		}
		// Do not allow to remove last scenario
		if( loadTestFacade.getScenarios().size() == 1 )
		{
			UISupport.showErrorMessage( UNABLE_REMOVE_LAST_SCENARIO );
			return false;
		}

		int numLogs = 0;
		boolean isFirst = true;
		StringBuilder scenarioListSB = new StringBuilder();
		for( String id : ids )
		{
			// One unknown id aborts the whole request before the user is asked anything.
			LoadScenario scenario = loadTestFacade.getScenarioById( id );
			if( scenario == null )
			{
				// unknown scenario id
				return false;
			}
			// Example: removing "A" with 2 logging items and "B" with none gives the question for
			// "A", "B" followed by "The 2 log configurations will be removed."
			numLogs += scenario.getLoggingItems().size();
			if( isFirst )
			{
				isFirst = false;
			}
			else
			{
				scenarioListSB.append( ", " );
			}
			scenarioListSB.append( "\"" );
			scenarioListSB.append( scenario.getName() );
			scenarioListSB.append( "\"" );
		}

		StringBuilder confirmSB = new StringBuilder();
		confirmSB.append( String.format( REMOVE_DIALOG_QUESTION, scenarioListSB.toString() ) );
		if( numLogs != 0 )
		{
			confirmSB.append( " " );
			confirmSB.append( String.format( REMOVE_DIALOG_LOG_DELETE_QUESTION, numLogs ) );
		}
		// Declining the dialog removes nothing and returns false.
		if( !UISupport.confirm( confirmSB.toString(), REMOVE_DIALOG_TITLE ) )
		{
			return false;
		}

		for( String id : ids )
		{
			// Removal stops at the first failure; scenarios removed before it stay removed and the
			// method returns false.
			if( !loadUITestUtils.removeScenario( loadTestFacade, id ) )
			{
				return false;
			}
		}
		return true;
	}

	public static boolean removeScenario( LoadUITestUtils loadUITestUtils, LoadTestFacade loadTestFacade, String id )
	{
		// Single-id entry point that goes through the same checks and confirmation as a
		// multi-scenario removal.
		return removeScenarioList( loadUITestUtils, loadTestFacade, Arrays.asList( id ) );

	}

	public static void showEditorForScenario( LoadUITestUtils loadUITestUtils, LoadTestFacade loadTestFacade,
			LoadScenario scenario )
	{
		// Finds the model item for the scenario and asks the UI to select and show it.
		LoadTestScenarioModelItem modelItem = loadUITestUtils.modelItemByScenario( loadTestFacade, scenario );
		UISupport.selectAndShow( modelItem );
	}
}
