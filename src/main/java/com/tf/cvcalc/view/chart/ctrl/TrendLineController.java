package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.base.format.FontTable;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.ChartModel;
import com.tf.cvcalc.doc.chart.GroupModel;
import com.tf.cvcalc.doc.chart.GroupedElement;
import com.tf.cvcalc.doc.chart.Series;
import com.tf.cvcalc.doc.chart.SeriesEntry;
import com.tf.cvcalc.doc.chart.TextEntry;
import com.tf.cvcalc.doc.chart.Trendline;
import com.tf.cvcalc.doc.chart.constant.ChartTextConstants;
import com.tf.cvcalc.doc.chart.rec.FontRecord;
import com.tf.cvcalc.view.chart.FormatContext;
import com.tf.cvcalc.view.chart.TrendLineView;
import com.tf.cvcalc.view.chart.ctrl.text.ChartTextRenderer;
import com.tf.cvcalc.view.chart.ctrl.text.TextAttributes;
import com.tf.cvcalc.view.chart.ctrl.util.FontSizeSupport;

import java.awt.Rectangle;

/**
 * A controller for a trendline.
 */
public class TrendLineController extends BaseController 
	implements FontSizeSupport, ChartTextConstants {
	
	/**
	 * Integer cachedIndex - index of the cached trendline handle.
	 */
	private int cachedIndex = -1;
	
	/**
	 * int displayMode - the display mode passed to the trendline handle
	 */
	private int displayMode;

	/**
	 * Stores the text of the label.
	 */
	private String text;
	
	/**
	 * Stores the text layout.
	 */
	private ChartTextRenderer textLayout;
	
	/**
	 * Stores the text format.
	 */
	private TextAttributes textFormat;
	
	/**
	 * short fontSize - stores the font size for the label
	 */
	private short fontSize;
	
	/**
	 * Stores the bounds of the label.
	 */
	private Rectangle bounds = new Rectangle();
	
	/**
	 * @param doc
	 * @param parent
	 */
	public TrendLineController(ChartModel doc, ChartController parent) {
		super(doc, parent);
		// The size is computed once at construction; afterwards it changes only through
		// setFontSize, and draw scales from this stored value.
		initFontSize();
		
		view = new TrendLineView(this);
	}
	
	/**
	 * Computes and stores the font size of the label.
	 */
	private void initFontSize() {
		fontSize = computeFontSize();
	}
	
	/**
	 * @see com.tf.cvcalc.view.chart.ctrl.ChartController#refresh()
	 */
	public void refresh() {
		// Children are cleared first so that cachedIndex can point at the handle added in this
		// pass.
		removeChildren();
		
		Trendline chart = (Trendline)getModel();
		// The grandparent controller must be a SeriesGroupController, since label sharing and
		// label mode are read from it.
		SeriesGroupController gr = (SeriesGroupController)getParent().getParent();
		if (isTrendEnabled()) {
			TrendLineHandle hdl = new TrendLineHandle(chart, this);
			hdl.setDisplayMode(getDisplayMode());
			hdl.setShowLabel(isShowLabel());
			// A shared label is passed on as 1, otherwise as 0.
			hdl.setSharedLabel(gr.isSharedLabel() ? (byte) 1 : (byte) 0);
			hdl.setLabelMode(gr.getLabelMode());
			
			// The index from addChild is kept so getCachedHandle can fetch this handle without
			// searching the children.
			cachedIndex = addChild(hdl);
		}
		prepareText();
	}
	
	/**
	 * Generates the text layout and formats for the drawing text.
	 */
	private void prepareText() {
		FormatContext frmt = getFormatContext();
		
		// The renderer and the attributes are built on the first call only and reused by later
		// refreshes. The text given to TextAttributes is the one set at that first call.
		if (textLayout == null) {
			textLayout = new ChartTextRenderer(frmt.getFontTable(), frmt.getTextContext(), frmt.getTextScale());
		}
		
		if (textFormat == null) {
			textFormat = new TextAttributes(getText());
		}
		// The end index is the character count of the resolved text entry, not a pixel width.
		textFormat.setEndIndex(computeTextWidth());
		textFormat.setWrapped(true);
		textFormat.setHorizontalAlign((byte) 1);
		textFormat.setVerticalAlign((byte) 2);
	}

	/**
	 * @return true if label should be shown for this trendline
	 */
	public boolean isShowLabel() {
		return ((SeriesGroupController)getParent().getParent()).isLabelShown();
	}

	/**
	 * @return true if trendline is to be shown
	 */
	public boolean isTrendEnabled() {
		return ((SeriesGroupController)getParent().getParent()).isTrendlineEnabled();
	}

	public TrendLineHandle getCachedHandle() {
		// Uses the index from the last refresh that added a handle, or -1 after resetIndex.
		return (TrendLineHandle)getChild(cachedIndex);
	}
	
	/**
	 * Method to pre-compute the font size for this label
	 */
	public short computeFontSize() {
		// Looks for a font in three places and returns the first one found: the series entry's own
		// text entry (skipped for shared labels), then the group's text entry, then the chart
		// group's default text. The value returned is the font record's index.
		TextEntry sry = null;
		TextEntry cd = null;
		FontRecord font = null;
		
		// if there is data
		if (hasSeriesData()) {
			// get the text entry for the specific series entry
			sry = getSeriesEntry().getTextEntry();
			// if there is one
			if (sry != null) {
				// get the font
				font =sry.getFontRecord();
				
				// if there is one, return it
				if (font != null) {
					return font.getFontIndex();
				}
			}
		}
		if (sry == null || font == null) {
			// get the text entry of the group
			cd = ((GroupModel)getParent().getParent().getModel()).getTextEntry();
			// if there is one
			if (cd != null) {
				// get the font
				font = cd.getFontRecord();
				
				// if there is one, return it
				if (font != null) {
					return font.getFontIndex();
				}
			}
		}
		if (sry == null || font == null) {
			// fall back to the font of the default text entry
			font = getDefaultSeries().getFontRecord();
		}
		// return what we get
		return font.getFontIndex();
	}
	
	/**
	 * Method to compute the text length for this label
	 */
	public short computeTextWidth() {
		// Uses the same fallback order as computeFontSize: series entry, then group, then the
		// chart group's default text entry.
		TextEntry sry = null;
		// if there is data
		if (hasSeriesData()) {
			// get the text entry for the specific series entry
			sry = getSeriesEntry().getTextEntry();
		}
		if (sry == null) {
			// get the text entry of the group
			sry = ((GroupModel)getParent().getParent().getModel()).getTextEntry();
		}
		if (sry == null) {
			// fall back to the default text entry
			sry = getDefaultSeries();
		}
		// return what we get
		return sry.getContent().getLength();
	}
	
	private boolean hasSeriesData() {
		// A shared label never uses per-series data, so it always resolves to the group or default
		// text entry.
		return !((SeriesGroupController) getParent().getParent()).isSharedLabel() && getSeriesEntry() != null;
	}
	
	/**
	 * Sets the scaled font of the label on the font record of its series entry.
	 */
	public void draw(FontTable pen, float sf) {
		// Only a series entry with its own text entry and font record is updated. Scaling always
		// starts from the stored fontSize rather than the record's current index, so repeated
		// draws with the same factor give the same result.
		if (isValid()) {
			SeriesEntry se = getSeriesEntry();
			TextEntry sry;
			FontRecord font;

			// if we have a series entry
			if (se != null) {
				sry = se.getTextEntry();
				// if the text entry exists
				if (sry != null) {
					font = sry.getFontRecord();
					// if the font exists set it to the scaled font
					if (font != null) {
						font.setFontIndex(pen.scaleFont(getFontSize(), sf));
					}
				}
			}
		}
	}
	
	
	/**
	 * Method to retrieve the SeriesEntry from the series
	 */

	public SeriesEntry getSeriesEntry() {
		Trendline trnd = (Trendline)getModel();
		Series xtd = trnd.getSeries();
		
		// In label mode 0 the series is asked for entry -1 instead of the trendline's own entry
		// index.
		if (((SeriesGroupController)getParent().getParent()).getLabelMode() == 0) {
			return xtd.getEntry(-1);
		}
		return xtd.getEntry(trnd.getEntryIndex());
	}
	
	public short getFontSize() {
		return fontSize;
	}
	
	public void resetIndex() {
		cachedIndex = -1;
	}
	
	/**
	 * @see com.tf.cvcalc.view.chart.ctrl.ChartController#getLayerType()
	 */
	public byte getLayerType() {
		return 11;
	}
	
	public void setFontSize(short fontSize) {
		this.fontSize = fontSize;
	}
	
	/**
	 * Method to determine whether or not this label should be rendered.
	 * This is determined by the font record of its text.
	 */
	public boolean isValid() {
		// Visibility comes from the first font record found, in the same order as computeFontSize.
		FontRecord font = null;
		TextEntry sry = null;
		// if there is data
		if (hasSeriesData()) {
			// get the text entry for the specific series entry
			sry = getSeriesEntry().getTextEntry();
			// if there is one
			if (sry != null) {
				// get the font
				font =sry.getFontRecord();
				
				// if there is one, return its valid status
				if (font != null) {
					return font.isVisible();
				}
			}
		}
		if (sry == null || font == null) {
			// get the text entry of the group
			sry = ((GroupModel)getParent().getParent().getModel()).getTextEntry();
			// if there is one
			if (sry != null) {
				// get the font
				font = sry.getFontRecord();
				
				// if there is one, return its valid status
				if (font != null) {
					return font.isVisible();
				}
			}
		}
		if (sry == null || font == null) {
			// fall back to the font of the default text entry
			font = getDefaultSeries().getFontRecord();
		}
		// return what we get
		return font.isVisible();
	}
	
	/**
	 * Method to get the default text entry from the parent group.
	 */
	
	private TextEntry getDefaultSeries() {
		return getChartGroup().getDefaultText();
	}
	
	/**
	 * Helper method to get the parent group of this controller
	 */
	
	private ChartGroup getChartGroup() {
		return ((GroupedElement)getModel()).getChartGroup();
	}

	/**
	 * @return the label for the trendline formula.
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param str is the label to show for the trendline.
	 */
	public void setText(String str) {
		this.text = str;
	}

	/**
	 * @return the displayMode
	 */
	public int getDisplayMode() {
		return displayMode;
	}

	/**
	 * @param displayMode the displayMode to set
	 */
	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	/**
	 * @return the textFormat
	 */
	public TextAttributes getTextFormat() {
		return textFormat;
	}

	/**
	 * @return the textLayout
	 */
	public ChartTextRenderer getTextLayout() {
		return textLayout;
	}

	/**
	 * @return the bounds of the label
	 */
	public Rectangle getBounds() {
		return bounds;
	}

	/**
	 * @param r sets the bounds of the label
	 */
	public void setLabelBounds(Rectangle r) {
		// The values are copied into the existing Rectangle, so a reference obtained from
		// getBounds stays current.
		this.bounds.setBounds(r);
	}
}
