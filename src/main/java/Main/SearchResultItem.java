/*
 * An immutable search row that holds a kind tag and a value, with a null value stored as empty.
 */
package Main;

final class SearchResultItem {
	
	public final String kind;
	public final String value;

	public SearchResultItem(SearchForm owner, String kind, String value){
		this.kind = kind;
		this.value = (value != null) ? value : "";
	}
}
