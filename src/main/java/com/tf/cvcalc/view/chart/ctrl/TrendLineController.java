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
		
		Trendline trendline = (Trendline)getModel();
		// The grandparent controller must be a SeriesGroupController, since label sharing and
		// label mode are read from it.
		SeriesGroupController seriesGroup = (SeriesGroupController)getParent().getParent();
		if (isTrendEnabled()) {
			TrendLineHandle handle = new TrendLineHandle(trendline, this);
			handle.setDisplayMode(getDisplayMode());
			handle.setShowLabel(isShowLabel());
			// A shared label is passed on as 1, otherwise as 0.
			handle.setSharedLabel(seriesGroup.isSharedLabel() ? (byte) 1 : (byte) 0);
			handle.setLabelMode(seriesGroup.getLabelMode());
			
			// The index from addChild is kept so getCachedHandle can fetch this handle without
			// searching the children.
			cachedIndex = addChild(handle);
		}
		prepareText();
	}
	
	/**
	 * Generates the text layout and formats for the drawing text.
	 */
	private void prepareText() {
		FormatContext formatContext = getFormatContext();
		
		// The renderer and the attributes are built on the first call only and reused by later
		// refreshes. The text given to TextAttributes is the one set at that first call.
		if (textLayout == null) {
			textLayout = new ChartTextRenderer(formatContext.getFontTable(), formatContext.getFormatFactory(), formatContext.getColorFormatter());
		}
		
		if (textFormat == null) {
			textFormat = new TextAttributes(getText());
		}
		// The end index is the character count of the resolved text entry, not a pixel width.
		textFormat.setEndIndex(computeTextWidth());
		textFormat.setWrapped(true);
		textFormat.setHorizontalAlign(TextAttributes.LEFT);
		textFormat.setVerticalAlign(TextAttributes.MIDDLE);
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
		TextEntry textEntry = null;
		TextEntry groupText = null;
		FontRecord font = null;
		
		// if there is data
		if (hasSeriesData()) {
			// get the text entry for the specific series entry
			textEntry = getSeriesEntry().getTextEntry();
			// if there is one
			if (textEntry != null) {
				// get the font
				font =textEntry.getFontRecord();
				
				// if there is one, return it
				if (font != null) {
					return font.getFontIndex();
				}
			}
		}
		if (textEntry == null || font == null) {
			// get the text entry of the group
			groupText = ((GroupModel)getParent().getParent().getModel()).getTextEntry();
			// if there is one
			if (groupText != null) {
				// get the font
				font = groupText.getFontRecord();
				
				// if there is one, return it
				if (font != null) {
					return font.getFontIndex();
				}
			}
		}
		if (textEntry == null || font == null) {
			// fall back to the font of the default text entry
			font = getDefaultText().getFontRecord();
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
		TextEntry textEntry = null;
		// if there is data
		if (hasSeriesData()) {
			// get the text entry for the specific series entry
			textEntry = getSeriesEntry().getTextEntry();
		}
		if (textEntry == null) {
			// get the text entry of the group
			textEntry = ((GroupModel)getParent().getParent().getModel()).getTextEntry();
		}
		if (textEntry == null) {
			// fall back to the default text entry
			textEntry = getDefaultText();
		}
		// return what we get
		return textEntry.getContent().getLength();
	}
	
	private boolean hasSeriesData() {
		// A shared label never uses per-series data, so it always resolves to the group or default
		// text entry.
		return !((SeriesGroupController) getParent().getParent()).isSharedLabel() && getSeriesEntry() != null;
	}
	
	/**
	 * Sets the scaled font of the label on the font record of its series entry.
	 */
	public void draw(FontTable fontTable, float scale) {
		// Only a series entry with its own text entry and font record is updated. Scaling always
		// starts from the stored fontSize rather than the record's current index, so repeated
		// draws with the same factor give the same result.
		if (isValid()) {
			SeriesEntry seriesEntry = getSeriesEntry();
			TextEntry textEntry;
			FontRecord font;

			// if we have a series entry
			if (seriesEntry != null) {
				textEntry = seriesEntry.getTextEntry();
				// if the text entry exists
				if (textEntry != null) {
					font = textEntry.getFontRecord();
					// if the font exists set it to the scaled font
					if (font != null) {
						font.setFontIndex(fontTable.scaleFont(getFontSize(), scale));
					}
				}
			}
		}
	}
	
	
	/**
	 * Method to retrieve the SeriesEntry from the series
	 */

	public SeriesEntry getSeriesEntry() {
		Trendline trendline = (Trendline)getModel();
		Series series = trendline.getSeries();
		
		// In label mode 0 the series is asked for entry -1 instead of the trendline's own entry
		// index.
		if (((SeriesGroupController)getParent().getParent()).getLabelMode() == 0) {
			return series.getEntry(-1);
		}
		return series.getEntry(trendline.getEntryIndex());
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
		TextEntry textEntry = null;
		// if there is data
		if (hasSeriesData()) {
			// get the text entry for the specific series entry
			textEntry = getSeriesEntry().getTextEntry();
			// if there is one
			if (textEntry != null) {
				// get the font
				font =textEntry.getFontRecord();
				
				// if there is one, return its valid status
				if (font != null) {
					return font.isVisible();
				}
			}
		}
		if (textEntry == null || font == null) {
			// get the text entry of the group
			textEntry = ((GroupModel)getParent().getParent().getModel()).getTextEntry();
			// if there is one
			if (textEntry != null) {
				// get the font
				font = textEntry.getFontRecord();
				
				// if there is one, return its valid status
				if (font != null) {
					return font.isVisible();
				}
			}
		}
		if (textEntry == null || font == null) {
			// fall back to the font of the default text entry
			font = getDefaultText().getFontRecord();
		}
		// return what we get
		return font.isVisible();
	}
	
	/**
	 * Method to get the default text entry from the parent group.
	 */
	
	private TextEntry getDefaultText() {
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
