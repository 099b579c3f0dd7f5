/*
 * Base panel for input forms that stacks labelled text fields vertically; subclasses call
 * addJTextField from their constructors and keep the returned field.
 */
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class Formular extends JPanel {

	Formular() {
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	protected JTextField addJTextField(String text, int size) {
		JPanel panel = new JPanel();
		panel.add(new JLabel(text));

		JTextField f = new JTextField(size);
		panel.add(f);

		this.add(panel);
		return f;
	}
}
