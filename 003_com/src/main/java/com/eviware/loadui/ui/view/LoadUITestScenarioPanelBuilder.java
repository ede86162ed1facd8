/*
 * Builds the desktop panel shown for a load test scenario model item, which holds an expandable
 * scenario view inside a scroll pane. The builder keeps the injected view factory and test utils
 * and passes them to each panel it creates. The panel gets the load test facade from the model
 * item's parent and the scenario from the model item itself, and it builds the view only when a
 * scenario is found. Each getComponent call tells the view it is being shown, and onClose releases
 * the view before handing the close to the superclass.
 */
package com.eviware.loadui.ui.view;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.scenario.ExpandableScenarioBoxView;
import com.eviware.soapui.impl.EmptyPanelBuilder;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.load.LoadTestScenarioModelItem;
import com.eviware.soapui.plugins.auto.PluginPanelBuilder;
import com.eviware.soapui.ui.desktop.DesktopPanel;
import com.eviware.soapui.ui.support.ModelItemDesktopPanel;
import com.google.inject.Inject;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.impl.LoadUITestUtils;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

/**
 * The annotation binds this builder to LoadTestScenarioModelItem, which is why buildDesktopPanel
 * is typed to that item class.
 */
@PluginPanelBuilder( targetModelItem = LoadTestScenarioModelItem.class )
public class LoadUITestScenarioPanelBuilder extends EmptyPanelBuilder<LoadTestScenarioModelItem>
{
   private final LoadUIViewFactory loadUIViewFactory;
   private final LoadUITestUtils loadUITestUtils;

   @Inject
   public LoadUITestScenarioPanelBuilder( LoadUIViewFactory loadUIViewFactory, LoadUITestUtils loadUITestUtils )
   {
      this.loadUIViewFactory = loadUIViewFactory;
      this.loadUITestUtils = loadUITestUtils;
   }

   @Override
   public boolean hasDesktopPanel()
   {
      // Reports for every scenario item that a desktop panel can be built, without checking
      // whether a scenario exists for it.
      return true;
   }

   @Override
   public DesktopPanel buildDesktopPanel( LoadTestScenarioModelItem modelItem )
   {
      // Every call creates a new panel, and all of these panels share the one injected factory and
      // utils instance.
      return new LoadUITestProjectPanel( modelItem, loadUIViewFactory, loadUITestUtils );
   }

   public static class LoadUITestProjectPanel extends ModelItemDesktopPanel<LoadTestScenarioModelItem>
   {
      private JPanel mainPanel;
      /**
       * Stays null when no scenario matches the model item, so onClose and getComponent check for
       * null before using it.
       */
      ExpandableScenarioBoxView scenarioView;

      public LoadUITestProjectPanel( LoadTestScenarioModelItem modelItem, LoadUIViewFactory loadUIViewFactory,
                                     LoadUITestUtils loadUITestUtils )
      {
         super( modelItem );
         // Zero insets and a single growing, filling row and column let the scroll pane take up
         // the whole panel.
         mainPanel = new JPanel( new MigLayout( "wrap", "0[grow, fill]0", "0[grow, fill]0" ) );
         // The parent is cast to LoadTestModelItem, so a parent of any other type throws
         // ClassCastException here. This happens before the scenario lookup, even when no scenario
         // is found.
         LoadTestFacade loadTestFacade = loadUITestUtils.asLoadUITest( (LoadTestModelItem) modelItem.getParent() ).getLoadTestFacade();

         LoadScenario loadScenario = loadUITestUtils.scenarioByModelItem( modelItem );

         // With no scenario, mainPanel is left empty and the panel shows nothing.
         if( loadScenario != null )
         {

            // Uses the same single-cell layout as mainPanel, but with 8-pixel insets, so the view
            // sits slightly inset inside the scroll pane.
            JPanel contentPanel = new JPanel( new MigLayout( "wrap", "8[grow, fill]8", "8[grow, fill]8" ) );
            JScrollPane scrollPane = new JScrollPane( contentPanel );

            scrollPane.setBorder( null );
            scrollPane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
            scrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );

            scenarioView = loadUIViewFactory.createLoadScenarioView( loadTestFacade, loadScenario, true, "Distribution" );
            scenarioView.configureAsSingleEditor();

            contentPanel.add( scenarioView );
            mainPanel.add( scrollPane );
         }
      }

      @Override
      public boolean onClose( boolean canCancel )
      {
         if( scenarioView != null )
         {
            // The view is released before the superclass handles the close, whatever that call
            // returns.
            scenarioView.release();
         }

         return super.onClose( canCancel );
      }

      @Override
      public JPanel getComponent()
      {
         if( scenarioView != null )
         {
            // onShow runs on every getComponent call, not only the first one.
            scenarioView.onShow();
         }
         return mainPanel;
      }
   }
}
