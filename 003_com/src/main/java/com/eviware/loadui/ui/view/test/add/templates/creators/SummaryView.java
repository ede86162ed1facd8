/*
 * Shows the final wizard step: a read-only HTML table summarizing the test built from the chosen
 * template. getPanel builds the layout and the editor pane. configure later fills that pane by
 * formatting SUMMARY_TEMPLATE with values read from the TestCreatorContext, so getPanel has to run
 * before configure. Durations pass through msToStr, the wait-time row appears only for VU-driven
 * load, and assertions and monitors are joined with line breaks. configure reports success only
 * when the context already holds a load test model item.
 */
package com.eviware.loadui.ui.view.test.add.templates.creators;

import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUICreatorTemplate;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUITestFromTemplateCreator;
import com.eviware.loadui.ui.view.test.add.templates.helpers.TestCreatorContext;
import com.eviware.soapui.support.CommonJScrollPane;
import com.welvitro.load.facade.LoadAssertion;
import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.MonitoringMonitor;
import com.welvitro.load.facade.MonitoringServer;
import com.welvitro.soapui.ui.components.LabelFactory;

import java.awt.Font;

import javax.annotation.Nonnull;
import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLDocument;

import net.miginfocom.swing.MigLayout;

public class SummaryView extends TemplateConfigureCreatorView {

    private static final String ITEM_MAIN_LABEL = "Your load test is ready";
    private static final String MENU_ITEM_NAME = "Summary";

    /**
     * Table row spliced into the summary's bare %s slot after the load type row; its own %s
     * receives the formatted wait time.
     */
    private static final String WAIT_TIME_TEMPLATE = "\n<tr> \n" +
            "  <td><text><b>Wait time:</b></text></td> \n" +
            "  <td><text>%s</text></td> \n" +
            "</tr>";

    /**
     * Thirteen format arguments fill this template in order: caption, duration, allocation,
     * profile name, generator label and VU count, the wait-time row or an empty string, think
     * time, warm-up time, assertions, statistics, monitors and monitor statistics. The VU count
     * fills the %d, so it must be an integral value. Adding or reordering a placeholder means
     * changing the call in configure to match.
     */
    private static final String SUMMARY_TEMPLATE = "\n<html> \n" +
            "<style> \n" +
            "    text { margin-bottom: 6px;  padding: 0px; } \n" +
            "</style> \n" +
            "<body> \n" +
            "  <table cellpadding=\"5\" cellspacing=\"1\" noborder=\"yes\"> \n" +
            "    <col width=\"220\"/> \n " +
            "       <tr> \n" +
            "      <td colspan=\"2\" nowrap><text>The wizard has created a test with the following parameters:</text></td> \n" +
            "    </tr> \n" +
            "    <tr> \n" +
            "      <td><text><b>Selected template:</b></text></td> \n" +
            "      <td><text>%s</text></td> \n" +
            "    </tr> \n" +
            "    <tr> \n" +
            "      <td><text><b>Duration:</b></text></td> \n" +
            "      <td><text>%s</text></td> \n" +
            "    </tr> \n" +
            "    <tr> \n" +
            "      <td><text><b>Load allocation:</b></text></td> \n" +
            "      <td><text>%s</text></td> \n" +
            "    </tr> \n" +
            "    <tr> \n" +
            "      <td><text><b>Load profile:</b></text></td> \n" +
            "      <td><text>%s</text></td> \n" +
            "    </tr> \n" +
            "    <tr> \n" +
            "      <td><text><b>Load type:</b></text></td> \n" +
            "      <td><text>%s, %d VUs</text></td> \n" +
            "    </tr> \n" +
            "    %s \n" +
            "    <tr> \n" +
            "      <td><text><b>Think time:</b></text></td> \n" +
            "      <td><text>%s</text></td> \n" +
            "    </tr> \n" +
            "    <tr> \n" +
            "      <td><text><b>Warm-up time:</b></text></td> \n" +
            "      <td><text>%s</text></td> \n" +
            "    </tr> \n" +
            "    <tr> \n" +
            "      <td valign=\"top\"><text><b>Assertions:</b></text></td> \n" +
            "      <td><text>%s</text></td> \n" +
            "    </tr> \n" +
            "    <tr> \n" +
            "      <td><text><b>Load test statistics:</b></text></td> \n" +
            "      <td><text>%s</text></td> \n" +
            "    </tr> \n" +
            "    <tr> \n" +
            "      <td valign=\"top\"><text><b>Monitor:</b></text></td> \n" +
            "      <td><text>%s</text></td> \n" +
            "    </tr> \n" +
            "    <tr> \n" +
            "      <td><text><b>Monitor statistics:</b></text></td> \n" +
            "      <td><text>%s</text></td> \n" +
            "    </tr> \n" +
            "  </table> \n" +
        "</body> \n" +
        "</html>";

    private Runnable onClose;
    /**
     * Assigned only in getPanel; configure writes into it, so it stays null until the panel has
     * been built.
     */
    private JEditorPane contentLabel;


    public SummaryView(@Nonnull LoadUITestFromTemplateCreator testFromTemplateCreator, Runnable onClose) {
        super(testFromTemplateCreator);
        this.onClose = onClose;
    }

