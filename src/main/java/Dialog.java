import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.MissingFormatArgumentException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Holds the same Person objects in four lists: personStartnr in entry order, so start number n
 * sits at index n-1. personNamn and personÅlder stay sorted on insert. personTid only gets runners
 * who have a time.
 */
public class Dialog extends JFrame {
	// Knappar
	JButton nyKnapp;
	JButton tidKnapp;
	JButton visaKnapp;
	// Textfält för att visa information
	JTextArea display;
	// Lista med sorteringskriterium
	JComboBox sorteringslista;
	// Listor med varje person
	List<Person> personStartnr = new ArrayList<Person>();
	List<Person> personNamn = new ArrayList<Person>();
	List<Person> personÅlder = new ArrayList<Person>();
	List<Person> personTid = new ArrayList<Person>();
	// Comparatorer
	PersonNamnCompare namnCompare = new PersonNamnCompare();
	PersonÅlderCompare ålderCompare = new PersonÅlderCompare();
	PersonTidCompare tidCompare = new PersonTidCompare();
	// Konstanter för sorteringslistan
	final static int STARTNR = 0;
	final static int NAMN = 1;
	final static int ÅLDER = 2;
	final static int TID = 3;

	Dialog() {
		super("DSV Kista Marathon");

		// Layout
		JPanel panelNorr = new JPanel(); // All data till norr
		panelNorr.setLayout(new BoxLayout(panelNorr, BoxLayout.Y_AXIS));
		this.add(panelNorr, BorderLayout.NORTH); // Lägg till norr i rutan
		JPanel panelKnappar1 = new JPanel(); // Paneler för knapp-raderna
		JPanel panelKnappar2 = new JPanel();

		panelKnappar1.setLayout(new FlowLayout(FlowLayout.RIGHT)); // Högerjustera
		panelKnappar2.setLayout(new FlowLayout(FlowLayout.RIGHT));

		panelNorr.add(panelKnappar1);
		panelNorr.add(panelKnappar2);

		// Knapp- och sorteringskriterie-objekt
		nyKnapp = new JButton("Ny");
		nyKnapp.addActionListener(new NyLyssnare());
		tidKnapp = new JButton("Tid");
		tidKnapp.addActionListener(new TidLyssnare());
		String[] sorteringsval = /* Ger ett listval: */
		{ "Startnr", "Namn", "Ålder", "Tid" };
		sorteringslista = new JComboBox(sorteringsval);

		// Lägg till knappar och sorteringskriterie
		panelKnappar1.add(nyKnapp);
		panelKnappar1.add(tidKnapp);
		panelKnappar1.add(new JLabel("Sortering:"));
		panelKnappar1.add(sorteringslista);

		visaKnapp = new JButton("Visa");
		visaKnapp.addActionListener(new VisaLyssnare());

		panelKnappar2.add(visaKnapp);

		// Rutan för att visa information om deltagare
		display = new JTextArea();
		display.setEditable(false);
		JScrollPane scroller = new JScrollPane(display);
		scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		this.add(scroller, BorderLayout.CENTER);

		// Egenskaper
		setVisible(true);
		setMinimumSize(new Dimension(256,133)); // x, y
		setSize(290, 320);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setLocation(600, 300);

	}

