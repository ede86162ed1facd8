/*
 * Shows a load test's transaction log as a Swing table with a toolbar for export, clearing,
 * auto-follow, a row limit and column choice. Rows come from the facade's transaction table: the
 * model drains it on the Swing event thread, every 300 ms while a run is active and once more
 * three seconds after it stops, then drops the oldest rows beyond the row limit. Columns come from
 * a fixed list of ColumnInfo entries whose visibility and width are read from and written back to
 * the "Log" panel data, and the model maps visible column indexes onto that list. Selecting a row
 * while no test runs opens an inspector for that transaction.
 */
package com.eviware.loadui.ui.view.transactions;

import au.com.bytecode.opencsv.CSVWriter;

import com.eviware.loadui.ui.utils.LoadUIInspectorHelper;
import com.eviware.soapui.impl.wsdl.actions.iface.AbstractSwingAction;
import com.eviware.soapui.impl.wsdl.teststeps.RestTestRequest;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.model.testsuite.LoadTestRunner;
import com.eviware.soapui.settings.UISettings;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.eviware.soapui.support.types.StringList;
import com.eviware.soapui.support.types.StringToObjectMap;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.panels.LoadUIPanelData;
import com.welvitro.load.facade.panels.LoadUIPanelsData;
import com.welvitro.load.facade.transactionLog.LoadTransactionItem;
import com.welvitro.loadui.view.LoadUILongPropertyPicker;
import com.welvitro.loadui.view.inspectors.LoadUITransactionLogInspector;
import com.welvitro.loadui.view.utils.FlatButton;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.ui.validate.Validators;

import groovy.lang.Closure;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import net.miginfocom.swing.MigLayout;

public class LoadUITransactionLogView extends JPanel
{
    /**
     * Key of this view in the facade's panel data and in the inspector helper; column settings and
     * inspector calls both use it.
     */
    public final static String TRANSACTION_LOG = "Log";

    /**
     * Toolbar button captioned with the visible column count; clicking it opens a popup of check
     * items, one per known column, that hide or show that column.
     */
    private  class ColumnsSelector extends FlatButton {
        private final TransactionsTableModel tableModel;
        private final JTable table;
        private final JPopupMenu dropDownMenu;

        /**
         * Menu action bound to one ColumnInfo; it toggles that column from its current visibility
         * flag.
         */
        public class ShowHideColumnAction extends AbstractSwingAction<ColumnInfo> {

            public ShowHideColumnAction(ColumnInfo info) {
                super(info.displayName, null, null, info);
            }

            @Override
            public void actionPerformed(ActionEvent event, ColumnInfo info) {
                if (info.visible) {
                    hideColumn(info);
                } else {
                    showColumn(info);
                }
            }
        }

