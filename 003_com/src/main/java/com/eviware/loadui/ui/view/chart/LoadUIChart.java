/*
 * A Swing panel that draws several time-series models on a JIDE chart through a horizontal window
 * of `visiblePointsCount` seconds, with a scrollbar, wheel and popup-menu zoom, a legend and point
 * tooltips. `addPointToModel` feeds a sample into its model, grows `pointsCount`, may move the
 * window to keep the newest second in view, and resizes the scrollbar. Scrollbar events, zoom
 * calls and whole-chart mode all end in `setDisplayedChartPoins`, which sets the x-axis range and
 * rescales the models' axes. `prevScrollPosition` and `needScroll` record whether the user has
 * scrolled back from the live edge. `scrollBarInUpdateMode` stops scrollbar changes made by the
 * code from feeding back into the x range.
 */
package com.eviware.loadui.ui.view.chart;

import com.eviware.loadui.ui.utils.EventsHelper;
import com.eviware.loadui.ui.view.chart.actions.ResetZoomChartAction;
import com.eviware.loadui.ui.view.chart.actions.WholeChartZoomAction;
import com.eviware.loadui.ui.view.chart.actions.ZoomInChartAction;
import com.eviware.loadui.ui.view.chart.actions.ZoomOutChartAction;
import com.eviware.soapui.support.UISupport;
import com.jidesoft.chart.Chart;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.render.DefaultPointRenderer;
import com.jidesoft.chart.render.SphericalPointRenderer;
import com.jidesoft.range.NumericRange;
import com.welvitro.loadui.view.chart.LoadUIChartLegend;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.ToolTipManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class LoadUIChart extends JPanel implements AdjustmentListener {

   public static final int AXIS_STEP_VALUE = 7;
   public final Chart chart;
   public final List<LoadUIChartModel> models = new ArrayList<>();
   public final LoadUIChartVerticalAxis vertAxis;
   /**
    * Read once at construction so resetTooltipHideTimeout can restore the global ToolTipManager
    * dismiss delay after setTooltipHideTimeout raises it to 60 seconds.
    */
   private final int defaultDismissTimeout = ToolTipManager.sharedInstance().getDismissDelay();
   private final LoadUIChartLegend legend;
   private final Axis xAxis;
   private final Axis yAxis;
   private final JScrollBar scrollBar;
   /**
    * Names of the models that were hidden at the last storeVisibility call; restoreVisibility
    * matches models against them by name.
    */
   private final List<String> hiddenModels = new ArrayList<>();
   /**
    * Width of the x window in seconds; a value above twice the default hides the models' point
    * markers.
    */
   public int visiblePointsCount = 0;
   public JPopupMenu popupMenu;
   private List<LoadUIChartZoomChangeListener> zoomListeners = new ArrayList<>();
   /**
    * Last scroll position set by auto-scrolling; needScroll compares the scrollbar value with it
    * to detect that the user dragged back into older data.
    */
   private int prevScrollPosition = 0;
   private int defaultVisiblePointsCount = 0;
   /**
    * One fifth of the default window, using integer division; for example a default of 60 gives a
    * step of 12. Zoom in never goes below this step.
    */
   private int zoomStep = 0;
   private boolean wholeChart = false;
   /**
    * Largest time reported by any model's getMaxTime; it sets the scrollbar's extent and the
    * zoom-out limit.
    */
   private int pointsCount = 0;
   private JCheckBoxMenuItem wholeChartMenuItem;
   private boolean singleAxisMode = false;
   /**
    * True while updateScrollbar changes the scrollbar, so adjustmentValueChanged ignores the
    * events those changes fire.
    */
   private boolean scrollBarInUpdateMode = false;

   public LoadUIChart(String chartTitle, int visiblePointsCount) {
      this(chartTitle, visiblePointsCount, false, null);
   }

   public LoadUIChart(String chartTitle, int visiblePointsCount, boolean legendByCategories, Icon categoryIcon) {
      super(new BorderLayout());
      defaultVisiblePointsCount = visiblePointsCount;
      // No models exist yet, so this only stores the field; the show/hide loop has nothing to
      // visit.
      setVisiblePointsCount(defaultVisiblePointsCount);
      zoomStep = visiblePointsCount / 5;

      try {
         chart = new Chart();
      } catch (Throwable t) {
         Logging.logError(t);
         throw t;
      }
      chart.setChartBackground(GlobalStyles.Common.BACKGROUND_COLOR);

      chart.setBackground(GlobalStyles.Common.BACKGROUND_COLOR);
      chart.setAxisColor(GlobalStyles.getDefaultBorderColor());
      chart.setGridColor(GlobalStyles.getDefaultBorderColor());
      chart.setAnimateOnShow(false);
      chart.setTickColor(GlobalStyles.getDefaultBorderColor());
      chart.setLabelColor(com.welvitro.ready.ui.style.GlobalStyles.Common.ENABLED_TEXT_COLOR);

      legend = new LoadUIChartLegend(this, legendByCategories, categoryIcon);
      JPanel legendPanel = new JPanel(new BorderLayout());
      add(legendPanel, BorderLayout.SOUTH);
      legendPanel.add(legend, BorderLayout.SOUTH);

      chart.setPointRenderer(new SphericalPointRenderer());

      JPanel clientPanel = new JPanel(new BorderLayout());
      add(clientPanel, BorderLayout.CENTER);

      xAxis = new Axis(new NumericRange(0, visiblePointsCount));
      xAxis.setTickFont(getDefaultFont(0.9));
      chart.setXAxis(xAxis);

      // The chart's own y axis stays hidden; each model gets its own vertical axis from vertAxis
      // in createModel.
      yAxis = new Axis(new NumericRange(0, 7000));
      chart.setYAxis(yAxis);
      yAxis.setVisible(false);

      vertAxis = new LoadUIChartVerticalAxis(this, clientPanel);
      JPanel chartPanel = new JPanel(new BorderLayout());
      clientPanel.add(chartPanel, BorderLayout.CENTER);
      chartPanel.add(chart, BorderLayout.CENTER);
      scrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
      chartPanel.add(scrollBar, BorderLayout.SOUTH);
      scrollBar.addAdjustmentListener(this);
      // Puts the window at 0..visiblePointsCount and sizes the scrollbar before any listeners are
      // attached; there are no models to clear yet.
      clear(false);

      chart.addMouseMotionListener(new MouseMotionListener() {
         @Override
         public void mouseMoved(MouseEvent e) {
            checkTooltip();
         }

         @Override
         public void mouseDragged(MouseEvent e) {
            checkTooltip();
         }

         // While the mouse is over a LoadUIChartPoint, the global dismiss delay is raised so the
         // point hint stays visible. Over anything else the default delay is restored and the
         // tooltip is cleared.
         private void checkTooltip() {
            Chartable cp = chart.getCurrentChartPoint();
            if (cp != null && cp instanceof LoadUIChartPoint) {
               setTooltipHideTimeout();
               chart.setToolTipText(((LoadUIChartPoint) cp).getPointHint());
            } else {
               resetTooltipHideTimeout();
               chart.setToolTipText(null);
            }
         }
      });
      chart.addMouseListener(new MouseAdapter() {
         @Override
         public void mousePressed(MouseEvent e) {
            EventsHelper.dispatchMoseEventToParent((Container) chart, e);
         }

         @Override
         public void mouseExited(MouseEvent e) {
            resetTooltipHideTimeout();
         }
      });
      chart.addMouseWheelListener(new MouseWheelListener() {
         @Override
         public void mouseWheelMoved(MouseWheelEvent e) {
            // A positive rotation zooms in and any other rotation, including zero, zooms out; each
            // direction is checked against its allow method first.
            if (e.getWheelRotation() > 0) {
               if (allowZoomIn()) {
                  zoomIn();
               }
            } else {
               if (allowZoomOut()) {
                  zoomOut();
               }
            }
         }
      });
      popupMenu = new JPopupMenu();
      wholeChartMenuItem = new JCheckBoxMenuItem(new WholeChartZoomAction(this));
      popupMenu.add(wholeChartMenuItem);
      popupMenu.add(new ZoomInChartAction(this));
      popupMenu.add(new ZoomOutChartAction(this));
      popupMenu.add(new ResetZoomChartAction(this));
      popupMenu.addPopupMenuListener(new PopupMenuListener() {

         @Override
         public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            // Syncs the check box with the current mode each time the menu opens, and notifies the
            // zoom listeners.
            wholeChartMenuItem.setSelected(wholeChart);
            notifyOnZoomChanged();
         }

         @Override
         public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
         }

         @Override
         public void popupMenuCanceled(PopupMenuEvent e) {
         }
      });
      chart.setComponentPopupMenu(popupMenu);
      chart.setPointRenderer(new DefaultPointRenderer());
   }

   public boolean getWholeChart() {
      return wholeChart;
   }

   /**
    * Whole-chart mode widens the window to every point only when there are more points than the
    * default window, and starts the scrollbar at 0. resetZoom calls back into this method with
    * false, but the value != wholeChart check and the already reset window end that nested call at
    * once.
    */
   public void setWholeChart(boolean value) {
      if (value != wholeChart) {
         wholeChart = value;
         if (!wholeChart) {
            resetZoom();
         } else {
            if (pointsCount > defaultVisiblePointsCount) {
               setVisiblePointsCount(pointsCount);
               updateScrollbar(0, true);
               zoomChanged(false);
            } else {
               resetZoom();
            }
         }
      }
   }

   private void setVisiblePointsCount(int value) {
      visiblePointsCount = value;
      for (LoadUIChartModel model : models) {

         // For example, with a default of 60 the markers are hidden once the window is wider than
         // 120 seconds.
         if (visiblePointsCount > defaultVisiblePointsCount * 2) {
            model.hidePoints();
         } else {
            model.showPoints();
         }
      }
   }

   private void setTooltipHideTimeout() {
      ToolTipManager.sharedInstance().setDismissDelay(60 * 1000);
   }

   private void resetTooltipHideTimeout() {
      ToolTipManager.sharedInstance().setDismissDelay(defaultDismissTimeout);
   }

   /**
    * With removeModels the models are disposed and dropped; otherwise each one is only cleared. In
    * both cases the point count, the scroll history and the window width go back to their starting
    * values.
    */
   public void clear(boolean removeModels) {
      if (removeModels) {
         for (LoadUIChartModel model : models) {
            model.dispose();
         }
         models.clear();
      }
      for (LoadUIChartModel model : models) {
         model.clear();
      }
      prevScrollPosition = 0;
      pointsCount = 0;
      setVisiblePointsCount(defaultVisiblePointsCount);
      if (removeModels && legend.hasItems()) {
         refreshLegend();
      }
      // Moving the scrollbar to 0 fires an adjustment event only if its value changes, and that
      // event resets the x range; updateScrollbar then resizes the bar.
      scrollBar.setValue(0);
      updateScrollbar(0, true);
   }

   @Override
   public void adjustmentValueChanged(AdjustmentEvent e) {
      if (!scrollBarInUpdateMode) {
         int position = e.getValue();
         // The window runs from the thumb position to that position plus the window width;
         // position 30 with width 60 shows 30..90.
         setDisplayedChartPoins(position, position + visiblePointsCount);
      }
   }

   /**
    * The second argument is the end of the range, not a count of points.
    */
   private void setDisplayedChartPoins(int position, int pointsCount) {
      xAxis.setRange(position, pointsCount);
      updateAxesAndPoints(true);
   }

   public LoadUIChartModel createModel(String name, String description, Color color, long axesGroupIndex, boolean needRefreshLegend) {
      return createModel(name, description, null, color, axesGroupIndex, needRefreshLegend);
   }

   public LoadUIChartModel createModel(String name, String description, String category, Color color, long axesGroupIndex,
      boolean needRefreshLegend) {
      LoadUIChartVerticalAxis.LoadUIChartAxis axis = vertAxis.createAxis(name, color);
      LoadUIChartModel model = new LoadUIChartModel(this, name, description, category, axis, color, axesGroupIndex);
      models.add(model);
      if (needRefreshLegend) {
         refreshLegend();
      }
      return model;
   }

   public void refreshLegend() {
      legend.refresh();
   }

   public void storeVisibility() {
      hiddenModels.clear();
      for (LoadUIChartModel model : models) {
         if (!model.getVisible()) {
            hiddenModels.add(model.getName());
         }
      }
   }

   /**
    * This only hides models whose names were stored; models not in the list keep their current
    * visibility. The index is counted alongside the loop because setModelVisible works by index.
    */
   public void restoreVisibility() {
      int modelIndex = 0;
      for (LoadUIChartModel model : models) {
         if (hiddenModels.indexOf(model.getName()) != -1) {
            setModelVisible(modelIndex, false);
         }
         modelIndex++;
      }
   }

   public List<LoadUIChartModel> getChartModels() {
      return models;
   }

   public int getModelCount() {
      return models.size();
   }

   public LoadUIChartModel getChartModelAt(int index) {
      return models.get(index);
   }

   public void setModelName(LoadUIChartModel model, String name, String description) {
      model.setName(name, description);
      if (legend.hasItems()) {
         refreshLegend();
      }
   }

   boolean needScroll() {
      // Returns false only when the user has moved the thumb left of the last auto-scroll position
      // and is more than one step from the end. With a maximum of 199 and a width of 60, a value
      // of 100 is below 138, so the chart stops following new data; a value of 139 keeps
      // following.
      if (scrollBar.getValue() < prevScrollPosition) {
         if (scrollBar.getValue() < (scrollBar.getMaximum() - visiblePointsCount - 1)) {
            return false;
         }
      }
      return true;
   }

   public void addPointToModel(LoadUIChartModel model, long secondFromStartOfTheTest, double value, boolean autoScroll) {
      addPointToModel(model, secondFromStartOfTheTest, value, value, autoScroll);
   }

   public void addPointToModel(LoadUIChartModel model, long secondFromStartOfTheTest, double value,
      double maximumValue, boolean autoScroll) {
      // Moves the window so the new second becomes its right edge, but only when that second is
      // past the current maximum and the user is following the live edge.
      if (autoScroll && needScroll() && secondFromStartOfTheTest > xAxis.getRange().maximum()) {
         setDisplayedChartPoins((int) (secondFromStartOfTheTest - visiblePointsCount),
            (int) secondFromStartOfTheTest);
      }

      model.addPoint(secondFromStartOfTheTest, value, maximumValue);

      // pointsCount keeps the largest maximum time seen, narrowed to int.
      long maxTime = model.getMaxTime();
      if (pointsCount < maxTime) {
         pointsCount = (int) maxTime;
      }

      // In whole-chart mode the window grows with the data so every point stays in view.
      if (wholeChart && (pointsCount > defaultVisiblePointsCount)) {
         setVisiblePointsCount(pointsCount);
      }

      updateScrollbar((int) secondFromStartOfTheTest, autoScroll);
   }

   private void updateScrollbar(int timeInSeconds, boolean autoScroll) {
      scrollBarInUpdateMode = true;
      try {
         // The maximum is the last point index, or the last index of the window when there are
         // fewer points. With 200 points and a width of 60 it is 199, the thumb spans 60, and the
         // bar is disabled until there are more points than the window holds.
         int newMaximum = Math.max(pointsCount - 1, visiblePointsCount - 1);
         if (scrollBar.getMaximum() == newMaximum && scrollBar.getVisibleAmount() == visiblePointsCount) {
            // If neither the size nor the thumb changed, this returns early and skips the
            // auto-scroll positioning as well.
            return;
         }
         scrollBar.setEnabled(pointsCount > visiblePointsCount);
         scrollBar.setMinimum(0);
         scrollBar.setVisibleAmount(visiblePointsCount);
         scrollBar.setMaximum(newMaximum);
         if (autoScroll) {
            // The target keeps the given second at the right edge, clamped to 0..newMaximum and to
            // pointsCount - visiblePointsCount. A time of 200 with a width of 60 and 200 points
            // gives 140.
            int position = Math.max(0, timeInSeconds - visiblePointsCount);
            if (position > newMaximum) {
               position = newMaximum;
            }
            if (pointsCount > visiblePointsCount) {
               position = Math.min(position, pointsCount - visiblePointsCount);
            }
            if (needScroll()) {
               scrollBar.setValue(position);
               // JScrollBar may clamp the value, so the recorded position is the value actually
               // applied when it differs from the old record, and otherwise the computed target.
               if (prevScrollPosition != scrollBar.getValue()) {
                  prevScrollPosition = scrollBar.getValue();
               } else {
                  prevScrollPosition = position;
               }
            } else {
               // The user has scrolled back, so the thumb is left alone; only the record moves
               // forward, which keeps needScroll reporting that the user is behind.
               if (prevScrollPosition < position) {
                  prevScrollPosition = position;
               }
            }
         }
      } finally {
         scrollBarInUpdateMode = false;
      }
   }

   public void resetScrollPosition() {
      scrollBar.setValue(0);
   }

   public void setModelVisible(int index, boolean visible) {
      if (models.get(index).getVisible() != visible) {
         models.get(index).setVisible(visible);

         // In single-axis mode only the axes at indexes 0 and 1 are shown, whatever the visibility
         // of the model.
         if (singleAxisMode) {
            vertAxis.setAxisVisible(index, index < 2);
         } else {
            vertAxis.setAxisVisible(index, visible);
         }

         if (legend.hasItems()) {
            legend.setSelected(index, visible);
            refreshLegend();
         }
         if (singleAxisMode) {
            updateAxesAndPoints(false);
         }
      }
   }

   public void setModelVisible(LoadUIChartModel model, boolean visible) {
      // The model must belong to this chart, because the index found here is passed straight to
      // the index-based overload.
      int index = models.indexOf(model);
      setModelVisible(index, visible);
   }

   public Font getDefaultFont(double scale) {
      return new Font("Tahoma", Font.PLAIN, UISupport.getDPIAwareFontSize(scale));
   }

   public void zoomIn() {
      if (allowZoomIn()) {
         boolean needUpdateScroll = needScroll();
         // Shrinks the window by one step but not below the step; 60 with a step of 12 becomes 48.
         setVisiblePointsCount(Math.max(zoomStep, visiblePointsCount - zoomStep));
         zoomChanged(needUpdateScroll);
      }
   }

   public void zoomOut() {
      if (allowZoomOut()) {
         // Records whether the chart was following the live edge before the width changes, because
         // zoomChanged uses that to choose where the thumb goes.
         boolean needUpdateScroll = needScroll();
         int maxPoints = Math.max(pointsCount, defaultVisiblePointsCount);
         // Grows the window by one step, but not past the larger of the data length and the
         // default width.
         setVisiblePointsCount(Math.min(maxPoints, visiblePointsCount + zoomStep));
         zoomChanged(needUpdateScroll);
      }
   }

   public void resetZoom() {
      if (allowResetZoom()) {
         boolean needUpdateScroll = needScroll();
         setVisiblePointsCount(defaultVisiblePointsCount);
         // Leaves whole-chart mode after the width is already back at the default, so the nested
         // resetZoom call does nothing.
         setWholeChart(false);
         zoomChanged(needUpdateScroll);
      }
   }

   private void setScrollbarToRightPosition() {
      // Puts the thumb at the newest data, for example at 140 for 200 points and a width of 60.
      // This happens only when there are more points than the window holds.
      if (pointsCount > visiblePointsCount) {
         int position = pointsCount - visiblePointsCount;

         scrollBar.setEnabled(true);
         scrollBar.setMinimum(0);
         scrollBar.setVisibleAmount(visiblePointsCount);
         scrollBar.setMaximum(pointsCount - 1);
         scrollBar.setValue(position);
         prevScrollPosition = position;
      }
   }

   public boolean allowZoomIn() {
      // Zoom in and zoom out are both disabled in whole-chart mode, since that mode sets the width
      // itself.
      if (visiblePointsCount > zoomStep && !wholeChart) {
         return true;
      }
      return false;
   }

   public boolean allowZoomOut() {
      int maxPoints = Math.max(pointsCount, defaultVisiblePointsCount);
      if (visiblePointsCount < maxPoints && !wholeChart) {
         return true;
      }
      return false;
   }

   public boolean allowResetZoom() {
      if (visiblePointsCount != defaultVisiblePointsCount) {
         return true;
      }
      return false;
   }

   public void addZoomChangeListener(LoadUIChartZoomChangeListener listener) {
      zoomListeners.add(listener);
   }

   public void removeZoomChangeListener(LoadUIChartZoomChangeListener listener) {
      zoomListeners.remove(listener);
   }

   private void zoomChanged(boolean needUpdateScroll) {
      // Shows the new width starting from the current thumb. If the chart was following the live
      // edge, the thumb is pinned right; otherwise the scrollbar is resized around the right end
      // of the current window.
      int position = scrollBar.getValue();
      setDisplayedChartPoins(position, position + visiblePointsCount);
      if (needUpdateScroll) {
         setScrollbarToRightPosition();
      } else {
         updateScrollbar(position + visiblePointsCount, true);
      }
      notifyOnZoomChanged();
   }

   private void notifyOnZoomChanged() {
      for (LoadUIChartZoomChangeListener listener : zoomListeners) {
         listener.chartZoomChanged();
      }
   }

   public boolean isSingleAxisMode() {
      return singleAxisMode;
   }

   public void setSingleAxisMode(boolean makeSameAxis) {
      singleAxisMode = makeSameAxis;
      updateAxesAndPoints(false);
   }

   public void updateAxesAndPoints(boolean poinsOnly) {
      // Every model recomputes its axis maximum before any model applies it.
      for (LoadUIChartModel chartModel : getChartModels()) {
         chartModel.recalculateAxisMaximum();
      }
      for (LoadUIChartModel chartModel : getChartModels()) {
         chartModel.updateAxisMaximum();
      }
      // Only a full update, and not a scroll, refreshes the legend and the set of visible axes.
      if (!poinsOnly) {
         refreshLegend();
         updateVisibleAxes();
      }
   }

   public void updateVisibleAxes() {
      if (isSingleAxisMode()) {
         // In single-axis mode the first two axes are shown by index and the rest are hidden,
         // whatever each model's visibility.
         int axisVisible = 0;
         for (int i = 0; i < models.size(); i++) {
            vertAxis.setAxisVisible(i, axisVisible < 2);
            axisVisible++;
         }
      } else {
         for (int i = 0; i < models.size(); i++) {
            vertAxis.setAxisVisible(i, models.get(i).getVisible());
         }
      }
   }

   public interface LoadUIChartZoomChangeListener {

      void chartZoomChanged();
   }

   public Axis getXAxis() {
      return xAxis;
   }
}