	// Lyssnar efter inmatad ny person
	class NyLyssnare implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The shown number equals the pos given to the new Person, since every person is added
			// to both personStartnr and personNamn.
			NyFormular formular = new NyFormular(personStartnr.size() + 1);
			// The same form is shown again after an error, keeping what was typed, until the input
			// is valid or the user cancels.
			while (true) {
				try {
					// Avbryt om cancel trycks
					if (showFormular(formular, "Ny Tävlande"))
						return;

					String namn = formular.getNamn();
					String land = formular.getLand();
					// Om namn eller land saknas
					if (land.isEmpty() || namn.isEmpty())
						throw new MissingFormatArgumentException("Land or Namn is empty");

					int ålder = formular.getÅlder();
					if (ålder < 18 || ålder > 100)
						throw new IllegalArgumentException();

					// Lägg till person
					int pos = personNamn.size()+1;
					Person p1 = new Person(pos, namn, land, ålder);

					// The same object goes into every list, so a later setTid is seen through all
					// of them.
					binaryAdd(personNamn, p1, namnCompare);
					binaryAdd(personÅlder, p1, ålderCompare);
					personStartnr.add(p1);
					break;
				} catch (NumberFormatException ex) {
					showError("Ålder måste innehålla numeriskt värde");
				} catch (MissingFormatArgumentException ex) {
					showError("Namn och/eller land saknar innehåll");
				} catch (IllegalArgumentException ex) {
					showError("Tävlande måste vara minst 18 och högst 100 år");
				}
			}
		}
	}

	// Lyssnar efter uppdaterad tid hos en person
	class TidLyssnare implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			TidFormular formular = new TidFormular();
			while (true) {
				try {
					// Avbryt om cancel trycks
					if (showFormular(formular, "Registrera Tid"))
						return;

					int startnr = formular.getStartnr();
					// Avrunda tiden till 2 decimaler
					double ms = formular.getTid();
					// Example: 3.14159 * 100 = 314.159, which rounds to 314, then / 100 gives
					// 3.14.
					ms = Math.round(ms*100) /(double) 100;

					// Är startnr ogiltigt?
					if (startnr < 1 || startnr > personStartnr.size())
						throw new IllegalArgumentException();

					Person p = personStartnr.get(startnr - 1);
					// A time of -1 means none is registered yet. setTid never stores a negative
					// value, so this is true only once per person.
					boolean first = p.getTid() == -1;
					p.setTid(ms);

					// A later registration takes the runner out of personTid, so that binaryAdd puts it
					// back at the place of its new time.
					if (!first)
						personTid.remove(p);
					binaryAdd(personTid, p, tidCompare);
					break;
				} catch (NumberFormatException ex) {
					showError("Startnr och tid måste innehålla ett numeriskt värde");
				} catch (IllegalArgumentException ex) {
					showError("Startnummret är ogiltigt");
				}
			}
		}
	}

	// Lyssnar efter knappen som visar info om deltagarna
	class VisaLyssnare implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// If nothing is selected this is -1. No case matches and the display stays empty.
			int val = sorteringslista.getSelectedIndex();
			display.setText("");

			switch (val) {
			case STARTNR:
				printPerson(personStartnr);
				break;
			case NAMN:
				printPerson(personNamn);
				break;
			case ÅLDER:
				printPerson(personÅlder);
				break;
			case TID:
				printPerson(personTid);
				break;
			}
		}
	}

	void printPerson(List<Person> list) {
		for (Person p : list) {
			display.append(p + "\n");
		}
	}

	// Lägger till person i sorterad ordning
	void binaryAdd(List<Person> list, Person p, Comparator c) {
		// Kolla om personen redan finns
		int pos = Collections.binarySearch(list, p, c);
		// är den inte i listan, hitta rätt plats
		if (pos < 0)
			pos = -pos - 1;
		// lägg till den i listan på utsedd plats
		list.add(pos, p);
	}

	// Visa formulär och kolla om avbryt trycks
	boolean showFormular(Formular form, String t) {
		if (JOptionPane.showConfirmDialog(this, form, t, JOptionPane.OK_CANCEL_OPTION)
				!= JOptionPane.OK_OPTION) {
			return true;
		}
		return false;
	}

	// Generellt felmeddelande
	void showError(String msg) {
		JOptionPane.showMessageDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
	}

	class PersonNamnCompare implements Comparator<Person> {
		public int compare(Person o1, Person o2) {
			return o1.getNamn().compareTo(o2.getNamn());
		}
	}

	class PersonÅlderCompare implements Comparator<Person> {
		public int compare(Person o1, Person o2) {
			// Subtraction cannot overflow here because ages are limited to 18–100.
			return o1.getÅlder() - o2.getÅlder();
		}
	}

	class PersonTidCompare implements Comparator<Person> {
		public int compare(Person o1, Person o2) {
			return Double.compare(o1.getTid(), o2.getTid());
		}
	}

	public static void main(String[] args) {
		// Create and display frame.
		new Dialog();
	} // main
}
