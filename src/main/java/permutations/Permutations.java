/*
 * Creates the PermPower object and calls init, which builds and shows its frames.
 */
package permutations;

// Start/Launcher program.
// -----------------------
public class Permutations {
	public static void main(String[] args) {

		PermPower f =
				new PermPower();
		f.setDefaultCloseOperation(PermPower.DISPOSE_ON_CLOSE);

		f.init();
	}
}
