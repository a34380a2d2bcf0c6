package Main;

final class SearchTask implements Runnable{

	private final SearchForm form;
	
	SearchTask(SearchForm form){
		this.form = form;
	}
	
	/**
	 * Runs on its own thread. The count includes the trailing portal entry, so a search that
	 * completes reports at least 1.
	 */
	public final void run() {
		
		// Run search
		SearchForm.runSearch(form);
		
		// Show number of results in status bar
		SearchForm.getStatusLabel(form).setText("תואצות " + form.results.size());
		
		// Show list of results
		if (form.results.size() > 0)
			form.resultList.requestFocus();
	}
}
