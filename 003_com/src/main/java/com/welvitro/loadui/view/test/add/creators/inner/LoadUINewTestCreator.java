/*
 * Builds the dialog page that creates a load test from existing test cases, then carries out the
 * creation. buildUI/build fills the name field with LoadUICreatorHelper.getNextName and adds a
 * ProjectTree of the project's test cases, so every method that reads those fields needs build to
 * have run first. createLoadUITest() picks the multi- or single-selection path. It then makes the
 * load test for the first test case through createNewLoadUITest, opens it and announces it on the
 * event bus, and adds each remaining test case as a target of the test's first scenario. Typing in
 * the name field re-evaluates the armed state through updateArmedStatus.
 */
package com.welvitro.loadui.view.test.add.creators.inner;

import com.eviware.loadui.api.events.command.targets.AddTargetToScenarioCommand;
import com.eviware.loadui.ui.view.scenarioTarget.common.ProjectTree;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.StringUtils;
import com.eviware.soapui.events.loadui.LoadUITestCreatedNotification;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.loadui.view.test.add.creators.base.LoadUICreatorHelper;
import com.welvitro.loadui.view.test.add.creators.base.LoadUITestCreatorFacade;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.ModelItemSelectionMessage;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.lang.exception.ExceptionUtils;

public class LoadUINewTestCreator extends LoadUITestCreatorFacade {

   private static final String TEST_NAME_FIELD_CAPTION = "Specify a name for the new test";
   private static final MessageSupport messages = MessageSupport.getMessages(LoadUINewTestCreator.class);
   public static final String LABEL = messages.get("LoadUITestNewCreator.PageCreateFromTestStep.Caption");
   private ProjectTree testTargetSelector;
   private JTextField testNameTextField;
   private WsdlProject project;
   /**
    * Stays false when the one-argument constructor is used, so the tree then allows only a single
    * test case to be selected.
    */
   private boolean allowMultyselect = false;
   public LoadUINewTestCreator(WsdlProject project, boolean allowMultyselect)
   {
      this.project = project;
      this.allowMultyselect = allowMultyselect;
   }
   public LoadUINewTestCreator(WsdlProject project)
   {
      this.project = project;
   }

   public WsdlTestCase getSelectedTestCase() {
      return testTargetSelector.getSelectedTestCase();
   }

   public List<WsdlTestCase> getSelectedTestCases()
   {
      return testTargetSelector.getSelectedTestCases();
   }

   protected JComponent build() {
      // Each component wraps to its own row in one growing column with 8-pixel gaps. The fourth
      // row, which holds the tree panel, is the one that grows.
      JComponent root = new JPanel(new MigLayout("wrap", "8[grow, fill]8", "8[]8[]8[]8[grow,fill]8"));
      root.add(new JLabel(TEST_NAME_FIELD_CAPTION));
      testNameTextField = TextFieldFactory.createTextField();

      testNameTextField.setText(LoadUICreatorHelper.getNextName(project));
      testNameTextField.setName("NewLoadUITestName");
      root.add(testNameTextField);

      root.add(new JLabel(messages.get("LoadUITestNewCreator.Dialog.TestTargetField.Caption")));
      JPanel selectorPanel = new JPanel(new MigLayout("wrap", "0[grow,fill]0", "0[grow,fill]0"));

      // A test case under the navigator's hover is handed to the tree as an initial target. Any
      // other hovered item, or none, gives a plain tree.
      ModelItem hoveredModelItem = ApplicationEnvironment.getNavigator().getHoveredModelItem();
      if( hoveredModelItem instanceof WsdlTestCase){
         testTargetSelector =  new ProjectTree(project, new TestCaseLoadTarget((WsdlTestCase) hoveredModelItem, null, "empty"));
         testTargetSelector.setCanMultiselectTestCases(allowMultyselect);
      }
      else {
         testTargetSelector =  new ProjectTree(project);
         testTargetSelector.setCanMultiselectTestCases(allowMultyselect);
      }
      selectorPanel.add(testTargetSelector);
      root.add(selectorPanel);

      testNameTextField.addKeyListener(new KeyAdapter() {
         @Override
         public void keyTyped(KeyEvent e) {
            updateArmedStatus();
         }
      });

      updateArmedStatus();
      return root;
   }



   private boolean hasTestName() {
      String text = testNameTextField.getText();
      // Whitespace-only text counts as no name, e.g. "   " trims to "" and gives false.
      if (text != null && StringUtils.hasContent(text.trim())) {
         return true;
      } else {
         return false;
      }
   }

   public void updateArmedStatus() {
      // keyTyped reaches listeners before the text field inserts the typed character, so reading
      // the text later on the event queue sees the updated value.
      SwingUtilities.invokeLater(() -> setArmed(hasTestName()));
   }

   @Override
   public String getLabel() {
      return LABEL;
   }

   @Override
   public String getCreatorName() {
      return "TestCase";
   }

   @Override
   public JComponent buildUI() {
      return build();
   }

   /**
    * Returns null without touching the project when the name is blank. Otherwise the test is added
    * to the project before it is shown, so a failure while showing it is wrapped together with the
    * added item, and the caller can remove it again.
    */
   private LoadTestModelItem createNewLoadUITest(WsdlProject project, WsdlTestCase wsdlTestCase) throws LoadTestCreationException {
      if (!hasTestName() ) {
         return null;
      }

      LoadTestModelItem loadUITest = project.addNewLoadUITest(getTestName(), wsdlTestCase.getId());
      loadUITest.getSettings().setString("soapUIObjectSourceType", "soapUIObjectSourceType_RestRequest");
      try {
         UISupport.showDesktopPanel(loadUITest);
         return loadUITest;
      } catch (Exception e) {
         Throwable rootCause = ExceptionUtils.getRootCause(e);
         // Reports the deepest cause, or the exception itself when it has no cause.
         throw new LoadTestCreationException(rootCause != null ? rootCause : e, loadUITest);
      }
   }

