/*
 * Shows a scenario's load targets as a vertical column of boxes joined by down arrows, with loop
 * boxes in columns to their left that are wired by lines to the targets they span, under a header
 * with toolbar buttons. The panel is built once in the constructor from the scenario. After that,
 * bus handlers keep it in step: they filter notifications by project and scenario and move the
 * Swing work onto the event dispatch thread. Target views and loop views live both in the lists
 * targetViews and loopViews and as children of an inner grid panel. Most structural changes remove
 * every view from the grid, edit the lists and re-add the views, so cells and child order follow
 * list order. Loop nesting levels are recomputed into loopDepthMap and decide both the grid width
 * and each loop's column; a drop on the grid only posts a move command, and the reorder happens
 * when the move notification comes back.
 */
package com.eviware.loadui.ui.view.scenarioTarget;

import com.eviware.loadui.api.events.command.targets.MoveTargetToPositionCommand;
import com.eviware.loadui.api.events.notify.targets.AddLoopNotification;
import com.eviware.loadui.api.events.notify.targets.AddTargetToScenarioNotification;
import com.eviware.loadui.api.events.notify.targets.LoopRemovedNotification;
import com.eviware.loadui.api.events.notify.targets.MoveTargetToPositionNotification;
import com.eviware.loadui.api.events.notify.targets.TargetRemovedNotification;
import com.eviware.loadui.api.events.notify.targets.UpdateLoopNotification;
import com.eviware.loadui.ui.utils.LoadUIActionFactory;
import com.eviware.loadui.ui.utils.LoadUIInspectorHelper;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.scenario.BaseScenarioBoxView;
import com.eviware.loadui.ui.view.scenario.ScenarioItemSelectNotification;
import com.eviware.loadui.ui.view.scenario.ScenarioTestStepsList;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.support.MessageSupport;
import com.google.common.base.Preconditions;
import com.welvitro.load.facade.LoadFlowContolItem;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.flow.LoadLoopFlowControlItem;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.loadui.view.inspectors.LoadUIInspectorPanel;
import com.welvitro.loadui.view.utils.FlatButton;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.messages.InspectableSelectedMessage;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import net.engio.mbassy.listener.Handler;
import net.miginfocom.swing.MigLayout;

/**
 * The outer panel stacks the header (label and toolbar) above the target grid in a single-column
 * layout. release() must be called to drop the two bus registrations made by the constructor.
 */
public class ScenarioTargetList extends JPanel {
   /**
    * Flavor for a dragged LoadTarget. It is built from a representation class, so its MIME type is
    * the Java serialized-object type. The drop handler accepts a transfer only when this is its
    * single flavor.
    */
   public static final DataFlavor moveTargetFlavor = new DataFlavor(LoadTarget.class, "Move Target");

   /**
    * Pixels left clear between a box or line end and the arrow or line drawn next to it.
    */
   public static final int ARROW_GAP = 2;

   public static final int WIDE_STROKE_WIDTH = 2;

   public static final Color LINE_COLOR = new Color(102, 102, 102);

   public static final Color DISABLED_LINE_COLOR = GlobalStyles.defaultBorderColor();

   public static final BasicStroke WIDE_STROKE = new BasicStroke(WIDE_STROKE_WIDTH);