    @Override
    public JPanel getPanel() {
        // A title row sits over a second row that grows to fill the rest, both with eight-pixel
        // insets.
        JPanel contentPanel = new JPanel(new MigLayout("wrap", "8[grow, fill]8", "8[]8[grow, fill]8"));
        contentPanel.setBorder(BorderFactory.createEmptyBorder());


        JLabel menuLabel = LabelFactory.createTitle(ITEM_MAIN_LABEL);

        contentPanel.add(menuLabel);

        JPanel panel = new JPanel(new MigLayout("","left","top"));

        contentLabel = new JEditorPane("text/html", "");
        contentLabel.setEditable(false);
        contentLabel.setBorder(null);
        contentLabel.setOpaque(true);

        // render the html content with the default label font
        Font font = UIManager.getFont("Label.font");
        // The family and point size come from the look and feel's Label.font, so the summary
        // follows the UI theme; the table part asks for no spacing or border and the full width.
        String bodyRule = "body { font-family: " + font.getFamily() + "; " +
                "font-size: " + font.getSize() + "pt; }" +
                "table {cellpadding: 0;  cellspacing: 0; border: 0; width: 100%; }";

        ((HTMLDocument)contentLabel.getDocument()).getStyleSheet().addRule(bodyRule);
        panel.add(contentLabel);

        // Only vertical scrolling is offered, so long assertion or monitor lists scroll while the
        // horizontal bar never appears.
        CommonJScrollPane scrollView = new CommonJScrollPane(panel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        contentPanel.add(scrollView);
        return contentPanel;
    }

    @Override
    public String getLabel() {
        return MENU_ITEM_NAME;
    }

    /**
     * Picks the largest whole unit: 500 gives "500 millisecond(s)", 7200000 gives "2 hour(s)",
     * 120000 gives "2 minute(s)", and 90000 gives "90 second(s)" because 90 is not a multiple of
     * 60. Integer division drops the remainder, so 1500 becomes "1 second(s)". An input of 0
     * reaches the last branch as "0 second(s)", since both unit checks need a count above zero.
     */
    private String msToStr(long ms){
        long seconds = ms/1000;
        String typeTime;

        if(seconds==0 && ms>0){
            typeTime=ms+" millisecond(s)";
        }else if(seconds%3600==0 && seconds/3600 > 0){
            typeTime = (seconds/3600 + " hour(s)");
        }else if(seconds%60==0 && seconds/60 > 0 ){
            typeTime = (seconds/60 + " minute(s)");
        }else{
            typeTime = (seconds  + " second(s)");
        }
        return typeTime;
    }

    private String getWaitTimeRow(TestCreatorContext creatorContext){
        LoadUICreatorTemplate creatorTemplate = creatorContext.getLoadUICreatorTemplate();
        // Only VU-driven profiles show a wait time; for every other generator type the empty
        // string leaves no row in the table.
        if(creatorTemplate.getLoadProfileType().getLoadGeneratorType() == LoadGeneratorType.VUS){
            return String.format(WAIT_TIME_TEMPLATE, msToStr(creatorTemplate.getWaitTime()));
        }
        return "";
    }

    @Override
    public boolean configure(TestCreatorContext context) {
        StringBuilder assertions = new StringBuilder();
        boolean firstEntry=true;
        // The facade's assertions arrive untyped and are cast one by one. The first-entry flag
        // puts <br/> only between entries, so two assertions read "A<br/>B" with no leading break.
        for (Object obj : context.getLoadTestFacade().getAssertions()) {
            LoadAssertion assertion = (LoadAssertion) obj;
            if(firstEntry)
                firstEntry = false;
            else
                assertions.append("<br/>");
            assertions.append(assertion.getShortDescription());
        }
        StringBuilder monitors = new StringBuilder();
        firstEntry=true;
        // Monitors from all servers are flattened into one list with the same separator rule; a
        // server with no monitors adds nothing.
        for (MonitoringServer monitoringServer: context.getLoadTestFacade().getMonitoringServers()){
            for(MonitoringMonitor monitoringMonitor: monitoringServer.getMonitors()){
                if(firstEntry)
                    firstEntry = false;
                else
                    monitors.append("<br/>");
                monitors.append(monitoringMonitor.getName());
            }

        }
        contentLabel.setText(String.format(SUMMARY_TEMPLATE,
                context.getLoadUICreatorTemplate().getCaption(),
                msToStr(context.getLoadUICreatorTemplate().getDuration()),
                context.getLoadUICreatorTemplate().getLoadDistributionType().name(),
                context.getLoadUICreatorTemplate().getLoadProfileType().getName(),
                context.getLoadUICreatorTemplate().getLoadProfileType().getLoadGeneratorType().getSimpleLabel(), context.getLoadUICreatorTemplate().getVus(),
                getWaitTimeRow(context),
                msToStr(context.getLoadUICreatorTemplate().getThinkTime()),
                msToStr(context.getLoadUICreatorTemplate().getWarmUpTime()),
                assertions.toString(),
                context.getAddedStatistics(),
                monitors.toString(),
                context.getAddedMonitorStatistics()
        ));
        // Revalidating after replacing the text lets the layout pick up the pane's new preferred
        // size.
        contentLabel.revalidate();
        // The summary is filled either way, but the step succeeds only when the context holds a
        // non-null load test model item.
        if(context.getLoadTestModelItem() != null){
            return true;
        }else{
            return false;
        }

    }

    @Override
    public void storeState() {
        // nothing to do here
    }

    @Override
    public void loadState() {
        // nothing to do here
    }
}