   public LoadTestModelItem createLoadUITest(List<WsdlTestCase> testCases){

      // Duplicate names are rejected before any selection check.
      if( LoadUICreatorHelper.getProjectNameExists(project, getTestName())) {
         UISupport.showErrorMessage(messages.get("LoadUITestCreator.MessageError.DuplicateProjectName"));
         return null;
      }

      // Single-selection path: builds a one-element list from the tree's selection and records
      // that test case under the "wsdlTestCase" property.
      if( testCases == null || testCases.isEmpty() ){
         if (!testTargetSelector.hasSelectedTestCases()) {
            UISupport.showErrorMessage(messages.get("LoadUITestCreator.MessageError.SelectTestCase"));
            return null;
         }
         testCases = new ArrayList<>(1);
         WsdlTestCase selectedtestCase = testTargetSelector.getSelectedTestCase();
         setProperty("wsdlTestCase", selectedtestCase);
         testCases.add(selectedtestCase);
      }

      LoadTestModelItem modelItem = null;
      try {
         // the first test case becomes the new test's target; the rest are added to its scenario below
         WsdlTestCase wsdlTestCase = testCases.get(0);
         modelItem = createNewLoadUITest(project, wsdlTestCase);
         if (modelItem != null) {
            // Removing the first entry leaves only the test cases that still have to join the
            // scenario. createLoadUITest() passes a copy, so the tree's own list is not changed.
            testCases.remove(wsdlTestCase);
         }
         UISupport.select(modelItem);
         ReadyApiEventBus eventBus = EventBus.getEventBus();
         eventBus.post(new LoadUITestCreatedNotification(modelItem));
         eventBus.postAsync(new ModelItemSelectionMessage(modelItem, this));
         LoadUITestUtils loadUITestUtils = BeanInjector.getBean(LoadUITestUtils.class);
         LoadUITest loadUITest = loadUITestUtils.asLoadUITest((modelItem));
         if( loadUITest != null){
            // All extra test cases go to the first scenario of the new test.
            LoadScenario loadScenario = loadUITest.getLoadTestFacade().getScenarios().get(0);
            for (WsdlTestCase testCase : testCases) {
               // A target the tree already has for this test case is reused. Otherwise the test
               // case is cloned into the scenario and wrapped in a new target bound to the
               // scenario's scene item. A failed clone ends the method with null.
               LoadTarget selectedTarget = testTargetSelector.getTargetForTestCase(loadScenario, testCase);
               if (selectedTarget == null) {
                  WsdlTestCase newTestCase = testTargetSelector.createClonedTestCase(loadScenario, testCase);
                  if (newTestCase != null) {
                     TestCaseLoadTarget loadTarget = new TestCaseLoadTarget(newTestCase, loadScenario.getSceneItem().getId(), "empty");
                     eventBus.post(new AddTargetToScenarioCommand(loadScenario.getLoadTestFacade().getProjectId(), loadScenario, loadTarget));
                  } else {
                     return null;
                  }
               } else {
                  eventBus.post(new AddTargetToScenarioCommand(loadScenario.getLoadTestFacade().getProjectId(), loadScenario, selectedTarget));
               }
            }
         }
      } catch (LoadTestCreationException e) {
         // On failure the partly created test is removed from the project and null is returned. A
         // cause without a message falls back to the exception's class name.
         modelItem = null;
         String message = e.getRootCause().getMessage();
         if (StringUtils.isNullOrEmpty(message)) {
            message = e.getClass().getName();
         }
         UISupport.showErrorMessage(messages.get("LoadUINewTestCreator.UnableToCreateError") + " " + message);
         project.removeLoadUITest(e.getLoadTestModelItem());
      }
      return modelItem;
   }


   @Override
   public LoadTestModelItem createLoadUITest() {
      // The selection list is copied because createLoadUITest(List) removes its first element.
      if( testTargetSelector.isCanMultiselectTestCases() )
         return createLoadUITest(new ArrayList<WsdlTestCase>(testTargetSelector.getSelectedTestCases()));
      else
         return createLoadUITest(null);
   }

   @Override
   public WsdlTestCase createTestCaseFromRequest() {
      return null;
   }

   @Override
   public Boolean isLicenseOk() {
      return null;
   }

   @Override
   public String getTestName() {
      // Returns null for a blank name, otherwise the trimmed text, e.g. "  Load 1 " becomes "Load
      // 1".
      if (!hasTestName()) {
         return null;
      }
      return testNameTextField.getText().trim();
   }

   public void release() {
   }

   /**
    * Carries the cause to report and the load test already added to the project, so the handler
    * can show the one and remove the other.
    */
   private static class LoadTestCreationException extends Exception {
      private final Throwable rootCause;
      private final LoadTestModelItem loadTestModelItem;

      public LoadTestCreationException(Throwable rootCause, LoadTestModelItem modelItem) {
         this.rootCause = rootCause;
         loadTestModelItem = modelItem;
      }

      public final Throwable getRootCause() {
         return rootCause;
      }

      public final LoadTestModelItem getLoadTestModelItem() {
         return loadTestModelItem;
      }
   }
}
