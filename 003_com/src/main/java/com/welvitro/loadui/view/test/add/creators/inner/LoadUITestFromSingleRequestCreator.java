/*
 * Builds the dialog page that creates a load test from one request picked in a DefinitionTree of
 * the project. buildUI shows the name field and tree only when a valid LoadUI Pro license is
 * present, otherwise a warning label, and the other methods read fields set in build.
 * createLoadUITest validates the name and selection in prepareRequest. It then passes the tree's
 * request and the raw name text to the inherited createLoadUITestFromRequest.
 */
package com.welvitro.loadui.view.test.add.creators.inner;

import com.eviware.loadui.ui.view.scenarioTarget.common.DefinitionTree;
import com.eviware.loadui.util.StringUtils;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.loadui.view.test.add.creators.base.LoadUICreatorHelper;
import com.welvitro.loadui.view.test.add.creators.base.LoadUITestCreatorFacadeExtended;
import com.welvitro.ready.license.LicenseManagerServiceFactory;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Optional;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public class LoadUITestFromSingleRequestCreator extends LoadUITestCreatorFacadeExtended {
   private static final String DIALOG_TEST_NAME_FIELD_CAPTION = "Specify a name for the new test";

   public LoadUITestFromSingleRequestCreator(WsdlProject project)
   {
      this.project = project;
   }

   private static final MessageSupport messages = MessageSupport.getMessages(LoadUITestFromSingleRequestCreator.class);
   public static final String LABEL = messages.get("LoadUITestFromSingleRequestCreator.Page.Caption");
   private DefinitionTree requestTree;
   private WsdlProject project;
   private JTextField testNameTextField;

   public Request getSelectedRequest() { return requestTree.getSelectedRequest(); }

   protected JComponent build() {
      testNameTextField = TextFieldFactory.createTextField();
      testNameTextField.setText(LoadUICreatorHelper.getNextName(project));
      testNameTextField.setName("NewLoadUITestName");
      // Four rows with 8-pixel gaps. The last row, which holds the tree panel, takes the remaining
      // height.
      JPanel rootItem = new JPanel(new MigLayout("wrap","8[grow, fill]8","8[]8[]8[]8[grow,fill]8"));
      rootItem.add(new JLabel(DIALOG_TEST_NAME_FIELD_CAPTION));
      rootItem.add(testNameTextField);
      rootItem.add(new JLabel(messages.get(
            "LoadUITestFromSingleRequestCreator.Dialog.RequestTree.Caption")));
      JPanel innerPanel =  new JPanel(new MigLayout("wrap", "0[grow,fill]0", "0[grow,fill]0"));
      requestTree = new DefinitionTree(project);
      innerPanel.add(requestTree);
      rootItem.add(innerPanel);
      // Only typing in the name field re-evaluates the armed state; no listener is added to the
      // tree here.
      testNameTextField.addKeyListener(new KeyAdapter(){
         @Override
         public void keyTyped(KeyEvent e){
            updateArmedStatus();
         }
      });

      updateArmedStatus();
      return rootItem;
   }

   @Override
   public String getCreatorName() {
      return "SingleRequest";
   }

   @Override
   public JComponent buildUI() {
      if (LicenseManagerServiceFactory.isValidLoadUIProLicensePresent()) {
         return build();
      } else {
         return new JLabel(LoadUICreatorHelper.getLicenseLimitsWarning());
      }
   }

   private boolean hasTestName() {
      String text = testNameTextField.getText();
      // Whitespace-only names count as empty.
      if(text != null && StringUtils.hasContent(text.trim())){
         return true;
      }
      else {
         return false;
      }
   }
   public void updateArmedStatus() {
      // The page is armed only with both a non-blank name and a selected request. Deferring to the
      // event queue lets a keyTyped call see the text after the typed character is inserted.
      SwingUtilities.invokeLater(() -> setArmed(hasTestName() && requestTree.getSelectedRequest() != null));
   }

   private Request prepareRequest() {
      // Checks the untrimmed text for a name clash first, showing an error and returning null,
      // before looking at the tree.
      if( LoadUICreatorHelper.getProjectNameExists( project, testNameTextField.getText() )) {
         UISupport.showErrorMessage( messages.get( "LoadUITestCreator.MessageError.DuplicateProjectName" ) );
         return null;
      }

      if (requestTree.getSelectedRequest() == null) {
         Optional<ModelItem> selectedItem = requestTree.getSelectedTreeObject();
         // When a tree item is selected but is not a request, the message names that item. With
         // nothing selected, it asks for a request instead.
         UISupport.showErrorMessage(selectedItem.isPresent() ? messages.get(
               "LoadUITestFromSingleRequestCreator.Error.IsNotRequest", selectedItem.get().getName() ) : messages.get(
               "LoadUITestFromSingleRequestCreator.Error.SelectRequest" ) );
         return null;
      }
      return requestTree.getSelectedRequest();
   }

   @Override
   public LoadTestModelItem createLoadUITest() {
      Request request = prepareRequest();
      // prepareRequest acts only as a gate; the request passed on is read from the tree again.
      return request == null ? null : createLoadUITestFromRequest(requestTree.getSelectedRequest(), testNameTextField.getText());
   }

   @Override
   public WsdlTestCase createTestCaseFromRequest() {
      // Passes the tree's current selection straight through, without the checks in
      // prepareRequest.
      return createTestCaseFromRequest(requestTree.getSelectedRequest());
   }

   @Override
   public Boolean isLicenseOk() {
      return LicenseManagerServiceFactory.isValidLoadUIProLicensePresent();
   }

   @Override
   public String getTestName() {
      return testNameTextField.getText();
   }

   @Override
   public String getLabel() {
      return LABEL;
   }

   /**
    * Both base names come from keys in this creator's message bundle.
    */
   @Override
   public String getBaseTestSuiteName() {
      return messages.get("LoadUITestFromSingleRequestCreator.Suite.BaseName");
   }

   @Override
   public String getBaseTestCaseName() {
      return messages.get("LoadUITestFromSingleRequestCreator.TestCase.BaseName");
   }
}
