/*
 * Builds the Swing actions for a load scenario's targets toolbar and keeps their enabled state in
 * step with the selection, the scenario's target list, the license and running tests. The
 * constructor fixes the action list once. Callers read it through getActionCount and getAction,
 * and report selection and target-count changes through onTargetSelected, onTargetUnSelected and
 * onTargetCountChanged. Every action reads the outer instance's selectedTarget and testIsRun
 * fields when it runs or is asked whether it is enabled. The two event-bus handlers set testIsRun
 * and the stored enabled flags when a test of this scenario starts or stops.
 */
package com.eviware.loadui.ui.view.scenarioTarget;

import com.eviware.loadui.api.events.command.targets.MoveTargetToPositionCommand;
import com.eviware.loadui.api.events.command.targets.RemoveLoopFromScenarioCommand;
import com.eviware.loadui.api.events.notify.test.TestStartedNotification;
import com.eviware.loadui.api.events.notify.test.TestStoppedNotification;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.google.inject.Inject;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.impl.flow.LoadLoopFlowControlItem;
import com.welvitro.loadui.view.AddLoopDialog;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.ReadyApiEventHandler;
import com.welvitro.ready.license.LicenseManagerServiceFactory;
import com.welvitro.ready.license.protection.LicensedModule;
import com.welvitro.ready.ui.actions.toolbar.AbstractToolBarAction;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import net.engio.mbassy.listener.Handler;

@ReadyApiEventHandler
public class TargetsToolbarActions extends AbstractToolBarAction<LoadTestModelItem> {

	private static MessageSupport messages = MessageSupport.getMessages( TargetsToolbarActions.class );
	private LoadScenario loadScenario;
	/**
	 * Its type decides what delete and move do: a LoadTarget or a LoadLoopFlowControlItem is
	 * handled, and null means nothing is selected.
	 */
	private Object selectedTarget;
	private List<Action> actions;
	/**
	 * True between a start and a stop notification for this scenario; while it is set, the actions
	 * report the stored AbstractAction flag instead of computing their state.
	 */
	private boolean testIsRun = false;

	/**
	 * SIMPLE toolbars leave out the add-loop action; EXTENDED ones put it second.
	 */
	public enum ToolbarKind {
		SIMPLE, EXTENDED;
	}

	@Inject
	public TargetsToolbarActions( LoadScenario scenario, LoadTarget selectedTarget, ToolbarKind toolbarKind ) {
		super( messages.get( "TargetsToolbarActions.Title" ), messages.get( "TargetsToolbarActions.Description" ),
				LoadTestModelItem.class );

		this.loadScenario = scenario;
		this.selectedTarget = selectedTarget;
		// This is the index order getAction returns: new target, the optional add loop, delete,
		// move up, move down.
		actions = new ArrayList<>();
		actions.add( new NewTargetAction() );
		if( toolbarKind == ToolbarKind.EXTENDED ) {
			actions.add( new AddLoopAction() );
		}
		actions.add( new DeleteTargetToolbarAction() );
		actions.add( new MoveTargetUpAction( loadScenario ) );
		actions.add( new MoveTargetDownAction( loadScenario ) );
	}

	@Handler
	public void onTestStarted( TestStartedNotification notification ) {
		LoadTestModelItem targetModelItem = getTargetModelItem();
		// Only a test of this scenario's load test (one of its scenes) disables the buttons. From
		// then on every action's isEnabled() defers to the stored AbstractAction flag and skips its
		// selection and license rules. Tests of other items change nothing.
		if( loadScenario.getLoadTestFacade().isMySceneItem( notification.getCanvasItemId() ) ) {
			testIsRun = true;
			for( int i = 0; i < actions.size(); i++ ) {
				getAction( i ).setEnabled( false );
			}
		}
	}

	@Handler
	public void onTestStopped( TestStoppedNotification notification ) {
		LoadTestModelItem targetModelItem = getTargetModelItem();
		// Matches on the notification's source item id, where the start handler uses the canvas
		// item id. Setting the flags back to true fires change events, and with testIsRun false
		// isEnabled applies the selection and license rules again.
		if( loadScenario.getLoadTestFacade().isMySceneItem( notification.getSourceItemId() ) ) {
			testIsRun = false;
			for( int i = 0; i < actions.size(); i++ ) {
				getAction( i ).setEnabled( true );
			}
		}
	}

	@Override
	public void perform( LoadTestModelItem target, Object param ) {
	}

	public int getActionCount() {
		return actions.size();
	}

	public Action getAction( int index ) {
		return actions.get( index );
	}

