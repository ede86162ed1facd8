/*
 * Shows a modal dialog with a progress bar while a load test is starting. The constructor
 * registers an execution task with the runner for PRE_START and POST_START. For executions of the
 * given facade's project, PRE_START refreshes the label with the test title and shows the dialog,
 * and POST_START hides it, both through invokeLater. setVisible centers the dialog but does not
 * show it when another UI module is active, and release unregisters the task.
 */
package com.eviware.loadui.ui.view;

import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.ui.LoadUIUIModule;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.loadui.controller.LoadUITestExecutionController;
import com.welvitro.ready.util.ScreenHelper;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public class WaitTestStartingDialog extends JDialog
{
   private final TestRunner testRunner;
   private final LoadUITestExecutionController executionController;
   private final TestExecutionTask executionTask;
   private JProgressBar progressBar;
   private static MessageSupport messageSupport = MessageSupport.getMessages( WaitTestStartingDialog.class );

   private final JLabel progressLabel;

   public WaitTestStartingDialog( TestRunner testRunner, final LoadTestFacade loadTest,
                                  LoadUITestExecutionController executionController )
   {
      // Modal, so setVisible(true) inside the PRE_START runnable does not return until the dialog
      // is hidden. Swing keeps dispatching events in the meantime, which lets the queued
      // POST_START runnable hide the dialog.
      super( UISupport.getMainFrame(), messageSupport.get( "WaitTestStartingDialog.Title" ), true );
      this.testRunner = testRunner;
      this.executionController = executionController;

      executionTask = new TestExecutionTask()
      {
         @Override
         public void invoke( TestExecution execution, Phase phase )
         {
            // Uses reference equality between the execution's canvas project and the facade's
            // project item, so executions of other projects are ignored.
            if( execution.getCanvas().getProject() == loadTest.getProjectItem() )
            {
               switch( phase )
               {
               case PRE_START :
                  SwingUtilities.invokeLater( new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        // The text is formatted again before showing, so the label reflects the
                        // title at start time rather than at construction.
                        progressLabel.setText( String.format(
                              messageSupport.get( "WaitTestStartingDialog.Body" ), loadTest.getTitle() ) );
                        WaitTestStartingDialog.this.setVisible( true );
                     }
                  } );
                  break;
               case POST_START :
                  SwingUtilities.invokeLater( new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        // Hiding goes through the override, which passes a false value straight to
                        // super.setVisible.
                        WaitTestStartingDialog.this.setVisible( false );
                     }
                  } );
                  break;
               default :
                  break;
               }
            }
         }
      };
      // release must pass the same two phases to unregisterTask to remove this task.
      testRunner.registerTask( executionTask, new Phase[] { Phase.PRE_START, Phase.POST_START } );

      setSize( ScreenHelper.getScaledDimension( 350, 130 ) );

      progressBar = new JProgressBar( 0, 100 );
      JPanel panel = UISupport.createProgressBarPanel( progressBar, 10, true );

      // A single column with 8-pixel insets that grows, fills and centers, stacking the label
      // above the progress panel.
      getContentPane().setLayout( new MigLayout( "wrap 1, ins 8", "[grow, fill, al center]" ) );
      progressLabel = new JLabel();
      // Sets the text once at construction, and PRE_START refreshes it later.
      progressLabel.setText( String.format( messageSupport.get( "WaitTestStartingDialog.Body" ), loadTest.getTitle() ) );
      progressLabel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 0, 10 ) );
      getContentPane().add( progressLabel );
      getContentPane().add( panel );
      pack();
      setResizable( false );
   }

   @Override
   public void setVisible( boolean visible )
   {
      if( visible )
      {
         UISupport.centerDialog( this );

         // Returns without showing when LoadUIUIModule.ID is not the active module, but the dialog
         // has already been centered.
         if( !LoadUIUIModule.ID.equals( UISupport.getLegacyActiveModuleId() ) )
            return;
      }

      super.setVisible( visible );
   }

   public void release()
   {
      // Unregisters the task but does not hide the dialog.
      testRunner.unregisterTask( executionTask, new Phase[] { Phase.PRE_START, Phase.POST_START } );
      removeAll();
   }
}
