/*
 * Draws the vertical value axes beside a chart and lays them out in two side panels, one west and
 * one east of a parent panel. createAxis picks a side from the parity of the current axis count:
 * even counts go left, odd counts go right. Each axis keeps its own maximum value and optional SLA
 * mark, computes its preferred width from the digits of that maximum, and paints its tick scale,
 * name and SLA icon itself. Whenever an axis width, visibility or membership changes,
 * updateAxisPanel rebuilds the affected panel from the shared axis list and asks the parent to
 * refresh.
 */
package com.eviware.loadui.ui.view.chart;

import com.eviware.loadui.ui.utils.EventsHelper;
import com.eviware.soapui.support.SBPanel;
import com.eviware.soapui.support.UISupport;
import com.jidesoft.chart.axis.Axis;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class LoadUIChartVerticalAxis {

	private static final ImageIcon SLA_ICON = UISupport.createImageIcon("/SLAIcon.png");
	/**
	 * The order in this list is the index used by setAxisVisible and the order in which axes are
	 * re-added to their panels.
	 */
	private final List<LoadUIChartAxis> axisList = new ArrayList<LoadUIChartAxis>();
	private final JPanel leftPanel;
	private final JPanel rightPanel;
	private final MigLayout leftLayout;
	private final MigLayout rightLayout;
	private final Axis yAxis;

	private final LoadUIChart loadChart;

	/**
	 * Both panels use zero gaps between columns and a single row that grows to fill the height, so
	 * axes sit flush side by side at full height. They are attached to the parent's west and east
	 * sides, which refreshLayout later relies on.
	 */
	public LoadUIChartVerticalAxis(LoadUIChart loadChart, JPanel parentForAxis) {
		this.loadChart = loadChart;
		yAxis = loadChart.chart.getYAxis();

		leftLayout = new MigLayout("",
				"0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0",
				"0[grow, fill]0");
		rightLayout = new MigLayout("",
				"0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0[]0",
				"0[grow, fill]0");
		leftPanel = new SBPanel(leftLayout);
		parentForAxis.add(leftPanel, BorderLayout.WEST);
		rightPanel = new SBPanel(rightLayout);
		parentForAxis.add(rightPanel, BorderLayout.EAST);
	}

	/**
	 * The side is chosen from the list size before adding, e.g. with two axes present the new one
	 * gets index 2 and goes left. After a removal the count drops, so the next side follows the
	 * new count rather than the sides already in use.
	 */
	public LoadUIChartAxis createAxis(String name, Color color) {
		int index = axisList.size();
		JPanel parentPanel = getParentPanelByAxisIndex(index);
		MigLayout layout = getLayoutByAxisIndex(index);
		int align = getAlignByAxisIndex(index);
		LoadUIChartAxis axis = new LoadUIChartAxis(parentPanel, name, color,
				align);
		axisList.add(axis);
		updateAxisPanel(parentPanel, layout);
		return axis;
	}

	/**
	 * Stored single UI chart axis
	 */
	public class LoadUIChartAxis extends SBPanel {
		private static final int ALIGN_LEFT = 0;
		private static final int ALIGN_RIGHT = 1;

		private final JPanel parentPanel;
		private final int align;
		private final Color color;
		private String name;
		private boolean visible = true;
		private double maxValue = 1.0;
		/**
		 * Last preferred width from calculateWidth; updateAxisPanel sums it over visible axes to
		 * size the side panel.
		 */
		private int width = 0;
		private long sla = 0;
		private String slaCaption = "";
		/**
		 * Hit area of the painted SLA icon, set by drawSLA and read by the tooltip listener; it is
		 * empty while no SLA is set.
		 */
		private Rectangle slaRect = new Rectangle(0, 0, 0, 0);

		public LoadUIChartAxis(JPanel parentPanel, String name, Color color,
				int align) {
			this.parentPanel = parentPanel;
			this.align = align;
			this.name = name;
			this.color = color;
			// The width must be known before the first layout, so the side panel can be sized when
			// createAxis adds this axis.
			calculateWidth();

			addMouseMotionListener(new MouseMotionListener() {
				@Override
				public void mouseMoved(MouseEvent e) {
					checkTooltip(e);
				}

				@Override
				public void mouseDragged(MouseEvent e) {
					checkTooltip(e);
				}

				private void checkTooltip(MouseEvent e) {
					// The tooltip shows only while the pointer is over the last painted SLA icon.
					if (slaRect.contains(e.getPoint())) {
						StringBuilder builder = new StringBuilder(
								"<html><table>");
						builder.append(String.format(
								"<tr><td><b>Assertion</b></td><td>%s</td></tr>",
								slaCaption));
						builder.append("</table></html>");

						setToolTipText(builder.toString());
					} else {
						setToolTipText(null);
					}
				}
			});

			addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent e) {
					EventsHelper.dispatchMoseEventToParent(
							LoadUIChartAxis.this, e);
				}
			});
		}

		/**
		 * Check if axis align is right in settings
		 * 
		 * @return true if axis align is right
		 */
		public boolean isRightAligned() {
			// The side is the one stored when the axis was created. An axis not in the list is
			// treated as left.
			int index = axisList.indexOf(this);
			if (index != -1) {
				if (align == LoadUIChartAxis.ALIGN_RIGHT) {
					return true;
				}
				return false;
			}
			return false;
		}

		/**
		 * Get the max value from all values of axis for auto calculate bounds
		 * 
		 * @return the max value
		 */
		public double getMaxValue() {
			return maxValue;
		}

		/**
		 * Set axis max value for auto calculate bounds of axis.
		 * 
		 * @param value
		 *            the value for the set are calculated
		 */
		public void setMaxValue(double value) {
			// This only grows the maximum and ignores lower values; use forceMaxValue or clear to
			// shrink it.
			if (value > maxValue) {
				forceMaxValue(value);
			}
		}

		/**
		 * Set another SLA value
		 * 
		 * @param value
		 *            value of SLA
		 * @param slaCaption
		 *            SLA caption
		 */
		public void setSLA(long value, String slaCaption) {
			// The caption is stored even when the value is unchanged, but width and layout are
			// recomputed only for a new value, since the SLA can push the icon beside a label and
			// widen the axis.
			this.slaCaption = slaCaption;
			if (value != sla) {
				sla = value;
				// When the width changed, the whole side panel must be resized; otherwise a
				// repaint suffices.
				if (calculateWidth()) {
					updateAxisPanel(this);
				} else {
					repaint();
				}
			}
		}

		public void setAxisName(String name) {
			this.name = name;
			repaint();
		}

		/**
		 * Calculate axis width by counting desired space for text
		 * 
		 * @return true if width is changed
		 */
		private boolean calculateWidth() {
			int newWidth = 0;
			String text = "";
			double value = maxValue;
			// Counts the integer digits of maxValue by repeated division by ten: 250 gives 25, 2,
			// 0, so three zeros. Any value below 10, including the default 1.0, gives one zero.
			// The string of zeros approximates the widest tick label.
			while (value > 0) {
				text = text + "0";
				value = (int) (value / 10);
			}
			FontMetrics metric = getFontMetrics(loadChart
					.getDefaultFont(0.8));
			newWidth = metric.stringWidth(text) + metric.getHeight() + 15;
			// When the SLA icon would sit next to a tick label, room for the icon is added as
			// well.
			if (slaOnText(getHeight())) {
				newWidth = newWidth + SLA_ICON.getIconWidth();
			}
			// Sizes are only touched when the width changes, and the return value tells callers
			// whether the side panel needs a relayout.
			if (newWidth != width) {
				width = newWidth;
				Dimension dim = new Dimension(width, 100);
				setPreferredSize(dim);
				setMinimumSize(dim);
				return true;
			}
			return false;
		}

		private JPanel getPanel() {
			return this;
		}

		/**
		 * Clear axis graph data
		 */
		public void clear() {
			maxValue = 1.0;
			if (calculateWidth()) {
				updateAxisPanel(this);
			} else {
				repaint();
			}
		}

		@Override
		public void paintComponent(Graphics g) {
			Graphics2D g2d = (Graphics2D) g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());

			// The scale, name and SLA icon all use this same reduced height, so the SLA mark lines
			// up with the ticks.
			int h = getHeight() - 34;
			drawScale(g, getWidth(), h);
			// In single axis mode only the scale is drawn; the name, the SLA icon and the update
			// of the SLA hit area are skipped.
			if (!loadChart.isSingleAxisMode()) {
				drawAxisName(g, getWidth(), h);
				drawSLA(g, getWidth(), h);
			}
		}

		/**
		 * Draw scale with the values
		 */
		private void drawScale(Graphics g, int width, int height) {
			g.setFont(loadChart.getDefaultFont(0.9));
			int x = 0;
			int scaleWidth = 5;
			// Left axes draw their line at the right edge with ticks pointing left toward their
			// labels; right axes draw at x 0 with ticks pointing right.
			if (align == LoadUIChartAxis.ALIGN_LEFT) {
				x = width - 1;
				scaleWidth = -5;
			}
			g.setColor(GlobalStyles.getDefaultBorderColor());
			g.drawLine(x, 1, x, height);

			// Aims for about seven ticks: maxValue 100 gives step 14 and ticks 0, 14 up to 98. Up
			// to 7 the step is 1, and the 0.001 tolerance lets a top tick equal to maxValue, e.g.
			// 5 for maxValue 5, still be drawn.
			int step = 1;
			if (maxValue > 7.0) {
				step = (int) (maxValue / 7.0);
			}
			int h = height - 1;
			double aValue = 0;
			while ((aValue < maxValue)
					|| (Math.abs(aValue - maxValue) < 0.001)) {
				g.setColor(GlobalStyles.getDefaultBorderColor());
				// Maps a value to pixels with 0 at the bottom: with height 200, h is 199, value 0
				// gives y 200 and maxValue gives y 1. Results above the top are clamped to 0.
				double y = h - aValue * h / maxValue + 1;
				if (y < 0) {
					y = 0;
				}

				g.drawLine(x, (int) y, x + scaleWidth, (int) y);
				String text = Integer.valueOf(Double.valueOf(aValue).intValue())
						.toString();
				int textWidth = g.getFontMetrics().stringWidth(text);
				int textHeight = g.getFontMetrics().getHeight() - 4;
				int textY = ((int) y) + textHeight / 2;
				int textX;
				if (align == LoadUIChartAxis.ALIGN_LEFT) {
					textX = x + scaleWidth - 3 - textWidth;
				} else {
					textX = x + scaleWidth + 3;
				}
				// Keeps the top label from being cut off at the upper edge.
				if (textY < textHeight) {
					textY = textHeight;
				}
				g.setColor(GlobalStyles.Common.ENABLED_TEXT_COLOR);
				g.drawString(text, textX, textY);

				aValue = aValue + step;
			}
		}

		/**
		 * Draw rotated text
		 */
		public void drawRotateText(Graphics2D g2d, double x, double y,
				int angle, String text) {
			// The translate and rotate are undone in reverse order, so later drawing on the same
			// Graphics uses the original transform.
			g2d.translate((float) x, (float) y);
			g2d.rotate(Math.toRadians(angle));
			g2d.setColor(GlobalStyles.Common.ENABLED_TEXT_COLOR);
			g2d.drawString(text, 0, 0);
			g2d.rotate(-Math.toRadians(angle));
			g2d.translate(-(float) x, -(float) y);
		}

		/**
		 * Draw axis name
		 */
		private void drawAxisName(Graphics g, int width, int height) {
			g.setFont(loadChart.getDefaultFont(1));
			int textWidth = g.getFontMetrics().stringWidth(name);
			int textHeight = g.getFontMetrics().getHeight() - 6;
			if (align == LoadUIChartAxis.ALIGN_LEFT) {
				// Centers the 15 pixel color swatch, a 5 pixel gap and the rotated name
				// vertically. E.g. height 200 and name width 60 give y 140: the swatch spans 125
				// to 140, and the text reads bottom to top from 120 up to 60.
				int y = height - (height - textWidth - 15 - 5) / 2; // default align to
																// left
				if (y > height) {
					y = height;
				}
				int x = 5;
				g.setColor(color);
				g.fillRect(x - 2, y - 15, textHeight, 15);
				g.setColor(GlobalStyles.getDefaultBorderColor());
				g.drawRect(x - 2, y - 15, textHeight, 15);
				drawRotateText((Graphics2D) g, x + textHeight - 1, y - 15 - 5,
						270, name);
			} else {
				// Mirror of the left case with text running top to bottom: height 200 and name
				// width 60 give y 60, the swatch spans 60 to 75, and the text runs from 80 down to
				// 140.
				int y = (height - textWidth - 15 - 5) / 2; // default align to right
				if (y < 0) {
					y = 0;
				}
				int x = width - 5 - textHeight;
				g.setColor(color);
				g.fillRect(x, y, textHeight, 15);
				g.setColor(GlobalStyles.getDefaultBorderColor());
				g.drawRect(x, y, textHeight, 15);
				drawRotateText((Graphics2D) g, x + 1, y + 15 + 5, 90, name);
			}
		}

		/**
		 * Reports whether the SLA line falls within half a label height plus half an icon height
		 * of any tick, walking the same ticks as drawScale. E.g. with a limit of 14, an SLA at y
		 * 100 collides with a tick at y 90.
		 */
		private boolean slaOnText(int height) {
			boolean result = false;
			if (sla > 0) {
				Double slaY = height - sla * height / maxValue;
				FontMetrics metric = getFontMetrics(loadChart
						.getDefaultFont(0.9));
				int diff = metric.getHeight() / 2 + SLA_ICON.getIconHeight() / 2;

				int step = 1;
				if (maxValue > 7.0) {
					step = (int) (maxValue / 7.0);
				}
				int h = height - 1;
				double aValue = 0;
				while ((aValue < maxValue)
						|| (Math.abs(aValue - maxValue) < 0.001)) {
					double y = h - aValue * h / maxValue + 1;
					if (y < 0) {
						y = 0;
					}
					if (Math.abs(slaY - y) < diff) {
						result = true;
						break;
					}
					aValue = aValue + step;
				}
			}
			return result;
		}

		/**
		 * Draw SLA icon
		 */
		private void drawSLA(Graphics g, int width, int height) {
			if (sla > 0) {
				// y is the icon's top, so its middle sits at the height of the SLA value.
				Double y = height - sla * height / maxValue
						- SLA_ICON.getIconHeight() / 2;
				int delta = 0;
				if (slaOnText(height)) {
					// On a collision the icon is shifted sideways past the label for maxValue plus
					// 5 pixels.
					String text = Integer.valueOf(
							Double.valueOf(maxValue).intValue()).toString();
					delta = g.getFontMetrics().stringWidth(text) + 5;
				}
				int x;
				if (align == LoadUIChartAxis.ALIGN_LEFT) {
					x = width - SLA_ICON.getIconWidth() - 5 - delta;
				} else {
					x = 3 + delta;
				}
				SLA_ICON.paintIcon(this, g, x, y.intValue());
				slaRect.setBounds(x, y.intValue(), SLA_ICON.getIconWidth(),
						SLA_ICON.getIconHeight());
			} else {
				slaRect.setBounds(0, 0, 0, 0);
			}
		}

		/**
		 * Change the axis max value.
		 * 
		 * @param maxValue
		 *            the max value of the axis
		 */
		public void forceMaxValue(double maxValue) {
			// Unlike setMaxValue, this may lower the maximum.
			this.maxValue = maxValue;
			if (calculateWidth()) {
				updateAxisPanel(this);
			} else {
				repaint();
			}
		}
	}

	/**
	 * Remove axis from chart
	 * 
	 * @param axis
	 *            the axis which will be removed
	 */
	public void removeAxis(LoadUIChartAxis axis) {
		int index = axisList.indexOf(axis);
		// Unknown axes are ignored; both side panels are rebuilt.
		if (index != -1) {
			axisList.remove(index);
			updateAxisPanel(leftPanel, leftLayout);
			updateAxisPanel(rightPanel, rightLayout);
		}
	}

	/**
	 * Set axis visible
	 * 
	 * @param index
	 *            the index of axis
	 * @param visible
	 *            set axis visible or invisible
	 */
	public void setAxisVisible(int index, boolean visible) {
		// The index follows the current list order, which shifts after removals.
		LoadUIChartAxis axis = axisList.get(index);
		if (axis.visible != visible) {
			axis.visible = visible;
			MigLayout layout = axis.parentPanel == leftPanel ? leftLayout : rightLayout;
			JPanel panel = axis.parentPanel;
			updateAxisPanel(panel, layout);
		}
	}

	private MigLayout getLayoutByAxisIndex(int index) {
		MigLayout layout;
		// Even indexes go left and odd ones right; the three helpers below must agree so an axis,
		// its panel and its layout match.
		if (index % 2 == 0) { // default align to left
			layout = leftLayout;
		} else { // right align
			layout = rightLayout;
		}
		return layout;
	}

	private int getAlignByAxisIndex(int index) {
		int align;
		if (index % 2 == 0) { // default align to left
			align = LoadUIChartAxis.ALIGN_LEFT;
		} else { // right align
			align = LoadUIChartAxis.ALIGN_RIGHT;
		}
		return align;
	}

	private JPanel getParentPanelByAxisIndex(int index) {
		JPanel parentPanel;
		if (index % 2 == 0) { // default align to left
			parentPanel = leftPanel;
		} else {
			parentPanel = rightPanel;
		}
		return parentPanel;
	}

	private void updateAxisPanel(LoadUIChartAxis axis) {
		MigLayout layout = axis.parentPanel == leftPanel ? leftLayout : rightLayout;
		JPanel panel = axis.parentPanel;
		updateAxisPanel(panel, layout);
	}

	/**
	 * Refresh axis panels in case of axis was added or removed
	 */
	private void updateAxisPanel(JPanel panel, MigLayout layout) {
		// A side panel's width is the sum of its visible axes' widths, so hidden axes take no
		// room.
		int width = 0;
		for (LoadUIChartAxis axis : axisList) {
			if ((axis.visible) && (axis.parentPanel == panel)) {
				width = width + axis.width;
			}
		}

		// Removing everything and re-adding keeps children in list order and drops hidden or
		// removed axes.
		panel.removeAll();
		Dimension dim = new Dimension(width, 100);
		panel.setPreferredSize(dim);
		panel.setMinimumSize(dim);
		for (LoadUIChartAxis axis : axisList) {
			if ((axis.visible) && (axis.parentPanel == panel)) {
				panel.add(axis.getPanel());
				axis.getPanel().setVisible(true);
			}
		}
		refreshLayout(panel);
	}

	public void refreshLayout(JPanel panel) {
		// This needs the panel to have a JPanel parent, as the side panels do once the constructor
		// adds them.
		JPanel parentPanel = (JPanel) panel.getParent();
		parentPanel.updateUI();
	}
}