	public void onTargetUnSelected( Object target ) {
		Object unSelectedTarget = target;
		// Clears the selection when nothing was selected, no target is given, or the given target
		// is the current one; otherwise the given object is passed on as the new selection.
		if( selectedTarget == null || target == null || selectedTarget == target ) {
			unSelectedTarget = null;
		}
		onTargetSelected( unSelectedTarget );
	}

	public void onTargetSelected( Object target ) {
		selectedTarget = target;

		// Setting the opposite value and then the current one makes the stored flag change at
		// least once. AbstractAction then fires an "enabled" property change, so bound buttons
		// call isEnabled() again against the new selection.
		for( Action action : actions ) {
			boolean enabled = action.isEnabled();
			action.setEnabled( !enabled );
			action.setEnabled( enabled );
		}
	}

	public void onTargetCountChanged() {
		// Uses the same refresh as onTargetSelected, because the delete and move rules depend on
		// how many targets the scenario holds and where the selection sits.
		for( Action action : actions ) {
			boolean enabled = action.isEnabled();
			action.setEnabled( !enabled );
			action.setEnabled( enabled );
		}
	}

	/**
	 * Queried on every isEnabled call and not cached, so a license change shows at the next
	 * refresh.
	 */
	private boolean isLicenseOk() {
		return LicenseManagerServiceFactory.hasValidLicense( LicensedModule.LoadUI );
	}

	private class NewTargetAction extends AbstractAction {
		public NewTargetAction() {
			super( null, SVGCollectionManager.getOrCreateImage( "/add.svg", SVGIconState.DEFAULT ) );
			putValue( "rolloverIcon", SVGCollectionManager.getOrCreateImage( "/add.svg", SVGIconState.HOVERED ) );
			putValue( "disabledIcon", SVGCollectionManager.getOrCreateImage( "/add.svg", SVGIconState.DISABLED ) );
			putValue( Action.SHORT_DESCRIPTION,
					messages.get( "TargetsToolbarActions.AddTargetButton.Description" ) );
		}

		public void actionPerformed( ActionEvent event ) {
			TargetSelectorDialog dialog = new TargetSelectorDialog( loadScenario, EventBus.getEventBus() );
			dialog.setVisible( true );
		}

		@Override
		public boolean isEnabled() {
			// With no test running, an empty scenario may get its first target even without a
			// valid license; once a target exists, adding another needs a valid LoadUI license.
			if( testIsRun ) {
				return super.isEnabled();
			} else if( loadScenario.getLoadTargets().size() != 0 && !isLicenseOk() ) {
				return false;
			}

			return true;
		}
	}

	private class DeleteTargetToolbarAction extends AbstractAction {
		public DeleteTargetToolbarAction() {
			super( null, SVGCollectionManager.getOrCreateImage( "/delete.svg", SVGIconState.DEFAULT ) );
			putValue( "rolloverIcon", SVGCollectionManager.getOrCreateImage( "/delete.svg", SVGIconState.HOVERED ) );
			putValue( "disabledIcon", SVGCollectionManager.getOrCreateImage( "/delete.svg", SVGIconState.DISABLED ) );
			putValue( Action.SHORT_DESCRIPTION,
					messages.get( "TargetsToolbarActions.DeleteTargetButton.Description" ) );
		}

		public void actionPerformed( ActionEvent event ) {
			// A plain target is removed through DeleteTargetAction's shared command. A loop is
			// removed only after the user confirms, by posting a RemoveLoopFromScenarioCommand
			// asynchronously with the project id and the loop's id.
			if( selectedTarget instanceof LoadTarget ) {
				DeleteTargetAction.performTargetRemoveCommand( (LoadTarget) selectedTarget, loadScenario );
			} else if( selectedTarget instanceof LoadLoopFlowControlItem ) {
				boolean answer = UISupport.confirm(
						messages.get( "DeleteTargetAction.ConfirmationDialog.RemoveLoop.Text" ),
						messages.get( "DeleteTargetAction.ConfirmationDialog.RemoveLoop.Caption" ) );
				if( answer ) {
					String loopId = ((LoadLoopFlowControlItem) selectedTarget).getId();
					EventBus.getEventBus().postAsync( new RemoveLoopFromScenarioCommand( loadScenario.getLoadTestFacade()
							.getProjectId(), loadScenario, loopId ) );
				}
			}
		}

		@Override
		public boolean isEnabled() {
			if( testIsRun ) {
				return super.isEnabled();
			} else if( selectedTarget == null ) {
				return false;
			} else if( selectedTarget instanceof LoadLoopFlowControlItem ) {
				return true;
			} else if( loadScenario.getLoadTargets().size() > 1 ) {
				return true;
			} else {
				return false;
			}
		}
	}

