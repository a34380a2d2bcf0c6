package Main;

import unnamed.Border;
import unnamed.BorderLayout;
import unnamed.BoxLayout;
import unnamed.Component;
import unnamed.Container;
import unnamed.ListCellRenderer;
import unnamed.TextLabel;

/**
 * A single instance renders every row. Each call to getCellComponent() overwrites the labels and returns this
 * same component.
 */
final class SearchResultRenderer extends Container implements ListCellRenderer {

	private TextLabel titleLabel = new TextLabel("");
	private TextLabel subtitleLabel = new TextLabel("");
	private TextLabel hightlightLabel = new TextLabel("");
	
	public SearchResultRenderer(SearchForm owner){
		
		// Set highlighter to orange
		hightlightLabel.getStyle().setBgColor(0xff6600, false);
		// Orange background for the selected row, returned by getFocusComponent().
		hightlightLabel.getStyle().setBorder(Border.createRoundBorder(8, 8, 0xff6600), false);
		
		// Main container
		this.setLayout(new BorderLayout());
		
		// Heading panel
		Container panel = new Container(new BoxLayout(2));
		panel.getStyle().setBgTransparency(0, false);
		panel.getStyle().setBorder( Border.createRoundBorder(8, 8, 0x454545), false );
		
		// Title label
		titleLabel.getStyle().setBgTransparency(0, false);
		titleLabel.setAlignment(3);
		
		// Subtitle label
		subtitleLabel.getStyle().setBgTransparency(0, false);
		subtitleLabel.setAlignment(3);
		
		// Add components to panel
		panel.addComponent(titleLabel);
		panel.addComponent(subtitleLabel);
		
		// Add heading panel
		this.addComponent("Center", panel);
	}
	
	public Component getCellComponent(Object val, int index, boolean selected) {
		
		// Retrieve list item
		SearchResultItem listItem = (SearchResultItem)val;
		
		// Setup item values
		titleLabel.setText(listItem.kind);
		subtitleLabel.setText(listItem.value);

		// Recolour labels
		if (selected){
			
			titleLabel.getStyle().setFgColor(0x00ffffff, false);
			subtitleLabel.getStyle().setFgColor(0x00ffffff, false);
			
		} else {
			
			titleLabel.getStyle().setFgColor(0x00e3e3e3, false);
			subtitleLabel.getStyle().setFgColor(0x00e3e3e3, false);			
		}
		
		return this;
	}
	
	public Component getFocusComponent() {
	
		return this.hightlightLabel;
	}
}
