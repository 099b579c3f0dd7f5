/*
 * Form that reads a start number and a time from text fields.
 */
import javax.swing.JTextField;

class TidFormular extends Formular {
	
	private JTextField startnrField;
	private JTextField tidField;

	public TidFormular() {
		startnrField = addJTextField("Startnr:", 3);
		tidField = addJTextField("Tid:", 3);
	}

	public int getStartnr() {
		return Integer.parseInt(startnrField.getText().trim());
	}

	/**
	 * Commas become dots, so "12,5" parses as 12.5.
	 */
	public double getTid() {
		return Double.parseDouble(tidField.getText().replace(',','.').trim());
	}
}
