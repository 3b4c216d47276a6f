/*
 * Shows successive powers of a chosen permutation in a Swing window, where each Apply press
 * rearranges a row of letters once more and every row is kept for drawing. init builds three
 * frames (main, help and message), then the menus and control panel, and then applies colours and
 * fonts. The shared state is the base permutation p1, the running result p2, the counter no, and
 * the parallel arrays p and psym, which are indexed by that counter. initPerms resets this state,
 * and actionPerformed extends it up to index 21. Most changes end in update, which hands the
 * arrays to the canvas and repaints.
 */
package permutations;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * This program displays powers of a permutation.
 * Permutations can be input by the user from a list
 * or as an arbitrary permutation not necessarily
 * in cycle form or disjoint.
 * 
 * The letters are coloured according to the cycle from which
 * they are moved.
 * The power is displayed and the permutation itself is shown
 * as a list of cycles.
 * 
 */

public class PermPower extends JFrame
		implements ActionListener, ItemListener, KeyListener,
		AdjustmentListener, ComponentListener {
	Graphics g;

	/**
	 * p1 is the permutation being applied; p2 restarts at p1 whenever a permutation is chosen and
	 * is combined with p1 again on each Apply press.
	 */
	Perm p1, p2;

	/**
	 * Display string of each stored result, indexed by no; index 0 is p1 itself, and the length of
	 * 22 allows indices 0 to 21.
	 */
	String[] p;

	/**
	 * tCol holds the foreground colour as six hex digits, built in colours and inserted into the
	 * help HTML.
	 */
	String message, configMessage, tCol;

	/**
	 * Symbol rows parallel to p: entry k is entry k-1 acted on by p1, and entry 0 is the starting
	 * arrangement coloured by p1's cycles.
	 */
	PermutedSymbols[] psym;

	/**
	 * no counts Apply presses since the last reset and stays within 0 to 21; sizeChosen picks the
	 * font pair in setSize and is 1, 2 or 3.
	 */
	int no, sizeChosen;

	JButton Apply, Reset, target, HClose, MClose;

	JPanel control;

	JEditorPane helpPane, mPane;

	JScrollPane canvasScroll;

	JScrollBar bar;

	JMenuBar mBar;

	JMenu fileMenu, helpMenu, sizeMenu, colMenu;

	JMenuItem exitItem, helpItem, normItem, bigItem, hugeItem, backItem,
			foreItem, highItem;

	JFrame aFrame, hFrame, mFrame;

	Font f1, f2;

	int width, height;

	Color back, fore, high;

	JComboBox choice;

	/**
	 * permchosen is false when the permutation moves only one object, which stops Apply;
	 * alertshown must be true for the identity message.
	 */
	boolean permchosen, right, alertshown;

	JLabel power;

	JTextField user;

	Font font, bigfont;

	Color[] colour = new Color[20];

	Character[] fig = new Character[9];

	OrderCanvas canvas;

	/**
	 * Order matters: canvas must exist before initframe puts it in the scroll pane, and initframe
	 * must create mFrame, mPane and the controls before colours and fonts touch them. initChoices
	 * must set sizeChosen to 1 before setSize, otherwise no case matches and f1 stays null when
	 * fonts runs.
	 */
	public void init() {

		font = new Font("TimesRoman", Font.BOLD, 20);

		bigfont = new Font("TimesRoman", Font.BOLD, 36);
		setFont(font);

		back = Color.white;
		fore = Color.black;
		high = Color.blue;

		message = "Hello";
		right = false;
		configMessage = "This power is the identity.";
		p = new String[22];
		setBackground(Color.white);
		no = 0;
		permchosen = true;
		// (123) is loaded here so that psym[0] and p[0] are filled before the canvas is built from
		// them.
		p1 = new Perm("(123)", right);

		psym = new PermutedSymbols[22];
		psym[0] = new PermutedSymbols(p1);
		psym[0].setSymbols();

		p2 = p1;
		p[0] = p1.display();
		aFrame = new JFrame("Powers of permutations");
		aFrame.getContentPane().setLayout(new BorderLayout());
		aFrame.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		hFrame = new JFrame("Information");
		helpPane = new JEditorPane();
		helpPane.setEditable(false);
		helpPane.setContentType("text/html");
		hFrame.getContentPane().add(new JScrollPane(helpPane));
		hFrame.setSize(700, 500);
		hFrame.setResizable(true);
		hFrame.setVisible(false);
		hFrame.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		HClose = new JButton("Close");
		HClose.setMnemonic('c');
		HClose.addActionListener(this);
		MClose = new JButton("Close");
		MClose.setMnemonic('c');
		MClose.addActionListener(this);
		canvas = new OrderCanvas(psym, p);
		initframe();

		colours();
		initChoices();
		setSize();
		fonts();
		user.requestFocus();
		getContentPane().addComponentListener(this);
		aFrame.addComponentListener(this);
		mFrame.addComponentListener(this);
		hFrame.addComponentListener(this);
		hFrame.getContentPane().add("South", HClose);
		mFrame.getContentPane().add("South", MClose);
	}

	// Listener for keyboard events : not used.
	public void keyTyped(KeyEvent event) {
	}

	public void keyReleased(KeyEvent event) {
	}

	public void keyPressed(KeyEvent event) {
	}

	/**
	 * Only the canvas scroll bar triggers a repaint here.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {
		if (e.getSource() == bar)
			update();
	}

	public void componentHidden(ComponentEvent e) {
	}

	/**
	 * Moving any of the listened-to containers calls update, which also moves the message window
	 * back into place unless it is active.
	 */
	public void componentMoved(ComponentEvent e) {
		update();
	}

	public void componentResized(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {
	}

	// Event reception.
	public void actionPerformed(ActionEvent event) {
		// With no at 0, initPerms runs again first, so the current list choice, or for 'User' the
		// text now in the field, is read before the first application.
		if (event.getSource() == Apply) {
			if (no == 0)
				initPerms();
			if (p1.getN() != 1)
				permchosen = true;
			else {
				permchosen = false;
				message = "You need to permute more than one object.";
				alert();
			}

			// The limit of 21 keeps no inside the 22-slot arrays; after that, presses only adjust
			// the scroll and repaint.
			if (permchosen && no < 21) {
				user.setEditable(false);
				// The new result is stored as text at p[no], and its symbol row comes from the
				// previous row through PermutedSymbols.act, which moves the symbol at position i
				// to position p1.act(i).
				p2 = p1.compose(p2);
				no++;
				power.setText(Integer.toString(no));
				p[no] = p2.display();
				psym[no] = psym[no - 1].act(p1);
				if (no == 21) {
					message = "You can only apply the permutation 21 times."
							+ " Press Reset to start again.";
					alert();
				}
				// p[1] is the display of p1 composed with p1; this compares one more composition
				// of the current result against it, and is skipped when no is 1 or alertshown is
				// false.
				if (p1.compose(p2).display().equals(p[1]) && alertshown
						&& no != 1) {
					message = configMessage;
					alert();
				}
			}

			// Scrolls so the canvas position from getPos sits at the bottom edge of the view: for
			// example, value 0, visible amount 300 and pos 450 give a new value of 150.
			if (bar.getValue() + bar.getVisibleAmount() < canvas.getPos())
				bar.setValue(canvas.getPos() - bar.getVisibleAmount());

			update();
		}
		// Enter in the text field switches the list to 'User' (index 3), which notifies
		// itemStateChanged if the index changes, and then rebuilds from the typed text.
		if (event.getSource() == user) {
			if (choice.getSelectedIndex() != 3)
				choice.setSelectedIndex(3);
			initPerms();
			update();
		}

		if (event.getSource() == choice)
			user.setEditable(true);

		if (event.getSource() == Reset) {
			initPerms();
			update();
			user.requestFocus();
		}
		// Help is hidden and the main frame is hidden and reshown around update, so it is
		// repainted and shown again.
		if (event.getSource() == HClose) {
			hFrame.setVisible(false);
			aFrame.setVisible(false);
			update();
			aFrame.setVisible(true);
		}

		// The message frame is disposed rather than hidden; alert later makes it visible again.
		if (event.getSource() == MClose) {
			mFrame.dispose();
			aFrame.setVisible(false);
			update();
			message = "";
			aFrame.setVisible(true);
		}

		// Exit disposes all four frames, including this one.
		if (event.getSource() == exitItem) {
			aFrame.dispose();
			hFrame.dispose();
			mFrame.dispose();
			dispose();
		}
		if (event.getSource() == helpItem) {
			addHelp();
			hFrame.setVisible(true);
		}
		// Each size item sets sizeChosen, builds f1 and f2 in setSize, applies f1 to the controls
		// and repaints.
		if (event.getSource() == normItem) {
			sizeChosen = 1;
			setSize();
			fonts();
			update();
		}
		if (event.getSource() == bigItem) {
			sizeChosen = 2;
			setSize();
			fonts();
			update();
		}

		if (event.getSource() == hugeItem) {
			sizeChosen = 3;
			setSize();
			fonts();
			update();
		}

		if (event.getSource() == backItem) {
			colChoice(1);
		}
		if (event.getSource() == foreItem) {
			colChoice(2);
		}
		if (event.getSource() == highItem) {
			colChoice(3);
		}
	}

	/**
	 * Puts all power state back to its start and rebuilds p1 from the list selection. For 'User',
	 * the typed text is parsed, replaced in the field by p1's display, and p1 then becomes its
	 * cycle form, so the rows start from that form.
	 */
	public void initPerms() {
		bar.setValue(bar.getMinimum());
		no = 0;
		power.setText("0");
		user.setEditable(true);
		p = new String[22];
		permchosen = true;
		psym = new PermutedSymbols[22];

		switch (choice.getSelectedIndex()) {
		case 0:
			p1 = new Perm("(123)", right);
			user.setText("");
			break;
		case 1:
			p1 = new Perm("(123)(56)", right);
			user.setText("");
			break;
		case 2:
			p1 = new Perm("(1234)(56)", right);
			user.setText("");
			break;
		case 3:
			p1 = new Perm(user.getText(), right);
			user.setText(p1.display());
			p1 = p1.cycform();
			break;
		}
		if (p1.getN() != 1)
			permchosen = true;
		else
			permchosen = false;

		// Row 0 and p[0] come from the new p1, and p2 restarts at p1, so the next Apply stores its
		// result at index 1.
		psym[0] = new PermutedSymbols(p1);
		psym[0].setSymbols();
		p2 = p1;
		p[0] = p1.display();
	}

	/** Colour Choice **/
	public void colChoice(int colCh) {
		Color oldHigh, oldBack, oldFore;

		oldHigh = high;
		oldBack = back;
		oldFore = fore;

		// Each dialog returns null when cancelled; a null choice, or one that clashes, restores
		// the old colour. The background may not equal the highlight or the foreground, while the
		// foreground and the highlight are each checked only against the background.
		switch (colCh) {
		case 1:

			back = JColorChooser.showDialog(this, "Background Colour", back);
			if (back == null || back.equals(high) || back.equals(fore)) {
				back = oldBack;
			}
			break;

		case 2:
			fore = JColorChooser.showDialog(this, "Foreground Colour", fore);
			if (fore == null || fore.equals(back)) {
				fore = oldFore;
			}

			break;

		case 3:
			high = JColorChooser.showDialog(this, "Highlight Colour", high);
			if (high == null || high.equals(back)) {
				high = oldHigh;
			}

			break;

		}
		// colours pushes the values to the frames, message pane and canvas and recomputes tCol.
		colours();
		update();
	}

	/** Listener for the permutation choice list. **/
	public void itemStateChanged(ItemEvent e) {
		// JComboBox sends one event for the deselected entry and one for the selected entry, so
		// this can run twice per change; both runs read the same selected index. initPerms then
		// rebuilds p1, the arrays and row 0 from that index, replacing what is set here; case 3
		// only moves focus to the text field.
		if (e.getSource() == choice) {
			user.setEditable(true);
			permchosen = true;
			no = 0;
			power.setText("0");
			p = new String[22];
			psym = new PermutedSymbols[22];

			psym[0] = new PermutedSymbols(p1);
			psym[0].setSymbols();
			switch (choice.getSelectedIndex()) {

			case 0:
				p1 = new Perm("(123)", right);
				user.setText("");
				break;
			case 1:
				p1 = new Perm("(123)(56)", right);
				user.setText("");
				break;
			case 2:
				p1 = new Perm("(1234)(56)", right);
				user.setText("");
				break;
			case 3:
				user.requestFocus();
				break;
			}
			initPerms();
			update();
		}
	}

	/**
	 * Method for setting the size of output font. The value of sizeChosen
	 * (1, 2 or 3, set from the Size menu) is used.
	 */
	private void setSize() {
		// Sizes 1, 2 and 3 give 14/28, 18/32 and 24/48 point; any other value leaves f1 and f2 as
		// they were.
		switch (sizeChosen) {
		case 1:
			f1 = new Font(Font.SANS_SERIF, Font.BOLD, 14);
			f2 = new Font(Font.SANS_SERIF, Font.BOLD, 28);
			break;
		case 2:
			f1 = new Font(Font.SANS_SERIF, Font.BOLD, 18);
			f2 = new Font(Font.SANS_SERIF, Font.BOLD, 32);
			break;
		case 3:
			f1 = new Font(Font.SANS_SERIF, Font.BOLD, 24);
			f2 = new Font(Font.SANS_SERIF, Font.BOLD, 48);
			break;
		}
		canvas.setFont(f1);
		update();
	}

	// Sets up Canvas for painting
	public void update() {
		// Unless the message window has focus, it is placed at the main frame's width minus 300
		// and height minus 200 (its own size), taken as screen coordinates: a 600x500 main frame
		// puts it at (300, 300).
		canvas.update(psym, p, permchosen, no);
		if (!mFrame.isActive())
			mFrame.setLocation(new Point(aFrame.getWidth() - 300, aFrame
					.getHeight() - 200));
		aFrame.getContentPane().repaint();

	}

	/**
	 * Method called in order to initiate all the colours and choices.
	 **/
	private void initChoices() {
		// These values reach the frames and canvas only when colours next runs, which happens in
		// colChoice.
		back = Color.white;
		high = Color.yellow;
		fore = Color.black;
		right = false;
		alertshown = false;
		// setSize runs right after this in init and needs a value from 1 to 3.
		sizeChosen = 1;
	}

	/**
	 * Takes a character argument 'c' and returns a Color. nothing ->
	 * Color.white
	 * 
	 * black blue red magenta cyan green white dark purple yellow orange pink
	 * 0 b r m c g w n y o p
	 */
	private Color setColour(char c) {
		Color result = Color.white;

		switch (c) {
		case 'w':
			result = Color.white;
			break;
		case '0':
			result = Color.black;
			break;
		case 'g':
			result = Color.green;
			break;
		case 'r':
			result = Color.red;
			break;
		case 'c':
			result = Color.cyan;
			break;
		case 'b':
			result = Color.blue;
			break;
		case 'm':
			result = Color.magenta;
			break;
		case 'n':
			result = new Color(50, 0, 100);
			break;
		case 'y':
			result = Color.yellow;
			break;

		case 'o':
			result = Color.orange;
			break;
		case 'p':
			result = Color.pink;
			break;
		default:
			result = Color.white;
			break;
		}
		return result;
	}

	// Sets up menu structure
	private void initmenu() {
		// Create file menu
		fileMenu = new JMenu("File");
		fileMenu.setMnemonic('f');
		fileMenu.setToolTipText("help here");
		// Menus appear on the bar in the order they are added: File, Size, Colours, Help.
		mBar.add(fileMenu);
		// Create exit menu option
		exitItem = new JMenuItem("Exit");
		// Every item reports to actionPerformed, which tells them apart by event source.
		exitItem.addActionListener(this);
		fileMenu.add(exitItem);
		exitItem.setMnemonic('x');

		// Create size menu
		sizeMenu = new JMenu("Size");
		sizeMenu.setMnemonic('s');
		sizeMenu.setToolTipText("Choose preferred size");
		mBar.add(sizeMenu);
		// Create small size menu option
		normItem = new JMenuItem("Normal");
		normItem.addActionListener(this);
		sizeMenu.add(normItem);
		// Create big size menu option
		bigItem = new JMenuItem("Large");
		bigItem.addActionListener(this);
		sizeMenu.add(bigItem);
		// Create huge size menu option
		hugeItem = new JMenuItem("Largest");
		hugeItem.addActionListener(this);
		sizeMenu.add(hugeItem);

		// Create colours menu
		colMenu = new JMenu("Colours");
		colMenu.setMnemonic('c');
		colMenu.setToolTipText("Choose preferred colours");
		mBar.add(colMenu);
		// Create background option
		backItem = new JMenuItem("Background");
		backItem.addActionListener(this);
		colMenu.add(backItem);
		// Create colour choice option
		foreItem = new JMenuItem("Foreground");
		foreItem.addActionListener(this);
		colMenu.add(foreItem);
		// Create colour choice option
		highItem = new JMenuItem("Highlight");
		highItem.addActionListener(this);
		colMenu.add(highItem);

		// Create help menu
		helpMenu = new JMenu("Help");
		helpMenu.setMnemonic('h');
		helpMenu.setToolTipText("Instructions");
		mBar.add(helpMenu);
		helpItem = new JMenuItem("Help");
		helpItem.addActionListener(this);
		helpItem.setMnemonic('h');
		helpMenu.add(helpItem);

	}

	// Sets up basic interface
	private void initframe() {
		// mBar must exist before initmenu fills it.
		mBar = new JMenuBar();
		initmenu();
		// Top panel
		control = new JPanel();
		// The five cells hold, from left to right, the text field, the list, Apply, the power
		// label and Reset.
		control.setLayout(new GridLayout(1, 5));
		control.setBackground(Color.pink);

		// Add label telling user current power
		power = new JLabel("0", JLabel.CENTER);

		user = new JTextField();
		user.addActionListener(this);

		Apply = new JButton("Apply");
		Apply.addActionListener(this);
		Apply.setMnemonic('a');

		Reset = new JButton("Reset");
		Reset.addActionListener(this);
		Reset.setMnemonic('r');

		choice = new JComboBox<String>();
		choice.addItem("(123)");
		choice.addItem("(123)(56)");
		choice.addItem("(1234)(56)");
		choice.addItem("User");
		choice.addItemListener(this);
		choice.setSelectedIndex(0);

		aFrame.getContentPane().setBackground(back);
		aFrame.setSize(600, 500);
		aFrame.setJMenuBar(mBar);
		canvasScroll = new JScrollPane();
		canvasScroll.setViewportView(canvas);
		// The vertical bar is kept so Apply can scroll to new rows and so its moves trigger
		// repaints.
		bar = canvasScroll.getVerticalScrollBar();
		bar.addAdjustmentListener(this);
		mFrame = new JFrame("Message");
		mPane = new JEditorPane();
		mPane.setEditable(false);
		mPane.setContentType("text/html");
		mFrame.getContentPane().add(new JScrollPane(mPane));
		mFrame.setSize(300, 200);
		mFrame.setVisible(false);
		// Same placement as in update: at this point aFrame is 600x500, so this gives (300, 300).
		mFrame.setLocation(new Point(aFrame.getWidth() - 300, aFrame
				.getHeight() - 200));
		mFrame.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		user.setEditable(true);
		control.add(user);

		control.add(choice);
		control.add(Apply);
		control.add(power);
		control.add(Reset);

		// Listeners
		control.addKeyListener(this);

		// Add top panel contents
		aFrame.getContentPane().add("North", control);
		// Add canvas
		aFrame.getContentPane().add("Center", canvasScroll);

		// The main frame is shown here, before init applies colours and fonts.
		aFrame.setVisible(true);

	}

	public void alert() {
		// The <big> wrapper is used only for the larger sizes.
		if (sizeChosen == 1)
			mPane.setText("<html>" + message + "</html>");
		else
			mPane.setText("<html><big>" + message + "</big></html>");
		mFrame.setVisible(true);
	}

	private void colours() {
		getContentPane().setBackground(back);
		aFrame.getContentPane().setBackground(back);
		mPane.setBackground(back);
		hFrame.getContentPane().setBackground(back);
		getContentPane().setForeground(fore);
		aFrame.getContentPane().setForeground(fore);
		hFrame.getContentPane().setForeground(fore);
		mPane.setForeground(fore);
		canvas.setFore(fore);
		canvas.setHigh(high);
		canvas.setBack(back);
		canvasScroll.setBackground(back);
		canvasScroll.setForeground(fore);

		// Hex form of the foreground colour for the help text
		int c = fore.getRed();
		String sCol = Integer.toString(c, 16);
		if (sCol.length() == 1)
			sCol = "0" + sCol;
		tCol = sCol;
		c = fore.getGreen();
		sCol = Integer.toString(c, 16);
		if (sCol.length() == 1)
			sCol = "0" + sCol;
		tCol += sCol;
		c = fore.getBlue();
		sCol = Integer.toString(c, 16);
		if (sCol.length() == 1)
			sCol = "0" + sCol;
		tCol += sCol;

	}

	private void fonts() {
		canvas.setFont(f1);
		Apply.setFont(f1);
		Reset.setFont(f1);
		user.setFont(f1);
		choice.setFont(f1);
		power.setFont(f1);
		HClose.setFont(f1);
		MClose.setFont(f1);
		fileMenu.setFont(f1);
		exitItem.setFont(f1);
		helpMenu.setFont(f1);
		helpItem.setFont(f1);
		sizeMenu.setFont(f1);
		colMenu.setFont(f1);
		helpMenu.setFont(f1);
		helpItem.setFont(f1);
		normItem.setFont(f1);
		bigItem.setFont(f1);
		hugeItem.setFont(f1);
		backItem.setFont(f1);
		foreItem.setFont(f1);
		highItem.setFont(f1);
		helpPane.setFont(f1);
		mPane.setFont(f1);
	}

	public void addHelp() {
		// The opening and closing tags both follow sizeChosen so the <big> wrapper matches; the
		// text colour is tCol, so colours must have run first.
		if (sizeChosen == 1)
			message = "<html><FONT COLOR=" + tCol + ">";
		else
			message = "<html><FONT COLOR=" + tCol + "><big>";

		message += "<p>This application demonstrates "
				+ "powers of permutations of up to 9 elements.";
		message += " Choose a permutation from the list or enter your own in";
		message += " cycle notation. The cycles do not need to be disjoint.";
		message += " A row of letters, coloured to show the cycle that effects them will be shown";
		message += " and the permutation itself will be written on the screen.";
		message += " Pressing 'Apply' applies the permutation to the symbols.</P>";

		message += "<p>Pressing 'Apply' again applies the permutation "
				+ "to the new row of symbols " + "and so on.</p>";

		message += "<p>You can repeat up to 21 times.";
		message += " The current power of the original permuation "
				+ "is shown by the 'Apply' button.</p>";

		if (sizeChosen == 1)
			message += "</p></html>";
		else
			message += "</p></big></html>";

		helpPane.setText(message);
	}

}