	private abstract class MoveTargetAction extends AbstractAction {
		/**
		 * Sets the direction: true subtracts one from the target's index, false adds one.
		 */
		protected boolean moveUp = false;
		protected LoadScenario scenario;

		protected MoveTargetAction( boolean isMoveUp, LoadScenario scenario, String actionDescription, String iconPath ) {
			super( null, SVGCollectionManager.getOrCreateImage( iconPath, SVGIconState.DEFAULT ) );
			moveUp = isMoveUp;
			this.scenario = scenario;
			putValue( Action.SHORT_DESCRIPTION, actionDescription );
			putValue( "rolloverIcon", SVGCollectionManager.getOrCreateImage( iconPath, SVGIconState.HOVERED ) );
			putValue( "disabledIcon", SVGCollectionManager.getOrCreateImage( iconPath, SVGIconState.DISABLED ) );
		}

		@Override
		public void actionPerformed( ActionEvent e ) {
			if( selectedTarget != null && selectedTarget instanceof LoadTarget ) {
				// Posts the wanted position, not a delta: a target at index 2 asks for position 1
				// when moved up and position 3 when moved down. The command is posted
				// asynchronously, so the list may not have changed when this returns.
				int nextTargetIndex = scenario.getTargetIndex( (LoadTarget) selectedTarget );
				nextTargetIndex = moveUp ? nextTargetIndex - 1 : nextTargetIndex + 1;
				EventBus.getEventBus().postAsync(
						new MoveTargetToPositionCommand( scenario, ((LoadTarget) selectedTarget).getId(), nextTargetIndex ) );
			}
		}

		@Override
		public boolean isEnabled() {
			if( testIsRun ) {
				return super.isEnabled();
			} else {
				if( !(selectedTarget instanceof LoadTarget) ) {
					return false;
				}

				int targetCount = scenario.getLoadTargets().size();
				int targetIndex = scenario.getTargetIndex( (LoadTarget) selectedTarget );
				// A negative index means the selection is not in this scenario's target list, so
				// neither direction is offered.
				if( targetIndex < 0 ) {
					return false;
				}

				// With three targets, index 0 allows only down, index 2 allows only up (2 < 3 - 1
				// fails), and index 1 allows both; with a single target neither is enabled.
				if( moveUp ) {
					if( targetIndex > 0 ) {
						return true;
					} else {
						return false;
					}
				} else {
					if( targetIndex < targetCount - 1 ) {
						return true;
					} else {
						return false;
					}
				}
			}

		}
	}

	private class MoveTargetUpAction extends MoveTargetAction {
		public MoveTargetUpAction( LoadScenario scenario ) {
			super( true, scenario, messages.get( "TargetsToolbarActions.MoveTargetUpButton.Description" ),
					"/move_up.svg" );
		}
	}

	private class MoveTargetDownAction extends MoveTargetAction {
		public MoveTargetDownAction( LoadScenario scenario ) {
			super( false, scenario, messages.get( "TargetsToolbarActions.MoveTargetDownButton.Description" ),
					"/move_down.svg" );
		}
	}

	private class AddLoopAction extends AbstractAction {
		public AddLoopAction() {
			super( null, SVGCollectionManager.getOrCreateImage( "/loadui-loop.svg", SVGIconState.DEFAULT ) );
			putValue( "rolloverIcon", SVGCollectionManager.getOrCreateImage( "/loadui-loop.svg", SVGIconState.HOVERED ) );
			putValue( "disabledIcon", SVGCollectionManager.getOrCreateImage( "/loadui-loop.svg", SVGIconState.DISABLED ) );
			putValue( Action.SHORT_DESCRIPTION, messages.get( "TargetsToolbarActions.AddLoopAction.Description" ) );
		}

		public void actionPerformed( ActionEvent event ) {
			// Opens the add-loop dialog for this scenario with its title, description, a help page
			// path and the help link text.
			AddLoopDialog addLoopDialog = new AddLoopDialog( loadScenario, messages.get( "AddLoopDialog.Title" ),
					messages.get( "TargetsToolbarActions.AddLoopAction.Description" ),
					"/loadui/configure/targets/loops.html",
					messages.get( "TargetsToolbarActions.AddLoopAction.HelpLinkName" ) );
			addLoopDialog.setVisible( true );
		}

		@Override
		public boolean isEnabled() {
			// Outside a running test, adding loops depends only on the license, not on the
			// selection or the target count.
			if( testIsRun ) {
				return super.isEnabled();
			}

			return isLicenseOk();
		}
	}
}
