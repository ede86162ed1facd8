/*
 * Shows a modal dialog with a progress bar and an abort button while a load test is stopping. The
 * constructor registers the dialog on the event bus and registers an execution task with the
 * runner for PRE_STOP and POST_STOP. The task acts only for executions of this facade's project.
 * On PRE_STOP it shows the dialog, and on POST_STOP it switches the label to a preparing message
 * and disables abort, in both cases on the Swing event thread. A TestCompletedNotification hides
 * the dialog, and release undoes both registrations.
 */
package com.eviware.loadui.ui.view;

import com.eviware.loadui.api.events.notify.test.TestCompletedNotification;
import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.ui.LoadUIUIModule;
import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.onboarding.EntryRegistry;
import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.loadui.controller.LoadUITestExecutionController;
import com.welvitro.ready.core.EventBus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import net.engio.mbassy.listener.Handler;

public class WaitForLoadTestToStopDialog extends JDialog implements Releasable
{
   /**
    * Declared before the string constants below, because static initializers run in the order they
    * appear and those constants read from this field.
    */
   private static MessageSupport messages = MessageSupport.getMessages( WaitForLoadTestToStopDialog.class );

   private LoadTestFacade loadTestFacade;
   private final TestRunner testRunner;
   private final LoadUITestExecutionController executionController;
   private final TestExecutionTask executionTask;
   private JProgressBar progressBar;
   private JButton abortButton;

   /**
    * TITLE is used as a format string, with the facade's title filled in through String.format.
    */
   private static final String TITLE = messages.get( "WaitForLoadTestToStopDialog.Title" );
   private static final String LABEL = messages.get( "WaitForLoadTestToStopDialog.StateWaiting" );
   private static final String LABEL_CANCELED = messages.get( "WaitForLoadTestToStopDialog.StateAborting" );
   private static final String CANCEL_LABEL = messages.get( "WaitForLoadTestToStopDialog.CancelAction" );

   private final JLabel progressLabel;

   public WaitForLoadTestToStopDialog( TestRunner testRunner, final LoadTestFacade loadTestFacade, LoadUITestExecutionController executionController ) throws HeadlessException
   {
      // The dialog is modal and owned by the main frame, so a setVisible(true) call does not
      // return until the dialog is hidden.
      super( UISupport.getMainFrame(), String.format( TITLE, loadTestFacade.getTitle() ), true );

      this.loadTestFacade = loadTestFacade;
      this.testRunner = testRunner;
      this.executionController = executionController;
      // Registration lets handleTestCompleted receive notifications, and release unregisters it.
      EventBus.getEventBus().register( this );

      executionTask = new TestExecutionTask()
      {
         @Override
         public void invoke( TestExecution execution, Phase phase )
         {
            // Uses reference equality, so only executions whose canvas project is the same object
            // as the facade's project item update this dialog.
            if( execution.getCanvas().getProject() == loadTestFacade.getProjectItem() )
            {
               switch( phase )
               {
               case PRE_STOP :
                  // invokeLater runs the Swing work on the event dispatch thread, whatever thread
                  // calls invoke.
                  SwingUtilities.invokeLater( new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        // The title is formatted again because the facade's title may have changed
                        // since construction.
                        setTitle( String.format( TITLE, loadTestFacade.getTitle() ) );
                        // Goes through the overridden setVisible, which registers, centers and
                        // resets the dialog before showing it.
                        WaitForLoadTestToStopDialog.this.setVisible( true );
                     }
                  } );
                  break;
               case POST_STOP :
                  SwingUtilities.invokeLater( new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        progressLabel.setText( messages.get( "WaitForLoadTestToStopDialog.StatePreparing" ) );
                        abortButton.setEnabled( false );
                     }
                  } );
                  break;
               default :
                  break;
               }
            }
         }
      };

      // release must pass the same two phases to unregisterTask.
      testRunner.registerTask( executionTask, new Phase[] { Phase.PRE_STOP, Phase.POST_STOP } );

      // The preferred size of 350 by 130 is what pack() below uses to size the window.
      setPreferredSize( new Dimension( 350, 130 ) );
      setResizable( false );

      progressBar = new JProgressBar( 0, 100 );
      JPanel panel = UISupport.createProgressBarPanel( progressBar, 10, true );

      getContentPane().setLayout( new BorderLayout() );
      progressLabel = new JLabel( LABEL );
      progressLabel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 0, 10 ) );
      getContentPane().add( progressLabel, BorderLayout.NORTH );
      getContentPane().add( panel, BorderLayout.CENTER );
      ButtonBarBuilder builder = ButtonBarBuilder.createLeftToRightBuilder();
      builder.addGlue();
      abortButton = new JButton( new AbortAction() );
      builder.addFixed( abortButton );
      builder.addGlue();
      builder.setBorder( BorderFactory.createEmptyBorder( 0, 10, 10, 10 ) );
      getContentPane().add( builder.getPanel(), BorderLayout.SOUTH );
      pack();

      // The dialog is shown at once only if the test is already running, and in that case this
      // modal call blocks the constructor until the dialog is hidden.
      setVisible( loadTestFacade.getRunning() );
   }

   @Override
   public void setVisible( boolean visible )
   {
      if( visible )
      {
         // The registry key is the model item id followed by "_LoadTestStopDialog", and hiding the
         // dialog unregisters the same key.
         EntryRegistry.registerDialog( loadTestFacade.getLoadTestModelItem().getId() + "_LoadTestStopDialog", this, null );
         UISupport.centerDialog( this );
         // Clears the disabled button and changed label left over from an earlier stop, so each
         // showing starts in the waiting state.
         reset();

         // When LoadUIUIModule.ID is not the active module, the method returns before
         // super.setVisible. Registration, centering and reset have already happened, but the
         // dialog stays hidden.
         if( !LoadUIUIModule.ID.equals( UISupport.getLegacyActiveModuleId() ) )
            return;
      }
      else
         EntryRegistry.unRegisterDialog( loadTestFacade.getLoadTestModelItem().getId() + "_LoadTestStopDialog" );

      super.setVisible( visible );
   }

   private void reset()
   {
      abortButton.setEnabled( true );
      progressLabel.setText( LABEL );
   }

   public void release()
   {
      // Removes the same task and phases that the constructor registered.
      testRunner.unregisterTask( executionTask, new Phase[] { Phase.PRE_STOP, Phase.POST_STOP } );
      EventBus.getEventBus().unregister( this );
      removeAll();
   }

   private class AbortAction extends AbstractAction
   {
      public AbortAction()
      {
         super( CANCEL_LABEL );
      }

      @Override
      public void actionPerformed( ActionEvent e )
      {
         // After cancelling, the dialog closes at once if the controller already reports
         // completion. Otherwise it stays open with abort disabled until handleTestCompleted hides
         // it.
         executionController.cancel();
         abortButton.setEnabled( false );
         progressLabel.setText( LABEL_CANCELED );
         if( executionController.isCompleted() )
         {
            setVisible( false );
         }
      }
   }

   /**
    * Marked with the bus handler annotation, so the event bus delivers each
    * TestCompletedNotification here. Hiding is queued on the event dispatch thread.
    */
   @Handler
   public void handleTestCompleted( TestCompletedNotification message )
   {
      SwingUtilities.invokeLater( new Runnable()
      {
         @Override
         public void run()
         {
            setVisible( false );
         }
      } );

   }
}