   /**
    * Dashed variant, 10 px on and 10 px off. It is used for lines of disabled loops that span more
    * than one row.
    */
   public static final BasicStroke DASHED_STROKE = new BasicStroke(WIDE_STROKE_WIDTH, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] { 10 }, 0);

   /**
    * Vertical spacing between target rows. It matches the 16 px row gap of the grid layout, so the
    * down arrow between two targets fills exactly that gap.
    */
   public static final int GAP_Y = 16;

   /**
    * Shared by every list in the process. canImport accepts a drop only when this field holds this
    * very instance, so a target dragged from another list is refused.
    */
   public static Object dragSourcePanel = null;

   private static MessageSupport messages = MessageSupport.getMessages( ScenarioTargetList.class );

   private final ArrowDrawUtils arrowDrawUtils = new ArrowDrawUtils();
   private final LoadUIInspectorHelper inspectorHelper;

   TargetsToolbarActions toolbarActions;

   /**
    * Highest loop nesting level from the last getMaxLoopNestingLevel call. The grid has
    * maxLoopDepth + 2 columns: one per level from 0 to maxLoopDepth, plus the target column.
    */
   int maxLoopDepth = 0;

   /**
    * Maps loop id to nesting level and is rebuilt on each getMaxLoopNestingLevel call. A loop
    * whose id is missing here is not placed in the grid, and handleLoopAddedNotification treats a
    * missing id as the newly added loop.
    */
   Map<String, Integer> loopDepthMap;

   /**
    * Loop views in creation order. Their grid cells come from loopDepthMap and target indices, not
    * from this order.
    */
   List<LoopView> loopViews;

   /**
    * Target views in display order. restoreViewsOnPanel uses the list index as both grid row and
    * child index, so reordering this list is how a move takes effect.
    */
   List<ScenarioTargetView> targetViews;

   private LoadUIViewFactory viewFactory;

   private LoadUIActionFactory actionFactory;

   private LoadTestFacade loadTestFacade;

   private LoadScenario loadScenario;

   private JPanel toolbarPanel;

   private JPanel targetListPanel;

   /**
    * Builds the whole view from the scenario's current targets and loops, then registers this list
    * and its toolbar actions on the event bus. Registering last means no handler can run before
    * targetListPanel and the view lists exist.
    */
   public ScenarioTargetList( LoadUIViewFactory viewFactory, LoadUIActionFactory actionFactory, LoadTestFacade loadTestFacade,
         LoadScenario loadScenario )
   {
      this.viewFactory = viewFactory;
      this.actionFactory = actionFactory;
      this.loadTestFacade = loadTestFacade;
      this.loadScenario = loadScenario;

      // One column that fills the width: the header container first, the targets grid below it.
      this.setLayout( new MigLayout( "wrap 1, gap 8! 0!, ins 0", "[grow, fill]", "0[]0" ) );

      toolbarActions = new TargetsToolbarActions( loadScenario, null, TargetsToolbarActions.ToolbarKind.EXTENDED );
      loopDepthMap = new HashMap<String, Integer>();

      loopViews = new ArrayList<LoopView>();
      targetViews = new ArrayList<ScenarioTargetView>();
      inspectorHelper = LoadUIInspectorHelper.getHelperForTest( loadScenario.getLoadTestFacade().getProjectId() );

      updateView();
      EventBus.getEventBus().register( this );
      EventBus.getEventBus().register( toolbarActions );
   }

   /**
    * Builds the header and the targets grid and fills the grid. maxLoopDepth is computed first
    * because the grid's column count and every cell constraint depend on it. That call also fills
    * loopDepthMap, which updateLoopViewPosition needs further down in this method. Only the
    * constructor calls this.
    */
   private void updateView()
   {
      maxLoopDepth = getMaxLoopNestingLevel();

      // header
      JPanel toolBarContainer = new JPanel( new MigLayout( "wrap 1, ins 8 0 0 0, gap 0! 8!", "[grow, fill, left]",
            "0[]4[]4" ) );
      toolBarContainer.setBorder( BorderFactory.createMatteBorder( 0, 0, 1, 0, GlobalStyles.defaultBorderColor() ) );
      add( toolBarContainer );

      JLabel targetsLabel = new JLabel( messages.get( "ScenarioTargetList.TargetsLabel" ) );
      targetsLabel.setOpaque( false );
      targetsLabel.setBorder( BorderFactory.createMatteBorder( 0, 0, 0, 0, GlobalStyles.defaultBorderColor() ) );
      toolBarContainer.add( targetsLabel );

      toolbarPanel = new JPanel( new MigLayout( "ins 0", "[]0[]0[]0[]0[]" ) );
      toolbarPanel.setBackground( GlobalStyles.Common.BACKGROUND_COLOR );

      // One flat button per toolbar action, with rollover and disabled icons read from the
      // action's values. Those values must be ImageIcons or null, or the cast fails.
      for( int i = 0; i < toolbarActions.getActionCount(); i++ )
      {
         final Action action = toolbarActions.getAction( i );

         FlatButton button = new FlatButton( action );

         button.setRolloverIcon( ( ImageIcon )action.getValue( "rolloverIcon" ) );
         button.setDisabledIcon( ( ImageIcon )action.getValue( "disabledIcon" ) );

         Component itemComponent = toolbarPanel.add( button );
         // Each button is named ScenarioToolBarAction_ followed by the simple class name of its
         // action.
         itemComponent.setName( "ScenarioToolBarAction_" + toolbarActions.getAction( i ).getClass().getSimpleName() );
      }

      toolBarContainer.add( toolbarPanel );

      //content
      String layoutOptions = String.format( "wrap %d, gap 16! 16!, ins 8 0 0 0", maxLoopDepth + 2 );
      // Example: maxLoopDepth 1 gives wrap 3 and columns [][][grow, fill]. Loop columns 0 and 1
      // then sit to the left of the growing target column 2.
      targetListPanel = new TargetsPanel( new MigLayout( layoutOptions, getCellLayoutForLoopDepth( maxLoopDepth ),
            "[]" ) );

      add( targetListPanel );
      // The grid only receives drops. createTransferable returns null, so nothing is exported from
      // here, and each accepted drop becomes a move command.
      targetListPanel.setTransferHandler( new TransferHandler( "Target list" )
      {

         // True only when the transfer offers exactly one flavor and that flavor is
         // moveTargetFlavor.
         private boolean isAccabltableFlavors( DataFlavor[] dataFlavors )
         {
            return dataFlavors.length == 1 && dataFlavors[0].equals( moveTargetFlavor );
         }

         // Three checks run in order: the drag must come from this list, the drop point must map
         // to a target index, and the flavor must match. A drop below the top edge of the last
         // target maps to -1 and is refused.
         @Override
         public boolean canImport( TransferHandler.TransferSupport info )
         {
            if( !ScenarioTargetList.this.equals( dragSourcePanel ) )
            {
               return false;
            }
            int j = getTargetIndexByPosition( ( int )info.getDropLocation().getDropPoint().getY() );
            if( j < 0 )
            {
               return false;
            }
            return isAccabltableFlavors( info.getDataFlavors() );
         }

         @Override
         protected Transferable createTransferable( JComponent c )
         {
            return null;
         }

         @Override
         public int getSourceActions( JComponent c )
         {
            return MOVE;
         }

         // Reads the dragged LoadTarget and posts a MoveTargetToPositionCommand asynchronously,
         // with the index under the drop point. The grid itself changes later, in
         // handleTargetMoveNotification. A flavor or IO failure, or a payload that is not a
         // LoadTarget, returns false.
         @Override
         public boolean importData( TransferHandler.TransferSupport info )
         {
            if( info.isDrop() && isAccabltableFlavors( info.getDataFlavors() ) )
            {
               Object object = null;
               try
               {
                  object = info.getTransferable().getTransferData( moveTargetFlavor );
               }
               catch( UnsupportedFlavorException e )
               {
                  return false;
               }
               catch( IOException e )
               {
                  return false;
               }
               if( object instanceof LoadTarget )
               {
                  EventBus.getEventBus().postAsync( new MoveTargetToPositionCommand( loadScenario, ( ( LoadTarget )object )
                        .getId(), getTargetIndexByPosition( ( int )info.getDropLocation().getDropPoint().getY() ) ) );
                  return true;
               }
            }
            return false;
         }
      } );

      // Each new view starts with isLast true and clears the flag on the view before it. After the
      // loop only the final target keeps the flag, so it gets no arrow below it.
      ScenarioTargetView scenarioTargetView = null;
      int targetIndex = 0;

      for( LoadTarget loadTarget : loadScenario.getLoadTargets() )
      {
         if( scenarioTargetView != null )
         {
            scenarioTargetView.isLast = false;
         }
         scenarioTargetView = new ScenarioTargetView( loadTarget );
         targetViews.add( scenarioTargetView );

         // Row and child index both equal the target's position, which keeps child order aligned
         // with target order.
         insertTargetView( scenarioTargetView, targetIndex );

         targetIndex++;
      }

      // Every flow-control item is cast to a loop item, so any other kind throws
      // ClassCastException here.
      for( int i = 0; i < loadScenario.getFlowContols().size(); i++ )
      {
         LoadFlowContolItem flowItem = loadScenario.getFlowContols().get( i );
         LoopView nextLoopView = new LoopView( loadTestFacade, ( LoadLoopFlowControlItem )flowItem );
         updateLoopViewPosition( nextLoopView );
         loopViews.add( nextLoopView );
      }
   }

   /**
    * Feeds each loop's id and its start and end target indices to a LoopDepthResolver; a missing
    * start or end target counts as index 0. After orderLoops, each loop's level is copied into
    * loopDepthMap, which is cleared first so removed loops drop out. The highest level is
    * returned. Callers rely on the map refresh as well as on the return value.
    */
   public int getMaxLoopNestingLevel()
   {
      LoopDepthResolver depthResolver = new LoopDepthResolver();
      for( int i = 0; i < loadScenario.getFlowContols().size(); i++ )
      {
         int startTargetIndex = 0;
         LoadFlowContolItem currFlowControl = loadScenario.getFlowContols().get( i );

         LoadTarget initTarget = currFlowControl.getInitialTarget();
         if( initTarget != null )
         {
            startTargetIndex = loadScenario.getTargetIndex( initTarget );
         }

         int finalTargetIndex = 0;
         LoadTarget finalTarget = currFlowControl.getFinalTarget();
         if( finalTarget != null )
         {
            finalTargetIndex = loadScenario.getTargetIndex( finalTarget );
         }

         depthResolver.addLoop( currFlowControl.getId(), startTargetIndex, finalTargetIndex );
      }
      depthResolver.orderLoops();

      loopDepthMap.clear();
      int loopCount = loadScenario.getFlowContols().size();
      for( int i = 0; i < loopCount; i++ )
      {
         String nextLoopId = loadScenario.getFlowContols().get( i ).getId();
         loopDepthMap.put( nextLoopId, depthResolver.getLoopLevel( nextLoopId ) );
      }

      return depthResolver.getMaxLoopLevel();
   }

   /**
    * Places a loop box at column maxLoopDepth minus its level, in the row halfway between its
    * targets. Example: maxLoopDepth 2, level 0 and targets 1 to 4 give cell 2 2. The view is
    * removed first, so re-adding it with a new constraint moves it; Swing ignores removing a
    * component that is not a child. Loops with no entry in loopDepthMap are left out.
    */
   private void updateLoopViewPosition( LoopView loopView )
   {
      int rowIndex = getRowIndexForLoop( loopView.getLoopItem() );
      Integer loopDepth = loopDepthMap.get( loopView.getLoopItem().getId() );
      if( loopDepth != null )
      {
         targetListPanel.remove( loopView );
         targetListPanel.add( loopView, String.format( "Cell %d %d", maxLoopDepth - loopDepth.intValue(), rowIndex ) );
      }
   }

   private void insertTargetView( ScenarioTargetView scenarioTargetView, int targetIndex )
   {

      // Target views always go in the column after all loop columns. The index argument also puts
      // the component at that position in the child list, which getTargetIndexByPosition and
      // updateLastTargetView depend on.
      targetListPanel.add( scenarioTargetView, String.format( "Cell %d %d", maxLoopDepth + 1, targetIndex ), targetIndex );
   }

   /**
    * One unsized column per loop level from 0 to depth, then the growing, filling target column.
    * Depth 2 gives [][][][grow, fill], four columns, matching wrap maxLoopDepth + 2.
    */
   private String getCellLayoutForLoopDepth( int depth )
   {
      StringBuilder minimumLayout = new StringBuilder();

      for( int i = 0; i < depth; i++ )
      {
         minimumLayout.append( "[]" );
      }
      minimumLayout.append( "[][grow, fill]" );
      return minimumLayout.toString();
   }

   /**
    * Bounds of the view for the target with this id in grid coordinates, or null when no view
    * shows that target.
    */
   public Rectangle getTargetViewRect( String targetId )
   {
      ScenarioTargetView targetView = getTargetView( targetId );
      return targetView != null ? targetView.getBounds() : null;
   }

   /**
    * Linear search of the grid's children by LoadTarget id. drawLoopLines uses it with the ids of
    * a loop's start and end targets.
    */
   private ScenarioTargetView getTargetView( String targetId )
   {
      Component[] children = targetListPanel.getComponents();
      for( int i = 0; i < children.length; i++ )
      {
         if( children[i] instanceof ScenarioTargetView )
         {
            ScenarioTargetView targetView = ( ScenarioTargetView )children[i];
            if( targetView.getLoadTarget().getId().equals( targetId ) )
            {
               return targetView;
            }
         }
      }
      return null;
   }

   /**
    * Row for a loop box: the integer midpoint of its start and end target indices. No start target
    * counts as 0 and no end target counts as the start. So start 1 and end 4 give row 2, and a
    * loop with neither gives row 0.
    */
   int getRowIndexForLoop( LoadLoopFlowControlItem loopItem )
   {
      LoadTarget initialTarget = loopItem.getInitialTarget();
      int startTargetIndex = 0;
      if( initialTarget != null )
      {
         startTargetIndex = loadScenario.getTargetIndex( initialTarget );
      }

      LoadTarget finalTarget = loopItem.getFinalTarget();
      int terminalTargetIndex = startTargetIndex;
      if( finalTarget != null )
      {
         terminalTargetIndex = loadScenario.getTargetIndex( finalTarget );
      }

      return ( startTargetIndex + terminalTargetIndex ) / 2;
   }

   /**
    * Maps a y coordinate to a target index. It walks the target views in child order and returns
    * the scenario index of the first one whose top edge lies below the point, else -1. Example:
    * with tops at 8, 60 and 112, y 70 gives the third target's index and y 120 gives -1.
    */
   int getTargetIndexByPosition( int verticalPosition )
   {

      Component[] children = targetListPanel.getComponents();
      for( int i = 0; i < children.length; i++ )
      {
         if( children[i] instanceof ScenarioTargetView )
         {
            ScenarioTargetView targetView = ( ScenarioTargetView )children[i];
            if( targetView.getBounds().getY() > verticalPosition )
            {
               return loadScenario.getTargetIndex( targetView.getLoadTarget() );
            }
         }
      }
      return -1;
   }

   /**
    * Hands the new test case to every test-case target whose component id matches. The steps list
    * receives it on the calling thread, while refreshing the labels is queued on the event
    * dispatch thread.
    */
   public void updateTestCase( String componentId, WsdlTestCase testCase )
   {
      for( final Component component : targetListPanel.getComponents() )
      {
         if( component instanceof ScenarioTargetView )
         {
            final ScenarioTargetView scenarioTargetView = ( ScenarioTargetView )component;
            if( scenarioTargetView.loadTarget instanceof TestCaseLoadTarget
                  && componentId.equals( ( ( TestCaseLoadTarget )scenarioTargetView.loadTarget ).getComponentId() ) )
            {
               scenarioTargetView.stepsList.setTestCase( testCase );
               SwingUtilities.invokeLater( new Runnable()
               {

                  @Override
                  public void run()
                  {
                     scenarioTargetView.updateInformation();
                     scenarioTargetView.stepsList.updateInformation();
                  }
               } );
            }
         }
      }
   }

   /**
    * Runs on the event dispatch thread after a loop is added. Recomputing the max level also
    * refreshes loopDepthMap with the new loop. Only when the max level changed is the grid given a
    * new column count and every view re-placed. Otherwise existing views keep their cells and only
    * the new loop box is placed.
    */
   private void onLoopAdded( LoadFlowContolItem item )
   {
      int newLoopDepth = getMaxLoopNestingLevel();
      if( maxLoopDepth != newLoopDepth )
      {
         maxLoopDepth = newLoopDepth;
         removeAllViewsFromPanel();

         String layoutOptions = String.format( "wrap %d, gap 16! 16!, ins 8 0 0 0", maxLoopDepth + 2 );
         targetListPanel.setLayout( new MigLayout( layoutOptions, getCellLayoutForLoopDepth( maxLoopDepth ) ) );

         restoreViewsOnPanel();
      }
      LoopView nextLoopView = new LoopView( loadTestFacade, ( LoadLoopFlowControlItem )item );
      updateLoopViewPosition( nextLoopView );
      loopViews.add( nextLoopView );

      revalidate();
      repaint();
   }

   /**
    * Ignores other projects and scenarios. The new loop is taken to be the first flow item whose
    * id has no level in loopDepthMap yet. This lookup happens before the queued onLoopAdded
    * refreshes the map, and when no such item exists nothing is added.
    */
   @Handler
   public void handleLoopAddedNotification( AddLoopNotification notification )
   {
      if( !notification.getProjectId().equals( loadTestFacade.getProjectId() )
            || !notification.getLoadScenario().getId().equals( loadScenario.getId() ) )
      {
         return;
      }

      // the added loop is the one that has no depth assigned yet
      LoadFlowContolItem addedLoop = null;
      for( LoadFlowContolItem nextFlowItem : loadScenario.getFlowContols() )
      {
         if( loopDepthMap.get( nextFlowItem.getId() ) == null )
         {
            addedLoop = nextFlowItem;
            break;
         }
      }

      if( addedLoop != null )
      {
         final LoadFlowContolItem finalFlowItem = addedLoop;
         SwingUtilities.invokeLater( new Runnable()
         {

            @Override
            public void run()
            {
               onLoopAdded( finalFlowItem );
            }
         } );
      }
   }

   /**
    * For a loop of this scenario, refreshes its label and re-places its box, since its targets and
    * so its row may have changed. Only the first view with the matching loop id is updated.
    */
   @Handler
   void onLoopUpdated( final UpdateLoopNotification notification )
   {
      if( !notification.getScenario().getLoadTestFacade().getProjectId().equals( loadTestFacade.getProjectId() )
            || !notification.getScenario().getId().equals( loadScenario.getId() ) )
      {
         return;
      }

      SwingUtilities.invokeLater( new Runnable()
      {
         @Override
         public void run()
         {
            for( LoopView loopView : loopViews )
            {
               if( loopView.getLoopItem().getId().equals( notification.getLoop().getId() ) )
               {
                  loopView.updateInformation();
                  updateLoopViewPosition( loopView );
                  revalidate();
                  repaint();
                  break;
               }
            }
         }

      } );
   }

   /**
    * Reorders on the event dispatch thread. The view found by component id is taken out of
    * targetViews and reinserted at the new position, then every view is re-placed. Example: [A, B,
    * C] with A moved to 2 becomes [B, C] and then [B, C, A]. A position past the end of the
    * shortened list throws IndexOutOfBoundsException. The last-target flags and toolbar state are
    * refreshed even when no view matched.
    */
   @Handler
   public void handleTargetMoveNotification( final MoveTargetToPositionNotification notification )
   {
      SwingUtilities.invokeLater( new Runnable()
      {

         @Override
         public void run()
         {
            if( !notification.getProjectId().equals( loadTestFacade.getProjectId() )
                  || !notification.getScenarioId().equals( loadScenario.getId() ) )
            {
               return;
            }

            ScenarioTargetView targetView = findTargetViewForTargetId( notification.getTargetId() );
            if( targetView != null )
            {
               removeAllViewsFromPanel();
               targetViews.remove( targetView );
               targetViews.add( notification.getNewTargetPosition(), targetView );
               restoreViewsOnPanel();
            }
            updateLastTargetView();
            revalidate();
            repaint();

            toolbarActions.onTargetCountChanged();
         }
      } );
   }

   /**
    * Re-adds target views in list order, with row and child index equal to the list index, then
    * re-places the loop boxes. Callers remove all views first, so the indices start from a grid
    * with no views.
    */
   private void restoreViewsOnPanel()
   {
      for( int i = 0; i < targetViews.size(); i++ )
      {
         insertTargetView( targetViews.get( i ), i );
      }

      for( int i = 0; i < loopViews.size(); i++ )
      {
         updateLoopViewPosition( loopViews.get( i ) );
      }
   }

   /**
    * Removes every listed loop and target view from the grid but keeps them in the lists for
    * restoreViewsOnPanel. The header and toolbar live in other panels and stay.
    */
   private void removeAllViewsFromPanel()
   {
      for( int i = 0; i < loopViews.size(); i++ )
      {
         targetListPanel.remove( loopViews.get( i ) );
      }

      for( int i = 0; i < targetViews.size(); i++ )
      {
         targetListPanel.remove( targetViews.get( i ) );
      }
   }

   /**
    * Walks the grid's children backwards. The first target view met, which is the last target
    * while child order follows target order, gets isLast true, and every earlier one gets false.
    */
   private void updateLastTargetView()
   {
      boolean lastFound = false;

      Component[] targetComponents = targetListPanel.getComponents();
      for( int i = targetComponents.length - 1; i >= 0; i-- )
      {
         Component currChild = targetComponents[i];
         if( currChild instanceof ScenarioTargetView )
         {
            ScenarioTargetView currTargetView = ( ScenarioTargetView )currChild;

            currTargetView.isLast = !lastFound;
            if( currTargetView.isLast )
            {
               lastFound = true;
            }
         }
      }

   }

   /**
    * The project check uses isMyProject, while the other handlers compare project ids. The view
    * itself is built on the event dispatch thread.
    */
   @Handler
   public void handleTargetAddedNotification( AddTargetToScenarioNotification notification )
   {
      if( !loadTestFacade.isMyProject( notification.getProjectId() )
            || !notification.getLoadScenario().getId().equals( loadScenario.getId() ) )
      {
         return;
      }

      SwingUtilities.invokeLater( () -> addNewTargetToTheList( notification ) );
   }

   /**
    * Appends a view for the new target. Counting the target views already in the grid gives its
    * row and child index and clears their isLast flags, so only the new view, created with isLast
    * true, keeps it. Example: three targets shown give row 3, with the new view placed after them
    * and before any loop boxes.
    */
   private synchronized void addNewTargetToTheList( AddTargetToScenarioNotification notification )
   {
      ScenarioTargetView scenarioTargetView = new ScenarioTargetView( notification.getLoadTarget() );
      targetViews.add( scenarioTargetView );

      int lastTargetIndex = 0;
      for( Component component : targetListPanel.getComponents() )
      {
         if( component instanceof ScenarioTargetView )
         {
            ( ( ScenarioTargetView )component ).isLast = false;
            lastTargetIndex++;
         }
      }

      insertTargetView( scenarioTargetView, lastTargetIndex );
      toolbarActions.onTargetCountChanged();
      targetListPanel.revalidate();
   }

   /**
    * Forwards a deselection to the toolbar actions.
    */
   void unSelectTarget( Object target )
   {
      toolbarActions.onTargetUnSelected( target );
   }

   /**
    * Forwards a selection to the toolbar actions; handleTargetSelected passes null to clear it.
    */
   void selectTarget( Object target )
   {
      toolbarActions.onTargetSelected( target );
   }

   /**
    * Finds a target view by the component id of its test-case target, not by LoadTarget id. Every
    * target view's target is cast to TestCaseLoadTarget, so another target type throws
    * ClassCastException.
    */
   private ScenarioTargetView findTargetViewForTargetId( String targetId )
   {
      Component[] targetComponents = targetListPanel.getComponents();

      for( int i = 0; i < targetComponents.length; i++ )
      {
         Component currComponent = targetComponents[i];
         if( currComponent instanceof ScenarioTargetView )
         {
            ScenarioTargetView targetView = ( ScenarioTargetView )currComponent;

            TestCaseLoadTarget tcTarget = ( TestCaseLoadTarget )targetView.getLoadTarget();
            if( tcTarget.getComponentId().equals( targetId ) )
            {
               return targetView;
            }
         }
      }

      return null;
   }

   /**
    * Finds a loop box by the component id of its loop item, or returns null when none matches.
    */
   private LoopView findLoopViewForLoopId( String loopId )
   {
      Component[] targetComponents = targetListPanel.getComponents();

      for( int i = 0; i < targetComponents.length; i++ )
      {
         Component currComponent = targetComponents[i];
         if( currComponent instanceof LoopView )
         {
            LoopView loopView = ( LoopView )currComponent;
            LoadLoopFlowControlItem loadLoop = loopView.getLoopItem();
            if( loadLoop.getComponentId().equals( loopId ) )
            {
               return loopView;
            }
         }
      }
      return null;
   }

   /**
    * Grid panel that paints connector lines and arrows underneath its child boxes.
    */
   private class TargetsPanel extends JPanel
   {

      public TargetsPanel( LayoutManager layout )
      {
         super( layout );
      }

      /**
       * Lines are drawn before super.paintChildren, so the boxes paint on top of them. With no
       * targets the method returns early and paints no children either. Stroke and color are saved
       * and restored, so the children paint with the original settings.
       */
      @Override
      protected void paintChildren( Graphics g )
      {
         if( loadScenario.getLoadTargets().isEmpty() )
         {
            return;
         }

         Graphics2D g2d = ( Graphics2D )g;
         g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

         Stroke defStroke = g2d.getStroke();
         Color defColor = g.getColor();

         g.setColor( LINE_COLOR );
         for( Component component : getComponents() )
         {
            if( component instanceof ScenarioTargetView )
            {
               Rectangle rectangle = component.getBounds();

               // An arrow goes below every target except the last, running from ARROW_GAP under
               // the box to a tip ARROW_GAP above the next row. Example: a box at y 10 with height
               // 40 gives a line from 52 to 62 and the arrow at 64.
               if( !( ( ScenarioTargetView )component ).isLast )
               {
                  g2d.setStroke( WIDE_STROKE );

                  int lineEndX = rectangle.x + rectangle.width / 2;
                  int lineEndY = rectangle.y + rectangle.height + GAP_Y - ARROW_GAP;
                  g.drawLine( rectangle.x + rectangle.width / 2, rectangle.y + rectangle.height + ARROW_GAP, lineEndX,
                        lineEndY - ARROW_GAP );
                  g2d.setStroke( defStroke );

                  ArrowDrawUtils.drawVerticalDownArrow( g, lineEndX, lineEndY );
               }
            }
         }

         drawLoopLines( g2d, defStroke );

         g2d.setStroke( defStroke );
         g2d.setColor( defColor );
         super.paintChildren( g );
      }

      /**
       * For each loop with an end target, draws two elbow lines from the loop box. One goes to the
       * left edge of the start target's lowest child area, the other to the left edge of the end
       * target's topmost child area, with a right-pointing arrow at the end target. A loop without
       * an end target gets no lines.
       */
      private void drawLoopLines( Graphics2D g2d, Stroke defaultStroke )
      {
         for( LoopView loopView : loopViews )
         {
            LoadTarget startTarget = loopView.getLoopItem().getInitialTarget();
            // A missing initial target means the loop starts at the first target. The list is not
            // empty here, because paintChildren returns early when there are no targets.
            if( startTarget == null )
            {
               startTarget = loadScenario.getLoadTargets().get( 0 );
            }

            String startTargetId = startTarget.getId();

            if( loopView.getLoopItem().getFinalTarget() != null )
            {
               String finalTargetId = loopView.getLoopItem().getFinalTarget().getId();

               ScenarioTargetView startTargetView = getTargetView( startTargetId );
               ScenarioTargetView finalTargetView = getTargetView( finalTargetId );

               boolean loopDisabled = loopView.getLoopItem().getDisabled();

               Point topConnector = getTargetTopConnector( finalTargetView );
               Point bottomConnector = getTargetBottomConnector( startTargetView );

               Point loopStartPoint = getLoopConnectorForPoint( loopView, bottomConnector );
               Point loopFinalPoint = getLoopConnectorForPoint( loopView, topConnector );

               // Both connectors on one y means start and end coincide, for example a loop over a
               // single collapsed target. The two lines are then pushed 7 px down and 7 px up so
               // they do not overlap.
               boolean oneTargetLoop = topConnector.getY() == bottomConnector.getY();

               if( oneTargetLoop )
               {
                  bottomConnector.translate( 0, 7 );
                  loopStartPoint.translate( 0, 7 );
                  loopFinalPoint.translate( 0, -7 );
                  topConnector.translate( 0, -7 );
               }
               setupGraphicsForLoopLine( g2d, loopDisabled, oneTargetLoop );

               connectPointsWithLine( loopStartPoint, bottomConnector, g2d );
               connectPointsWithLine( loopFinalPoint, topConnector, g2d );

               // Only the lines use the loop stroke; the arrow is drawn with the original stroke.
               g2d.setStroke( defaultStroke );
               ArrowDrawUtils.drawHorizRightArrow( g2d, topConnector.x, topConnector.y );
            }
         }
      }

      /**
       * Disabled loops use the border color and a dashed line, except a one-target loop, whose
       * line stays solid. Enabled loops use a solid wide line in LINE_COLOR.
       */
      private void setupGraphicsForLoopLine( Graphics2D g2d, boolean loopDisabled, boolean oneTargetLoop )
      {
         if( loopDisabled )
         {
            g2d.setColor( DISABLED_LINE_COLOR );
            BasicStroke lineStroke = oneTargetLoop ? WIDE_STROKE : DASHED_STROKE;
            g2d.setStroke( lineStroke );
         }
         else
         {
            g2d.setStroke( WIDE_STROKE );
            g2d.setColor( LINE_COLOR );
         }
      }

      /**
       * Draws an elbow: a vertical segment at the left point's x up or down to the right point's
       * y, then a horizontal segment stopping ARROW_GAP short of the right point. Example:
       * (40,100) to (120,60) draws 40,100 to 40,60 and 40,60 to 118,60. checkArgument throws
       * IllegalArgumentException unless the left x is smaller, which holds while loop columns sit
       * left of the target column.
       */
      private void connectPointsWithLine( Point leftPoint, Point rightPoint, Graphics2D g )
      {
         Preconditions.checkArgument( leftPoint.x < rightPoint.x );
         if( leftPoint.y != rightPoint.y )
         {
            g.drawLine( leftPoint.x, leftPoint.y, leftPoint.x, rightPoint.y );
         }
         g.drawLine( leftPoint.x, rightPoint.y, rightPoint.x - ARROW_GAP, rightPoint.y );
      }

      /**
       * Returns the left edge and vertical center of the view, or of its first child area when
       * expanded. Child areas are relative to the view, so they are shifted by the view's origin
       * into grid coordinates. An expanded view must report at least one area.
       */
      private Point getTargetTopConnector( ScenarioTargetView targetView )
      {
         Rectangle targetRect = targetView.getBounds();
         Rectangle topRect = targetRect;
         if( targetView.isExpanded() )
         {
            List<Rectangle> childRects = targetView.getChildRectangles();
            topRect = childRects.get( 0 );
            topRect.translate( targetView.getX(), targetView.getY() );
         }

         return new Point( ( int )Math.round( topRect.getX() ), ( int )Math.round( topRect.getCenterY() ) );
      }

      /**
       * Same as the top connector but uses the last child area, so the line reaches the bottom
       * step of an expanded start target.
       */
      private Point getTargetBottomConnector( ScenarioTargetView targetView )
      {
         Rectangle targetRect = targetView.getBounds();
         Rectangle bottomRect = targetRect;
         if( targetView.isExpanded() )
         {
            List<Rectangle> childRects = targetView.getChildRectangles();
            bottomRect = childRects.get( childRects.size() - 1 );
            bottomRect.translate( targetView.getX(), targetView.getY() );
         }

         return new Point( ( int )Math.round( bottomRect.getX() ), ( int )Math.round( bottomRect.getCenterY() ) );
      }

      /**
       * Point where a line leaves the loop box: the middle of its right edge when the target point
       * lies within the box's height. Otherwise it is the center of the top or bottom edge facing
       * the point. Example: a box from y 100 to 140 and x 0 to 30, with point y 200, gives (15,
       * 140).
       */
      private Point getLoopConnectorForPoint( LoopView loopView, Point targetConnector )
      {
         Rectangle loopRect = loopView.getBounds();
         int pointX = loopRect.x + loopRect.width;
         int pointY = ( int )Math.round( loopRect.getCenterY() );
         if( targetConnector.y > loopRect.y + loopRect.height )
         {
            pointX = ( int )Math.round( loopRect.getCenterX() );
            pointY = loopRect.y + loopRect.height;
         }
         else if( targetConnector.y < loopRect.y )
         {
            pointX = ( int )Math.round( loopRect.getCenterX() );
            pointY = loopRect.y;
         }

         return new Point( pointX, pointY );
      }
   }

   /**
    * One target box. Only test-case targets get a steps list, and updateInformation delegates to
    * it.
    */
   private class ScenarioTargetView extends JPanel
   {

      /**
       * Read by paintChildren to skip the arrow. The add, move and remove paths keep it true only
       * on the last target view.
       */
      public boolean isLast = true;

      LoadUIInspectorHelper inspectorHelper;
      private LoadTarget loadTarget;
      private ScenarioTestStepsList stepsList = null;

      public ScenarioTargetView( LoadTarget loadTarget )
      {
         this.loadTarget = loadTarget;
         setLayout( new MigLayout( "", "0[grow, fill]0", "0[]0" ) );

         inspectorHelper = LoadUIInspectorHelper.getHelperForTest( loadTestFacade.getProjectId() );
         updateView();
      }

      /**
       * Replaces any earlier steps list with a new one from the view factory, then refreshes the
       * labels.
       */
      private void updateView()
      {
         if( stepsList != null )
         {
            remove( stepsList );
         }

         if( ( loadTarget instanceof TestCaseLoadTarget ) )
         {
            stepsList = viewFactory.createScenarioTestStepsList( ScenarioTargetList.this, false, loadScenario,
                  ( TestCaseLoadTarget )loadTarget );
            add( stepsList );
         }

         updateInformation();
      }

      /**
       * Child areas of the steps list, shifted by the list's origin into this view's coordinates.
       * The list is empty when there is no steps list.
       */
      public List<Rectangle> getChildRectangles()
      {
         List<Rectangle> rectangles = ( stepsList != null ) ? stepsList.getChildAreas() : new ArrayList<Rectangle>();

         for( Rectangle rect : rectangles )
         {
            rect.translate( stepsList.getX(), stepsList.getY() );
         }

         return rectangles;
      }

      public boolean isExpanded()
      {
         if( stepsList != null && stepsList.isExpanded() )
         {
            return true;
         }
         return false;
      }

      public void updateInformation()
      {
         stepsList.updateInformation();
      }

      public LoadTarget getLoadTarget()
      {
         return loadTarget;
      }
   }

   /**
    * Box for one loop. It shows the iteration count, opens the loop popup on right-click and shows
    * the loop inspector when activated.
    */
   public class LoopView extends BaseScenarioBoxView
   {
      private final LoadUIInspectorHelper inspectorHelper;

      private LoadLoopFlowControlItem loopItem;
      private JLabel loopDescriptionLabel;

      public LoopView( LoadTestFacade loadTestFacade, LoadLoopFlowControlItem loopItem )
      {
         super( loadTestFacade );
         this.loopItem = loopItem;
         setLayout( new MigLayout( "", "0[grow, fill]0", "0[]0" ) );

         loopDescriptionLabel = new JLabel();
         add( loopDescriptionLabel );

         updateInformation();

         inspectorHelper = LoadUIInspectorHelper.getHelperForTest( loadScenario.getLoadTestFacade().getProjectId() );

         addMouseListener( new MouseAdapter()
         {

            @Override
            public void mousePressed( MouseEvent e )
            {
               // BUTTON3 is the right mouse button. The popup opens at the click point inside this
               // box.
               if( e.getButton() == MouseEvent.BUTTON3 )
               {
                  JPopupMenu popupMenu = TargetPopupActions.createLoopPopupMenu( actionFactory, loadScenario, loopItem );
                  popupMenu.show( LoopView.this, e.getX(), e.getY() );
               }

               super.mousePressed( e );
            }
         } );
      }

      public LoadScenario getScenario()
      {
         return loadScenario;
      }

      public LoadLoopFlowControlItem getLoopItem()
      {
         return loopItem;
      }

      /**
       * A negative displayed iteration count shows the endless text; any other value is formatted
       * into the LoopCount message.
       */
      protected void updateInformation()
      {
         loopDescriptionLabel.setText( loopItem.getDisplayedIterationCount() < 0 ? messages
               .get( "ScenarioTargetList.LoopCountEndless" ) : String.format( messages.get( "ScenarioTargetList.LoopCount" ),
               loopItem.getDisplayedIterationCount() ) );
      }

      @Override
      public void activate()
      {
         super.activate();

         showInspector( viewFactory.createLoopInspector( loadScenario, loopItem ) );
      }

      @Override
      protected void updateAssertionsInformation()
      {
         updateInformation();
      }

      /**
       * Unselected loop boxes paint a plain white top and bottom; selected ones use the base class
       * colors.
       */
      @Override
      protected Color getTopColor( boolean selected )
      {
         if( !selected )
         {
            return Color.white;
         }
         return super.getTopColor( selected );
      }

      @Override
      protected Color getBottomColor( boolean selected )
      {
         if( !selected )
         {
            return Color.white;
         }
         return super.getBottomColor( selected );
      }

   }

   /**
    * Uses the project's inspector helper when one exists, showing the panel under the name Load.
    * Otherwise the panel is posted on the bus asynchronously as an inspectable selection.
    */
   protected void showInspector( LoadUIInspectorPanel inspectorPanel )
   {
      if( inspectorHelper != null )
      {
         inspectorHelper.showInspector( "Load", inspectorPanel );
      }
      else
      {
         EventBus.getEventBus().postAsync( new InspectableSelectedMessage( inspectorPanel ) );
      }
   }

   /**
    * Posts a move command that places theTarget at the reference target's current index. The grid
    * changes only when the move notification arrives.
    */
   public void moveTarget( LoadTarget theTarget, TestCaseLoadTarget referenceTarget )
   {
      EventBus.getEventBus().postAsync(
            new MoveTargetToPositionCommand( loadScenario, theTarget.getId(), loadScenario.getTargetIndex( referenceTarget ) ) );
   }

   /**
    * Undoes both constructor registrations, so this list stops receiving bus notifications.
    */
   public void release()
   {
      EventBus.getEventBus().unregister( this );
      EventBus.getEventBus().unregister( toolbarActions );
   }

   /**
    * On the event dispatch thread, drops the view for the removed target, matched by component id.
    * It also removes that target from the toolbar selection and rebuilds rows and last-target
    * flags. An unknown id changes nothing.
    */
   @Handler
   public void handleTargetRemovedNotification( TargetRemovedNotification notification )
   {
      final TargetRemovedNotification fNotification = notification;

      if( !loadTestFacade.getProjectId().equals( fNotification.getProjectId() )
            || !loadScenario.getId().equals( fNotification.getScenario().getId() ) )
      {
         return;
      }

      SwingUtilities.invokeLater( new Runnable()
      {
         @Override
         public void run()
         {
            ScenarioTargetView targetView = findTargetViewForTargetId( fNotification.getRemovedTargetId() );

            if( targetView != null )
            {
               removeAllViewsFromPanel();
               targetViews.remove( targetView );

               unSelectTarget( targetView.getLoadTarget() );
               restoreViewsOnPanel();
               updateLastTargetView();
               revalidate();
            }
         }
      } );
   }

   /**
    * Runs for every selection notification. A test-case view or loop box of this project and
    * scenario becomes the toolbar selection, with the project matched through the scenario's
    * project item id. Anything else, including items of other scenarios, clears the selection with
    * null.
    */
   @Handler
   public void handleTargetSelected( ScenarioItemSelectNotification notification )
   {
      final ScenarioItemSelectNotification fNotification = notification;
      SwingUtilities.invokeLater( new Runnable()
      {
         @Override
         public void run()
         {
            boolean targetSelected = false;
            if( fNotification.getScenarioItem() instanceof ScenarioTestStepsList.TestCaseView )
            {
               ScenarioTestStepsList.TestCaseView tcView = ( ScenarioTestStepsList.TestCaseView )fNotification.getScenarioItem();

               if( tcView.getScenario().getLoadTestFacade().getProjectItem().getId()
                     .equals( loadTestFacade.getProjectId() )
                     && tcView.getScenario().getId().equals( loadScenario.getId() ) )
               {
                  selectTarget( tcView.testCaseLoadTarget() );
                  targetSelected = true;
               }
            }
            else if( fNotification.getScenarioItem() instanceof LoopView )
            {
               LoopView loopView = ( LoopView )fNotification.getScenarioItem();

               if( loopView.getScenario().getLoadTestFacade().getProjectItem().getId().equals( loadTestFacade.getProjectId() )
                     && loopView.getScenario().getId().equals( loadScenario.getId() ) )
               {
                  selectTarget( loopView.getLoopItem() );
                  targetSelected = true;
               }
            }
            if( !targetSelected )
            {
               selectTarget( null );
            }
         }
      } );
   }

   /**
    * Works like target removal: the loop box matched by component id leaves loopViews and the
    * toolbar selection, and every view is re-placed. updateUI then refreshes the panel.
    */
   @Handler
   public void handleLoopRemovedNotification( LoopRemovedNotification notification )
   {
      final LoopRemovedNotification fNotification = notification;
      if( !loadTestFacade.getProjectId().equals( fNotification.getProjectId() )
            || !loadScenario.getId().equals( fNotification.getScenario().getId() ) )
      {
         return;
      }

      SwingUtilities.invokeLater( new Runnable()
      {
         @Override
         public void run()
         {
            LoopView loopView = findLoopViewForLoopId( fNotification.getRemovedLoopId() );

            if( loopView != null )
            {
               removeAllViewsFromPanel();
               loopViews.remove( loopView );

               unSelectTarget( loopView.getLoopItem() );
               restoreViewsOnPanel();
               updateUI();
            }
         }
      } );
   }
}
