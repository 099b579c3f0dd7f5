/*
 * Drives the real Dialog through its buttons with scripted form answers, then checks the stored
 * lists, error messages and display text. klicka loads the answers, resets the counters and clicks
 * a button. doClick runs the listener on the calling thread, so assertions can follow at once.
 * JUnit builds a new test instance, and so a new dialog, for each test, and stäng disposes it
 * afterwards.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class DialogTest {

	/**
	 * Dialog med de riktiga lyssnarna, formulären och listorna. Bara JOptionPane byts ut: svar
	 * skrivs i formulärets egna textfält och OK trycks, eller Cancel när inget svar finns.
	 */
	static class TestDialog extends Dialog {
		String[] svar;
		int visade;
		List<String> fel = new ArrayList<String>();

		/**
		 * Answers are used up on the first showing. A form shown again after a validation error
		 * finds svar null and returns true, which is why the error tests expect exactly two
		 * showings.
		 */
		boolean showFormular(Formular form, String t) {
			visade++;
			if (svar == null)
				return true;
			List<JTextField> fält = new ArrayList<JTextField>();
			samlaFält(form, fält);
			// Answer i goes into the i-th text field in component order; more answers than fields
			// would throw IndexOutOfBoundsException.
			for (int i = 0; i < svar.length; i++)
				fält.get(i).setText(svar[i]);
			svar = null;
			return false;
		}

		void showError(String msg) {
			fel.add(msg);
		}

		/**
		 * Walks nested containers depth-first, so fields are collected in the order they sit in
		 * the component tree.
		 */
		static void samlaFält(Container c, List<JTextField> fält) {
			for (Component k : c.getComponents()) {
				if (k instanceof JTextField)
					fält.add((JTextField) k);
				else if (k instanceof Container)
					samlaFält((Container) k, fält);
			}
		}
	}

	TestDialog d = new TestDialog();

	@After
	public void stäng() {
		d.dispose();
	}

	// Klickar på knappen och svarar på det första formuläret; ett formulär som visas igen får Cancel
	void klicka(JButton knapp, String... svar) {
		// With no answers, svar becomes null and the very first form returns true at once.
		d.svar = svar.length > 0 ? svar : null;
		d.visade = 0;
		d.fel.clear();
		knapp.doClick();
	}

	@Test
	public void start() throws Exception {
		assertEquals("DSV Kista Marathon", d.getTitle());
		assertEquals("Ny", d.nyKnapp.getText());
		assertEquals("Tid", d.tidKnapp.getText());
		assertEquals("Visa", d.visaKnapp.getText());
		for (Component k : new Component[] { d.nyKnapp, d.tidKnapp, d.visaKnapp, d.sorteringslista })
			assertTrue(SwingUtilities.isDescendingFrom(k, d));
		String[] val = new String[d.sorteringslista.getItemCount()];
		for (int i = 0; i < val.length; i++)
			val[i] = (String) d.sorteringslista.getItemAt(i);
		assertArrayEquals(new String[] { "Startnr", "Namn", "Ålder", "Tid" }, val);

		// Layout is computed on the event thread so that getY and getHeight hold real values
		// before the bounds check.
		SwingUtilities.invokeAndWait(() -> d.validate());
		Component lista = d.sorteringslista;
		assertTrue("Sortering-listan syns inte i sin rad",
				lista.getY() + lista.getHeight() <= lista.getParent().getHeight());
	}

	@Test
	public void ny() {
		klicka(d.nyKnapp, "Eva", "SE", "30");
		// The expected string shows Adam without spaces, so names are trimmed; start numbers
		// follow entry order, 1 then 2.
		klicka(d.nyKnapp, " Adam ", "NO", "45");
		assertEquals("[[1] Eva SE 30, [2] Adam NO 45]", d.personStartnr.toString());

		String[][] felfall = {
				{ "", "SE", "30", "Namn och/eller land saknar innehåll" },
				{ "Bo", " ", "30", "Namn och/eller land saknar innehåll" },
				{ "Bo", "SE", "tre", "Ålder måste innehålla numeriskt värde" },
				{ "Bo", "SE", "17", "Tävlande måste vara minst 18 och högst 100 år" },
				{ "Bo", "SE", "101", "Tävlande måste vara minst 18 och högst 100 år" } };
		// Each bad input records exactly one error, reopens the form once, and leaves all three
		// lists at two persons.
		for (String[] f : felfall) {
			klicka(d.nyKnapp, f[0], f[1], f[2]);
			assertEquals(List.of(f[3]), d.fel);
			assertEquals("formuläret visas igen", 2, d.visade);
			assertEquals(2, d.personStartnr.size());
			assertEquals(2, d.personNamn.size());
			assertEquals(2, d.personÅlder.size());
		}

		// No answers: the form is shown once and nobody is added.
		klicka(d.nyKnapp);
		assertEquals(1, d.visade);
		assertEquals(2, d.personStartnr.size());
	}

	@Test
	public void tid() {
		klicka(d.nyKnapp, "Eva", "SE", "30");
		klicka(d.nyKnapp, "Adam", "NO", "45");
		// The decimal comma is accepted, and 3,14159 is stored as exactly 3.14 (delta 0). Eva, who
		// has no time, keeps -1 and is absent from personTid.
		klicka(d.tidKnapp, "2", "3,14159");
		assertEquals(3.14, d.personStartnr.get(1).getTid(), 0);
		assertEquals(-1, d.personStartnr.get(0).getTid(), 0);
		assertEquals(List.of(d.personStartnr.get(1)), d.personTid);

		// Only start numbers 1 and 2 exist, so 0 and 3 are rejected.
		String[][] felfall = {
				{ "0", "1", "Startnummret är ogiltigt" },
				{ "3", "1", "Startnummret är ogiltigt" },
				{ "1", "snabb", "Startnr och tid måste innehålla ett numeriskt värde" } };
		for (String[] f : felfall) {
			klicka(d.tidKnapp, f[0], f[1]);
			assertEquals(List.of(f[2]), d.fel);
			assertEquals("formuläret visas igen", 2, d.visade);
			assertEquals(-1, d.personStartnr.get(0).getTid(), 0);
			assertEquals(1, d.personTid.size());
		}
	}

	@Test
	public void visa() {
		klicka(d.nyKnapp, "Eva", "SE", "30");
		klicka(d.nyKnapp, "Adam", "NO", "45");
		klicka(d.nyKnapp, "Bo", "DK", "20");
		klicka(d.tidKnapp, "1", "3,14");
		klicka(d.tidKnapp, "2", "4.5");
		// Eva får en ny tid och flyttas efter Adam i Tid-listan
		klicka(d.tidKnapp, "1", "5");

		// Entries follow the list order Startnr, Namn, Ålder, Tid. The Tid view holds only runners
		// with a time, lowest first, so Bo is left out and Adam's 4.5 comes before Eva's 5.0.
		String[] väntat = {
				"[1] Eva SE 30 Tid: 5.0\n[2] Adam NO 45 Tid: 4.5\n[3] Bo DK 20\n",
				"[2] Adam NO 45 Tid: 4.5\n[3] Bo DK 20\n[1] Eva SE 30 Tid: 5.0\n",
				"[3] Bo DK 20\n[1] Eva SE 30 Tid: 5.0\n[2] Adam NO 45 Tid: 4.5\n",
				"[2] Adam NO 45 Tid: 4.5\n[1] Eva SE 30 Tid: 5.0\n" };
		for (int val = 0; val < väntat.length; val++) {
			d.sorteringslista.setSelectedIndex(val);
			klicka(d.visaKnapp);
			assertEquals(väntat[val], d.display.getText());
		}
	}
}
