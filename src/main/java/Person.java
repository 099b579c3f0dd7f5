/**
 * Holds one runner's start number, name, country, age and time; the time starts at -1 for none
 * registered, setTid lifts negatives to 0, and toString shows it only above zero.
 */
class Person {
	private String namn;
	private String land;
	private int pos;
	private int ålder;
	private double tid;

	public Person(int pos, String namn, String land, int ålder) {
		this.pos = pos;
		this.namn = namn;
		this.land = land;
		this.ålder = ålder;
		tid = -1;
	}

	public String getNamn() {
		return namn;
	}

	public int getÅlder() {
		return ålder;
	}

	public double getTid() {
		return tid;
	}

	public void setTid(double t) {
		if (t < 0) t = 0;
		tid = t;
	}

	public String toString() {
		String text =  "[" + pos + "] " + namn + " " + land + " " + ålder;
		if (tid > 0) text += " Tid: " + tid;
		return text;
	}
}
