/*
 * Builds the dialog page that creates a load test from a typed URL. buildUI shows the name and URL
 * fields only when a valid LoadUI Pro license is present, otherwise a warning label; the URL field
 * carries example ghost text that release removes. prepareRequest checks the name, adds a missing
 * scheme and validates the URL. It then builds a REST service through RestServiceBuilder and
 * copies the resource parameters onto the request; both creation methods go through it. Typing in
 * either field re-evaluates the armed state.
 */
package com.welvitro.loadui.view.test.add.creators.inner;

import com.eviware.loadui.util.StringUtils;
import com.eviware.soapui.impl.actions.RestServiceBuilder;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.support.HttpUtils;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.testsuite.TestProperty;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.swing.GhostText;
import com.welvitro.loadui.view.test.add.creators.base.LoadUICreatorHelper;
import com.welvitro.loadui.view.test.add.creators.base.LoadUITestCreatorFacadeExtended;
import com.welvitro.ready.license.LicenseManagerServiceFactory;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import groovy.lang.Closure;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.MalformedURLException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.codehaus.groovy.runtime.DefaultGroovyMethods;

public class LoadUITestFromURLCreator extends LoadUITestCreatorFacadeExtended {
   private static final MessageSupport messages = MessageSupport.getMessages(LoadUITestFromURLCreator.class);
   private static final String EXAMPLE_URL = "http://example.com/path/search?parameter=value";

   public static final String LABEL = messages.get("LoadUITestFromURLCreator.PageCreateFromURL.Caption");
   /**
    * One builder is kept for the page's lifetime and reused by every prepareRequest call.
    */
   private RestServiceBuilder serviceBuilder = new RestServiceBuilder();

   private JTextField urlTextField;
   private JTextField testNameTextField;
   private GhostText ghostText;
   private WsdlProject project;

   public LoadUITestFromURLCreator(WsdlProject project)
   {
      this.project = project;
   }

   protected JComponent build() {
      testNameTextField = TextFieldFactory.createTextField();
      testNameTextField.setText(LoadUICreatorHelper.getNextName(project));
      testNameTextField.setName("NewLoadUITestName");
      urlTextField = TextFieldFactory.createTextField();
      urlTextField.setName( "Url" );
      ghostText = new GhostText(urlTextField, EXAMPLE_URL);
      // Only one row spec is given. MigLayout reuses the last row spec for the later rows, so
      // every row is top-aligned and none grows.
      JComponent root = new JPanel(new MigLayout("wrap", "8[grow, fill]8", "8[t, shrink, fill]8"));
      root.add(new JLabel(messages.get("LoadUITestFromURLCreator.Dialog.TestNameField.Caption")));
      root.add(testNameTextField);
      root.add(new JLabel(messages.get("LoadUITestFromURLCreator.Dialog.URLField.Caption")));

      root.add(urlTextField);
      testNameTextField.addKeyListener(new KeyAdapter(){
         @Override
         public void keyTyped(KeyEvent e){
            updateArmedStatus();
         }
      });

      urlTextField.addKeyListener(new KeyAdapter(){
         @Override
         public void keyTyped(KeyEvent e){
            updateArmedStatus();
         }
       });
      updateArmedStatus();
      return root;
   }

   private boolean hasTestName() {
      String text = testNameTextField.getText();
      if(text != null && StringUtils.hasContent(text.trim())){
         return true;
      }
      else {
         return false;
      }
   }
   public void updateArmedStatus() {
      // The URL is checked exactly as typed, before prepareRequest adds any scheme. Deferring lets
      // keyTyped see the text after the character is inserted.
      SwingUtilities.invokeLater(() -> setArmed(hasTestName() && HttpUtils.isValidUrl(urlTextField.getText())));
   }

   @Override
   public String getLabel() {
      return LABEL;
   }

   @Override
   public String getCreatorName() {
      return "Url";
   }

   @Override
   public JComponent buildUI() {
      if (LicenseManagerServiceFactory.isValidLoadUIProLicensePresent()) {
         return build();
      } else {
         JLabel warning = new JLabel(LoadUICreatorHelper.getLicenseLimitsWarning());
         return warning;
      }
   }

   private RestRequest prepareRequest() {
      if( LoadUICreatorHelper.getProjectNameExists( project, testNameTextField.getText() )) {
         UISupport.showErrorMessage( messages.get( "LoadUITestCreator.MessageError.DuplicateProjectName" ) );
         return null;
      }

      // Whitespace-only input counts as empty.
      if (urlTextField.getText().trim().length() == 0) {
         UISupport.showErrorMessage(messages.get("LoadUITestFromURLCreator.MessageError.EmptyURL"));
         return null;
      }

      String url = urlTextField.getText().trim().toLowerCase().matches("http(s)?://\\S+") ? urlTextField.getText() :
            "http://" + urlTextField.getText();
      if (!HttpUtils.isValidUrl(url)) {
         UISupport.showErrorMessage(messages.get("LoadUITestFromURLCreator.MessageError.InvalidURL"));
         return null;
      }

      try {
         final RestRequest request = serviceBuilder.createRestService(project, url);
         // Each parameter on the built request's resource is copied onto the request as a property
         // with the same name and value.
         DefaultGroovyMethods.each(request.getResource().getParams().getProperties().values(),
               new Closure<Object>( this, this ) {
                  public void doCall(TestProperty it) {
                     request.setPropertyValue(it.getName(), it.getValue());

                  }

                  // Groovy may invoke a closure without arguments; this form forwards that call to
                  // the one-argument form with null.
                  public void doCall() {
                     doCall(null);
                  }

               });
         return request;
      }
      catch (MalformedURLException e1) {
         UISupport.showErrorMessage(messages.get("LoadUITestFromURLCreator.MessageError.MalformedURL"));
         return null;
      }
   }

   @Override
   public LoadTestModelItem createLoadUITest() {
      RestRequest request = prepareRequest();
      return request == null ? null : createLoadUITestFromRequest(request, testNameTextField.getText());
   }

   @Override
   public WsdlTestCase createTestCaseFromRequest() {
      // Validation and service building run again here, separately from createLoadUITest.
      RestRequest request = prepareRequest();
      return request == null ? null : createTestCaseFromRequest(request);
   }

   @Override
   public Boolean isLicenseOk() {
      return LicenseManagerServiceFactory.isValidLoadUIProLicensePresent();
   }

   @Override
   public String getTestName() {
      return testNameTextField.getText();
   }

   /**
    * ghostText is assigned only in build, so this needs build to have run.
    */
   public void release() {
      ghostText.delete();
   }

   /**
    * Both base names come from keys in this creator's message bundle.
    */
   @Override
   public String getBaseTestSuiteName() {
      return messages.get("LoadUITestFromURLCreator.Suite.BaseName");
   }

   @Override
   public String getBaseTestCaseName() {
      return messages.get("LoadUITestFromURLCreator.TestCase.BaseName");
   }
}