        public ColumnsSelector(JTable table, TransactionsTableModel tableModel) {
            super();

            this.tableModel = tableModel;
            this.table = table;

            setHorizontalAlignment(SwingConstants.RIGHT);
            setIcon(UISupport.createImageIcon("/pop-down-open.png"));
            dropDownMenu = new JPopupMenu("drop-down");
            setHorizontalTextPosition(SwingConstants.LEFT);
            updateCaption();

            addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The menu is rebuilt on each click so every check mark reflects the current
                    // visibility, including changes made since the last opening.
                    dropDownMenu.removeAll();

                    for (ColumnInfo info : tableModel.tableColumns) {
                        JCheckBoxMenuItem item = new JCheckBoxMenuItem(new ShowHideColumnAction(info));
                        item.setSelected(info.visible);
                        dropDownMenu.add(item);
                    }
                    setComponentPopupMenu(dropDownMenu);
                    dropDownMenu.show(ColumnsSelector.this, 0, getHeight());
                }
            });
        }

        /**
         * The table's column model holds only visible columns, so this count matches the checked
         * items, e.g. "Columns (9)" with Request and Response hidden.
         */
        private void updateCaption() {
            setText(String.format("Columns (%d)", table.getColumnModel().getColumnCount()));
        }

        /**
         * The order matters: the structure change rebuilds the table columns at default widths, so
         * stored widths must be reapplied before saving, or the save would read and persist those
         * defaults.
         */
        private void hideColumn(ColumnInfo info) {
            info.visible = false;
            tableModel.fireTableStructureChanged();
            tableModel.updateColumnsWidth();
            updateCaption();
            tableModel.saveColumnsInformation();
        }

        /**
         * Same sequence as hideColumn; the shown column gets its stored width back from its
         * ColumnInfo.
         */
        private void showColumn(ColumnInfo info) {
            info.visible = true;
            tableModel.fireTableStructureChanged();
            tableModel.updateColumnsWidth();
            updateCaption();
            tableModel.saveColumnsInformation();
        }
    }

    private static final MessageSupport messages = MessageSupport.getMessages(LoadUITransactionLogView.class);
    /**
     * Separators used by columnValueToText when flattening a map into text, giving "key: value;
     * key: value".
     */
    private static final String NAME_VALUE_SEPARATOR = ": ";
    private static final String ITEM_SEPARATOR = "; ";
    /**
     * Empty text shown for missing, null and negative values, both in cells and in the CSV export.
     */
    private static final String VALUE_NOT_AVAILABLE = "";
    private static final int ROW_HEIGHT = UISupport.getDPIAwareFontSize(1.6);

    private final CommonJScrollPane scrollPane;
    private  final JCheckBox followCheckBox;
    private final JTable table;
    private final ScheduledExecutorService executor;
    private final LoadTestFacade loadTestFacade;
    private final LoadUIPanelData panelData;
    /**
     * Non-null only while the periodic refresh is scheduled; testStarted and testStopped use it to
     * schedule at most one refresh and to cancel it.
     */
    private ScheduledFuture<?> updatingThread = null;
    private final TransactionsTableModel tableModel;
    private final ColumnsSelector columnsSelector;
    /**
     * Static, so every instance of this view reads and writes the same row limit; the toolbar
     * picker changes it.
     */
    private static long maxRowCount = 100;

    /**
     * Bound to the project of the facade; it shows either the row inspector or an empty one under
     * the TRANSACTION_LOG key.
     */
    private LoadUIInspectorHelper inspectorHelper;

    public LoadUITransactionLogView(ScheduledExecutorService executor, LoadTestFacade loadTestFacade) {
        // Three rows: the toolbar, the table header, and the scroll pane, which takes the
        // remaining height.
        super(new MigLayout("wrap", "0[grow, fill]0", "0[]0[]0[grow, fill]0"));
        this.loadTestFacade = loadTestFacade;
        this.executor = executor;
        inspectorHelper = LoadUIInspectorHelper.getHelperForTest(this.loadTestFacade.getProjectId());

        LoadUIPanelsData panelsData = loadTestFacade.getLoadUIPanelsData();
        panelData = panelsData.getPanelData(TRANSACTION_LOG);

        JPanel toolbarPanel = new JPanel(new MigLayout("wrap", "0[]0[]8[]16[]8[]0[grow, fill]0[]0", "8[]8"));
        toolbarPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, GlobalStyles.defaultBorderColor()));
        toolbarPanel.add(new FlatButton(new ExportAction()));
        ClearAction clearAction = new ClearAction();
        FlatButton clearButton = new FlatButton(clearAction);
        // ClearAction stores these icons as action values, so the button reads them back here by
        // the same keys.
        clearButton.setRolloverIcon((ImageIcon) clearAction.getValue("rolloverIcon"));
        clearButton.setDisabledIcon((ImageIcon) clearAction.getValue("disabledIcon"));
        toolbarPanel.add(clearButton);
        followCheckBox = new JCheckBox(messages.get("LoadUITransactionsTable.Follow.Caption"));
        followCheckBox.setSelected(true);
        toolbarPanel.add(followCheckBox);
        toolbarPanel.add(new JLabel(messages.get("LoadUITransactionsTable.RowsCount.Caption")));
        // Accepts a value only when it parses as a long and is positive, so the row limit cannot
        // be set to zero or below.
        Closure<Boolean> validator = new Closure<Boolean>(this, this) {
            public Boolean doCall(Object v) {
                if (!Validators.validLong(v) || !Validators.positive(v))
                    return false;
                return true;
            }
        };
        // On a valid edit the shared row limit changes and a refresh runs, which trims the stored
        // rows to the new limit if it is lower.
        final LoadUILongPropertyPicker rowsCount = new LoadUILongPropertyPicker(maxRowCount, null, null, validator) {
            @Override
            public boolean doUpdate(long value) {
                maxRowCount = value;
                LoadUITransactionLogView.this.updateData();
                return true;
            }
        };
        rowsCount.setPreferredSize(new Dimension(50, 10));
        toolbarPanel.add(rowsCount);
        add(toolbarPanel);

        tableModel = new TransactionsTableModel();
        table = new JTable(tableModel);
        table.setRowHeight(UISupport.getDPIAwareFontSize(1.2));
        // Inspection is off during a run, and events mid-adjustment are ignored so a drag
        // selection opens the inspector once.
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent event) {
                if (!loadTestFacade.isRunning() && !event.getValueIsAdjusting()) {
                    int row = table.getSelectedRow();
                    LinkedList<LoadTransactionItem> tableData = ((TransactionsTableModel)table.getModel()).tableData;

                    // A cleared selection gives row -1, which falls here and shows the empty
                    // inspector.
                    if (row < 0 || row >= tableData.size()) {
                        inspectorHelper.showEmptyInspector(TRANSACTION_LOG);
                    } else {
                        LoadTransactionItem item = tableData.get(row);
                        List<ColumnInfo> tableColumns = ((TransactionsTableModel)table.getModel()).tableColumns;
                        // The inspector receives the id-to-caption map of all known columns,
                        // hidden ones included, plus the fixed ids of the fields it treats
                        // specially.
                        LinkedHashMap<String, String> infoView = getInfoView(tableColumns);
                        List<String> specialsItems = getSpecialItems(tableColumns);
                        inspectorHelper.showInspector(TRANSACTION_LOG,
                                new LoadUITransactionLogInspector(item, infoView, specialsItems));
                    }
                }
            }
        });
        JTableHeader tableHeader = table.getTableHeader();
        // Reordering is off because the model maps column indexes to ColumnInfo by visible order;
        // a moved column would no longer match its info.
        tableHeader.setReorderingAllowed(false);
        tableHeader.setDefaultRenderer(FlatCellRendererBuilder.createTableHeaderRenderer(getFont()));
        table.setRowHeight( ROW_HEIGHT );
        table.setShowGrid( false );
        table.setDragEnabled( false );
        table.setIntercellSpacing( new Dimension(0, 0) );
        table.setDefaultRenderer(String.class, FlatCellRendererBuilder.createStringValueCellRenderer());
        table.setDefaultRenderer(Long.class, FlatCellRendererBuilder.createLongValueCellRenderer());
        // With auto-resize off each column keeps the width set from its ColumnInfo, and the
        // horizontal scrollbar appears when they exceed the view.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The header is added as its own row of this panel, above the scroll pane.
        add(tableHeader);
        scrollPane = new CommonJScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(Toolkit.getDefaultToolkit().getScreenSize());
        scrollPane.getViewport().setBackground(GlobalStyles.defaultPanelBackgroundColor());
        scrollPane.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, GlobalStyles.defaultBorderColor()));

        columnsSelector = new ColumnsSelector(table, tableModel);
        toolbarPanel.add(new JPanel());
        toolbarPanel.add(columnsSelector);

        add(scrollPane);

        // apply column widths once the scroll pane has been laid out
        (new Thread() {
            @Override
            public void run() {
                // Widths can only be applied once the scroll pane has a non-zero width, since
                // updateColumnsWidth returns early while it is zero.
                super.run();
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                }
                // Column widths and the caption are Swing state, so they are set on the event
                // thread after the pause.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        tableModel.updateColumnsWidth();
                        columnsSelector.updateCaption();
                    }
                });
            }
        }).start();

        table.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
            @Override
            public void columnAdded(TableColumnModelEvent e) {

            }

            @Override
            public void columnRemoved(TableColumnModelEvent e) {

            }

            @Override
            public void columnMoved(TableColumnModelEvent e) {

            }

            @Override
            public void columnMarginChanged(ChangeEvent e) {
                // Width changes made by updateColumnsWidth itself are skipped; only changes by the
                // user, such as dragging a header border, are saved.
                if (tableModel.updatingColumnsWidth)
                    return;

                // Saving is deferred so it reads the widths after the current resize event has
                // been handled.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        tableModel.saveColumnsInformation();                        
                    }
                });
            }

            @Override
            public void columnSelectionChanged(ListSelectionEvent e) {

            }
        });

        // A view opened after a run shows what the run logged (during a run testStarted fills it).
        if (!loadTestFacade.isRunning())
            SwingUtilities.invokeLater(() -> tableModel.updateData(false));
    }

    /**
     * Clears the rows left from any earlier run, then refreshes every 300 ms on the given
     * executor; the null check keeps a second call from adding another schedule.
     */
    public void testStarted()
    {
        tableModel.updateData(true);

        // Each scheduled tick only posts work to the event thread, and only while the view is
        // showing, so a hidden view leaves transactions in the facade's table until it is shown.
        if( updatingThread == null ) {
            updatingThread = executor.scheduleAtFixedRate( new Runnable()
            {
                @Override
                public void run()
                {
                    updateData();
                }
            }, 0, 300, TimeUnit.MILLISECONDS );
        }
    }

    /**
     * Cancels the periodic refresh with interruption and, three seconds later, drains the facade's
     * table once more on the event thread, whether or not the view is showing, so transactions
     * that reach it after the stop still appear.
     */
    public void testStopped()
    {
        if( updatingThread != null ) {
            updatingThread.cancel(true);
            updatingThread = null ;
            executor.schedule( new Runnable()
            {
                @Override
                public void run()
                {
                    SwingUtilities.invokeLater(() -> tableModel.updateData(false));
                }
            }, 3000, TimeUnit.MILLISECONDS );
        }
    }

    /**
     * Safe to call from the executor thread: the model is touched only inside the posted task,
     * never on the calling thread.
     */
    private void updateData() {
        if (isShowing())
            SwingUtilities.invokeLater(
                    new Runnable() {
                      @Override
                      public void run() {
                         tableModel.updateData(false);
                      }
                    });
    }

    /**
     * Like updateData but empties the stored rows first, then adds whatever has arrived since.
     */
    private void cleanupTable() {
        if (isShowing())
            SwingUtilities.invokeLater(
                    new Runnable() {
                        @Override
                        public void run() {
                            tableModel.updateData(true);
                        }
                    });
    }

    /**
     * Converts a cell value to its display and export text. Negative numbers become empty; a map
     * is joined as "key: value" pairs in the map's iteration order, skipping null and
     * LoadTestRunner values, e.g. {a=1, b=null, c=x} gives "a: 1; c: x"; anything else uses
     * toString.
     */
    private static String columnValueToText(Object value) {
        String labelText;

        if (value instanceof Number && ((Number)value).doubleValue() < 0 ) {
            labelText = VALUE_NOT_AVAILABLE;
        } else if (value instanceof StringToObjectMap) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, Object> entry: ((StringToObjectMap)value).entrySet()) {
                if (entry.getValue() != null && !(entry.getValue() instanceof LoadTestRunner)) {
                    // The separator goes only between pairs, so no leading or trailing "; "
                    // appears.
                    if (stringBuilder.length() > 0)
                        stringBuilder.append(ITEM_SEPARATOR);
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append(NAME_VALUE_SEPARATOR);
                    // A RestTestRequest whose toString throws leaves its key and ": " with no
                    // value after it instead of failing the whole cell.
                    if (entry.getValue() instanceof RestTestRequest) {
                        try {
                            stringBuilder.append(entry.getValue().toString());
                        } catch (Exception e) {
                        }
                    } else
                        stringBuilder.append(entry.getValue().toString());
                }
            }
            labelText = stringBuilder.toString();
        } else
            labelText = value.toString();

        return labelText;
    }

    /**
     * Keeps the column list order, so the inspector sees the fields in the same order as the
     * table's full column list.
     */
    private LinkedHashMap<String, String> getInfoView(List<ColumnInfo> tableColumns) {
        LinkedHashMap<String, String> hm = new LinkedHashMap<String, String>();
        for (ColumnInfo info : tableColumns) {
            hm.put(info.id, info.displayName);
        }
        return hm;
    }

    /**
     * The ids returned here are fixed; the column list passed in does not change them.
     */
    private List<String> getSpecialItems(List<ColumnInfo> tableColumns) {
        List<String> specials = new ArrayList<String>();
        specials.add("Request");
        specials.add("Response");
        specials.add("soapui_context");

        return specials;
    }

    /**
     * Writes the rows the table holds to a CSV file the user picks, using the same text conversion
     * as the cells.
     */
    public class ExportAction extends AbstractSwingAction<Object>
    {
        public ExportAction()
        {
            super( null, messages.get( "LoadUITransactionsTable.ExportAction.Description" ),
                    "/save_to_file.svg" );
        }

        public void actionPerformed( ActionEvent event, Object modelItem )
        {
            // The suggested file name is this prefix plus the current time in the
            // yyyy-MM-dd_HH-mm-ss pattern and ".csv".
            String suggestedLocation = "LoadUI-data-";
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            File selectedLocation = UISupport.getFileDialogs().saveAs( this,
                    messages.get("LoadUITransactionsTable.SaveDialog.Caption" ),
                    "csv", "CSV (.csv)", new File(suggestedLocation + dateFormat.format(date) + ".csv"));
            // A cancelled dialog returns null and nothing is written.
            if( selectedLocation != null )
            {
                CSVWriter writer = null;

                try
                {
                    writer = new CSVWriter(new FileWriter(selectedLocation.getPath()), ',');
                    StringList values = new StringList();
                    int i;
                    // Only visible columns are written, in table order; the first line holds their
                    // captions.
                    for (i = 0; i < table.getColumnCount(); i++)
                        values.add(table.getColumnName(i));
                    writer.writeNext(values.toStringArray());
                    values.clear();

                    // Values are read through the table, so each line lists the visible columns of
                    // one stored row, and negatives become empty fields as on screen.
                    for (int c = 0; c < table.getRowCount(); c++) {
                        for (i = 0; i < table.getColumnCount(); i++) {
                            Object value = table.getValueAt(c, i);
                            String labelText = columnValueToText(value);

                            values.add(labelText);
                        }
                        writer.writeNext(values.toStringArray());
                        values.clear();
                    }

                    writer.close();
                }
                catch( Exception e )
                {
                    UISupport.showErrorMessage( messages.get("LoadUITransactionsTable.ExportError") );
                }
            }
        }
    }

    /**
     * After confirmation, empties both the facade's transaction table and the rows shown, and
     * resets the inspector.
     */
    public class ClearAction extends AbstractSwingAction<Object>
    {
        public ClearAction()
        {
            super( null, messages.get( "LoadUITransactionsTable.ClearAction.Description" ),
                    "/clear.svg" );
            putValue("rolloverIcon", SVGCollectionManager.getOrCreateImage("/clear.svg",  SVGIconState.HOVERED));
            putValue("disabledIcon", SVGCollectionManager.getOrCreateImage("/clear.svg", SVGIconState.DISABLED));
        }

        public void actionPerformed( ActionEvent event, Object modelItem )
        {
            if( UISupport.confirm(messages.get("LoadUITransactionsTable.ClearConform.Prompt"),
                    messages.get("LoadUITransactionsTable.ClearConform.Caption"))) {
                // The facade's table is cleared before the view, so the drain done by cleanupTable
                // finds only transactions added after this point.
                loadTestFacade.getLoadTransactionTable().clear();
                cleanupTable();
                inspectorHelper.showEmptyInspector(TRANSACTION_LOG);
            }
        }
    }

    /**
     * Factory for the renderers: string cells are left-aligned, number cells keep the
     * right-to-left default, and the header gets its own bold renderer.
     */
    private static class  FlatCellRendererBuilder {
        static TableCellRenderer createStringValueCellRenderer() {
            FlatCellRenderer result  = new FlatCellRenderer();
            result.setLeftTextAlignment();
            return result;
        }
        static TableCellRenderer createLongValueCellRenderer() {
            return new FlatCellRenderer();
        }

        static TableCellRenderer createTableHeaderRenderer(Font baseFont) {
            return new FlatHeaderCellRenderer(baseFont);
        }
    }

    /**
     * One panel and label are reused for every header cell; each call sets text and alignment
     * before returning the panel, so it must be painted before the next call.
     */
    private static class FlatHeaderCellRenderer implements TableCellRenderer {

        private JLabel textLabel;
        JPanel renderPanel;


        /**
         * The "!" makes the row height fixed at 1.1 times ROW_HEIGHT, with 7 pixels above and
         * below and 8 pixels at each side.
         */
        MigLayout panelLayout = new MigLayout("wrap", "8[]8", "7[" + ((double)ROW_HEIGHT * 1.1) + "!,al center]7");

        public FlatHeaderCellRenderer(Font baseFont) {
            renderPanel = new JPanel(panelLayout);
            renderPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, GlobalStyles.defaultBorderColor()));
            textLabel = new JLabel();

            textLabel.setFont(getHeaderFont(baseFont));
            renderPanel.add(textLabel);
        }

        /**
         * Bold version of the given font's family at the DPI-aware size; ColumnInfo uses the same
         * font to measure header text for minimum widths.
         */
        public static Font getHeaderFont(Font baseFont) {
            return new Font(baseFont.getName(), Font.BOLD, UISupport.getDPIAwareFontSize(1.1));
        }

        /**
         * Captions with line breaks become HTML with <br> so the label shows them on several
         * lines; a caption without "\n" is returned unchanged.
         */
        private String prepareLabel(String msg) {
            if (!msg.contains("\n")) {
                return msg;
            }
            return String.format("<html>%s</html>", msg.replaceAll("\n", "<br>"));
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Header alignment follows the column type: string columns left-aligned, all other
            // columns right-to-left so the caption lines up with right-aligned numbers.
            if (table.getColumnClass(column) == String.class) {
                panelLayout.setLayoutConstraints("wrap");
            } else {
                panelLayout.setLayoutConstraints("wrap, rtl");
            }
            textLabel.setText(prepareLabel(String.valueOf(value)));
            return renderPanel;
        }
    }
    /**
     * Cell renderer reused for every cell of its type; it right-aligns text unless
     * setLeftTextAlignment has been called, and marks selected rows with the selection color.
     */
    private static class FlatCellRenderer implements TableCellRenderer {
        private JLabel textLabel;
        private JPanel renderPanel;

        MigLayout panelLayout;

        /**
         * The default "rtl" right-aligns cell text; setLeftTextAlignment switches it to "ltr".
         */
        private String layoutConstraints = "wrap, rtl";
        public void setFont(Font font) {
            textLabel.setFont(font);
        }

        /**
         * Must run after the constructor, since it changes the layout already built from the old
         * constraints.
         */
        public void setLeftTextAlignment() {
            layoutConstraints = "wrap, ltr";
            panelLayout.setLayoutConstraints(layoutConstraints);
        }

        public FlatCellRenderer() {
            panelLayout = new MigLayout(layoutConstraints, "8[al right]8", "0[al center]0");

            renderPanel = new JPanel(panelLayout);
            renderPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, GlobalStyles.defaultBorderColor()));
            textLabel = new JLabel();

            renderPanel.add(textLabel);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Text comes from columnValueToText, so negative numbers and maps show as in the CSV
            // export.
            String labelText = columnValueToText(value);
            textLabel.setText(labelText);

            int textPrefWidth = textLabel.getPreferredSize().width;
            // The extra 16 pixels match the 8-pixel gaps on each side in the column constraints,
            // keeping the full text within the preferred size.
            renderPanel.setPreferredSize(new Dimension(textPrefWidth + 16, table.getRowHeight()));

            if (isSelected) {
                renderPanel.setBackground(GlobalStyles.defaultSelectedColor());
            } else {
                renderPanel.setBackground(GlobalStyles.defaultPanelBackgroundColor());
            }
            return renderPanel;
        }
    }

    /**
     * Settings of one column: its field id, caption, value type, stored width, minimum width and
     * visibility, with width and visibility first read from panel data under prefixed keys such as
     * "column_width@Bytes".
     */
    private class ColumnInfo {
        static final String COLUMN_VISIBLE_PREFIX = "column_visible@";
        static final String COLUMN_WIDTH_PREFIX = "column_width@";

        protected final String id;
        protected final String displayName;
        protected final Class<?> valueClass;
        protected int columnWidth;
        protected int minWidth;
        protected boolean visible;

        public ColumnInfo(String id, String displayName, Class<?> valueClass, boolean showByDefault) {
            this.id = id;
            this.displayName = displayName;
            this.valueClass = valueClass;

            String savedWidthStr = panelData.getParamValue(COLUMN_WIDTH_PREFIX + id);
            // The minimum width is the widest caption line in the bold header font plus 20 pixels,
            // and also serves as the width when none was saved.
            minWidth = calculateTextWidth(displayName) + 20;
            if (savedWidthStr == null) {
                columnWidth = minWidth;
            } else {
                // The saved width is parsed as an int; a value that does not parse throws here
                // while the model is being built.
                columnWidth = Integer.parseInt(savedWidthStr);
            }

            String savedVisibility = panelData.getParamValue(COLUMN_VISIBLE_PREFIX + id);
            if (savedVisibility == null) {
                visible = showByDefault;
            } else {
                // Only the exact text "true" makes the column visible; any other saved value hides
                // it.
                visible = Boolean.TRUE.toString().equals(savedVisibility);
            }
        }

        /**
         * Measures each caption line separately, so a two-line caption is as wide as its longer
         * line, not the whole string.
         */
        private int calculateTextWidth(String text) {
            int maxWidth = 0;
            for (String line : text.split("\n")) {
                int lineWidth = getFontMetrics(FlatHeaderCellRenderer.getHeaderFont(getFont())).stringWidth(line);
                if (lineWidth > maxWidth)
                    maxWidth = lineWidth;
            }
            return maxWidth;
        }

        public int getColumnWidth() {
            return columnWidth;
        }

        public void setColumnWidth(int value) {
            this.columnWidth = value;
        }
    }

    /**
     * Table model over two lists: tableData, the rows with the newest last, and tableColumns,
     * every known column in a fixed order with the hidden ones kept in place. Column indexes given
     * by Swing count visible entries only.
     */
    private class TransactionsTableModel extends DefaultTableModel {

        private LinkedList<LoadTransactionItem> tableData = new LinkedList<LoadTransactionItem>();
        private List<ColumnInfo> tableColumns = new ArrayList<ColumnInfo>();
        /**
         * Gates saveColumnsInformation; it starts true, and loadColumnsInformation also sets it
         * true once its settings are applied.
         */
        private boolean loaded = true;
        /**
         * Set while widths are applied from code; saving and the margin listener skip their work
         * while it is set.
         */
        private boolean updatingColumnsWidth = false;


        /**
         * The first nine columns are shown by default; Request and Response start hidden unless
         * panel data says otherwise.
         */
        public TransactionsTableModel() {
            tableColumns.add(new ColumnInfo("Timestamp", messages.get("LoadUITransactionsTable.TimestampColumn.Caption"), String.class, true));
            tableColumns.add(new ColumnInfo("ID", messages.get("LoadUITransactionsTable.TargetColumn.Caption"), String.class, true));
            tableColumns.add(new ColumnInfo("Test step status", messages.get("LoadUITransactionsTable.TestStepStatusColumn.Caption"), String.class, true));
            tableColumns.add(new ColumnInfo("TriggerTimestamp", messages.get("LoadUITransactionsTable.TriggerColumn.Caption"), String.class, true));
            tableColumns.add(new ColumnInfo("TimeTaken", messages.get("LoadUITransactionsTable.TimeTakenColumn.Caption"), Long.class, true));
            tableColumns.add(new ColumnInfo("_wait_time_", messages.get("LoadUITransactionsTable.WaitTimeColumn.Caption"), Long.class, true));
            tableColumns.add(new ColumnInfo("Bytes", messages.get("LoadUITransactionsTable.BytesColumn.Caption"), Long.class, true));
            tableColumns.add(new ColumnInfo("HTTP Status", messages.get("LoadUITransactionsTable.StatusCodeColumn.Caption"), Long.class, true));
            tableColumns.add(new ColumnInfo("CurrentlyRunning", messages.get("LoadUITransactionsTable.CurrentlyColumn.Caption"), Long.class, true));

            tableColumns.add(new ColumnInfo("Request", messages.get("LoadUITransactionsTable.RequestColumn.Caption"), String.class, false));
            tableColumns.add(new ColumnInfo("Response", messages.get("LoadUITransactionsTable.ResponseColumn.Caption"), String.class, false));
        }

        private ColumnInfo columnInfoById(String columnId) {
            for (ColumnInfo info : tableColumns) {
                if (info.id.equals(columnId))
                    return info;
            }
            return null;
        }

        /**
         * For each visible column the width is read from its TableColumn and kept in the info;
         * hidden columns keep their last known width. Both width and visibility are then written
         * for every column.
         */
        public void saveColumnsInformation() {
            if (!loaded)
                return;

            if (updatingColumnsWidth)
                return;

            for (ColumnInfo info : tableColumns) {
                int columnWidth = info.getColumnWidth();
                TableColumn column = getColumnByInfo(info);
                if (column != null) {
                    columnWidth = column.getWidth();
                    info.setColumnWidth(columnWidth);
                }
                panelData.setParamValue(ColumnInfo.COLUMN_WIDTH_PREFIX + info.id, Integer.toString(columnWidth));
                panelData.setParamValue(ColumnInfo.COLUMN_VISIBLE_PREFIX + info.id, Boolean.toString(info.visible));
            }
        }

        /**
         * Reads settings text in the form "id:visible:width;..."; parsing stops at the first entry
         * with fewer than three parts, and ids not in the list are ignored.
         */
        public void loadColumnsInformation() {
            Settings settings = ApplicationEnvironment.getSoapUICore().getSettings();
            String columnsInfo = settings.getString(UISettings.LOADUI_TRANSACTIONS_COLUMNS, "");
            for (String infoStr: columnsInfo.split(";")) {
                String[] values = infoStr.split(":");
                if (values.length < 3)
                    break;
                String columnId = values[0];
                boolean columnVisible = Boolean.parseBoolean(values[1]);
                int columnWidth = Integer.parseInt(values[2]);
                ColumnInfo info = columnInfoById(columnId);
                if (info != null) {
                    info.visible = columnVisible;
                    info.setColumnWidth(columnWidth);
                }
            }
            tableModel.fireTableStructureChanged();
            tableModel.updateColumnsWidth();
            loaded = true;
        }

        /**
         * Maps a visible index to its info by counting visible entries, e.g. with Timestamp
         * hidden, index 0 returns the ID column; an index past the last visible column gives null.
         */
        public ColumnInfo getColumnInfo(int columnIndex) {
            int visibleColumnIndex = -1;
            for (ColumnInfo info : tableColumns) {
                if (info.visible) {
                    visibleColumnIndex++;
                    if (columnIndex == visibleColumnIndex)
                        return info;
                }
            }
            return null;
        }

        /**
         * The reverse mapping: the info's position among visible entries is its index in the
         * column model, which holds because reordering is off and columns are rebuilt in list
         * order.
         */
        public TableColumn getColumnByInfo(ColumnInfo info) {
            if (!info.visible)
                return null;

            int columnIndex = -1;
            for (ColumnInfo infoItem : tableColumns) {
                if (!infoItem.visible)
                    continue;
                ++columnIndex;
                if (infoItem == info) {
                    return table.getColumnModel().getColumn(columnIndex);
                }
            }
            return null;
       }

        /**
         * A width of zero or less is left alone; otherwise both width and preferred width are set
         * so the layout keeps it, and the minimum stops the user dragging below the caption width.
         */
        public void updateColumnWidth(ColumnInfo info) {
            int width = info.getColumnWidth();
            if (width > 0) {
                TableColumn column = getColumnByInfo(info);
                if (column != null) {
                    column.setWidth(width);
                    column.setPreferredWidth(width);
                    column.setMinWidth(info.minWidth);
                }
            }
        }

        /**
         * The try/finally clears the flag on the early return too, so user resizes are saved again
         * afterwards.
         */
        public void updateColumnsWidth() {
            updatingColumnsWidth = true;
            try {
                int tableWidth = scrollPane.getWidth();
                if (tableWidth == 0) {
                    return;
                }

                for (ColumnInfo info : tableColumns) {
                    updateColumnWidth(info);
                }
            } finally {
                updatingColumnsWidth = false;
            }
        }

        @Override
        public int getRowCount() {
            // Swing may ask for the row count while the model's superclass is still being
            // constructed, before tableData is assigned.
            if( tableData == null ) {
                return 0;
            }

            return tableData.size();
        }

        @Override
        public int getColumnCount() {
            int visibleColumnCount = 0;
            for (ColumnInfo info : tableColumns) {
                if (info.visible)
                    ++visibleColumnCount;
            }
            return visibleColumnCount;
        }
        
        @Override
        public String getColumnName(int columnIndex) {
            return getColumnInfo(columnIndex).displayName;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return getColumnInfo(columnIndex).valueClass;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        /**
         * Looks up the column's id in the item's field map; a missing key or a null value both
         * give the empty text.
         */
        @Override
        public Object getValueAt(int row, int columnIndex) {
            LoadTransactionItem item = tableData.get(row);
            String columnId = getColumnInfo(columnIndex).id;
            if(  item.getFieldMap().containsKey(columnId) ) {
                Object value = item.getFieldMap().get( columnId );
                if( value == null ) {
                    return VALUE_NOT_AVAILABLE;
                } else {
                    return value;
                }
            }
            return VALUE_NOT_AVAILABLE;
        }

        /**
         * Drains every transaction waiting in the facade's table into the stored rows and notifies
         * the table. Must run on the event thread, as it changes the model, scroll position and
         * selection.
         */
        private void updateData(boolean needClear) {
            if (needClear) {
                tableData.clear();
                fireTableDataChanged();
            }

            List<LoadTransactionItem> newTransactions = new LinkedList<LoadTransactionItem>();
            // moveAllTransactionsTo fills the given list and returns how many arrived.
            int arrivedTransactionCount = loadTestFacade
                    .getLoadTransactionTable().moveAllTransactionsTo(newTransactions);
            final int storedTransactionsCount = tableData.size();

            // A clear has already told the listeners above, so with no rows and no arrivals there
            // is nothing left to report.
            if (storedTransactionsCount == 0 && arrivedTransactionCount == 0)
                return;

            tableData.addAll(newTransactions);
            this.fireTableRowsInserted(
                storedTransactionsCount,
                tableData.size()
            );

            int removedTransactionsAmount = 0;
            // The oldest rows are removed until the row limit holds, e.g. with a limit of 100, 95
            // stored and 10 arriving, 105 rows shrink to 100 and rows 0 to 4 are reported deleted.
            while (tableData.size() > maxRowCount) {
                tableData.removeFirst();
                ++removedTransactionsAmount;
            }
            if (removedTransactionsAmount > 0) {
                this.fireTableRowsDeleted(
                    0,
                    removedTransactionsAmount - 1
                );
            }

            final int lastAddedRowIndex = tableData.size() - 1;

            // With follow on, the view scrolls to the newest row and selects it; the selection
            // listener ignores this during a run, so no inspector opens then.
            if (followCheckBox.isSelected() && lastAddedRowIndex > 0) {
                table.scrollRectToVisible(table.getCellRect(lastAddedRowIndex, 0, true));
                if (table.getSelectedRow() != lastAddedRowIndex) {
                    table.clearSelection();
                    table.changeSelection(lastAddedRowIndex, 0, false, false);
                }
            }
        }
    }
}
