package Main;

import unnamed.as;
import unnamed.av;
import unnamed.bb;
import unnamed.bc;
import unnamed.bl;
import unnamed.g;
import unnamed.y;

/**
 * A single instance renders every row. Each call to a() overwrites the labels and returns this
 * same component.
 */
final class SearchResultRenderer extends g implements bc {

	private as titleLabel = new as("");
	private as subtitleLabel = new as("");
	private as hightlightLabel = new as("");
	
	public SearchResultRenderer(SearchForm owner){
		
		// Set highlighter to orange
		hightlightLabel.a_8().a(0xff6600, false);
		// Orange background for the selected row, returned by a_2().
		hightlightLabel.a_8().a(bl.a(8, 8, 0xff6600), false);
		
		// Main container
		this.a(new av());
		
		// Heading panel
		g panel = new g(new bb(2));
		panel.a_8().e(0, false);
		panel.a_8().a( bl.a(8, 8, 0x454545), false );
		
		// Title label
		titleLabel.a_8().e(0, false);
		titleLabel.k(3);
		
		// Subtitle label
		subtitleLabel.a_8().e(0, false);
		subtitleLabel.k(3);
		
		// Add components to panel
		panel.a_14(titleLabel);
		panel.a_14(subtitleLabel);
		
		// Add heading panel
		this.a("Center", panel);
	}
	
	public y a(Object val, int index, boolean selected) {
		
		// Retrieve list item
		SearchResultItem listItem = (SearchResultItem)val;
		
		// Setup item values
		titleLabel.a(listItem.kind);
		subtitleLabel.a(listItem.value);

		// Recolour labels
		if (selected){
			
			titleLabel.a_8().b(0x00ffffff, false);
			subtitleLabel.a_8().b(0x00ffffff, false);
			
		} else {
			
			titleLabel.a_8().b(0x00e3e3e3, false);
			subtitleLabel.a_8().b(0x00e3e3e3, false);			
		}
		
		return this;
	}
	
	public y a_2() {
	
		return this.hightlightLabel;
	}
}
