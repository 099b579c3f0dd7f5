import javax.swing.JLabel;
import javax.swing.JTextField;

class NyFormular extends Formular {

	private JTextField namnField;
	private JTextField landField;
	private JTextField ålderField;

	public NyFormular(int startnr) {
		this.add(new JLabel("Startnr: " + startnr));

		namnField = addJTextArea("Namn:", 7);
		landField = addJTextArea("Land:", 7);
		ålderField = addJTextArea("Ålder:", 2);
	}

	public String getNamn() {
		return namnField.getText().trim();
	}

	public String getLand() {
		return landField.getText().trim();
	}

	public int getÅlder() {
		// An empty or non-numeric age throws NumberFormatException, which NyLyssnare reports to
		// the user.
		return Integer.parseInt(ålderField.getText().trim());
	}
}
