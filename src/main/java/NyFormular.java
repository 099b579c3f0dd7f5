/*
 * Form for a new runner that shows its coming start number and returns name, country and age as
 * trimmed text.
 */
import javax.swing.JLabel;
import javax.swing.JTextField;

class NyFormular extends Formular {

	private JTextField namnField;
	private JTextField landField;
	private JTextField ålderField;

	public NyFormular(int startnr) {
		this.add(new JLabel("Startnr: " + startnr));

		namnField = addJTextField("Namn:", 7);
		landField = addJTextField("Land:", 7);
		ålderField = addJTextField("Ålder:", 2);
	}

	public String getNamn() {
		return namnField.getText().trim();
	}

	public String getLand() {
		return landField.getText().trim();
	}

	/**
	 * Throws NumberFormatException for empty or non-integer text.
	 */
	public int getÅlder() {
		return Integer.parseInt(ålderField.getText().trim());
	}
}
