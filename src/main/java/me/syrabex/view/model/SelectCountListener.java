/*
 * Index selection listener for the card picker; its onSelected does nothing with the index.
 */
package me.syrabex.view.model;

class SelectCountListener implements SelectMcardsActivity.OnIndexSelectedListener {

	final SelectMcardsActivity activity;
	
	SelectCountListener(SelectMcardsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSelected(int index) {
	}

}
